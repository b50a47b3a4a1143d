/*
 * Holds the server endpoint addresses, each formed by joining a host prefix from URLCommonConfig
 * or URLConfig with a fixed path. The values are computed once, when the class is initialized. The
 * OSS and video-on-demand policy addresses come in FORMER/AFTER halves that are joined around a
 * business code. The VOD halves end with a parameter name that awaits a file name or a video id.
 */
package com.velrono.module.basic.old;

public class RequestConstant {
    public static final String USER_SECURITY_CHECK = URLCommonConfig.HOME_IP + "/rc/a/l/user/securityCheck.json";
    /**
     * Holds only the path, with no host prefix, unlike the other addresses in this group.
     */
    public static final String GET_SYN_USER_LOGIN = "/rc/a/l/user/getSynUserLogin.json";
    public static final String GET_SYN_USER_INFO = URLCommonConfig.HOME_IP + "/rc/a/l/user/getSynUserInfo.json";
    public static final String GET_GRADE_LIST = URLCommonConfig.HOME_IP + "/rc/a/l/user/getGradeList.json";
    public static final String GET_DROP_DOWN_CLASS_LIST = URLConfig.HOME_IP + "/rc/a/l/class/getNewDropDownClassList.json";

    public static final String CHECK_SYN_USER_INFO = URLConfig.HOME_IP + "/rc/a/l/user/checkSynUserInfo.json";     //验证真实姓名
    public static final String SET_PASSWORD_PROTECTIONS = URLCommonConfig.HOME_IP + "/rc/a/l/user/setPasswordProtection.json";   //设置密保
    public static final String GET_PASSWORD_PROTECTIONS = URLCommonConfig.HOME_IP + "/rc/a/l/user/getPasswordProtection.json";     //获取密保
    public static final String INVALIDATION_SECURITY = URLCommonConfig.HOME_IP + "/rc/a/l/user/securityValidation.json";    //密保验证

    public static final String FORCE_RESET_PASSWORD_NEW = URLCommonConfig.HOME_IP + "/rc/v1/user/reset_pwd.json";     //强制修改密码


    /**
     * OSS
     */

    // OSS获取策略
    public static final String URL_OSS_POLICY_FORMER = URLCommonConfig.OSS_IP + "/oss/policy?bizCode=";
    /**
     * Example: URL_OSS_POLICY_FORMER + "avatar" + URL_OSS_POLICY_AFTER gives the OSS host followed
     * by /oss/policy?bizCode=avatar&client=Android.
     */
    public static final String URL_OSS_POLICY_AFTER = "&client=Android";

    // 视频点播获取策略 首见
    public static final String URL_VOD_POLICY_FIRSTLY_FORMER = URLCommonConfig.OSS_IP + "/vod/policy?bizCode=";
    public static final String URL_VOD_POLICY_FIRSTLY_AFTER = "&client=Android&file=";

    // 视频点播获取策略 再见
    public static final String URL_VOD_POLICY_NON_FIRSTLY_FORMER = URLCommonConfig.OSS_IP + "/vod/policy?bizCode=";
    /**
     * Appended after a business code and followed directly by the video id.
     */
    public static final String URL_VOD_POLICY_NON_FIRSTLY_AFTER = "&client=Android&videoId=";

    // 阿里视频播放鉴权
    public static final String URL_ALI_VIDEO_AUTH = URLCommonConfig.OSS_IP + "/vod/play?videoId=";

    // 修改通信消息设置
    public static final String URL_UPDATE_NOTICESETTINGS = URLCommonConfig.API_HOST+ "/user/updateNoticeSettings";

    // 获取通信消息设置
    public static final String URL_GET_NOTICESETTINGS = URLCommonConfig.API_HOST + "/user/getNoticeSettings";


}
