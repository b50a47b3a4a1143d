/*
 * Gathers page route strings as public static final String constants. The outer class holds login
 * and personal-center routes, and the nested QualityGrowthPath class holds quality-growth and
 * evaluation routes. Each value has the form "/group/kind/name": the first segment is a module
 * group such as login, mine, basic or qualitygrowth, and the second is activity or fragment. There
 * are no methods or state; callers read the fields directly, for example
 * RouterPath.QualityGrowthPath.ACTIVITY_HOME. QualityGrowthPath is a non-static inner class, but
 * its constants need no instance of either class.
 */
package com.velrono.module.basic.base;

/**
 * Every field is a compile-time constant, so classes compiled against it copy the string in; after
 * changing a value, rebuild its callers or they keep the old string. Names and values do not
 * always match. PATH_MINE_ACTIVITY_CNTERVERIFICATION points under /mine/fragment/, and
 * ACTIVITY_SELECT_COMMENT ends in select_document, so identify a route by its string rather than
 * its name. REPORT_APPEAL_RECORD and QualityGrowthPath.PATH_QUALITYGROWTH_REPORT_APPEAL_RECORD
 * share the last segment report_appeal_record but differ in their first segment (basic versus
 * qualitygrowth), so they remain two separate route strings.
 */
public class RouterPath {
    //APP启动页
    public final static String PATH_LOGIN_ACTIVITY_SPLASH = "/login/activity/splash";
    //注册
    public final static String PATH_LOGIN_ACTIVITY_REGISTER = "/login/activity/register";
    //登录页
    public final static String PATH_LOGIN_ACTIVITY_LOGIN = "/login/activity/login";
    //找回密码方式
    public final static String PATH_LOGIN_ACTIVITY_FINDPSDTYPE = "/login/activity/findpsdtype";
    //忘记密码
    public final static String PATH_LOGIN_ACTIVITY_FORGETPASSWORD = "/login/activity/forgetpassword";
    //找回密码
    public final static String PATH_LOGIN_ACTIVITY_FINDPSW = "/login/activity/findpsw";
    //忘记密码重置密码
    public final static String PATH_LOGIN_ACTIVITY_FORGETRESET = "/login/activity/forgetreset";
    //用户中心
    public final static String PATH_MINE_ACTIVITY_FIRST = "/mine/activity/first";
    //个人资料
    public final static String PATH_MINE_ACTIVITY_USERDETAILS = "/mine/activity/userdetails";
    //个人资料--个人资料编辑
    public final static String PATH_MINE_ACTIVITY_EDITPERSONDATA = "/mine/activity/editpersondata";
    //我的学生--学生详情无关系
    public final static String PATH_MINE_ACTIVITY_STUDENTDETAIL = "/mine/activity/studentdetail";
    //我的老师--老师详情无关系
    public final static String PATH_MINE_ACTIVITY_TEACHERDETAIL = "/mine/activity/teacherdetail";
    //老师身份认证
    public final static String PATH_MINE_ACTIVITY_TEACHERIDENTIFY = "/mine/activity/teacheridentify";
    //学生二维码
    public final static String PATH_MINE_ACTIVITY_STUPERSONALDATA = "/mine/activity/stupersonaldata";
    //学生切换身份
    public final static String PATH_MINE_ACTIVITY_STUDENT = "/mine/activity/student";
    //学生认证
    public final static String PATH_MINE_ACTIVITY_STUINFOVERIFICATION = "/mine/activity/stuinfoverification";
    //举报申诉记录
    public final static String REPORT_APPEAL_RECORD = "/basic/activity/report_appeal_record";
    //学校中心-挑选班级--界面跳转
    public final static String PATH_MINE_ACTIVITY_CLASSMEMBER = "/mine/activity/classmember";
    //学校中心-邀请他人--选择老师二维码
    public final static String PATH_MINE_ACTIVITY_TEACHERCLASS = "/mine/activity/teacherclass";
    //学校中心--教师个人中心--选择邀请班级
    public final static String PATH_MINE_ACTIVITY_TEACHERCLASSDETAIL = "/mine/activity/teacherclassdetail";
    //学校中心--邀请老师--老师二维码
    public final static String PATH_MINE_ACTIVITY_CLASSQRCODE = "/mine/activity/classqrcode";
    //教师班级详情--冻结或解冻
    public final static String PATH_MINE_ACTIVITY_SWITCHSTATUS = "/mine/activity/switchstatus";
    //学校中心--加入班级--【学生】班级列表
    public final static String PATH_MINE_ACTIVITY_STUDENTCLASS = "/mine/activity/studentclass";
    //学校中心--姓名性别界面跳转
    public final static String PATH_MINE_ACTIVITY_EDITNAMESEX = "/mine/activity/editnamesex";
    //学校中心--首页--教师学生
    public final static String PATH_MINE_ACTIVITY_TEACHER = "/mine/activity/teacher";
    //学校中心--创建班级
    public final static String PATH_MINE_ACTIVITY_CREATECLASS = "/mine/activity/createclass";
    //班级设置--年级班级选择
    public final static String PATH_MINE_ACTIVITY_EDITCLASSFIELD = "/mine/activity/EDITCLASSFIELD";
    //创建班级--年级班级选择
    public final static String PATH_MINE_ACTIVITY_INITCLASSFIELD = "/mine/activity/initclassfield";
    //创建班级--年级班级选择
    public final static String PATH_MINE_ACTIVITY_CHOOSECLASS = "/mine/activity/chooseclass";
    //创建班级--年级选择
    public final static String PATH_MINE_ACTIVITY_CHOOSEGRADE = "/mine/activity/choosegrade";
    //二维码识别
    public final static String PATH_MINE_ACTIVITY_MIPACAPTURE = "/mine/activity/mipacapture";
    //设置界面跳转
    public final static String PATH_MINE_ACTIVITY_SETTING = "/mine/activity/setting";
    //推送设置
    public final static String PATH_MINE_ACTIVITY_PUSHSETTING = "/mine/activity/pushsetting";
    //隐私跳转
    public final static String PATH_MINE_ACTIVITY_SHOWOUTSIDEURL = "/mine/activity/showoutsideurl";
    //展示H5页面
    public final static String PATH_MINE_ACTIVITY_SHOWH5 = "/mine/activity/showh5";
    //特色介绍跳转
    public final static String PATH_MINE_ACTIVITY_DEMO_VIDEO = "/mine/activity/demovideo";
    //更多资料跳转
    public final static String PATH_MINE_ACTIVITY_MOREINFORMATION = "/mine/activity/moreinfomation";
    //小助手H5页面跳转
    public final static String PATH_MINE_ACTIVITY_OPENWEB = "/mine/activity/openweb";
    //更多资料--教师更多常见问题--H5
    public final static String PATH_MINE_ACTIVITY_SHOWQUESTION = "/mine/activity/showquestion";
    //更多资料--帮助中心--老师H5跳转页面
    public final static String PATH_MINE_ACTIVITY_HELPCENTER = "/mine/activity/helpcenter";
    //更多资料--关于我们
    public final static String PATH_MINE_ACTIVITY_ABOUT = "/mine/activity/about";
    //用户中心--学生登录指南
    public final static String PATH_MINE_ACTIVITY_STUDENTNUMLOGIN = "/mine/activity/studentnumlogin";
    //用户反馈
    public final static String PATH_MINE_ACTIVITY_VFEEDBACK = "/mine/activity/vfeedback";
    //用户反馈上传图片
    public final static String PATH_MINE_ACTIVITY_FEEDBACK = "/mine/activity/feedback";
    //邀请老师二维码
    public final static String PATH_MINE_ACTIVITY_PARENT = "/mine/activity/parent";
    //关联设备--记录--详细PATH
    public final static String PATH_MINE_ACTIVITY_RECORDDETAIL = "/mine/activity/recorddetail";
    //关联账号--展示我的老师或者是学生--当前用户界面
    public final static String PATH_MINE_ACTIVITY_LINKEDACCOUNT = "/mine/activity/linkedaccount";
    //关联账号---我的老师--教师详情
    public final static String PATH_MINE_ACTIVITY_MYTEACHER = "/mine/activity/myteacher";
    //关联账号---我的家长--家长详情
    public final static String PATH_MINE_ACTIVITY_MYPARENT = "/mine/activity/myparent";
    //关联账号---我的孩子--我的老师
    public final static String PATH_MINE_ACTIVITY_MYCHILD = "/mine/activity/mychild";
    //关联账号---我的学生--我的学生
    public final static String PATH_MINE_ACTIVITY_MYSTUDENTS = "/mine/activity/mystudents";
    //班级信息--修改
    public final static String PATH_MINE_ACTIVITY_STUDENTCLASSDETAIL = "/mine/activity/studentclassdetail";
    //消息中心--通知
    public final static String PATH_MINE_ACTIVITY_MESSAGECENTER = "/mine/activity/messagecenter";
    //消息中心--个人中心--通知
    public final static String PATH_MINE_ACTIVITY_MESSAGE = "/mine/activity/message";
    //消息中心--个人中心--通知
    public final static String PATH_MINE_ACTIVITY_NOTIFICATIONLIST = "/mine/activity/notificationlist";
    //消息中心--个人中心--通知详情
    public final static String PATH_MINE_ACTIVITY_NOTIFICATIONDETAIL = "/mine/activity/notificationdetail";
    //个人资料--老师跳转身份认证界面
    public final static String PATH_MINE_ACTIVITY_TEACHINGRELATIONLIST = "/mine/activity/teachingrelationlist";
    //学校界面跳转
    public final static String PATH_MINE_ACTIVITY_RGSSECTIONANDSCHOOL = "/mine/activity/rgssectionandschool";
    //修改手机号验证码
    public final static String PATH_MINE_ACTIVITY_CHANGEPHONE = "/mine/activity/changephone";
    //修改手机原手机号验证码
    public final static String PATH_MINE_ACTIVITY_BINDPHONE = "/mine/activity/bindphone";
    //个人资料--修改密码
    public final static String PATH_MINE_ACTIVITY_CHANGEPSW = "/mine/activity/changepsw";
    //创建安全问题--选择问题界面
    public final static String PATH_MINE_ACTIVITY_PSWPROBLEMLIST = "/mine/activity/pswproblemlist";
    //安全设置中心界面跳转
    public final static String PATH_MINE_ACTIVITY_ACCOUNTSAFE = "/mine/activity/accountsafe";
    //个人中心--修改密码第二个界面--设置安全问题
    public final static String PATH_MINE_ACTIVITY_SECRESETPSW = "/mine/activity/secresetpsw";
    //展示安全问题H5页面
    public final static String PATH_MINE_ACTIVITY_CHANGESTRONGPSW = "/mine/activity/changestrongpsw";

