package com.velrono.module.basic.alivideo;

/**
 * Playback authorisation of a VOD video (data of {OSS_IP}/vod/play).
 */
public class AliAuthBean {

    private String auth;

    public String getAuth() {
        return auth;
    }

    /** Used by the JSON reader (fastjson sets bean fields through setters). */
    public void setAuth(String auth) {
        this.auth = auth;
    }
}
