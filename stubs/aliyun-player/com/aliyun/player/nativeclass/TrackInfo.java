/*
 * Stand-in for the Aliyun player SDK's com.aliyun.player.nativeclass.TrackInfo: one video, audio,
 * subtitle or VOD-definition stream of a media. The stand-in player has no streams, so it never
 * builds one; the getters only describe the fields the app copies.
 */
package com.aliyun.player.nativeclass;

public class TrackInfo {

    public enum Type {
        TYPE_VIDEO, TYPE_AUDIO, TYPE_SUBTITLE, TYPE_VOD
    }

    private int index;
    private Type type;
    private String description;
    private int videoBitrate;
    private int videoWidth;
    private int videoHeight;
    private String audioLang;
    private int audioChannels;
    private int audioSampleRate;
    private int audioSampleFormat;
    private String subtitleLang;
    private String vodDefinition;
    private int vodFileSize;
    private String vodPlayUrl;
    private String vodWaterMarkPlayUrl;
    private String vodFormat;

    public int getIndex() {
        return index;
    }

    public Type getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public String getAudioLang() {
        return audioLang;
    }

    public int getAudioChannels() {
        return audioChannels;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    public int getAudioSampleFormat() {
        return audioSampleFormat;
    }

    public String getSubtitleLang() {
        return subtitleLang;
    }

    public String getVodDefinition() {
        return vodDefinition;
    }

    public int getVodFileSize() {
        return vodFileSize;
    }

    public String getVodPlayUrl() {
        return vodPlayUrl;
    }

    public String getVodWaterMarkPlayUrl() {
        return vodWaterMarkPlayUrl;
    }

    public String getVodFormat() {
        return vodFormat;
    }
}
