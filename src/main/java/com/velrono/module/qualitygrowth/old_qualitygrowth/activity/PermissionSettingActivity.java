/*
 * Shows two rows, puts a check mark on the current privacy choice and returns the tapped row's
 * value as the activity result.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.qualitygrowth.R;

/**
 * 隐私设置 (/qualitygrowth/activity/setting_privacy_rights): who may see a record. Extra
 * "permission" is the current choice, 0 public and 1 private; tapping a row returns the choice as
 * "back_permisson" in the same coding.
 */
public class PermissionSettingActivity extends OldBaseActivity {

    private static final int PERMISSION_PUBLIC = 0;
    private static final int PERMISSION_PRIVATE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_setting);
        setTitle(getString(R.string.privacy_setting));
        // A missing extra counts as public; a value that is neither 0 nor 1 shows no check at all.
        int permission = getIntent().getIntExtra("permission", PERMISSION_PUBLIC);
        ImageView publicCheck = findViewById(R.id.public_check);
        ImageView privateCheck = findViewById(R.id.private_check);
        // INVISIBLE rather than GONE keeps the hidden check's space, so neither row shifts.
        publicCheck.setVisibility(permission == PERMISSION_PUBLIC ? View.VISIBLE : View.INVISIBLE);
        privateCheck.setVisibility(permission == PERMISSION_PRIVATE ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.public_layout).setOnClickListener(v -> choose(PERMISSION_PUBLIC));
        findViewById(R.id.private_layout).setOnClickListener(v -> choose(PERMISSION_PRIVATE));
    }

    private void choose(int permission) {
        // Tapping either row, even the one already checked, returns RESULT_OK and closes; leaving
        // with Back sends no data and the default RESULT_CANCELED.
        Intent data = new Intent();
        data.putExtra("back_permisson", permission);
        setResult(RESULT_OK, data);
        finish();
    }
}
