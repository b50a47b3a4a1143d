/*
 * Stand-in for the Aliyun player SDK's com.aliyun.player.source.VidSts: a VOD video id played
 * with STS credentials.
 */
package com.aliyun.player.source;

public class VidSts {

    private String vid;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