    /**
     * 选择民族
     */
    public final static String PATH_MINE_ACTIVITY_NATIONLIST = "/mine/activity/nationlist";
    /**
     * 选择政治面貌
     */
    public final static String PATH_MINE_ACTIVITY_POLITICALLIST = "/mine/activity/politicallist";
    /**
     * 跳转--完善个人资料--老师家长学生--第一界面
     */
    public final static String PATH_MINE_FRAGMENT_FIRST = "/mine/fragment/first";
    /**
     * 跳转--完善个人资料--老师家长学生--选择班级科目
     */
    public final static String PATH_MINE_FRAGMENT_GRADECLASSSEL = "/mine/fragment/gradeclasssel";
    /**
     * 跳转--完善个人资料--老师家长学生--实名认证
     */
    public final static String PATH_MINE_ACTIVITY_CNTERVERIFICATION = "/mine/fragment/centerverification";
    /**
     * 跳转--完善个人资料--老师家长学生--实名审核
     */
    public final static String PATH_MINE_ACTIVITY_REALNAMEREVIEW = "/mine/activity/realnamereview";
    /**
     * 跳转--完善个人资料--老师家长学生--查看身份证照片
     */
    public final static String PATH_MINE_FRAGMENT_IMAGEDETAIL = "/mine/fragment/imagedetail";
    /**
     * 跳转--用户中心--关联设备--联系客服
     */
    public final static String PATH_MINE_ACTIVITY_CONTACTCUSTOMER = "/mine/activity/contactcustomer";
    /**
     * 跳转--完善个人资料--更多资料--实名认证
     */
    public final static String PATH_MINE_ACTIVITY_REALNAMEVERIFICATION = "/mine/activity/realnameverification";
    /**
     * 访问身份证图片
     */
    public final static String PATH_MINE_ACTIVITY_BROWSE_ID_PHOTO = "/mine/activity/browse_id_photo";
    /**
     * 跳转--教学关系编辑
     */
    public final static String PATH_MINE_ACTIVITY_EDITTEACHRELATION = "/mine/activity/editteachrelation";
    /**
     * 跳转--图片视频播放
     */
    public final static String PATH_MINE_ACTIVITY_IMAGEPAGER = "/mine/activity/imagepager";
    /**
     * 跳转--图片视频播放
     */
    public final static String PATH_MINE_ACTIVITY_IMAGEPAGER_LANDSCAPE = "/mine/activity/imagepager_landscape";
    /**
     * 跳转--地区列表
     */
    public final static String PATH_MINE_ACTIVITY_AREALIST = "/mine/activity/arealist";
    /**
     * 跳转--市级地区列表
     */
    public final static String PATH_MINE_ACTIVITY_CITYLIST = "/mine/activity/citylist";
    /**
     * 跳转--扫码记录
     */
    public final static String PATH_MINE_ACTIVITY_SCANRECORD = "/mine/activity/scanrecord";
    /**
     * 跳转--网页
     */
    public final static String PATH_MINE_ACTIVITY_WEB = "/mine/activity/web";

