/*
 * Shows an intro screen whose enter button records, per user, that the intro was seen. It then
 * opens the /qualitygrowth/activity/home route and closes itself.
 */
package com.velrono.module.mine.view.oldview;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.OnMultiClickListener;
import com.velrono.module.mine.R;

public class QualityFirstActivity extends OldBaseActivity {

    private TextView mEnter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_first_layout);
        setTitle("综合素质评价");
        mEnter = findViewById(R.id.enter);
        mEnter.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The key joins the user id with a suffix, so user 42 stores "1" under
                // 42_user_quality_first and other users keep their own flag.
                CacheConfig.setMemberName(MyApplication.getUserInfo().getUser_id()+"_user_quality_first","1");
                ARouter.getInstance().build("/qualitygrowth/activity/home").navigation();
                finish();
            }
        });
    }
}
