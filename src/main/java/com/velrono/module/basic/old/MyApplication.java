package com.velrono.module.basic.old;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.base.RouteTables;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.dianping.logan.Logan;
import com.dianping.logan.LoganConfig;
import com.lzy.okgo.OkGo;
import com.mob.MobSDK;
import com.velrono.module.basic.base.mvvm.BaseApplication;
import com.velrono.module.basic.customer_service.SobotManager;
import com.velrono.module.basic.http.CommonHeadersInterceptor;
import com.velrono.module.basic.log.CrashHandler;
import com.velrono.module.basic.old.log.Interceptor.HttpLoggingInterceptor;
import com.velrono.module.basic.old.quality.AddRecordEvent;
import com.velrono.module.basic.old.quality.AddRecordJob;
import com.velrono.module.basic.old.quality.QualityAchievement;
import com.velrono.module.basic.old.quality.QualityPhysicalStrength;
import com.velrono.module.basic.old.quality.RecordEvent;
import com.velrono.module.basic.old.userinfo.Child;
import com.velrono.module.basic.old.userinfo.Student;
import com.velrono.module.basic.old.userinfo.UserInfo;
import com.velrono.module.basic.utils.GsonUtils;
import com.velrono.module.basic.utils.StringUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's Application and its process-wide state: the signed-in user and the parent's current
 * child (kept in memory and, as JSON, in the CacheConfig preferences so they survive a restart),
 * the record-upload job queue and the lists screens hand to each other. At start it sets up the
 * network clients (OkGo with the common headers), ARouter and the SDK stand-ins the code uses.
 * <p>
 * When the system property {@code qe.server} is set (e.g. "http://127.0.0.1:8089"), every host in
 * URLCommonConfig is pointed at that server at start; otherwise the code's hosts stay.
 */
public class MyApplication extends BaseApplication {

    /** System property naming the server every host is pointed at. */
    public static final String SERVER_PROPERTY = "qe.server";

    private static final String KEY_USER_INFO = "my_application_user_info";
    private static final String KEY_CURRENT_CHILD = "my_application_current_child";

    private static MyApplication sInstance;
    private static UserInfo sUserInfo;
    private static Child sCurrentChild;
    private static JobManager sJobManager;

    /** Upload jobs by the link_id of their record, in the order they were queued. */
    public static Map<Integer, AddRecordJob> mJobList = new LinkedHashMap<>();
    /** Results of upload jobs, posted sticky to EventBus after each change. */
    public static RecordEvent mRecordEvents = new RecordEvent(new ArrayList<AddRecordEvent>());
    /** Screens of the add-record flow, finished together once a record is sent. */
    public static List<Activity> activities = new ArrayList<>();
    /** Users who chose to skip the profile check for this run. */
    public static List<String> mSkipInfoValidationList = new ArrayList<>();
    public static List<QualityAchievement> mAcademicTermList = new ArrayList<>();
    public static List<QualityAchievement> mAcademicMidTermList = new ArrayList<>();
    public static List<QualityAchievement> mAcademicTerminalList = new ArrayList<>();
    public static List<QualityAchievement> mAcademicLevelList = new ArrayList<>();
    public static List<QualityPhysicalStrength> mPhysicalLevelList = new ArrayList<>();
    public static List<ClassCommon> mClassCommonList = new ArrayList<>();
    public static List<QualityYearTerm> mArchivesYearSemesterList = new ArrayList<>();
    /** Year-term names whose "document not passed" dialog was already shown in this run. */
    public static Map<String, String> documentDialog_need_pop = new HashMap<>();
    public static boolean isInitCompleted = false;
    public static boolean isMonthEndReminder = false;