    /*-----------------------质量成长中心与考核评优------------------------*/

    public class QualityGrowthPath {

        /**
         * 质量成长
         */
        public final static String PATH_QUALITYGROWTH_FRAGMENT_ACTIVITYSQUARE = "/qualitygrowth/fragment/activitysquare";
        /**
         * 活动列表
         */
        public final static String PATH_QUALITYGROWTH_ACTIVITY_CLASSLIST = "/qualitygrowth/activity/classlist";
        /**
         * 创建档案用于判断家长当前是否属于家长身份(是或不是) 跳家长列表或空白页面
         */
        public final static String FRAGMENT_PARENTNOAUTH="/qualitygrowth/fragment/parentNoAuth";
        /**
         * H5阿里播放器
         */
        public final static String PATH_QUALITYGROWTH_ACTIVITY_ALI_VIDEO = "/qualitygrowth/activity/ali_video";

        /**
         * 音频播放器
         */
        public final static String PATH_QUALITYGROWTH_ACTIVITY_AUDIO = "/qualitygrowth/activity/audio";

        /**
         * 视频播放器
         */
        public final static String PATH_QUALITYGROWTH_ACTIVITY_VIDEO = "/qualitygrowth/activity/video";

        /**
         * 其它文件
         */
        public final static String PATH_QUALITYGROWTH_ACTIVITY_OTHTERFILES = "/qualitygrowth/activity/otherfiles";

