/*
 * Shows the disabled-scan screen, optionally with a server message taken from the "message" extra.
 * Its close button returns RESULT_OK, which makes ScanQRCodeActivity scan again.
 */
package com.velrono.module.basic.old;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.module.basic.R;
import com.velrono.module.basic.utils.StringUtils;

/**
 * The interface that the scan is invalid
 */
public class ScanningDisableActivity extends OldBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_disable);
        TextView hint_message = (TextView) findViewById(R.id.hint_message);
        // A missing or blank message leaves the hint text from the layout.
        if (getIntent() != null && !StringUtils.isTrimEmpty(getIntent().getStringExtra("message"))) {
            String message = getIntent().getStringExtra("message");
            if (null != message) {
                // The message is split after its first full-width comma, and the comma stays on
                // the first line: "A，B" becomes "A，" then "B" on the next line.
                if(message.contains( "，")){
                    String substring =message.substring(0, message.indexOf( "，")+1);
                    String substring1= message.substring(message.indexOf("，")+1);
                    hint_message.setText(substring + "\n" + substring1);
                } else {
                    hint_message.setText(message);
                }
            }
        }
        //关闭按钮点击返回上一界面
        ImageView shut_down = (ImageView) findViewById(R.id.shut_down);
        shut_down.setOnClickListener(v -> {
            setResult(Activity.RESULT_OK);
            finish();
        });
    }
}
