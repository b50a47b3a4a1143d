package com.velrono.module.resource.weigets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.velrono.module.resource.R;

/**
 * "登录说明" dialog of the login screen: how to log in (account and password, or phone and SMS
 * code), closed with "我知道了".
 */
public class LoginDialog extends Dialog {

    public LoginDialog(Context context) {
        super(context, R.style.DialogExecutor);
        setContentView(R.layout.resource_dialog_login);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
        }
        findViewById(R.id.login_dialog_know).setOnClickListener(v -> dismiss());
    }
}