        /**
         * 上报异常 上诉登记入口
         */
        public final static String PATH_QUALITYGROWTH_REPORT_APPEAL_RECORD = "/qualitygrowth/activity/report_appeal_record";

        /**
         * 首页
         */
        public final static String ACTIVITY_HOME = "/qualitygrowth/activity/home";

        /**
         * 质量成长 档案 列表
         */
        public final static String ACTIVITY_ARCHIVES = "/qualitygrowth/activity/archives";

        /**
         * 活动首页
         */
        public final static String ACTIVITY_ACTIVITIES_HOME = "/qualitygrowth/activity/activities_home";

        /**
         * 活动列表
         */
        public final static String ACTIVITY_ACTIVITIES_LIST = "/qualitygrowth/activity/activities_list";

        /**
         * 搜索活动
         */
        public final static String ACTIVITY_SEARCH_ACTIVITIES = "/qualitygrowth/activity/search_activities";


        /**
         * 评价系统
         */
        public final static String ACTIVITY_EVALUATION_SYSTEM = "/qualitygrowth/activity/evaluation_system";

        /**
         * 模拟答题
         */
        public final static String ACTIVITY_TEACHER_EVALUATION = "/qualitygrowth/activity/teacher_evaluation";

        /**
         * 学生 档案 列表
         */
        public final static String ACTIVITY_STUDENT_ARCHIVES_LIST = "/qualitygrowth/activity/student_archives_list";

        /**
         * 创建档案 自评档案
         */
        public final static String ACTIVITY_EVALUATION_DETAIL_ZIPING = "/qualitygrowth/activity/evaluation_detail_ziping";

        /**
         * 创建档案 互评档案
         */
        public final static String ACTIVITY_EVALUATION_DETAIL_HUPING = "/qualitygrowth/activity/evaluation_detail_huping";

        /**
         * 创建档案 师评档案
         */
        public final static String ACTIVITY_EVALUATION_DETAIL_SHIPING = "/qualitygrowth/activity/evaluation_detail_shiping";

        /**
         * 班级 档案 列表
         */
        public final static String ACTIVITY_EVALUATION_LIST = "/qualitygrowth/activity/evaluation_list";

        /**
         * 评价与结果
         */
        public final static String ACTIVITY_EVALUATION_AND_RESULT = "/qualitygrowth/activity/evaluation_and_result";

