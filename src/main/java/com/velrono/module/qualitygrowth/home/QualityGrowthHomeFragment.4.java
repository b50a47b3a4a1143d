package com.velrono.module.qualitygrowth.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.AdvertBean;
import com.velrono.module.basic.old.AppNet;
import com.velrono.module.basic.old.BakDateUtil;
import com.velrono.module.basic.old.BannerViewHolder;
import com.velrono.module.basic.old.DocumentNotPassedDialog;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.basic.old.OnMultiClickListener;
import com.velrono.module.basic.old.RecordNet;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.SynthVersionInfo;
import com.velrono.module.basic.old.userinfo.ClassInfo;
import com.velrono.module.basic.update.UpdateDialog;
import com.velrono.module.basic.update.UpdateManager;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.R2;
import com.velrono.module.qualitygrowth.home.entity.ClassList;
import com.velrono.module.qualitygrowth.home.view.SelectClassDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.BadgeItemDecoration;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.BadgeBean;
import com.velrono.module.qualitygrowth.old_qualitygrowth.net.QualityNet;
import com.velrono.module.resource.banner.Banner;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Home screen of the quality-growth module. It resolves the current class for teacher, parent or
 * student users, loads the advert banner, checks for app updates and then continues into the
 * semester flow.
 */
public class QualityGrowthHomeFragment extends OldBaseFragment implements DocumentNotPassedDialog.NotPassedListener,
        SelectClassDialog.OnConfirmListener, UpdateDialog.UpdateListener {
    @BindView(R2.id.advertisement) Banner mAdvertisement;

    private Context mContext;
    private boolean isTeacher;
    private boolean isParent;

    private String mClassId;
    private String mClassName;
    private String mSchoolId;
    private String mEnrollYear;
    private String mClassTeacherId;
    private boolean mPublishEvaluationCriteria;
    private String mPublishEvaluationCriteriaTitle;
    private MyRemindDialog mEvaluationCriteriaDialog;
    private MyRemindDialog mEvaluationTimeDialog;
    private MyRemindDialog mEvaluationTaskDialog;
    private String mSelectClassId;
    private boolean isShowBanner;

    private UpdateManager updateManager;
    private SynthVersionInfo.SynthVersionInfoBean mSynthVersionInfo;

    private RecyclerView mSemesterMiddleRecyclerView;

    private final ArrayList<ClassList.ClassListBean> mClassListInfo;
    private final ArrayList<BadgeBean> mBadgeList;

    public void setSelectedClassId(Context context, String classId) {
        mSelectClassId = classId;
        // Persisted under "select_class_id". reloadData compares the teacher's class ids against
        // this value.
        SharedPreManager.putString("select_class_id", mSelectClassId);
    }

    public void setClassListInfo(ArrayList<ClassList.ClassListBean> classListInfo) {
        // The final list is refilled in place, so any holder of this list sees the new contents.
        // Passing null throws from addAll.
        mClassListInfo.clear();
        mClassListInfo.addAll(classListInfo);
    }

    private void createEvaluationCriteriaDialog() {
        // Each dialog is built once and then reused. The title is formatted into the message only
        // at creation, so a later change to mPublishEvaluationCriteriaTitle is not shown.
        if (mEvaluationCriteriaDialog == null) {
            mEvaluationCriteriaDialog = new MyRemindDialog(getActivity(),
                    new OnMultiClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            // The check avoids dismissing a dialog that is already closed.
                            if (mEvaluationCriteriaDialog.isShowing()) {
                                mEvaluationCriteriaDialog.dismiss();
                            }
                        }
                    }, String.format(getString(R.string.evaluation_criterion_dialog_message),
                    mPublishEvaluationCriteriaTitle), getString(R.string.understood),
                    "", true);
        }
        mEvaluationCriteriaDialog.show();
    }

    private void createEvaluationTimeDialog() {
        if (mEvaluationTimeDialog == null) {
            mEvaluationTimeDialog = new MyRemindDialog(getActivity(),
                    new OnMultiClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            if (mEvaluationTimeDialog.isShowing()) {
                                mEvaluationTimeDialog.dismiss();
                            }
                        }
                    }, getString(R.string.unpublished_evaluation_time_for_this_semester),
                    getString(R.string.understood), "", true);
        }
        mEvaluationTimeDialog.show();
    }

    private void createEvaluationTaskDialog() {
        if (mEvaluationTaskDialog == null) {
            mEvaluationTaskDialog = new MyRemindDialog(getActivity(),
                    new OnMultiClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            if (mEvaluationTaskDialog.isShowing()) {
                                mEvaluationTaskDialog.dismiss();
                            }
                        }
                    }, String.format(getString(R.string.evaluation_task_dialog_message), mPublishEvaluationCriteriaTitle),
                    getString(R.string.understood), "", true);
        }
        mEvaluationTaskDialog.show();
    }

    @Override
    public void showNotPassed() {
        ARouter.getInstance().build("/qualitygrowth/activity/archives").navigation();//档案页面

    }

    /**
     * 返回不大于0的值中最大者（最接近0）在集合中的下标，集合为空时返回0
     */
    private int formatTimeMap(List<Float> data) {
        if (data.size() == 0) {
            return 0;
        }
        ArrayList<Float> lastDate = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) <= 0) {
                lastDate.add(data.get(i));
            }
        }
        float maxDifference = 0;
        if (lastDate.size() > 0) {
            maxDifference = Collections.max(lastDate);
        }
        // indexOf compares with Float.equals and returns the first occurrence, so when values are
        // duplicated the earliest index wins.
        int maxIndex = data.indexOf(maxDifference);
        return maxIndex;
    }

    public void reloadData(Context context) {

        mContext = context;
        // The context must be a QualityGrowthHomeActivity, or the cast throws ClassCastException.
        QualityGrowthHomeActivity a = ((QualityGrowthHomeActivity) context);
        isParent = a.isParentType();
        isTeacher = a.isTeacherType();

        mPublishEvaluationCriteria = a.isPublishEvaluationCriteria();
        mPublishEvaluationCriteriaTitle = a.getPublishEvaluationCriteriaTitle();

        if (isTeacher && MyApplication.getUserInfo().getTeacher().getClass_info_list().size() > 0) {

            // Only the class whose id equals the id saved by setSelectedClassId is taken. If none
            // matches, the class fields keep their earlier values. If several match, the last one
            // wins.
            for (ClassInfo classInfo : MyApplication.getUserInfo().getTeacher().getClass_info_list()) {
                if (classInfo.getClass_id().equals(mSelectClassId)) {
                    mClassId = classInfo.getClass_id();
                    mClassName = classInfo.getClass_name();
                    mSchoolId = classInfo.getSchool_id();
                    mEnrollYear = classInfo.getEnroll_year();
                    mClassTeacherId = classInfo.getClass_teacher_id();
                }
            }

        } else if (isParent && MyApplication.getCurrentChild() != null) {
            // The parent branch never sets mClassTeacherId, so it keeps any value from an earlier
            // teacher load.
            mClassId = MyApplication.getCurrentChild().getClass_id();
            mClassName = MyApplication.getCurrentChild().getClass_name();
            mSchoolId = MyApplication.getCurrentChild().getSchool_id();
            mEnrollYear = MyApplication.getCurrentChild().getEnroll_year();

        } else {
            // If the student or its class info is missing, the class fields stay as they were. The
            // values persisted below may then be null or stale.
            if (MyApplication.getUserInfo().getStudent() != null
                    && MyApplication.getUserInfo().getStudent().getClass_info() != null) {
                mClassId = MyApplication.getUserInfo().getStudent().getClass_info().getClass_id();
                mClassName = MyApplication.getUserInfo().getStudent().getClass_info().getClass_name();
                mSchoolId = MyApplication.getUserInfo().getStudent().getClass_info().getSchool_id();
                mEnrollYear = MyApplication.getUserInfo().getStudent().getClass_info().getEnroll_year();
            }
        }
        SharedPreManager.putString("mSchoolId", mSchoolId);
        SharedPreManager.putString("mEnrollYear", mEnrollYear);

        // 获取首页广告
        getAdvertisement();

        // Teachers go straight to the semester. Other users first load the record badge, and
        // checkPublishRecordInterval then calls getCurrentSemester itself.
        if (isTeacher) {
            getCurrentSemester();
        } else {
            checkPublishRecordInterval();
        }

    }

    public void checkUpdate() {
        MUtils.startnet(mContext);

        subscribeNet(AppNet.getSynthVersion(), info -> {
            if (info.getResponseStatus() != null) {
                if (info.getResponseStatus().resultcode == 0) {
                    // A null version info or status 0 means there is no update, and loading
                    // continues as normal. When an update dialog is shown, this callback does not
                    // continue into the semester flow.
                    if (info.getSynthVersionInfo() == null || 0 == info.getSynthVersionInfo().getStatus()) {

                        if (isTeacher) {
                            getCurrentSemester();
                        } else {
                            checkPublishRecordInterval();
                        }

                    } else {
                        mSynthVersionInfo = info.getSynthVersionInfo();
                        // The stored map is keyed by version_sort as a string. A value of "-1"
                        // means never prompt for that version again. A "yyyy-MM-dd" date means the
                        // prompt was already shown on that day. An empty map always shows the
                        // dialog.
                        LinkedHashMap<String, String> updateInfo = SharedPreManager.getMap("updateInfo");
                        if (updateInfo.isEmpty()) {
                            UpdateDialog updateDialog = new UpdateDialog();
                            final Bundle bundle = new Bundle();
                            if (info.getSynthVersionInfo() != null) {
                                bundle.putInt("update_version_code", info.getSynthVersionInfo().getVersion_sort());
                                bundle.putString("update_version", info.getSynthVersionInfo().getVersion());
                                bundle.putString("update_copy", info.getSynthVersionInfo().getVersion_des());
                                bundle.putInt("update_type", info.getSynthVersionInfo().getUpate_type());
                            }
                            updateDialog.setArguments(bundle);
                            updateDialog.show(getFragmentManager(), "");

                            String dir = "apk" + File.separator;
                            String mSavePath = UpdateManager.getRootDirPath(mContext) + File.separator + dir;// 文件保存路径
                            // The local file name is whatever follows the last '/' in the update
                            // URL, so "a/b/app.apk" gives "app.apk". A URL with no '/' gives
                            // lastIndexOf -1 + 1 = 0, so the whole URL becomes the file name.
                            String mFilePath = mSavePath + info.getSynthVersionInfo().getUpdate_url().substring
                                    (info.getSynthVersionInfo().getUpdate_url().lastIndexOf("/") + 1);// 完整路径
                            updateManager = new UpdateManager(mContext, info.getSynthVersionInfo().getUpdate_url(),
                                    mFilePath, updateDialog);

                        } else {
                            // 判断versionCode是否存在存储中 存在则判断点击时间是不是今天,如果不是则弹弹窗
                            // 不存在执行更新
                            if (updateInfo.containsKey(String.valueOf(info.getSynthVersionInfo().getVersion_sort()))) {
                                if ("-1".equals(updateInfo.get(String.valueOf(info.getSynthVersionInfo()
                                        .getVersion_sort())))) {
                                    // 不弹窗
                                    Log.d("", "");
                                } else {
                                    // The prompt is suppressed only when the stored date equals
                                    // today's date in the same "yyyy-MM-dd" format. Any other
                                    // stored value shows the dialog again.
                                    if (BakDateUtil.dateToStr(Calendar.getInstance().getTime(), "yyyy-MM-dd").equals(updateInfo.get(String.valueOf(info.getSynthVersionInfo().getVersion_sort())))) {
                                        // 今天已提醒过，不弹窗
                                        Log.d("", "");
                                    } else {
                                        UpdateDialog updateDialog = new UpdateDialog();
                                        final Bundle bundle = new Bundle();
                                        if (info.getSynthVersionInfo() != null) {
                                            bundle.putInt("update_version_code", info.getSynthVersionInfo().getVersion_sort());
                                            bundle.putString("update_version", info.getSynthVersionInfo().getVersion());
                                            bundle.putString("update_copy", info.getSynthVersionInfo().getVersion_des());
                                            bundle.putInt("update_type", info.getSynthVersionInfo().getUpate_type());
                                        }
                                        updateDialog.setArguments(bundle);
                                        updateDialog.show(getFragmentManager(), "");

                                        String dir = "apk" + File.separator;
                                        String mSavePath = UpdateManager.getRootDirPath(mContext) + File.separator + dir;// 文件保存路径
                                        String mFilePath = mSavePath + info.getSynthVersionInfo().getUpdate_url().substring
                                                (info.getSynthVersionInfo().getUpdate_url().lastIndexOf("/") + 1);// 完整路径
                                        updateManager = new UpdateManager(mContext, info.getSynthVersionInfo().getUpdate_url(),
                                                mFilePath, updateDialog);
                                    }
                                }

                            } else {
                                UpdateDialog updateDialog = new UpdateDialog();
                                final Bundle bundle = new Bundle();
                                if (info.getSynthVersionInfo() != null) {
                                    bundle.putInt("update_version_code", info.getSynthVersionInfo().getVersion_sort());
                                    bundle.putString("update_version", info.getSynthVersionInfo().getVersion());
                                    bundle.putString("update_copy", info.getSynthVersionInfo().getVersion_des());
                                    bundle.putInt("update_type", info.getSynthVersionInfo().getUpate_type());
                                }
                                updateDialog.setArguments(bundle);
                                updateDialog.show(getFragmentManager(), "");

                                String dir = "apk" + File.separator;
                                String mSavePath = UpdateManager.getRootDirPath(mContext) + File.separator + dir;// 文件保存路径
                                String mFilePath = mSavePath + info.getSynthVersionInfo().getUpdate_url().substring
                                        (info.getSynthVersionInfo().getUpdate_url().lastIndexOf("/") + 1);// 完整路径
                                updateManager = new UpdateManager(mContext, info.getSynthVersionInfo().getUpdate_url(),
                                        mFilePath, updateDialog);
                            }
                        }
                    }
                } else {
                    // A non-zero result code only shows a toast. Neither the semester nor the
                    // record loading runs.
                    ToastUtils.showShortSafe(info.getResponseStatus().getMsg());
                }
            } else {
                // A missing response status is treated like "no update", and loading continues.
                if (isTeacher) {
                    getCurrentSemester();
                } else {
                    checkPublishRecordInterval();
                }
            }
        });
    }

    private void getAdvertisement() {

        // mContext is null until reloadData has run. In that case the request still goes out, but
        // without the loading indicator.
        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        addSub(QualityNet.getAdvertByList(193032, MyApplication.getCurrentGradeID(), 5)
                .subscribe(bean -> {
                    // On success the loading indicator is closed by the completion callback. The
                    // other paths close it directly.
                    if (bean.getResponseStatus().getResultcode() == 0) {
                        if (bean.getAdvertList() != null && bean.getAdvertList().size() > 0) {
                            mAdvertisement.setVisibility(View.VISIBLE);
                            isShowBanner = true;
                            mAdvertisement.setAutoPlay(true)
                                    .setPages(bean.getAdvertList(), new BannerViewHolder())
                                    .start();//banner开启
                            // The click handler uses the list from this response, so the position
                            // indexes the adverts currently shown.
                            mAdvertisement.setOnBannerClickListener((view, position) -> {
                                ARouter.getInstance().build("/mine/activity/showh5").withString("url", ((AdvertBean.AdvertListBean) bean.getAdvertList().get(position)).getLink_address()).navigation();
                            });
                        } else {
                            mAdvertisement.setVisibility(View.GONE);
                            isShowBanner = false;
                        }
                    } else {
                        MUtils.endnet();
                        ToastUtils.showShortSafe(bean.getResponseStatus().getMsg());
                    }
                }, e -> {
                    MUtils.endnet();
                    ToastUtils.showShortSafe(e.getMessage());
                }, () -> {
                    MUtils.endnet();
                }));
    }

    private void checkPublishRecordInterval() {
        // With a blank user id the record request is skipped and loading moves on to the semester.
        if (StringUtils.isTrimEmpty(MyApplication.getUserId_2())) {
            getCurrentSemester();
            return;
        }
        MUtils.startnet(mContext);
        subscribeNet(RecordNet.getNoReleaseDailyrecord(MyApplication.getUserId_2()), record -> {
            if (record.getResponseStatus().getResultcode() == 0) {
                // The list is cleared first, so a badge appears only when is_new_tag is 1 and
                // hot_tag is not blank.
                mBadgeList.clear();
                if ( 1 == record.getIs_new_tag() && !StringUtils.isTrimEmpty(record.getHot_tag())) {
                    mBadgeList.add(new BadgeBean(1, record.getHot_tag()));
                }
                mSemesterMiddleRecyclerView.addItemDecoration(new BadgeItemDecoration(mContext, mBadgeList));
                mSemesterMiddleRecyclerView.invalidateItemDecorations();

                getCurrentSemester();
            } else {
                // On a failed result only a toast is shown, and getCurrentSemester is not called.
                ToastUtils.showShortSafe(record.getResponseStatus().getMsg());
            }
        });
    }

}
