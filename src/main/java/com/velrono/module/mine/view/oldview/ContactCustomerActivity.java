/*
 * Builds a chat Information record from the cached user, hands it to ZCSobotApi.openZCChat, then
 * finishes at once, so leaving the chat does not return to this empty screen.
 */
package com.velrono.module.mine.view.oldview;

import android.app.Activity;
import android.os.Bundle;

import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.utils.StringUtils;
import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.model.Information;

/**
 * Opens the customer-service chat for the logged-in user (the same identification the profile
 * pages send) and closes itself; the chat screen takes its place.
 */
public class ContactCustomerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Information information = new Information();
        information.setApp_key("YOUR_SOBOT_APP_KEY");
        // Without a logged-in user, the chat opens with only the app key set. Each profile field
        // is copied only when it has non-blank text, so blank values are never sent.
        if (MyApplication.getUserInfo() != null) {
            // The partner id is getUserId_2, not the user id held in getUserInfo.
            information.setPartnerid(MyApplication.getUserId_2());
            if (!StringUtils.isTrimEmpty(MyApplication.getUserInfo().getUserFull_name())) {
                information.setUser_name(MyApplication.getUserInfo().getUserFull_name());
            }
            if (!StringUtils.isTrimEmpty(MyApplication.getUserInfo().getLogin_phone())) {
                information.setUser_tels(MyApplication.getUserInfo().getLogin_phone());
            }
            if (!StringUtils.isTrimEmpty(MyApplication.getUserInfo().getContact_email())) {
                information.setUser_emails(MyApplication.getUserInfo().getContact_email());
            }
            if (!StringUtils.isTrimEmpty(MyApplication.getUserInfo().getId_photo())) {
                information.setFace(MyApplication.getUserInfo().getId_photo());
            }
        }
        ZCSobotApi.openZCChat(this, information);
        finish();
    }
}