        /**
         * 评价与结果 详情
         */
        public final static String ACTIVITY_EVALUATION_AND_RESULT_DETAIL = "/qualitygrowth/activity/evaluation_and_result_detail";

        /**
         * 成长记录
         */
        public final static String ACTIVITY_GROWTH_RECORD = "/qualitygrowth/activity/growth_record";

        /**
         * 选择应用--活动记录
         */
        public final static String ACTIVITY_UPLOAD_DAILY_OR_ACTIVITIES_RECORD_LIST = "/qualitygrowth/activity/upload_daily_or_activities_record_list";

        /**
         * 日常记录 列表 家长
         */
        public final static String ACTIVITY_DAILY_RECORD_LIST_PARENT = "/qualitygrowth/activity/daily_record_list_parent";

        /**
         * 日常记录 列表 学生
         */
        public final static String ACTIVITY_DAILY_RECORD_LIST_STUDENT = "/qualitygrowth/activity/daily_record_list_student";

        /**
         * 日常记录 详情
         */
        public final static String DAILY_RECORD_DETAIL = "/qualitygrowth/activity/daily_record_detail";

        /**
         * 上传活动记录
         */
        public final static String ACTIVITY_UPLOAD_ACTIVITIES_RECORD = "/qualitygrowth/activity/upload_activities_record";

        /**
         * 预览档案
         */
        public final static String ACTIVITY_PREVIEW_CLASS_EVALUATION = "/qualitygrowth/activity/preview_class_evaluation";

        /**
         * 学生综合素质档案 列表
         */
        public final static String ACTIVITY_STUDENT_DOCUMENT_LIST = "/qualitygrowth/activity/student_document_list";

        /**
         * 等第评价 自评
         */
        public final static String ACTIVITY_EVALUATION_DETAIL = "/qualitygrowth/activity/evaluation_detail";

        /**
         * 添加记录到档案
         */
        public final static String ACTIVITY_ADD_RECORD_TO_DOCUMENT = "/qualitygrowth/activity/add_record_to_document";

        /**
         * 考试成绩
         */
        public final static String ACTIVIT_ACADEMIC_SCORE = "/qualitygrowth/activity/academic_score";

        /**
         * 活动实体化--日常学生详细
         */
        public final static String ACTIVITY_ACTIVITIES_DETAIL = "/qualitygrowth/activity/activities_detail";

        /**
         * 活动实体化--日常学生预览
         */
        public final static String ACTIVITY_ACTIVITIES_TRAIL = "/qualitygrowth/activity/activities_trail";

        /**
         * 活动实体化----活动广场
         */
        public final static String ACTIVITY_ACTIVITIES_SQUARE = "/qualitygrowth/activity/activities_square";

        /**
         * 活动实体化----活动详情
         */
        public final static String ACTIVITY_ACTIVITIES_DETAIL_H5 = "/qualitygrowth/activity/activities_detail_h5";

        /**
         * 活动实体化----活动预约
         */
        public final static String ACTIVITY_RESERVE_ACTIVITIES = "/qualitygrowth/activity/reserve_activities";

        /**
         * 活动实体化----活动记录
         */
        public final static String ACTIVITY_UPLOAD_REWARD_AND_PUNISHMENT_RECORD = "/qualitygrowth/activity/upload_reward_and_punishment_record";

        /**
         * 活动实体化----奖惩记录的报告
         */
        public final static String ACTIVITY_REWARD_AND_PUNISHMENT_RECORD = "/qualitygrowth/activity/reward_and_punishment_record";

        /**
         * 活动实体化----体测成绩登记
         */
        public final static String ACTIVITY_PHYSICAL_SCORE = "/qualitygrowth/activity/physical_score";

        /**
         * 活动实体化----展示学期学年赛制
         */
        public final static String ACTIVITY_SEMESTER_SCHEDULE = "/qualitygrowth/activity/semester_schedule";

        /**
         * 活动实体化----展示学期学年赛制 邵阳
         */
        public final static String ACTIVITY_SEMESTER_SCHEDULE_SHAO_YANG = "/qualitygrowth/activity/semester_schedule_shao_yang";

        /**
         * 活动实体化----教师切换班级
         */
        public final static String ACTIVITY_SWITCH_CLASS_OR_SEMESTER = "/qualitygrowth/activity/switch_class_or_semester";

        /**
         * 活动实体化----显示班级成员信息
         */
        public final static String ACTIVITY_CLASS_CIRCLE_TEACHER = "/qualitygrowth/activity/class_circle_teacher";

