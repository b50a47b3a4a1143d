/*
 * Holds a copy of one player TrackInfo so that a list of tracks can be sorted by video bitrate,
 * highest first. setTrackInfo fills every field from a TrackInfo, and the getters read them back.
 * compareTo looks only at the bitrate. An instance should be filled before it is sorted or read.
 */
package com.velrono.module.basic.alivideo;

import com.aliyun.player.nativeclass.TrackInfo;

public class TrackInfoCompare implements Comparable<TrackInfoCompare>{
    // 按视频码率从高到低排序
    @Override
    public int compareTo(TrackInfoCompare o) {
        // Subtracting this bitrate from the other's puts higher bitrates first. Comparing 800 to
        // 1200 gives 1200 - 800 = 400, which is positive, so 800 sorts after 1200. Equal bitrates
        // give 0, and a stable sort such as Collections.sort keeps them in their input order.
        return o.getVideoBitrate() - this.videoBitrate;
    }

    public static final int AUTO_SELECT_INDEX = -1;

    //TrackInfo
    private int index;                          ///<索引
    /**
     * Uses the player library's TrackInfo.Type, not the Type enum nested at the end of this class.
     */
    private TrackInfo.Type mType;               ///<类型
    private String description;                 ///<描述
    //视频流
    private int videoBitrate;                   ///<视频码率
    private int videoWidth;                     ///<视频宽度
    private int videoHeight;                    ///<视频高度
    //音频流
    private String audioLang;                   ///<音频语言
    private int audioChannels;                  ///<音频声道数
    private int audioSampleRate;                ///<音频采样率
    private int audioSampleFormat;              ///<音频采样格式
    //字幕流
    private String subtitleLang;                ///<字幕语言
    //点播播放信息时专用属性
    private String vodDefinition;               ///<点播播放信息时，播放信息的清晰度
    private int vodFileSize;                    ///<点播播放信息时，播放信息的文件大小
    private String vodPlayUrl;                  ///< vid点播播放信息时，播放信息对应的播放地址
    private String vodWaterMarkPlayUrl;         ///<vid点播播放信息时，播放信息对应的带水印播放地址
    private String vodFormat;                   ///<vid点播播放信息时，播放信息对应的封装格式

    /**
     * Leaves every field at its default, with numbers at 0 and references null, until setTrackInfo
     * runs. Unfilled instances therefore all sort as bitrate 0.
     */
    public TrackInfoCompare() {

    }

    /**
     * 从 TrackInfo 复制各字段
     */
    public void setTrackInfo(TrackInfo info) {
        // Copies all sixteen fields in one pass, so the object reflects info as it was at this
        // call, and later changes to info are not seen. A null info throws NullPointerException at
        // the first getter.
        this.index = info.getIndex();
        this.mType = info.getType();
        this.description = info.getDescription();
        this.videoBitrate = info.getVideoBitrate();
        this.videoWidth = info.getVideoWidth();
        this.videoHeight = info.getVideoHeight();
        this.audioLang = info.getAudioLang();
        this.audioChannels = info.getAudioChannels();
        this.audioSampleRate = info.getAudioSampleRate();
        this.audioSampleFormat = info.getAudioSampleFormat();
        this.subtitleLang = info.getSubtitleLang();
        this.vodDefinition = info.getVodDefinition();
        this.vodFileSize = info.getVodFileSize();
        this.vodPlayUrl = info.getVodPlayUrl();
        this.vodWaterMarkPlayUrl = info.getVodWaterMarkPlayUrl();
        this.vodFormat = info.getVodFormat();
    }

    /**
     * Matches the int against each TrackInfo.Type constant's ordinal; an int that matches none of
     * the four leaves mType as it was.
     */
    private void setType(int typeInt) {
        //类型，包括视频、音频、字幕、点播
        if (typeInt == TrackInfo.Type.TYPE_VIDEO.ordinal()) {
            this.mType = TrackInfo.Type.TYPE_VIDEO;
        } else if (typeInt == TrackInfo.Type.TYPE_AUDIO.ordinal()) {
            this.mType = TrackInfo.Type.TYPE_AUDIO;
        } else if (typeInt == TrackInfo.Type.TYPE_SUBTITLE.ordinal()) {
            this.mType = TrackInfo.Type.TYPE_SUBTITLE;
        } else if (typeInt == TrackInfo.Type.TYPE_VOD.ordinal()) {
            this.mType = TrackInfo.Type.TYPE_VOD;
        }
    }

    /**
     * 获取vid点播播放信息时，播放信息对应的播放地址
     *
     * @return vodPlayUrl
     */
    public String getVodPlayUrl() {
        return vodPlayUrl;
    }

    /**
     * 获取vid点播播放信息时，播放信息的格式
     *
     * @return vodFormat
     */
    public String getVodFormat() {
        return vodFormat;
    }

    /**
     * 获取vid点播播放信息时，播放信息对应的带水印的播放地址
     *
     * @return vodWaterMarkPlayUrl
     */
    public String getVodWaterMarkPlayUrl() {
        return vodWaterMarkPlayUrl;
    }

    /**
     * 获取轨道列表的索引
     *
     * @return index
     */
    public int getIndex() {
        return index;
    }

    /**
     * 获取轨道类型
     *
     * @return mType
     */
    public TrackInfo.Type getType() {
        return mType;
    }

    /**
     * 获取视频码率
     *
     * @return videoBitrate
     */
    public int getVideoBitrate() {
        // The same value that compareTo reads from the other object, so the sort order follows
        // exactly what this returns.
        return videoBitrate;
    }

    /**
     * 获取视频宽度
     *
     * @return videoWidth
     */
    public int getVideoWidth() {
        return videoWidth;
    }

    /**
     * 获取视频高度
     *
     * @return videoHeight
     */
    public int getVideoHeight() {
        return videoHeight;
    }

    /**
     * 获取音频语言
     *
     * @return audioLang
     */
    public String getAudioLang() {
        return audioLang;
    }

    /**
     * 获取音频声道数
     *
     * @return audioChannels
     */
    public int getAudioChannels() {
        return audioChannels;
    }

    /**
     * 获取音频采样率
     *
     * @return audioSampleRate
     */
    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    /**
     * 获取音频采样格式
     *
     * @return audioSampleFormat
     */
    public int getAudioSampleFormat() {
        return audioSampleFormat;
    }

    /**
     * 获取字幕语言
     *
     * @return subtitleLang
     */
    public String getSubtitleLang() {
        return subtitleLang;
    }

    /**
     * 获取轨道的描述
     *
     * @return description
     */
    public String getDescription() {
        return description;
    }

    /**
     * 获取播放信息的清晰度
     *
     * @return 清晰度
     */
    public String getVodDefinition() {
        return vodDefinition;
    }

    /**
     * 获取播放信息的文件大小
     *
     * @return 播放信息的文件大小
     */
    public int getVodFileSize() {
        return vodFileSize;
    }


    public enum Type {
        /**
         * 视频轨。
         */
        TYPE_VIDEO,
        /**
         * 音频轨。
         */
        TYPE_AUDIO,
        /**
         * 字幕轨。
         */
        TYPE_SUBTITLE,
        /**
         * 点播轨
         */
        TYPE_VOD,
    }


}
