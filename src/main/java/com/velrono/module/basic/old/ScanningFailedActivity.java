/*
 * Shows the scan-failed screen. Its close button returns RESULT_OK, which restarts scanning, while
 * the back key leaves RESULT_CANCELED.
 */
package com.velrono.module.basic.old;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.velrono.module.basic.R;

/**
 * Scan failed interface
 */
public class ScanningFailedActivity extends OldBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_failed);
        ImageView shut_down = (ImageView) findViewById(R.id.shut_down);
        shut_down.setOnClickListener(v -> {
            setResult(Activity.RESULT_OK);
            finish();
        });
    }
}
