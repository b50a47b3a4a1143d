/*
 * Stand-in for the Sobot chat SDK's com.sobot.chat.ZCSobotApi. There is no customer-service chat
 * here: openZCChat opens nothing (it logs the request) and logging out has no session to clear.
 */
package com.sobot.chat;

import android.content.Context;

import com.sobot.chat.api.model.Information;
import com.sobot.chat.utils.LogUtils;

public final class ZCSobotApi {

    private ZCSobotApi() {
    }

    public static void openZCChat(Context context, Information information) {
        LogUtils.d("openZCChat: customer-service chat not available for " + information);
    }

    public static void outCurrentUserZCLibInfo(Context context) {
    }
}
