/*
 * Stand-in for the Sobot chat SDK's com.sobot.chat.listener.HyperlinkListener: links tapped in a
 * chat message.
 */
package com.sobot.chat.listener;

public interface HyperlinkListener {

    void onUrlClick(String url);

    void onEmailClick(String email);

    void onPhoneClick(String phone);
}