        /**
         * 活动实体化----根据学生知道评论id查询指定评论并展示用于编辑评论
         */
        public final static String ACTIVITY_SELECT_COMMENT = "/qualitygrowth/activity/select_document";

        /**
         * 活动实体化----写评论界面
         */
        public final static String ACTIVITY_WRITE_COMMENT = "/qualitygrowth/activity/write_comment";

        /**
         * 活动实体化  活动预览
         */
        public final static String ACTIVITY_PREVIEW_ATTACHMENT = "/qualitygrowth/activity/preview_attachment";

        /**
         * 标准初始化----模块评语--新建系统
         */
        public final static String ACTIVITY_EVALUATION_STANDARD = "/qualitygrowth/activity/evaluation_standard";

        /**
         * 标准初始化----模块评语--系统集合 向导
         * 邵阳
         */
        public final static String ACTIVITY_EVALUATION_STANDARD_SHAOYANG = "/qualitygrowth/activity/evaluation_standard_shaoyang";

        /**
         * 标准初始化----完善评价系统列表
         * <p>
         * 档案编辑
         */
        public final static String ACTIVITY_ARCHIVES_PUBLICITY = "/qualitygrowth/activity/archives_publicity";

        /**
         * 综评排名
         */
        public final static String ACTIVITY_MODIFY_RANKING_RESULTS = "/qualitygrowth/activity/modify_ranking_results";

        /**
         * 等第排名
         */
        public final static String ACTIVITY_RATING_DETAILS = "/qualitygrowth/activity/rating_details";

        /**
         * 审核档案
         */
        public final static String ACTIVITY_EXAMINE_DOCUMENT = "/qualitygrowth/activity/examine_document";

        /**
         * 档案审核
         */
        public final static String ACTIVITY_FILE_AUDIT = "/qualitygrowth/activity/file_audit";

        /**
         * 分配评价任务
         */
        public final static String ACTIVITY_ASSIGN_EVALUATION_TASKS = "/qualitygrowth/activity/assign_evaluation_tasks";

        /**
         * 等第评价 学生、家长 自评
         */
        public final static String ACTIVITY_STUDENT_DOCUMENT_DETAIL = "/qualitygrowth/activity/student_document_detail";

        /**
         * 等第评价 学生、家长 综素档案详情
         */
        public final static String ACTIVITY_DOCUMENT_DETAIL_STUDENT_OR_PARENT = "/qualitygrowth/activity/document_detail_student_or_parent";

        /**
         * 选择评价档案
         */
        public final static String ACTIVITY_SELECT_RECORD_TO_DOCUMENT = "/qualitygrowth/activity/select_record_to_document";

        /**
         * 背景上传评价档案
         */
        public final static String ACTIVITY_BACKGROUND_UPLOAD_RECORD = "/qualitygrowth/activity/background_upload_record";

        /**
         * 前台上传评价档案
         */
        public final static String ACTIVITY_FRONT_DESK_UPLOAD_RECORD = "/qualitygrowth/activity/front_desk_upload_record";

        /**
         * 总体评价详情
         */
        public final static String ACTIVITY_OVERALL_EVALUATION_DETAIL = "/qualitygrowth/activity/overall_evaluation_detail";

        /**
         * 评价主题广场
         */
        public final static String ACTIVITY_TOPIC_SQUARE = "/qualitygrowth/activity/topic_square";

        /**
         * 隐私设置
         */
        public final static String ACTIVITY_SETTING_PRIVACY_RIGHTS = "/qualitygrowth/activity/setting_privacy_rights";

        /**
         * 话题详情
         */
        public final static String ACTIVITY_TOPIC_DETAIL = "/qualitygrowth/activity/topic_detail";

        /**
         * 班级 年级 排行
         */
        public static final String ACTIVITY_RANK_BOARD = "/qualitygrowth/activity/rank_board";

        /**
         * 查看或修改档案打分点评
         */
        public static final String ACTIVITY_VIEW_OR_MODIFY_REVIEWS = "/qualitygrowth/activity/view_or_modify_reviews";

        /**
         * 等第评价 自评 班级反馈
         */
        public final static String ACTIVITY_SELF_STATEMENT = "/qualitygrowth/activity/self_statement";

        /**
         * 选择评价主题
         */
        public final static String ACTIVITY_SELECT_EVALUATION_DIMENSION = "/qualiltygrowth/activity/select_evaluation_dimension";
    }
}
