/*
 * Builds ARouter's route table at run time from a fixed list of path and class-name pairs.
 * register() first adds ARouter's own "arouter" group, then loads each listed class by name and
 * drops rows whose class cannot be found. It sorts the remaining rows into groups keyed by the
 * first segment of the path, and makes each row a RouteMeta whose type depends on whether the
 * class is an Activity. Each group is then handed to LogisticsCenter as a loader that copies its
 * RouteMeta list into the map ARouter passes it. ROUTES is the only shared state, and it is only
 * read.
 */
package com.velrono.module.basic.base;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The ARouter route table (path -> class), registered explicitly because the @Route annotations and
 * the route classes that arouter-compiler generated from them are not in the sources, and ARouter's
 * own dex scan finds nothing when the app runs on the JVM.
 */
public final class RouteTables {
    /**
     * Each row is {path, fully qualified class name}. A path must start with "/" and have a second
     * "/" after its first segment, because register() cuts the group name out between those two
     * slashes. Paths act as keys, so each must be unique across the whole table. A class may
     * appear under more than one path, as NewStudentFileListActivity does under
     * student_archives_list and student_document_list, and each path then gets its own RouteMeta.
     * Row order decides the order of the groups and the order in which routes are put within each
     * group.
     */
    private static final String[][] ROUTES = {
            {"/login/activity/register", "com.velrono.module.login.view.ParentRegisterActivity"},
            {"/login/activity/login", "com.velrono.module.login.view.LoginActivity"},
            {"/login/activity/findpsdtype", "com.velrono.module.login.view.FindPasswordTypeActivity"},
            {"/login/activity/forgetpassword", "com.velrono.module.login.view.ForgetPasswordActivity"},
            {"/login/activity/findpsw", "com.velrono.module.login.view.FindPasswordActivity"},
            {"/login/activity/forgetreset", "com.velrono.module.login.view.ForgetResetDisplayActivity"},
            {"/mine/activity/first", "com.velrono.module.mine.view.oldview.QualityFirstActivity"},
            {"/mine/activity/userdetails", "com.velrono.module.mine.view.UserDetailsActivity"},
            {"/mine/activity/editpersondata", "com.velrono.module.mine.view.oldview.EditPersonalDataActivity"},
            {"/mine/activity/studentdetail", "com.velrono.module.mine.view.oldview.StudentDetailActivity"},
            {"/mine/activity/teacherdetail", "com.velrono.module.mine.view.oldview.TeacherDetailActivity"},
            {"/mine/activity/teacheridentify", "com.velrono.module.mine.view.TeacherIdentifyActivity"},
            {"/mine/activity/stupersonaldata", "com.velrono.module.mine.view.oldview.StudentPersonalDataActivity"},
            {"/mine/activity/student", "com.velrono.module.mine.view.StudentMineActivity"},
            {"/mine/activity/stuinfoverification", "com.velrono.module.mine.view.oldview.StuInfoVerificationActivity"},
            {"/basic/activity/report_appeal_record", "com.velrono.module.basic.old.quality.report.ReportAppealRecordActivity"},
            {"/mine/activity/classmember", "com.velrono.module.mine.view.oldview.ClassMemberActivity"},
            {"/mine/activity/teacherclass", "com.velrono.module.mine.view.oldview.TeacherClassActivity"},
            {"/mine/activity/teacherclassdetail", "com.velrono.module.mine.view.oldview.TeacherClassDetailActivity"},
            {"/mine/activity/classqrcode", "com.velrono.module.mine.view.oldview.ClassQRCodeActivity"},
            {"/mine/activity/switchstatus", "com.velrono.module.mine.view.SwitchStatusActivity"},
            {"/mine/activity/studentclass", "com.velrono.module.mine.view.oldview.StudentClassActivity"},
            {"/mine/activity/editnamesex", "com.velrono.module.mine.view.EditNameAndSexActivity"},
            {"/mine/activity/teacher", "com.velrono.module.mine.view.TeacherMineActivity"},
            {"/mine/activity/EDITCLASSFIELD", "com.velrono.module.mine.view.oldview.EditClassFieldActivity"},
            {"/mine/activity/initclassfield", "com.velrono.module.mine.view.oldview.InitClassFieldActivity"},
            {"/mine/activity/chooseclass", "com.velrono.module.mine.view.oldview.ChooseClassActivity"},
            {"/mine/activity/choosegrade", "com.velrono.module.mine.view.oldview.ChooseGradeActivity"},
            {"/mine/activity/mipacapture", "com.velrono.module.mine.view.oldview.MipcaActivityCapture"},
            {"/mine/activity/setting", "com.velrono.module.mine.view.oldview.NewSettingsActivity"},
            {"/mine/activity/pushsetting", "com.velrono.module.mine.view.oldview.PushSettingActivity"},
            {"/mine/activity/showoutsideurl", "com.velrono.module.mine.view.oldview.ShowOutsideUrlActivity"},
            {"/mine/activity/showh5", "com.velrono.module.mine.view.oldview.ShowH5Activity"},
            {"/mine/activity/demovideo", "com.velrono.module.mine.view.DemoVideoActivity"},
            {"/mine/activity/moreinfomation", "com.velrono.module.mine.view.MoreInformationActivity"},
            {"/mine/activity/openweb", "com.velrono.module.mine.view.oldview.OpenWebActivity"},
            {"/mine/activity/showquestion", "com.velrono.module.mine.view.oldview.ShowQuestionActivity"},
            {"/mine/activity/helpcenter", "com.velrono.module.mine.view.oldview.HelpCenterActivity"},
            {"/mine/activity/about", "com.velrono.module.mine.view.oldview.AboutActivity"},
            {"/mine/activity/studentnumlogin", "com.velrono.module.mine.view.oldview.NewStudentNumLoginActivity"},
            {"/mine/activity/vfeedback", "com.velrono.module.mine.view.oldview.VFeedBackActivity"},
            {"/mine/activity/feedback", "com.velrono.module.mine.view.oldview.FeedBackActivity"},
            {"/mine/activity/parent", "com.velrono.module.mine.view.ParentMineActivity"},
            {"/mine/activity/recorddetail", "com.velrono.module.mine.view.RecordDetailActivity"},
            {"/mine/activity/linkedaccount", "com.velrono.module.mine.view.oldview.LinkedAccountActivity"},
            {"/mine/activity/myteacher", "com.velrono.module.mine.view.oldview.MyTeacherActivity"},
            {"/mine/activity/mychild", "com.velrono.module.mine.view.oldview.MyChildActivity"},
            {"/mine/activity/mystudents", "com.velrono.module.mine.view.oldview.MyStudentsActivity"},
            {"/mine/activity/studentclassdetail", "com.velrono.module.mine.view.oldview.StudentClassDetailActivity"},
            {"/mine/activity/message", "com.velrono.module.mine.view.oldview.MessageActivity"},
            {"/mine/activity/notificationlist", "com.velrono.module.mine.view.NotificationListActivity"},
            {"/mine/activity/notificationdetail", "com.velrono.module.mine.view.NotificationDetailActivity"},
            {"/mine/activity/teachingrelationlist", "com.velrono.module.mine.view.oldview.TeachingRelationListActivity"},
            {"/mine/activity/rgssectionandschool", "com.velrono.module.mine.view.oldview.RegistSectionAndSchoolActivity"},
            {"/mine/activity/changephone", "com.velrono.module.mine.view.oldview.ChangePhoneNumberActivity"},
            {"/mine/activity/bindphone", "com.velrono.module.mine.view.oldview.BindPhoneActivity"},
            {"/mine/activity/changepsw", "com.velrono.module.mine.view.oldview.ChangePasswordActivity"},
            {"/mine/activity/pswproblemlist", "com.velrono.module.mine.view.oldview.PwProblemListActivity"},
            {"/mine/activity/accountsafe", "com.velrono.module.mine.view.oldview.AccountSafeActivity"},
            {"/mine/activity/secresetpsw", "com.velrono.module.mine.view.oldview.SecuResetDisplayActivity"},
            {"/mine/activity/changestrongpsw", "com.velrono.module.mine.view.oldview.ChangeStrongPsdActivity"},
            {"/mine/activity/nationlist", "com.velrono.module.mine.view.oldview.NationListActivity"},
            {"/mine/activity/politicallist", "com.velrono.module.mine.view.oldview.PoliticalListActivity"},
            {"/mine/fragment/first", "com.velrono.module.mine.view.oldview.QualityFirstFragment"},
            {"/mine/fragment/centerverification", "com.velrono.module.mine.view.CenterVerificationActivity"},
            {"/mine/activity/realnamereview", "com.velrono.module.mine.view.oldview.RealNameReViewActivity"},
            {"/mine/activity/browse_id_photo", "com.velrono.module.mine.view.BrowseIdPhotoActivity"},
            {"/mine/activity/editteachrelation", "com.velrono.module.mine.view.oldview.AddOrEditTeachingRelationActivity"},
            {"/mine/activity/arealist", "com.velrono.module.mine.view.oldview.AreaListActivity"},
            {"/mine/activity/citylist", "com.velrono.module.mine.view.oldview.CityListActivity"},
            {"/mine/activity/scanrecord", "com.velrono.module.mine.view.oldview.ScanRecordActivity"},
            {"/mine/activity/web", "com.velrono.module.mine.view.oldview.WebActivity"},
            {"/qualitygrowth/fragment/activitysquare", "com.velrono.module.qualitygrowth.old_qualitygrowth.fragment.ActivitySquareFragment"},
            {"/qualitygrowth/activity/classlist", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.ClassListActivity"},
            {"/qualitygrowth/activity/ali_video", "com.velrono.module.mine.view.AlivideoPlayActivity"},
            {"/qualitygrowth/activity/audio", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.AudioActivity"},
            {"/qualitygrowth/activity/video", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.VideoActivity"},
            {"/qualitygrowth/activity/otherfiles", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.OtherFilesActivity"},
            {"/qualitygrowth/activity/report_appeal_record", "com.velrono.module.qualitygrowth.report_appeal.ReportAppealRecordActivity"},
            {"/qualitygrowth/activity/home", "com.velrono.module.qualitygrowth.home.QualityGrowthHomeActivity"},
            {"/qualitygrowth/activity/archives", "com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.NewStudentAndParentQualityDocumentActivity"},
            {"/qualitygrowth/activity/activities_home", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.CampusActivityMainActivity"},
            {"/qualitygrowth/activity/activities_list", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.CampusActivitiesListActivity"},
            {"/qualitygrowth/activity/search_activities", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.CampusActivitySearchActivity"},
            {"/qualitygrowth/activity/evaluation_system", "com.velrono.module.qualitygrowth.evaluation.SelfPeerEvaluationActivity"},
            {"/qualitygrowth/activity/teacher_evaluation", "com.velrono.module.qualitygrowth.evaluation.TeacherEvaluationActivity"},
            {"/qualitygrowth/activity/student_archives_list", "com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.NewStudentFileListActivity"},
            {"/qualitygrowth/activity/evaluation_detail_ziping", "com.velrono.module.qualitygrowth.evaluation.ZipingEvaluationDetailActivity"},
            {"/qualitygrowth/activity/evaluation_detail_huping", "com.velrono.module.qualitygrowth.evaluation.HupingEvaluationDetailActivity"},
            {"/qualitygrowth/activity/evaluation_detail_shiping", "com.velrono.module.qualitygrowth.evaluation.ShipingEvaluationDetailActivity"},
            {"/qualitygrowth/activity/evaluation_list", "com.velrono.module.qualitygrowth.evaluation.EvaluationListActivity"},
            {"/qualitygrowth/activity/evaluation_and_result", "com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.EvaluationAndResultsActivity"},
            {"/qualitygrowth/activity/evaluation_and_result_detail", "com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.EvaluationAndResultsDetailActivity"},
            {"/qualitygrowth/activity/growth_record", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.QualityGrowthRecordActivity"},
            {"/qualitygrowth/activity/upload_daily_or_activities_record_list", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.UpLoadCampusActivityListActivity"},
            {"/qualitygrowth/activity/daily_record_list_student", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.MainComprehensiveQualityStudentActivity"},
            {"/qualitygrowth/activity/daily_record_detail", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.RecordDetailActivity"},
            {"/qualitygrowth/activity/upload_activities_record", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.UpLoadCampusActivityRecordActivity"},
            {"/qualitygrowth/activity/preview_class_evaluation", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.QualityChartOverviewActivity"},
            {"/qualitygrowth/activity/student_document_list", "com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.NewStudentFileListActivity"},
            {"/qualitygrowth/activity/evaluation_detail", "com.velrono.module.qualitygrowth.evaluation.EvaluationDetailActivity"},
            {"/qualitygrowth/activity/add_record_to_document", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.QualityDocumentAddRecordActivity"},
            {"/qualitygrowth/activity/academic_score", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.QualityDocumentAchievementActivity"},
            {"/qualitygrowth/activity/activities_detail", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.CampusActivityDetailActivity"},
            {"/qualitygrowth/activity/activities_trail", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.ActivityTrailActivity"},
            {"/qualitygrowth/activity/activities_square", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.ActivitySquareActivity"},
            {"/qualitygrowth/activity/reserve_activities", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.ReserveCampusActivitiesActivity"},
            {"/qualitygrowth/activity/upload_reward_and_punishment_record", "com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.UploadRewardAndPunishmentRecordActivity"},
            {"/qualitygrowth/activity/reward_and_punishment_record", "com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.RewardAndPunishmentRecordActivity"},
            {"/qualitygrowth/activity/physical_score", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.QualityDocumentPhysicalStrengthActivity"},
            {"/qualitygrowth/activity/semester_schedule", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.SemesterScheduleActivity"},
            {"/qualitygrowth/activity/semester_schedule_shao_yang", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.SemesterScheduleShaoYangActivity"},
            {"/qualitygrowth/activity/switch_class_or_semester", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.SwitchClassTermActivity"},
            {"/qualitygrowth/activity/class_circle_teacher", "com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.NewTeacherClassRecordListActivity"},
            {"/qualitygrowth/activity/select_document", "com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.CommentSelectActivity"},
            {"/qualitygrowth/activity/write_comment", "com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.WriteCommentActivity"},
            {"/qualitygrowth/activity/evaluation_standard", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.EvaluationStandardActivity"},
            {"/qualitygrowth/activity/archives_publicity", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.ArchivesPublicityActivity"},
            {"/qualitygrowth/activity/modify_ranking_results", "com.velrono.module.qualitygrowth.evaluation.ModifyRankingResultsActivity"},
            {"/qualitygrowth/activity/rating_details", "com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.StudentRatingDetailsActivity"},
            {"/qualitygrowth/activity/examine_document", "com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.ExamineDocumentActivity"},
            {"/qualitygrowth/activity/file_audit", "com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.FileAuditActivity"},
            {"/qualitygrowth/activity/assign_evaluation_tasks", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.AssignEvaluationTasksActivity"},
            {"/qualitygrowth/activity/student_document_detail", "com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.NewStudentPersonalFileActivity"},
            {"/qualitygrowth/activity/document_detail_student_or_parent", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.QualityDocumentActivity"},
            {"/qualitygrowth/activity/select_record_to_document", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.QualityDocumentAddRecordActivity"},
            {"/qualitygrowth/activity/background_upload_record", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.NewAddQualityRecordActivity"},
            {"/qualitygrowth/activity/front_desk_upload_record", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.AddQualityRecordActivity"},
            {"/qualitygrowth/activity/topic_square", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.TopicSquareActivity"},
            {"/qualitygrowth/activity/topic_detail", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.TopicDetailActivity"},
            {"/qualitygrowth/activity/rank_board", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.RecordRankActivity"},
            {"/qualitygrowth/activity/view_or_modify_reviews", "com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.ViewOrModifyReviewsActivity"},
            {"/qualitygrowth/activity/self_statement", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.EditSelfEvaluateActivity"},
            {"/qualiltygrowth/activity/select_evaluation_dimension", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.QualityTypeSettingActivity"},
            {"/mine/activity/createclass", "com.velrono.module.mine.view.oldview.CreateClassActivity"},
            {"/mine/activity/myparent", "com.velrono.module.mine.view.oldview.MyParentActivity"},
            {"/mine/activity/messagecenter", "com.velrono.module.mine.view.oldview.MessageCenterActivity"},
            {"/mine/activity/realnameverification", "com.velrono.module.mine.view.RealNameVerificationActivity"},
            {"/mine/activity/contactcustomer", "com.velrono.module.mine.view.oldview.ContactCustomerActivity"},
            {"/mine/activity/imagepager", "com.velrono.module.mine.view.ImagePagerActivity"},
            {"/mine/activity/imagepager_landscape", "com.velrono.module.mine.view.ImagePagerLandscapeActivity"},
            {"/qualitygrowth/activity/daily_record_list_parent", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.ParentChildRecordListActivity"},
            {"/qualitygrowth/activity/setting_privacy_rights", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.PermissionSettingActivity"},
            {"/qualitygrowth/activity/activities_detail_h5", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.H5ActivityDetailActivity"},
            {"/qualitygrowth/activity/evaluation_standard_shaoyang", "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.EvaluationStandardShaoYangActivity"},
            {"/qualitygrowth/activity/overall_evaluation_detail", "com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.OverAllEvaluationDetailActivity"},
    };

    /**
     * Holds only static members; the private constructor keeps it from being instantiated.
     */
    private RouteTables() {
    }

    /**
     * Adds ARouter's own service group and one route group per path group ("login", "mine", ...).
     * Call before ARouter.init, which looks up its interceptor service as it ends.
     */
    public static void register() throws ReflectiveOperationException {
        // Registered before the table's groups and outside the per-row loop, so it is added even
        // when every row below is skipped. The checked reflective exceptions that
        // addRouteGroupDynamic declares are why register() throws ReflectiveOperationException.
        LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
        // Maps each group name to its routes. A LinkedHashMap keeps groups in the order of their
        // first row, so with the table as it stands and every class present, "login" is registered
        // first, then "mine", then "basic".
        Map<String, List<RouteMeta>> groups = new LinkedHashMap<>();
        // Rows are handled one at a time and independently: a skipped row leaves the other rows
        // and their groups unchanged.
        for (String[] route : ROUTES) {
            // Declared outside the try so the loaded class can be used after it. The catch always
            // leaves the iteration, so target is assigned whenever the code below runs.
            Class<?> target;
            // Only ClassNotFoundException is caught. An error raised while a found class
            // initializes, such as ExceptionInInitializerError, propagates and ends register()
            // before any table group is registered.
            try {
                // Class.forName with one argument uses this class's loader and initializes the
                // class. A listed class's static initializers therefore run here, during
                // register(), rather than on first navigation.
                target = Class.forName(route[1]);
            } catch (ClassNotFoundException e) {
                // A class that is not on the classpath drops just this row, with nothing logged or
                // thrown, and its path is never put into ARouter. A group whose every row is
                // dropped is never created, because a group's list is made only after one of its
                // classes loads.
                continue;
            }
            // The group is the text between the leading slash and the next one. For
            // "/login/activity/login", indexOf('/', 1) is 6 and substring(1, 6) gives "login"; for
            // "/mine/activity/about" it is 5, giving "mine". A path with no second slash makes
            // indexOf return -1, and substring(1, -1) then throws StringIndexOutOfBoundsException,
            // which ends register() before any table group is registered.
            String group = route[0].substring(1, route[0].indexOf('/', 1));
            // The route type comes from the loaded class, not from the "activity" or "fragment"
            // segment of the path. Activity and every subclass of it become ACTIVITY, and any
            // other class becomes FRAGMENT. So "/mine/fragment/centerverification" is typed
            // ACTIVITY when CenterVerificationActivity extends Activity.
            RouteType type = android.app.Activity.class.isAssignableFrom(target) ? RouteType.ACTIVITY : RouteType.FRAGMENT;
            // Get-or-create: the first row of a group makes its list, and later rows of the same
            // group append to it.
            List<RouteMeta> metas = groups.get(group);
            // A null list means this row is the first of its group seen so far.
            if (metas == null) {
                metas = new ArrayList<>();
                // Stored at once so the next row with the same group finds this list instead of
                // making a new one and losing this row.
                groups.put(group, metas);
            }
            // The arguments are type, destination class, path, group, parameter types, priority
            // and extra. Null, -1 and Integer.MIN_VALUE are what an @Route with no parameters gets
            // from the defaults of its priority and extras. The group argument is the string just
            // cut from the path, so it always matches the key the route is filed under.
            metas.add(RouteMeta.build(type, target, route[0], group, null, -1, Integer.MIN_VALUE));
        }
        // Runs only after the whole table has been read, so each group is registered once with its
        // complete list rather than once per row. An exception from addRouteGroupDynamic stops
        // this loop, leaving the groups before it registered and those after it not.
        for (Map.Entry<String, List<RouteMeta>> entry : groups.entrySet()) {
            // The lambda captures this list itself, not a copy, so the routes it puts are exactly
            // those collected above.
            final List<RouteMeta> metas = entry.getValue();
            // The lambda is the group's loader (ARouter's IRouteGroup, whose loadInto receives the
            // map to fill). The group name passed here is the same string that every RouteMeta in
            // the list carries as its group.
            LogisticsCenter.addRouteGroupDynamic(entry.getKey(), atlas -> {
                // Puts every route of this group and no others, in table order.
                for (RouteMeta meta : metas) {
                    // Keyed by path alone, so a second RouteMeta with the same path would replace
                    // the first. Calling the loader again puts the same entries again, which
                    // changes nothing.
                    atlas.put(meta.getPath(), meta);
                }
            });
        }
    }
}
