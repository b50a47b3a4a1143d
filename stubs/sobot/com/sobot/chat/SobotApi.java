/*
 * Stand-in for the Sobot chat SDK's com.sobot.chat.SobotApi. There is no customer-service chat
 * here: startSobotChat opens nothing, the custom words and the link listener are kept in memory,
 * and there are never unread messages.
 */
package com.sobot.chat;

import android.content.Context;

import com.sobot.chat.api.model.Information;
import com.sobot.chat.listener.HyperlinkListener;
import com.sobot.chat.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public final class SobotApi {

    private static final Map<String, String> CUSTOM_WORDS = new HashMap<>();
    private static HyperlinkListener hyperlinkListener;

    private SobotApi() {
    }

    public static void startSobotChat(Context context, Information information) {
        LogUtils.d("startSobotChat: customer-service chat not available");
    }

    public static void exitSobotChat(Context context) {
    }

    public static int getUnreadMsg(Context context, String partnerId) {
        return 0;
    }

    /**
     * The listener is only stored and nothing here ever calls it, whereas the SDK calls it when a
     * link, email or phone number in a chat message is tapped.
     */
    public static void setHyperlinkListener(HyperlinkListener listener) {
        hyperlinkListener = listener;
    }

    public static void setCustomAdminHelloWord(Context context, String word) {
        CUSTOM_WORDS.put("adminHelloWord", word);
    }

    public static void setCustomRobotHelloWord(Context context, String word) {
        CUSTOM_WORDS.put("robotHelloWord", word);
    }

    public static void setCustomUserTipWord(Context context, String word) {
        CUSTOM_WORDS.put("userTipWord", word);
    }

    public static void setCustomAdminTipWord(Context context, String word) {
        CUSTOM_WORDS.put("adminTipWord", word);
    }

    public static void setCustomAdminNonelineTitle(Context context, String word) {
        CUSTOM_WORDS.put("adminNonelineTitle", word);
    }

    public static void setCustomUserOutWord(Context context, String word) {
        CUSTOM_WORDS.put("userOutWord", word);
    }
}
