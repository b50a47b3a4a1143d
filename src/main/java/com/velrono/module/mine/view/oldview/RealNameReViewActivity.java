/*
 * Shows a screen with a fixed title and a back button that closes it.
 */
package com.velrono.module.mine.view.oldview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.mine.R;

/**
 * 实名制复审
 *
 */
public class RealNameReViewActivity extends OldBaseActivity implements View.OnClickListener {
    private TextView topText;
    private Button top_left;
    private final static String TAG = "RealNameReViewActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname_review);
        // initView runs after setContentView because its findViewById lookups need the layout in
        // place.
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        topText = (TextView) findViewById(R.id.top_text);
        topText.setText("教师资格认证");
        top_left = (Button) findViewById(R.id.top_left);
        top_left.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the top_left button is registered with this listener, so any other id is ignored.
        if (v.getId() == R.id.top_left) {
            finish();
        }
    }

    /**
     * Results delivered to this activity are discarded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
