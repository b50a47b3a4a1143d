package com.velrono.module.qualitygrowth.home;

import android.content.Context;
import android.widget.TextView;
import com.velrono.module.basic.old.AppNet;
import com.velrono.module.basic.old.ArchivesNet;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.DateUtil;
import com.velrono.module.basic.old.DocumentNotPassedDialog;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.basic.old.QualityYearTerm;
import com.velrono.module.basic.old.RadarView;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.update.UpdateDialog;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.home.view.SelectClassDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.RadarBean;
import com.velrono.module.qualitygrowth.old_qualitygrowth.net.ChartNet;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushLocalNotification;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home fragment for quality growth. Teachers load archives by class; other users load them by
 * their own user id, then the radar chart and term times.
 */
public class QualityGrowthHomeFragment extends OldBaseFragment implements DocumentNotPassedDialog.NotPassedListener,
        SelectClassDialog.OnConfirmListener, UpdateDialog.UpdateListener {
    private Context mContext;
    private boolean isTeacher;//true教师

    private boolean isParent;//true家长

    private int mAcademicLevel;//学业水平
    private int mMoral;//思想品德
    private int mPhysicalAndMentalHealth;//身心健康
    private int mArtisticLiteracy;//艺术素养
    private int mSocialPractice;//社会实践

    private RadarView mRadarView;
    private DocumentNotPassedDialog mArchivesNoPassDialog;
    private TextView mCurrentRecordCountText;

    private String mSchoolId;
    private String mClassId;
    private String mEnrollYear;
    private String mCurrentYear;//当前学期学年年份
    private String mCurrentSemester;//当前学期

    private final String[] mRadarStrSY;
    private final String[] mRadarStrEEDS;
    private final List<String> mRadarTitleList;
    private final List<Double> mRadarDataList;

    private String mArchivesId;
    private String mArchivesYear;//学年
    private String mArchivesSemester;//学期
    private int isGraduation;//是否毕业，1：毕业
    private int mArchivesStatus;//档案状态，3：审核不通过
    private String mAuditReason;//打回理由

    private String mArchivesGraduationYear;//当前学条毕业年份

    private String mArchivesGraduationSemester;//当前学条毕业学期

    private final ArrayList<QualityYearTerm> mArchivesYearSemesterList;//综合素质评价档案学条学年

    //查询最新档案
    private void getArchivesYearAndSemester() {
        MUtils.startnet(mContext);
        String userId;
        String classId;
        // Teachers query by class with an empty user id. Other users query by user id with an
        // empty class id.
        if (isTeacher) {
            userId = "";
            if (StringUtils.isTrimEmpty(mClassId)) {
                classId = "";
            } else {
                classId = mClassId;
            }
        } else {
            classId = "";
            if (StringUtils.isTrimEmpty(MyApplication.getUserId_2())) {
                getRadarData();
            }
            userId = MyApplication.getUserId_2();
        }
        // A return code of 0 means success; any other code shows the server message as a toast.
        subscribeNet(ArchivesNet.getArchivesYearAndTerm(userId, classId), s -> {
            if (JsonUtil.getReturnCode(s) == 0) {
                try {
                    JSONObject object = new JSONObject(s);
                    mArchivesId = object.optString("studentfile_id");
                    // Record types are requested with the studentfile_id just read, before the
                    // year and term fields are parsed.
                    getRecordTypes(mSchoolId, mClassId, mEnrollYear, mArchivesId);
                    //学年
                    mArchivesYear = String.valueOf(object.optInt("year"));
                    SharedPreManager.putString("archives_year", mArchivesYear);
                    //学期(101000为上学期，其余为下学期)
                    mArchivesSemester = String.valueOf(object.optInt("term_id"));
                    SharedPreManager.putString("archives_semester", mArchivesSemester);
                    int year = object.optInt("year");
                    int termId = object.optInt("term_id");
                    //是否显示毕业
                    isGraduation = object.optInt("if_graduation");
                    SharedPreManager.putInt("is_graduation", isGraduation);
                    //档案类型(1:正常档案，2：毕业档案)
                    int fileType = object.optInt("studentfile_type");
                    boolean showGraduation = 2 == fileType;
                    //档案状态
                    mArchivesStatus = object.optInt("stufile_status");
                    //审核原因
                    mAuditReason = object.optString("audit_reasons");
                    // Cleared before parsing, so a missing or empty termFileList leaves the list
                    // empty rather than holding the previous terms.
                    mArchivesYearSemesterList.clear();
                    final JSONArray array = object.optJSONArray("termFileList");
                    if (null != array && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            QualityYearTerm yearTerm = new QualityYearTerm();
                            JSONObject jsonObject = array.optJSONObject(i);
                            yearTerm.year = jsonObject.optInt("year");
                            yearTerm.term_id = jsonObject.optInt("term_id");
                            // When if_graduation is 1, only the first termFileList entry becomes
                            // the graduation archive, and its year and term are kept as the
                            // graduation year and semester.
                            if (isGraduation == 1 && i == 0) {//是否显示毕业档案
                                yearTerm.studentfile_type = "2";
                                yearTerm.term_name = "毕业档案";
                                mArchivesGraduationSemester = String.valueOf(yearTerm.term_id);//当前学条
                                mArchivesGraduationYear = String.valueOf(yearTerm.year);//当前学条
                                CacheConfig.setMemberName("quality_current_term_is_graduation", "1");
                            } else {
                                yearTerm.studentfile_type = "1";
                                if (String.valueOf(yearTerm.term_id).equals("101000")) {
                                    yearTerm.term_name = "上学期";
                                } else {
                                    yearTerm.term_name = "下学期";
                                }
                            }
                            mArchivesYearSemesterList.add(yearTerm);
                        }
                    }
                    // The shared list is cleared before copying, so repeated loads never add the
                    // same terms twice.
                    MyApplication.mArchivesYearSemesterList.clear();
                    MyApplication.mArchivesYearSemesterList.addAll(mArchivesYearSemesterList);
                    // Only non-teachers see the rejection dialog and the radar chart. Teachers go
                    // straight to the system time.
                    if (!isTeacher) {
                        //档案审核不通过时显示不通过弹窗
                        if ("1".equals(CacheConfig.getMemberName("isShowDocumentNotPassed"))
                                && 3 == mArchivesStatus) {
                            // The dialog is built once. Later responses reuse it, keeping the
                            // first time text and audit reason.
                            if (null == mArchivesNoPassDialog) {
                                String time = showGraduation ? getString(R.string.graduation)
                                        : (mArchivesYear + "-" + (year + 1) + getString(R.string.year) + getString(101000 == termId ? R.string.last_semester : R.string.next_semester));
                                mArchivesNoPassDialog = new DocumentNotPassedDialog(getActivity(), this, MyApplication.getUser_name(), time, MyTools.isNullOrAirForString(mAuditReason) ? "" : mAuditReason);
                            }
                            // Checking isShowing stops the dialog from being shown again while it
                            // is already open.
                            if (!mArchivesNoPassDialog.isShowing()) {
                                mArchivesNoPassDialog.show();
                            }
                        }
                        getRadarData();
                    } else {
                        getSystemTime();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showShortSafe(JsonUtil.getReturnMsg(s));
            }
        });
    }

    //获取雷达图指标
    private void getRadarData() {
        // Without a user id, no chart request is sent.
        if (StringUtils.isTrimEmpty(MyApplication.getUserId_2())) {
            return;
        }
        MUtils.startnet(mContext);
        // Counts are for the current year and semester, not the archive year and semester.
        subscribeNet(ChartNet.getUserDailyRecordCount(MyApplication.getUserId_2(), mCurrentYear, mCurrentSemester), bean -> {
            if (bean.getResponseStatus().getResultcode() == 0) {
                mRadarDataList.clear();
                List<RadarBean.CountDailyRecordListBean> radaList = bean.getCount_dailyRecordList();
                // Entries are read by position, 0 to 4. The data list follows the same order,
                // which has to match mRadarTitleList.
                if (radaList != null && bean.getCount_dailyRecordList().size() > 0) {
                    mMoral = bean.getCount_dailyRecordList().get(0).get思想品德();//思想品德
                    mAcademicLevel = bean.getCount_dailyRecordList().get(1).get学业水平();//学业水平
                    mPhysicalAndMentalHealth = bean.getCount_dailyRecordList().get(2).get身心健康();//身心健康
                    mArtisticLiteracy = bean.getCount_dailyRecordList().get(3).get艺术素养();//艺术素养
                    mSocialPractice = bean.getCount_dailyRecordList().get(4).get社会实践();//社会实践
                    double xValues1 = mMoral;
                    double xValues2 = mAcademicLevel;
                    double xValues3 = mPhysicalAndMentalHealth;
                    double xValues4 = mArtisticLiteracy;
                    double xValues5 = mSocialPractice;
                    mRadarDataList.add(xValues1);
                    mRadarDataList.add(xValues2);
                    mRadarDataList.add(xValues3);
                    mRadarDataList.add(xValues4);
                    mRadarDataList.add(xValues5);
                    // For example, counts of 3, 2, 0, 1 and 4 give a total of 10.
                    int count = mMoral + mAcademicLevel + mPhysicalAndMentalHealth + mArtisticLiteracy + mSocialPractice;
                    mCurrentRecordCountText.setText(String.format(getString(R.string.this_semester_uploaded_daily_record_number), count));
                } else {
                    // With no counts, one zero is added per label in the chosen label set, so the
                    // chart draws with no area.
                    if (SharedPreManager.getString("", "").equals("0477")) {
                        for (int i = 0; i < mRadarStrEEDS.length; i++) {
                            mRadarDataList.add(0.00);
                        }
                    } else {
                        for (int i = 0; i < mRadarStrSY.length; i++) {
                            mRadarDataList.add(0.00);
                        }
                    }
                }
                // The scale is the largest of the five counts. For example, 3, 2, 0, 1 and 4 give
                // a maximum of 4.
                List<Integer> valueList = new ArrayList<>();
                valueList.add(mMoral);
                valueList.add(mAcademicLevel);
                valueList.add(mPhysicalAndMentalHealth);
                valueList.add(mArtisticLiteracy);
                valueList.add(mSocialPractice);
                int maxValue = getMaxValue(valueList);
                mRadarView.setMaxValue(maxValue);//取五个指标的最大值
                mRadarView.setTitles(mRadarTitleList);
                mRadarView.setData(mRadarDataList);
                getSystemTime();
            } else {
                ToastUtils.showShortSafe(bean.getResponseStatus().getMsg());
            }
        });
    }


    /**
     * 获取系统时间
     */
    private void getSystemTime() {
        MUtils.startnet(mContext);
        subscribeNet(AppNet.getSystemTime(), s -> {
            // Only parents get the reminder, and only while the flag is unset. Setting it stops
            // repeats until the flag is cleared.
            if (isParent && !MyApplication.isMonthEndReminder) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(DateUtil.parseDate(s));
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // The reminder fires only when the server date's day equals the number of days in
                // that month.
                if (day == DateUtil.getMonthDays(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH))) {
                    MobPushLocalNotification push = new MobPushLocalNotification();
                    push.setTitle("综合素质评价");
                    push.setContent("又到月末，您的孩子是否有什么实证材料可以上传呢，点我上传");
                    // A fixed id of 8 is used for this notification.
                    push.setNotificationId(8);
                    MobPush.addLocalNotification(push);
                    MyApplication.isMonthEndReminder = true;
                }
            }
            // The raw server time string is passed on to work out the current term's start and
            // end.
            getCurrentTermStartAndEndTime(s);
        });
        // These calls run right after the request is subscribed. They do not wait for the system
        // time response.
        if (isTeacher) {
            getClassStufileStatus();
            getSetTimeOrg();
        } else {
            initTermSelectLayout();
        }
    }

}
