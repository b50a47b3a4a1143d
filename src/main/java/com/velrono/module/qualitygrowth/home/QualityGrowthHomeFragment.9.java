package com.velrono.module.qualitygrowth.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.velrono.module.basic.old.BakDateUtil;
import com.velrono.module.basic.old.BakHelper;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.ClassCommon;
import com.velrono.module.basic.old.DensityUtil;
import com.velrono.module.basic.old.DocumentNotPassedDialog;
import com.velrono.module.basic.old.JsonTools;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.basic.old.RecordNet;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.SynthVersionInfo;
import com.velrono.module.basic.old.userinfo.ClassInfo;
import com.velrono.module.basic.update.UpdateDialog;
import com.velrono.module.basic.update.UpdateManager;
import com.velrono.module.basic.utils.MD5Utils;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.evaluation.network.EvaluationNet;
import com.velrono.module.qualitygrowth.home.entity.ClassList;
import com.velrono.module.qualitygrowth.home.view.SelectClassDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.net.ChartNet;
import com.velrono.module.qualitygrowth.old_qualitygrowth.net.QualityNet;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen fragment that shows the class or child switcher and term data. It also answers the
 * class-picker, not-passed-document and app-update dialogs.
 */
public class QualityGrowthHomeFragment extends OldBaseFragment
    implements DocumentNotPassedDialog.NotPassedListener, SelectClassDialog.OnConfirmListener,
        UpdateDialog.UpdateListener {

  private final ArrayList<ClassCommon> mClassCommonList = new ArrayList<>();
  private final ArrayList<ClassList.ClassListBean> mClassListInfo = new ArrayList<>();
  private final List<HomeItemEntity> mSemesterEndModuleList = new ArrayList<>();
  private Context mContext;
  @BindView(2131428561)
  TextView mIdentity;
  @BindView(2131431202)
  TextView mSwitchBtn;
  @BindView(2131431211)
  LinearLayout mSwitchLayout;
  private String mSchoolId;
  private String mCurrentYear;
  private String mCurrentSemester;
  private int is_publicity;
  private int publicity_content;
  private int publicity_range;
  private int is_report;
  private boolean isTeacher;
  private boolean isParent;
  private boolean mPublishEvaluationCriteria;
  private String mClassId;
  private int isGraduation;
  private int mArchivesSectionId;
  private SelectClassDialog mSelectClassDialog;
  private String mSelectClassId;
  private HomeItemAdapter mSemesterEndAdapter;
  private HomeItemEntity mStudentDocumentHomeItemEntity;
  private SynthVersionInfo.SynthVersionInfoBean mSynthVersionInfo;
  private UpdateManager updateManager;
  private String saveApkDirs;
  private boolean mArchivesVerifyCompleted;


  private void getClassStufileStatus() {
      // Integer.parseInt throws if mCurrentYear or mCurrentSemester is null or not numeric, so
      // both must be set before this runs.
      addSub(EvaluationNet.getClassStufileStatus(mSelectClassId,Integer.parseInt(mCurrentYear),Integer.parseInt(mCurrentSemester))
        .subscribe(entity -> {
            // Counts as completed only when a response arrives and is_review is exactly 1. A null
            // entity reads as not completed.
            mArchivesVerifyCompleted= entity!=null && entity.is_review == 1;
            // The flag is also saved to preferences under "archives_verify_completed", so it can
            // be read from there as well.
            SharedPreManager.putBoolean("archives_verify_completed",mArchivesVerifyCompleted);
        },e->{
            Log.d(getClass().getSimpleName(),e.getMessage());
        },()->{
            MUtils.endnet();
        }));
  }

  /** 判断首页 新手引导 是否显示 */
  private void getSetTimeOrg() {
    // Requests made after the fragment has lost its context are skipped.
    if (mContext != null) {
      MUtils.startnet(mContext);
      addSub(QualityNet.getSetTimeOrg(
          Integer.parseInt(mSchoolId),
          mArchivesSectionId,
          isGraduation,
            Integer.parseInt(mCurrentYear),
            Integer.parseInt(mCurrentSemester),
          mClassId)
          .subscribe(
              entity -> {
                // When the org block is missing, the publicity and report fields keep their
                // previous values.
                if (entity.getResponseStatus().resultcode == 0) {
                  if (entity.getOrg() != null) {
                    is_publicity = entity.getOrg().getIs_publicity();
                    publicity_content = entity.getOrg().getPublicity_content();
                    publicity_range = entity.getOrg().getPublicity_range();
                    is_report = entity.getOrg().getIs_report();
                  }
                  // The novice guide is considered only for user type "600003".
                  if(MyApplication.getUserInfo().getUser_type_id().equals("600003")){
                    // The preference holds one user id or a comma-separated list of ids. The guide
                    // is shown unless the current user id is among them. For example, "12,34"
                    // hides it for users 12 and 34.
                    if (!StringUtils.isTrimEmpty(SharedPreManager.getString("not_prompt_again_home_novice_guide"))) {
                      boolean flag = false;
                      String parentUserId = MyApplication.getUserId_2();
                      if (SharedPreManager.getString("not_prompt_again_home_novice_guide").contains(",")) {
                        List<String> userIdList =
                                Arrays.asList(SharedPreManager.getString("not_prompt_again_home_novice_guide").split(","));
                        for (int i = 0; i < userIdList.size(); i++) {
                          if (parentUserId.equals(userIdList.get(i))) {
                            flag = true;
                            break;
                          }
                        }
                        if (!flag) {
                          showHomeNoviceGuide();
                        }
                      } else {
                        // With no comma, the whole stored string must equal the user id exactly.
                        if (!parentUserId.equals(SharedPreManager.getString("not_prompt_again_home_novice_guide"))) {
                          showHomeNoviceGuide();
                        }
                      }
                    } else {
                      showHomeNoviceGuide();
                    }
                  }
                } else {
                  Toast.makeText(
                          mContext, entity.getResponseStatus().getMsg(), Toast.LENGTH_SHORT)
                      .show();
                }
              },
              e -> {
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
              },
              () -> {
                MUtils.endnet();
              }));
    }
  }

  private void initTermSelectLayout() {
    MUtils.startnet(mContext);
    subscribeNet(
        ChartNet.getTermYear(mSelectClassId),
        entity -> {
          // The term list is rebuilt on every response, and cleared even when the call fails.
          mClassCommonList.clear();
          if (entity.getResponseStatus().getResultcode() == 0) {
            for (int i = 0; i < entity.getTermFileList().size(); i++) {
              int year = entity.getTermFileList().get(i).getYear();
              int term_id = entity.getTermFileList().get(i).getTerm_id();
              // With year 2023 this gives "2023-24", using the last two digits of year + 1.
              String constant_value = year + "" + "-" + String.valueOf(year + 1).substring(2);
              constant_value =
                constant_value + (101000 == term_id ? "学年上学期" : "学年下学期");
              ClassCommon classCommon = new ClassCommon();
              classCommon.year = year;
              classCommon.term = term_id;
              classCommon.constant_value = constant_value;
              // The first term returned starts out selected.
              if (i == 0) {
                classCommon.ischecked = true;
              } else {
                classCommon.ischecked = false;
              }
              mClassCommonList.add(classCommon);
            }
            // The shared copy in MyApplication is replaced as a whole, so it matches this list.
            MyApplication.mClassCommonList.clear();
            MyApplication.mClassCommonList.addAll(mClassCommonList);
            // The org settings load only after the term list succeeds.
            getSetTimeOrg();
          } else {
            ToastUtils.showShortSafe(entity.getResponseStatus().getMsg());
          }
        });
  }

  //初始化切换小孩或者班级
  public void initChildOrClass() {
    if (isTeacher) {
      mSwitchLayout.setVisibility(View.VISIBLE);
      // The down arrow appears only when there is more than one class to switch between.
      if (mClassListInfo.size() > 1) {
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.list_icon_downarrow);
        if (drawable != null) {
          drawable.setBounds(
              0,
              0,
              DensityUtil.mm2px(mContext, 24),
              DensityUtil.mm2px(mContext, 24));
          mSwitchBtn.setCompoundDrawables(null, null, drawable, null);
          mSwitchBtn.setCompoundDrawablePadding(DensityUtil.mm2px(mContext, 6));
        }
      }
      for (int i = 0; i < mClassListInfo.size(); i++) {
        // mSelectClassId must not be null here. If no class matches, the button text and identity
        // are left unchanged.
        if (mSelectClassId.equals(mClassListInfo.get(i).getClass_id())) {
          mSwitchBtn.setText(
              mClassListInfo.get(i).getGrade_value() + mClassListInfo.get(i).getClass_name());
          if (MyApplication.getUserInfo()
              .getUser_id()
              .equals(String.valueOf(mClassListInfo.get(i).getClass_teacher_id()))) {
            mIdentity.setVisibility(View.VISIBLE);
            mIdentity.setText(R.string.head_teacher);
            // The head-teacher flag is saved first, because the title below reads it back from
            // preferences.
            SharedPreManager.putBoolean("head_teacher", true);
          } else {
            mIdentity.setVisibility(View.GONE);
            SharedPreManager.putBoolean("head_teacher", false);
          }
          mStudentDocumentHomeItemEntity.setTitle(
              SharedPreManager.getBoolean("head_teacher", false)
                  ? getString(R.string.audit_file)
                  : getString(R.string.view_student_files));
          break;
        }
      }
      mSwitchLayout.setOnClickListener(
          v -> {
            if (mClassListInfo != null && mClassListInfo.size() > 0) {
              // The dialog is built once, with the class id and list as they are at the first
              // click. Later clicks reuse it.
              if (mSelectClassDialog == null) {
                mSelectClassDialog = new SelectClassDialog(mSelectClassId, this);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("clsss_info_list", mClassListInfo);
                mSelectClassDialog.setArguments(bundle);
              }
              if (getChildFragmentManager() != null) {
                mSelectClassDialog.show(getFragmentManager(), "ClassSelector");
              }
            }
          });
    } else if (isParent) {
      mSwitchLayout.setVisibility(View.VISIBLE);
      // If the parent has no children listed, the switcher stays visible but gets no text and no
      // click handler.
      if (MyApplication.getUserInfo() != null
          && MyApplication.getUserInfo().getParent() != null
          && MyApplication.getUserInfo().getParent().getChild_list() != null
          && MyApplication.getUserInfo().getParent().getChild_list().size() > 0) {
        List<Object> classChildEntityList = new ArrayList<>();
        classChildEntityList.addAll(MyApplication.getUserInfo().getParent().getChild_list());
        if (classChildEntityList.size() > 1) {
          Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.list_icon_downarrow);
          if (drawable != null) {
            drawable.setBounds(
                0, 0, DensityUtil.mm2px(mContext, 24), DensityUtil.mm2px(mContext, 24));
            mSwitchBtn.setCompoundDrawables(null, null, drawable, null);
            mSwitchBtn.setCompoundDrawablePadding(DensityUtil.mm2px(mContext, 6));
          }
        }
        mSwitchBtn.setText(MyApplication.getCurrentChild().getFull_name());
        mIdentity.setVisibility(View.VISIBLE);
        mIdentity.setText(R.string.current_child);
        mSwitchLayout.setOnClickListener(
            v -> {
              if (classChildEntityList.size() > 0) {
                ((QualityGrowthHomeActivity) mContext).switchChild();
              }
            });
        // Later screens read the selected class from "select_class_id", so it follows the current
        // child.
        SharedPreManager.putString(
            "select_class_id", MyApplication.getCurrentChild().getClass_id());
      }
    } else {
      mSwitchLayout.setVisibility(View.GONE);
      // Students cannot switch classes. Their own class id is stored when present.
      if (MyApplication.getUserInfo().getStudent() != null
          && MyApplication.getUserInfo().getStudent().getClass_info() != null) {
        SharedPreManager.putString(
            "select_class_id",
            MyApplication.getUserInfo().getStudent().getClass_info().getClass_id());
      }
    }
  }

  /**
   * Returns 100 for a null or empty list, or when the largest value is 0. For example, [3, 7, 5]
   * gives 7 and [0, 0] gives 100.
   */
  private int getMaxValue(List<Integer> stringList) {
    int max = 100;
    if (null == stringList || stringList.size() == 0) {
      return max;
    }
    int tmpMax = stringList.get(0);
    for (int i = 0; i < stringList.size(); i++) {
      if (tmpMax < stringList.get(i)) {
        tmpMax = stringList.get(i);
      }
    }
    if (tmpMax != 0) {
      max = tmpMax;
    }
    return max;
  }

  private Intent postcardToIntent(Postcard postcard){
    // completion fills in the destination from the route table. It must run before getDestination
    // is read.
    LogisticsCenter.completion(postcard);
    Intent intent = new Intent(mContext,postcard.getDestination());
    intent.putExtras(postcard.getExtras());
    return intent;
  }

  @Override
  public void onConfirm(ClassList.ClassListBean item) {
    mSwitchBtn.setText(item.getGrade_value() + item.getClass_name());
    if (MyApplication.getUserInfo().getUser_id().equals(String.valueOf(item.getClass_teacher_id()))) {
      mIdentity.setVisibility(View.VISIBLE);
      mIdentity.setText(R.string.head_teacher);
      SharedPreManager.putBoolean("head_teacher", true);
    } else {
      mIdentity.setVisibility(View.GONE);
      SharedPreManager.putBoolean("head_teacher", false);
    }
    // The entry is removed and re-added at index 1 so it is not duplicated and always sits second.
    // The list must already hold at least one other item.
    mSemesterEndModuleList.remove(mStudentDocumentHomeItemEntity);
    // The title depends on the head-teacher flag saved just above.
    mStudentDocumentHomeItemEntity.setTitle(
        SharedPreManager.getBoolean("head_teacher", false)
            ? getString(R.string.audit_file)
            : getString(R.string.view_student_files));
    mSemesterEndModuleList.add(1, mStudentDocumentHomeItemEntity);
    if (mSemesterEndAdapter != null) {
      mSemesterEndAdapter.notifyDataSetChanged();
    }
    // The UI above is updated before mSelectClassId changes.
    mSelectClassId = item.getClass_id();
    for (int i = 0; i < MyApplication.getUserInfo().getTeacher().getClass_info_list().size(); i++) {
      if (MyApplication.getUserInfo()
          .getTeacher()
          .getClass_info_list()
          .get(i)
          .getClass_id()
          .equals(mSelectClassId)) {
        ClassInfo classInfo =
            MyApplication.getUserInfo().getTeacher().getClass_info_list().get(i);
        ClassList.ClassListBean classListBean = new ClassList.ClassListBean();
        classListBean.setClass_id(classInfo.getClass_id());
        classListBean.setClass_name(classInfo.getClass_name());
        classListBean.setSchool_id(classInfo.getSchool_id());
        classListBean.setSchool_value(classInfo.getSchool_value());
        classListBean.setGrade_id(classInfo.getGrade_id());
        classListBean.setGrade_value(classInfo.getGrade_value());
        classListBean.setUser_id(classInfo.getUser_id());
        classListBean.setClass_teacher_sub_id(classInfo.getClass_teacher_sub_id());
        classListBean.setSubject_id(classInfo.getSubject_id());
        classListBean.setSubject_name(classInfo.getSubject_name());
        // Empty or null strings become 0. Non-numeric text makes Integer.valueOf throw.
        classListBean.setEnroll_year(
            MyTools.isNullOrAirForString(classInfo.getEnroll_year())
                ? 0
                : Integer.valueOf(classInfo.getEnroll_year()));
        classListBean.setClass_teacher_id(
            MyTools.isNullOrAirForString(classInfo.getClass_teacher_id())
                ? 0
                : Integer.valueOf(classInfo.getClass_teacher_id()));
        classListBean.setCreate_time(classInfo.getCreate_time());
        classListBean.setClass_is_auth(
            !MyTools.isNullOrAirForString(classInfo.getClass_is_auth())
                ? Integer.valueOf(classInfo.getClass_is_auth())
                : 0);
        if (getActivity() != null) {
          ((QualityGrowthHomeActivity) getActivity()).setCurrentClassInfo(classListBean);
        }
        SharedPreManager.putString(
            "current_class_teacher_id", classInfo.getClass_teacher_id());
        break;
      }
    }
    // These keys are written even when no class in the teacher's list matches.
    SharedPreManager.putString("current_class_id", mSelectClassId);
    SharedPreManager.putString("select_class_id", mSelectClassId);
    if (getActivity() != null) {
      ((QualityGrowthHomeActivity) getActivity()).getEvaluationStatus();
    }
  }

  public void setCurrentChildName() {
    if (mSwitchBtn != null) {
      mSwitchBtn.setText(MyApplication.getCurrentChild().getFull_name());
    }
  }

  @Override
  public void updateNow() {
    checkPermissionBeforeUpdate();
  }

  @Override
  public void nextTime(int synth_version_id) {
    // Each version id maps to the time the user chose to be reminded later, for example
    // "2024-01-31 09:05". Choosing again overwrites the earlier time.
    LinkedHashMap<String, String> map = SharedPreManager.getMap("updateInfo");
    if (map.isEmpty()) {
      LinkedHashMap<String, String> map2 = new LinkedHashMap<>();
      map2.put(
          String.valueOf(synth_version_id),
          BakDateUtil.dateToStr(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm"));
      SharedPreManager.putMap("updateInfo", map2);
    } else {
      map.put(
          String.valueOf(synth_version_id),
          BakDateUtil.dateToStr(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm"));
      SharedPreManager.putMap("updateInfo", map);
    }
  }

  @Override
  public void skipVersion(int synth_version_id) {
    LinkedHashMap<String, String> map = SharedPreManager.getMap("updateInfo");
    if (map.isEmpty()) {
      LinkedHashMap<String, String> map2 = new LinkedHashMap<>();
      // "-1" marks a version the user chose to skip. It replaces any reminder time stored for the
      // same id.
      map2.put(String.valueOf(synth_version_id), "-1");
      SharedPreManager.putMap("updateInfo", map2);
    } else {
      map.put(String.valueOf(synth_version_id), "-1");
      SharedPreManager.putMap("updateInfo", map);
    }
  }

  @Override
  public void cancelDownload() {
    updateManager.cancelDownload();
  }

  private void getRecordTypes(
      String school_id, String user_type_id, String user_id, String role_id) {
    if (mContext != null) {
      MUtils.startnet(mContext);
    }
    subscribeNet(
        RecordNet.getRecordTypes(school_id, user_type_id, user_id, role_id),
        s -> {
          if (JsonTools.getReturnCode(s) == 0) {
            try {
              JSONObject object = new JSONObject(s);
              JSONArray synthTypeListArray = object.optJSONArray("synth_type_list");
              // The raw list text is cached as well as passed on for upload records.
              CacheConfig.setMemberName("synth_type_list", object.optString("synth_type_list"));
              if (mContext != null) {
                BakHelper.setUploadRecordData(mContext, synthTypeListArray.toString());
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          } else {
            // Only a failed response clears this flag. A success leaves it as it was.
            mPublishEvaluationCriteria = false;
            ToastUtils.showShortSafe(JsonTools.getReturnMsg(s));
          }
        });
  }

  private void checkPermissionBeforeUpdate() {
    new RxPermissions(getActivity())
        .request("android.permission.WRITE_EXTERNAL_STORAGE")
        .subscribe(
            aBoolean -> {
              if (aBoolean && mSynthVersionInfo != null) {
                // The file name is the last path segment of the update URL. For example,
                // ".../app-2.apk" is saved as "<root>/apk/app-2.apk".
                String saveApkDir = "apk" + File.separator;
                saveApkDirs = UpdateManager.getRootDirPath(mContext) + File.separator + saveApkDir;
                String savePath =
                    saveApkDirs
                        + mSynthVersionInfo
                            .getUpdate_url()
                            .substring(mSynthVersionInfo.getUpdate_url().lastIndexOf("/") + 1);
                File file = new File(savePath);
                // An existing file is installed only if its MD5 matches the expected one.
                // Otherwise it is deleted and downloaded again.
                if (!file.exists()) {
                  updateManager.downloadApk();
                } else if (mSynthVersionInfo != null
                    && MD5Utils.getMD5OfFile(file).equals(mSynthVersionInfo.getMd5())) {
                  updateManager.installApk(mContext, savePath);
                } else {
                  file.delete();
                  updateManager.downloadApk();
                }
              } else {
                // Shown both when the permission is refused and when no version info is loaded.
                ToastUtils.showShortSafe("自动更新需要开启读写SD卡权限");
              }
            });
  }
}
