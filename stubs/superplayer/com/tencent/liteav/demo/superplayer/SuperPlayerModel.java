/*
 * Stand-in for the Tencent SuperPlayer kit's com.tencent.liteav.demo.superplayer.SuperPlayerModel:
 * what to play.
 */
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerModel {

    public String url;
    public int playAction;
}