    /** Entry-statistics type -> time it was last sent (StatisticsNet). */
    public final Map<Integer, Long> inletflags = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // A process creates its Application once; a host that creates it again in the same JVM
        // (Robolectric, once per test) must not keep the previous instance's user, child, job
        // queue, cache file or HTTP interceptors.
        sUserInfo = null;
        sCurrentChild = null;
        sJobManager = null;
        // CrashHandler is installed once per process.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            CrashHandler.getInstance().init(this);
        }
        new CacheConfig(this);
        // The app's word, images, voice and download folders (the camera's files go to images).
        URLCommonConfig.GetSysDirPath();
        applyServerSetting(System.getProperty(SERVER_PROPERTY));
        Constants.init(this);
        OkGo.init(this);
        OkGo.getInstance().setOkHttpClient(null);
        // Every OkGo request (BaseNet and the *Net helpers) carries the common headers; failed
        // calls are written to the upload log.
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder()
                .addInterceptor(new CommonHeadersInterceptor())
                .addInterceptor(new HttpLoggingInterceptor("OkGo", this))
                .build());
        try {
            RouteTables.register();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        rebindARouter();
        ARouter.init(this);
        MobSDK.init(this);
        Logan.init(new LoganConfig.Builder().setPath(getFilesDir().getAbsolutePath() + "/logan").build());
        SobotManager.INSTANCE.initCore(this);
    }

    /**
     * ARouter initialises once per JVM and then keeps the first Application as the context it
     * starts screens with; when the host creates the Application again (Robolectric, once per
     * test), clear its init flag so that init binds it to this one.
     */
    private static void rebindARouter() {
        try {
            Field hasInit = ARouter.class.getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static MyApplication getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance == null ? null : sInstance.getApplicationContext();
    }

    /**
     * Points every host of URLCommonConfig at {@code server}, keeping the path part a host may
     * carry (API_HOST's "/slapp"). Does nothing for a blank setting.
     */
    public static void applyServerSetting(String server) {
        if (StringUtils.isTrimEmpty(server)) {
            return;
        }
        server = server.trim();
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        URLCommonConfig.HOME_IP = rehost(URLCommonConfig.HOME_IP, server);
        URLCommonConfig.PUBLIC_HOME_IP = rehost(URLCommonConfig.PUBLIC_HOME_IP, server);
        URLCommonConfig.SC_IP = rehost(URLCommonConfig.SC_IP, server);
        URLCommonConfig.BASE_PRACTICE_ADDRESS = rehost(URLCommonConfig.BASE_PRACTICE_ADDRESS, server);
        URLCommonConfig.API_HOST = rehost(URLCommonConfig.API_HOST, server);
        URLCommonConfig.API_HOST_CAOYONG = rehost(URLCommonConfig.API_HOST_CAOYONG, server);
        URLCommonConfig.API_HOST_ZHANGZHANG = rehost(URLCommonConfig.API_HOST_ZHANGZHANG, server);
        URLCommonConfig.LESSON_WEB_IP = rehost(URLCommonConfig.LESSON_WEB_IP, server);
        URLCommonConfig.WEB_IP = rehost(URLCommonConfig.WEB_IP, server);
        URLCommonConfig.OSS_IP = rehost(URLCommonConfig.OSS_IP, server);
        URLCommonConfig.RES_WEB_IP = rehost(URLCommonConfig.RES_WEB_IP, server);
        URLCommonConfig.SINOLOGY_H5_WEB_IP = rehost(URLCommonConfig.SINOLOGY_H5_WEB_IP, server);
        URLCommonConfig.UNDERSTAND_H5_WEB_IP = rehost(URLCommonConfig.UNDERSTAND_H5_WEB_IP, server);
        // URLConfig derives these two from the hosts when it is first loaded; set them again in
        // case it was loaded before this ran.
        URLConfig.UPDTA_APP_URL = URLCommonConfig.HOME_IP + URLCommonConfig.HOME_URL + "common/get_file/";
        URLConfig.H5DOCUMENT = URLCommonConfig.WEB_IP + "/quality/fileH5";
    }

    /** "https://web.example/slapp" with server "http://127.0.0.1:8089" gives "http://127.0.0.1:8089/slapp". */
    private static String rehost(String host, String server) {
        if (host == null) {
            return server;
        }
        int scheme = host.indexOf("://");
        String rest = scheme < 0 ? host : host.substring(scheme + 3);
        int slash = rest.indexOf('/');
        return slash < 0 ? server : server + rest.substring(slash);
    }

    /*-------------------------- signed-in user --------------------------*/

    /**
     * The signed-in user, or null when nobody has signed in (or after backLogin).
     */
    public static UserInfo getUserInfo() {
        if (sUserInfo == null) {
            String json = CacheConfig.getMemberName(KEY_USER_INFO);
            if (!StringUtils.isTrimEmpty(json)) {
                sUserInfo = GsonUtils.fromJson(json, UserInfo.class);
            }
        }
        return sUserInfo;
    }

    public static void saveUserInfo(UserInfo userInfo) {
        sUserInfo = userInfo;
        if (userInfo == null) {
            CacheConfig.Remove(KEY_USER_INFO);
        } else {
            CacheConfig.setMemberName(KEY_USER_INFO, GsonUtils.toJson(userInfo));
        }
    }

    /**
     * The parent's current child: the one chosen last, else (right after a parent's login) the
     * first child of the parent's list; null when there is none.
     */
    public static Child getCurrentChild() {
        if (sCurrentChild == null) {
            String json = CacheConfig.getMemberName(KEY_CURRENT_CHILD);
            if (!StringUtils.isTrimEmpty(json)) {
                sCurrentChild = GsonUtils.fromJson(json, Child.class);
            } else if (isParent() && getUserInfo().getParent() != null
                    && getUserInfo().getParent().getChild_list() != null
                    && !getUserInfo().getParent().getChild_list().isEmpty()) {
                saveChild(getUserInfo().getParent().getChild_list().get(0));
            }
        }
        return sCurrentChild;
    }

    public static void saveChild(Child child) {
        sCurrentChild = child;
        if (child == null) {
            CacheConfig.Remove(KEY_CURRENT_CHILD);
        } else {
            CacheConfig.setMemberName(KEY_CURRENT_CHILD, GsonUtils.toJson(child));
        }
    }

    private static boolean isParent() {
        UserInfo info = getUserInfo();
        return info != null && "600005".equals(info.getUser_type_id());
    }

    /**
     * Id of the user whose records are shown: a parent's current child ("" with no child), else
     * the signed-in user ("" when nobody is signed in).
     */
    public static String getUserId_2() {
        String id;
        if (isParent()) {
            Child child = getCurrentChild();
            id = child == null ? null : child.getUser_id();
        } else {
            UserInfo info = getUserInfo();
            id = info == null ? null : info.getUser_id();
        }
        return id == null ? "" : id;
    }

    /**
     * Name of the user whose records are shown: a parent's current child, else the user.
     */
    public static String getUser_name() {
        if (isParent()) {
            Child child = getCurrentChild();
            return child == null ? "" : child.getFull_name();
        }
        UserInfo info = getUserInfo();
        return info == null ? "" : info.getFull_name();
    }

    /**
     * Grade of the student concerned: a parent's current child, a student's own grade, else the
     * grade cached at login ("" when unknown).
     */
    public static String getCurrentGradeID() {
        String gradeId = null;
        if (isParent()) {
            Child child = getCurrentChild();
            gradeId = child == null ? null : child.getGrade_id();
        } else {
            UserInfo info = getUserInfo();
            Student student = info == null ? null : info.getStudent();
            if (student != null) {
                gradeId = student.getGrade_id();
            }
        }
        if (StringUtils.isTrimEmpty(gradeId)) {
            gradeId = CacheConfig.getMemberName("grade_id");
        }
        return gradeId == null ? "" : gradeId;
    }

    /**
     * Section code of a grade: 800000 primary, 800001 junior, 800002 senior school.
     */
    public static int getCurrentSectionByGrade(String gradeId) {
        return Integer.parseInt(CommonTools.getSectionIdByGradeId(gradeId == null ? "" : gradeId));
    }

    public static String getGradeName(String gradeId) {
        return CommonTools.getGradeStringByGradeId(gradeId == null ? "" : gradeId);
    }

    /**
     * Whether the chosen region is Ordos (area code 0477), as stored by the login screen.
     */
    public static boolean isEErDuoSi() {
        return "0477".equals(SharedPreManager.getString("", ""));
    }

    /**
     * Queue running the record upload jobs, created on first use.
     */
    public static synchronized JobManager getJobManager() {
        if (sJobManager == null) {
            sJobManager = new JobManager(new Configuration.Builder(sInstance).build());
        }
        return sJobManager;
    }

    /**
     * Forgets the signed-in user, the current child and the state kept for them. The callers then
     * clear their own cache keys and open the login screen.
     */
    public static void backLogin() {
        saveUserInfo(null);
        saveChild(null);
        mSkipInfoValidationList.clear();
        mArchivesYearSemesterList.clear();
        mClassCommonList.clear();
        documentDialog_need_pop.clear();
        isInitCompleted = false;
        isMonthEndReminder = false;
    }

    /**
     * Finishes the signed-in screens (the home screen and whatever was opened over it).
     */
    public void finishMainActivity() {
        HNAppManager.getAppManager().finishAllActivity();
    }
}
