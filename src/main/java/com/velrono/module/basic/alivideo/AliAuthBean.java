package com.velrono.module.basic.alivideo;

/**
 * Playback authorisation of a VOD video (data of {OSS_IP}/vod/play).
 */
public class AliAuthBean {

    private String auth;

    public String getAuth() {
        return auth;
    }
}
