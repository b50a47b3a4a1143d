/*
 * Central, mutable registry of server hosts, path fragments, web page templates, local folder
 * names and a few numeric codes, plus helpers that pick a host, prepare local storage and
 * URL-encode text. Every non-final field is public static and writable. So any caller that assigns
 * one, or calls changeUrl, changes what GetUrl, getReaderUrl and GetSysDirPath return for the
 * whole process. Host choice is layered: GetUrl() falls back through three host fields, while
 * GetUrl(int) and getReaderUrl read two others. COMM_APP_Path starts empty and only holds a real
 * storage root after GetSysDirPath has run once.
 */
package com.velrono.module.basic.old;

import android.os.Environment;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class URLCommonConfig {
    /**
     * Override host. GetUrl() only consults it once COMMUN_HOME_IP is longer than one character,
     * so assigning this field alone does not change what GetUrl() returns.
     */
    public static String BACK_DOOR_HOME_IP = "";
    public static String COMMUN_HOME_IP = "";
    /**
     * Default host returned by GetUrl() and by GetUrl(1). HOME_URL ends in a slash and most
     * endpoint fragments below start without one, so GetUrl() + HOME_URL + LOGINUSER_URL yields
     * the host followed by /rc/v1/user/login.
     */
    public static String HOME_IP = "http://quality.example";
    public static String HOME_URL = "/rc/v1/";

    /**
     * Second host, read by getReaderUrl and by GetUrl(int) for any id other than 1. It is the only
     * host changeUrl rewrites.
     */
    public static String PUBLIC_HOME_IP = "http://app.example";
    /**
     * Alternate prefixes sharing /rc/a/. GET_USER_INFO_SET_DETAILS already begins with the
     * HOME_URL1 text, so putting HOME_URL1 in front of it again would repeat the segment.
     */
    public static String HOME_URL1 = "/rc/a/l/";
    public static String HOME_URL2 = "/rc/a/s/";
    public static String HOME_URL3 = "/rc/a/p/";

    /**
     * 文件类型编码
     */
    public static String FILE_TXT = "105004";

    public static String FILE_DOMOIVE = "105003";

    public static String FILE_PIC = "105002";

    public static String FILE_MOIVE = "105000";

    public static String FILE_VOICE = "105001";

    public static String FILE_EXZIM = "104003";

    // 本地存储目录
    public static String COMM_FileDirPath = "/StudyApp/word";
    /**
     * Folder fragments start with a slash and are relative to the storage root. GetSysDirPath
     * appends each one to COMM_APP_Path.
     */
    public static String COMM_ImagesDirPath = "/StudyApp/images";
    public static String COMM_VoiceDirPath = "/StudyApp/voice";
    public static String COMM_Download_Path = "/StudyApp/APP";
    /**
     * Storage root. It stays empty until GetSysDirPath runs, so a path built from it earlier lacks
     * the root.
     */
    public static String COMM_APP_Path = "";
    // 是否有电存卡
    public static boolean COMM_IsHaveSDcart = true;

    public static String SC_IP = "http://book.example";

    // 练习册
    public static String BASE_PRACTICE_ADDRESS = "http://paper.example";

    /**
     * 获取阅读器地址
     */
    public static String getReaderUrl() {
        // Reads the field on every call, so it reflects the latest changeUrl.
        return PUBLIC_HOME_IP;
    }

    /**
     * Returns HOME_IP while COMMUN_HOME_IP has zero or one character, so a single character counts
     * as unset. Once it is longer, BACK_DOOR_HOME_IP is returned unless
     * MyTools.isNullOrAirForString flags it, in which case COMMUN_HOME_IP is returned.
     */
    public static String GetUrl() {
        if (COMMUN_HOME_IP.length() > 1) {
            if (!MyTools.isNullOrAirForString(BACK_DOOR_HOME_IP)) {
                return BACK_DOOR_HOME_IP;
            } else {
                return COMMUN_HOME_IP;
            }
        } else
            return HOME_IP;

    }

    /**
     * Only the value 1 selects HOME_IP. Every other int, including 0 and negatives, selects
     * PUBLIC_HOME_IP.
     */
    public static String GetUrl(int intbookid) {
        if (intbookid == 1) {
            return HOME_IP;
        } else {
            return PUBLIC_HOME_IP;
        }
    }

    /**
     * Replaces PUBLIC_HOME_IP for the rest of the process, with no check on the argument.
     * getReaderUrl and GetUrl(int) for ids other than 1 then see the new value, while GetUrl() and
     * HOME_IP are untouched.
     */
    public static void changeUrl(String url) {
        PUBLIC_HOME_IP = url;
    }

    /**
     * IP地址
     */
    public static String API_HOST = "http://api.example/slapp";

    public static String API_HOST_CAOYONG = "http://192.168.131.92:8065/slapp";
    public static String API_HOST_ZHANGZHANG = "http://192.168.131.87:8065/slapp";

    public static int LOGIN_TIMEOU = 202;

    public static String LESSON_WEB_IP = "http://lesson.example";
    public static String WEB_IP = "https://web.example";
    public static String OSS_IP = "https://oss.example";
    public static String RES_WEB_IP = "https://www.example";
    public static String SINOLOGY_H5_WEB_IP = "http://www.example";//国学提升H5
    public static String UNDERSTAND_H5_WEB_IP = "h5.example";//会意字解H5

    /**
     * Ends with '=' so the resource id is appended directly, e.g. WEB_IP + WEB_OPEN_FILE_SHARE +
     * "42" ends in resourceId=42. WEB_OPEN_FILE_NEW works the same way.
     */
    public static String WEB_OPEN_FILE_SHARE = "/slres/resourceDetail?resourceId=";
    /**
     * Templates holding %s are filled with String.format, one argument per placeholder in order.
     * The arguments are inserted verbatim, so text with & or spaces needs EncoderUTF8 first.
     */
    public static String WEB_OPEN_FILE_SHARE_EXPERIMENT = "/bakActivity/getVideoSharingHtml5Page?resource_id=%s";
    public static String WEB_OPEN_FILE_NEW = "/mobile.do?action=rscDetail&rscId=";
    /**
     * Takes prepare_id then origin_id: String.format(WEB_OPEN_DOCUMENT_FILE_SHARE, "12", "34")
     * gives /lesson/lessonWapIndex?prepare_id=12&origin_id=34.
     */
    public static String WEB_OPEN_DOCUMENT_FILE_SHARE = "/lesson/lessonWapIndex?prepare_id=%s&origin_id=%s";
    /**
     * Takes user_id then user_type_id, in that order.
     */
    public static String WEB_OPEN_PARENT_STUDENT_BINDING = "/bakActivity/getRelation?user_id=%s&user_type_id=%s";


    // 每次请求的条数
    public static String PAGE_SIZE = "20";

    public static final int HTTP_RETURNCODE = 110000;

    /**
     * Same text as the leading segment of the COMM_ folder fragments, but held separately, so
     * changing it does not move those folders.
     */
    public static final String APP_NAME = "/StudyApp";

    public static final String VERSION_NAME = "";

    /**
     * 下载任务ID
     */
    public static long downloadId;
    /**
     * 登录成功返回
     */
    public static int NEW_LOGIN = 110;

    /**
     * 登录
     */
    public static String LOGINUSER_URL = "user/login";

    /**
     * 注册
     */
    public static String REGISTUSER_URL = "user/register";

    /**
     * 获取验证码
     */
    public static String USER_GETSMSCODE_URL = "user/get_sms_code";

    /**
     * 获取省
     */

    public static String USER_AREALIST_URL = "common/getAreaList";


    /**
     * 获取市
     */
    public static String USER_CITYLIST_URL = "common/getCityList";

    /**
     * 获取学校
     */
    public static String USER_SCHOOLLIST_URL = "common/getSchoolList";

    /**
     * 获取机构列表
     */
    public static String GETSCHOOLLIST_URL = "user/get_org_list";

    /**
     * 获取年级
     */
    public static String USER_GETGradeList_URL = "common/getGradeList";
    /**
     * 获取专业
     */
    public static String USER_SectionLIST_URL = "common/getSectionList";


    /**
     * 重置密码
     */
    public static String USER_GETPWDLIST_URL = "user/reset_pwd";

    /**
     * 修改密码
     */
    public static String USER_UPDATE_PASSWORD = "user/modify_pwd";


    /**
     * 修改个人信息
     */
    public static String USER_UPDATE_DETAILS_URL = "user/modify_user_info";


    /**
     * 修改个人头像
     */
    public static String USER_UPDATE_HEADIMAGE_URL = "rpp_user/set_head_img";


    /**
     * 获取用户详细信息
     */
    public static String USER_DETAILS_URL = "user/get_user_info";

    /**
     * 获取版本信息
     */
    public static String Update_APP_URL = "app_version/get_latest";

    /**
     * 获取所有版本信息
     */
    public static String Update_SOME_URL = "app_version/get_app_version";

    /**
     * 获取收藏
     */
    public static String GETFAVOURTE_URL = "sidebar/get_favourite";

    /**
     * 设置收藏
     */
    public static String SETFAVOURTE_URL = "sidebar/set_favourite";

    /**
     * 设置收藏
     */
    public static String USER_SETFAVOURITELIST_URL = "sidebar/set_favourite";

    /**
     * 添加反馈
     */
    public static String ADD_FEEDBACK_URL = "rpp_user/add-feedback.json";

    /**
     * 获取发布内容列表
     */
    public static String GETCOMMONLIST_URL = "common/get";

    /**
     * 获取资源列表
     */
    public static String GETRESLIST_URL = "resource/get_list";

    /**
     * 获取文件
     */
    public static String GETUSERIMAGELIST_URL = "common/get_file/";

    /**
     * 获取班级列表
     */
    public static String GETCLASSLIST_URL = "class/get_class_list";

    /**
     * 获取班级学生
     */
    public static String GETCLASSUSERLIST_URL = "class/get_user_list";

    /**
     * 获取班级科目
     */
    public static String GET_SUBJECTLIST_URL = "class/get_subject_list";

    /**
     * 获取练习题
     */
    public static String GETEXERCISELIST_URL = "question/get_exercise_activity_list";

    /**
     * 获取错题本列表
     */

    public static String ERROR_LOG_URL = "sidebar/get_wrong_question";

    /**
     * 设置做题记录
     */
    public static String SETQUERECORD_URL = "sidebar/set_question_record";

    /**
     * 获取最新消息
     */
    public static String COMM_GET_MESSAGE_URL = "common/get_latest_message";


    /**
     * 获取章节信息
     */
    public static String GETCHARPTERLIST_URL = "qrcode/get_charpter_info";

    /**
     * 获取图表数据
     */
    public static String GETRATEACCRACY_URL = "question/get_question_accuracy";

    /**
     * 智能获取试题
     */
    public static String GET_INTELLIGENT_URL = "question/intelligent_get_question.json";

    /**
     * 获取资源列表
     */
    public static String GET_PAGE_URL = "resource/getList.json";
    /**
     * 获取收藏列表
     */
    public static String GET_COLLECT_LIST_URL = "resource/getCollectlist.json";


    /**
     * 精准推题
     */
    public static String PUHS_URL = "resource/addRecommandResource.json";


    /**
     * 获取学生练习列表
     */
    public static String COMM_GET_EXERCISE_URL = "question/get_stu_exercise_list.json";

    /**
     * 获取试题列表
     */
    public static String COMM_GET_QUESTION_URL = "question/get_list.json";

    /**
     * 获取资源详情
     */
    public static String COMM_GET_FILE_DETAILI = "resource/getDetail.json";

    /**
     * 获取试卷题
     */
    public static String COMM_GET_QUIZ_URL = "question/get_quiz.json";
    /**
     * Separate endpoint from COMM_GET_QUIZ_URL: it uses getQuiz where that one uses get_quiz.
     */
    public static String COMM_GET_QUIZ_URL1 = "question/getQuiz.json";

    /*获取试卷 申请搬家*/
    public static String COMM_GET_QUIZ_APP_URL = "questionApp/get_quiz.json";

    /**
     * 提交试卷
     */
    public static String COMM_ADD_USER_ANSWER_URL = "question/add_user_answer.josn";
    /*提交试卷 申请搬家*/
    public static String COMM_ADD_USER_ANSWER_URL_APP = "questionApp/add_user_answer.json";

    /**
     * 获取知识点掌握率
     */
    public static String GET_KNOWLEDGE_ACCURACY_URL = "question/get_knowledge_accuracy.josn";

    /**
     * 设置当前用户归属学校
     */
    public static String COMM_ACCOUNTBINDBAK_URL = "user/accountBindingToBak";


    /**
     * 用户登录
     */
    public static String NEW_USER_LOGIN_URL = "learningView/userLoginApp.json";

    /**
     * 注册用户
     */
    public static String NEW_USER_REGIST_URL = "learningView/userRegisterApp.json";

    public static String COM_ADD_QUIZ = "question/add_quiz";
    /**
     * 上传文件位置
     */
    public static String UPLOAD_FILE_URL = "common/upload_file";

    /**
     * 头像上传
     */
    public static String USER_UPloadHeadImg_URL = "user/uploadHeadImg";

    /**
     * 获取练习或试卷知识点
     */
    public static String GETFILEINFO_URL = "qrcode/get_file_info";
    /**
     * These fragments share the qrcode/ prefix with GETFILEINFO_URL and are appended to the base
     * path in the same way.
     */
    public static String GETQUIZINFO_URL = "qrcode/get_quiz_content";
    public static String GETSTEPINFO_URL = "qrcode/get_step_info";


    /**
     * 获取知识点准确率
     */
    public static String GETKNOWLEDGE_URL = "question/get_knowledge_accuracy";


    /**
     * 获取试卷列表
     */

    public static String GET_QuizsInfo_List_URL = "question/getQuizsInfoList.json";


    /**
     * 获取试卷列表
     */

    public static String COMM_GET_QUIZ_LIST_URL = "question/get_quiz_list";


    /**
     * 获取用户信息设置详情
     */
    public static String GET_USER_INFO_SET_DETAILS = "/rc/a/l/user/getUserInfoSetDetails.json";


    /**
     * 二维码下载信息
     */
    public static String GET_ADD_DOWNLOAD_URL = "qrcode/add_download_info";
    /**
     * Get and delete counterparts to GET_ADD_DOWNLOAD_URL under the same qrcode/ prefix.
     */
    public static String GET_DOWNLOAD_QRCODE_URL = "qrcode/get_download_info";
    public static String DETELE_DOWNLOAD_QRCODE_URL = "qrcode/del_download_info";

    /**
     * 获取未掌握试题列表
     */

    public static String GETQQIZ_NOTMASTER_URL = "question/getQuizNotmasterList.json";


    /**
     * 获取班级信息
     */

    public static String GET_CLASS_INFO = "class/get_class_info";


    /**
     * 添加班级学生
     */

    public static String ADDCLASSLIST_URL = "class/add_user_to_class";


    /**
     * 删除班级学生
     */

    public static String DELETECLASSLIST_URL = "class/delete_user_from_class";


    /**
     * 修改班级学生
     */

    public static String MODIFYCLASSLIST_URL = "class/modify_user_to_class";


    /**
     * 添加收藏/取消收藏资源
     */

    public static String ADDELCOLLECT = "resource/addDelCollect.json";

    /**
     * 添加支付记录
     */
    public static String ADD_POINT_RECORD = "pay/addPointRecord.json";

    /**
     * 批改用户试卷
     */
    public static String MODIFY_QUIZHANDLED_URL = "question/modifyQuizHandled.json";

    /**
     * 删除试卷或者练习
     */
    public static String DELETEACTIVITY_URL = "question/deleteActivity.json";


    /**
     * 活动班级总分
     */

    public static String GETACTIVITYCLASS_URL = "question/getActivityClassScore.json";

    /**
     * 按日期获取活动班级得分
     */

    public static String GET_DATECLASS_URL = "question/getActDateClassScore";


    /**
     * 获取章节列表
     */

    public static String CONTENTLIST_URL = "publication/getCatalogList.json";

    /**
     * 重置学号login密码
     */
    public static String RESET_STUDENT_NO_PASSWORD = "/rc/v1/user/resetStudentNoPasswd";


    /**
     * 考试活动班级列表详情
     */
    public static String GETACTCLASS_URL = "question/get_actclass_detail";

    /**
     * Absolute final addresses with their query already fixed, unlike the fragments above.
     * Appending them to GetUrl() would produce a broken address, so they are used as they stand.
     */
    public static final String GET_HOME_IP = "http://www.example/v1_getservicepath.jsp?type=9&ver=1.0.0";

    /**
     * Differs from GET_HOME_IP only in its type and ver query values.
     */
    public static final String GET_HOME_IP_READER = "http://www.example/v1_getservicepath.jsp?type=7&ver=1.6.1";

    /**
     * Picks external storage when it is mounted, and the data directory otherwise. It sets
     * COMM_APP_Path as a side effect and creates the word, images, voice and APP folders if they
     * are missing. Both branches return the full path of the images folder under the chosen root.
     */
    public static String GetSysDirPath() {
        // Both branches below overwrite dirPath, so this bare fragment is never returned.
        String dirPath = COMM_ImagesDirPath;
        // Only the exact MEDIA_MOUNTED state counts. A read-only mount or a removed card falls to
        // the data-directory branch.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // Concatenating with "" turns the File into its path string.
            COMM_APP_Path = "" + Environment.getExternalStorageDirectory();
            File dir = new File(COMM_APP_Path + COMM_FileDirPath);


            // Each folder is created only when absent. mkdirs also builds missing parents, so the
            // /StudyApp level appears on the first call.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            dir = new File(COMM_APP_Path + COMM_ImagesDirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            dir = new File(COMM_APP_Path + COMM_VoiceDirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            dir = new File(COMM_APP_Path + COMM_Download_Path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            dirPath = COMM_APP_Path + COMM_ImagesDirPath;
        } else {
            // Data-directory branch. dirPath is set to the images folder under this root below.
            COMM_APP_Path = "" + Environment.getDataDirectory();
            File dir = new File(COMM_APP_Path + COMM_FileDirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            dir = new File(COMM_APP_Path + COMM_ImagesDirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            dir = new File(COMM_APP_Path + COMM_VoiceDirPath);
            if (!dir.exists()) {
                dir.mkdir();
            }

            dir = new File(COMM_APP_Path + COMM_Download_Path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            dirPath = COMM_APP_Path + COMM_ImagesDirPath;
        }
        return dirPath;
    }

    /**
     * Percent-encodes str for use in a query value. Spaces become '+' and reserved characters
     * become %XX of their UTF-8 bytes, so "a b&c" becomes "a+b%26c". Every Java platform supports
     * UTF-8, so the catch does not run in practice.
     */
    public static String EncoderUTF8(String str) {
        String encodeStr = "";
        try {
            encodeStr = URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodeStr;
    }

    /**
     * Reverses EncoderUTF8: "a+b%26c" becomes "a b&c". A malformed escape such as a lone '%' makes
     * URLDecoder throw IllegalArgumentException, which is not caught here and reaches the caller.
     */
    public static String DecoderUTF8(String str) {
        String decodeStr = "";
        try {
            decodeStr = URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return decodeStr;
    }
}
