/*
 * Shows one student's quality-growth archive for a chosen school year and term, and lets the
 * student edit a self statement and submit or withdraw the archive. onCreateView starts a chain:
 * GetSystemTime fetches the server time, its success starts GetTermYearRequest, which builds the
 * term list, the evaluation tabs and the default editability, and that task ends by calling
 * getDocumentDetails to load the record. The chain order matters because systemTime must be set
 * before any edit-window comparison, and choosedYearTerm must be set before any detail load. Tab
 * taps set recordType and reload, term choices from YearTermDialog reshape the tabs, and status
 * changes go through SaveDocumentState and then reload. The fields status, choosedYearTerm,
 * studentfile_id and recordType carry state between these steps: status drives buttons and adapter
 * editability, and studentfile_id from the last load identifies the archive in both save requests.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velrono.module.basic.old.ArchivesNet;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.CategoryTabStrip;
import com.velrono.module.basic.old.ClassHour;
import com.velrono.module.qualitygrowth.old_qualitygrowth.view.DocumentNotPassedDialog;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.JsonTools;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.LessonPeroidOnItemClickListener;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.basic.old.QualityDocument;
import com.velrono.module.basic.old.QualityDocumentShaoYangResponse;
import com.velrono.module.basic.old.QualityYearTerm;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.quality.QualityAchievement;
import com.velrono.module.basic.old.quality.QualityRecord;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.ArchivesPublicityActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.EditSelfEvaluateActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.MainComprehensiveQualityStudentActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.ParentChildDocumentDetailsActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.QualityDocumentNewAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.view.SubmitDocumentDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.view.SubmitFailedDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.view.YearTermDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 档案首页
 *
 */
public class QualityDocumentFragment extends OldBaseFragment implements View.OnClickListener, YearTermDialog.OnTermChooseListener,
        LessonPeroidOnItemClickListener, DocumentNotPassedDialog.NotPassedListener {

    /**
     * Tab strip that renders tabData; its taps come back through lessonPeroidOnItemClickLisener,
     * and this class calls notifyDataSetChanged(tabData) after each change it makes to the tab
     * list.
     */
    private CategoryTabStrip horizontalScrollView;
    /**
     * Adapter over recordData; the list is cleared and refilled in place on each successful load,
     * so the adapter keeps the same list reference for its whole life.
     */
    private QualityDocumentNewAdapter recordAdapter;
    private ListView recordList;
    /**
     * Request code handled in onActivityResult; a RESULT_OK result for it reloads the archive
     * through getDocumentDetails.
     */
    private final int REQUEST_CODE_DOCUMENT_ADD_RECORD = 1001;
    /**
     * Request code for EditSelfEvaluateActivity; its RESULT_OK result carries the edited text in
     * the "content" extra.
     */
    private final int REQUEST_CODE_DOCUMENT_EDIT_SELF = 1002;
    // 状态
    public static final int DOCUMENT_STATUS_NOT_SUBMIT = 1;
    /**
     * These values match the server's status field: SaveDocumentState sends "2" to submit and "1"
     * to withdraw, and getDocumentDetails compares the returned status with them to pick labels,
     * buttons and editability.
     */
    public static final int DOCUMENT_STATUS_SUBMIT = 2;
    public static final int DOCUMENT_STATUS_NOT_PASSED = 3;
    public static final int DOCUMENT_STATUS_PASSED = 4;
    public static final String ACHIEVEMENT = "1";
    public static final String PHYSICAL_ACHIEVEMENT = "2";

    /* 当前选择的学期 */
    private QualityYearTerm choosedYearTerm;
    /**
     * Record type sent with each detail request; the first load uses this default, and each tab
     * tap replaces it with that tab's class_hour_id as a string.
     */
    private String recordType = "209001";
    private String typeName;

    /**
     * Backing list for recordAdapter, refilled from getDailyTypeRecordList on each successful
     * load.
     */
    private ArrayList<QualityDocument> recordData;

    private TextView img_submit_document;  // 提交档案
    /* 数据 */
    private ArrayList<QualityYearTerm> qualityYearTerms;
    /**
     * Tabs shown by the strip. This class adds only the teacher-evaluation tab and, for a
     * graduation archive, a self-statement tab; onTermChoose adds or removes the latter and
     * renames the former.
     */
    private ArrayList<ClassHour> tabData;
    /**
     * Status of the loaded archive; it stays 0 until the first successful load, and with 0 a tap
     * on the submit button matches no case, while the self-statement editor is not blocked.
     */
    private int status;
    /**
     * currentYear and currentTerm hold the server's current term from GetTermYearRequest; they
     * decide default editability, whether a load may write the cached status, and are what the
     * publicity screen receives.
     */
    private int currentYear;
    private int currentTerm;
    /**
     * True when the shown archive is a graduation archive; GetTermYearRequest also sets it when
     * the term list comes back empty.
     */
    private boolean isGraduation; // 是否是毕业档案
    private TextView tv_name, tv_text_term;
    /**
     * Server time from GetSystemTime, compared against cached window times; GetTermYearRequest
     * starts only after it has been stored.
     */
    private String systemTime;
    private ImageView img_publicity; // 档案公示
    private LinearLayout ll_self_ebaluate;
    private ImageView img_no_teacher_statement; // 老师暂无评语
    private LinearLayout ll_evaluate;
    private LinearLayout ll_teacher_statement;
    /**
     * Archive id from the last successful load; both save tasks send it, so a save before any load
     * sends "0".
     */
    private int studentfile_id;
    private String section_id;
    /**
     * Id of the student whose archive is shown, sent with every request; chosen once in
     * onCreateView.
     */
    public String userId;
    private LinearLayout ll_edit_self_evaluate;
    private TextView tv_self_evaluate;
    private TextView tv_comment_time;
    private TextView tv_comment_teacher;
    private TextView tv_term_info;
    private TextView tv_evaluate;
    private TextView tv_examine_state;
    private ImageView sysm_user_image;
    private QualityDocumentShaoYangResponse.BasicUserInfoBean mUserInfo;
    private String graduatefile_edit_begintime;
    private String graduatefile_edit_endtime;

    /**
     * Host context stored in onAttach; several calls cast it to Activity, so the host must be an
     * Activity.
     */
    private Context mActivity;


    /**
     * 比较两个日期的大小，0表示相等或无法比较，-1表示date1晚于date2，1表示date1早于date2
     */
    public static int compare_date(String date1, String date2) {
        // A null or empty argument leaves its Date null and the result is 0. Any parse failure is
        // caught below and also gives 0, so callers cannot tell "equal" from "missing" or
        // "unreadable".
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Both strings are parsed with the same pattern and the device's default time zone, so the
        // zone does not change their order.
        try {
            Date dt1 = null;
            Date dt2 = null;
            if (!MyTools.isNullOrAirForString(date1)) {
                dt1 = df.parse(date1);
            }
            if (!MyTools.isNullOrAirForString(date2)) {
                dt2 = df.parse(date2);
            }
            // Only when both strings parsed are they compared, by epoch milliseconds: if date1 is
            // one hour before date2, dt1.getTime() is 3,600,000 smaller and the result is 1;
            // identical instants fall through to 0.
            if (dt1 != null && dt2 != null) {
                if (dt1.getTime() > dt2.getTime()) {
                    return -1;
                } else if (dt1.getTime() < dt2.getTime()) {
                    return 1;
                }
            }
            return 0;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    private static final int TEACHER_EVALUATE = 209007;
    private static final int SELF_EVALUATE = 209008;

    /**
     * Both getters read choosedYearTerm, which stays null until GetTermYearRequest succeeds or a
     * term is chosen, so calling them earlier throws NullPointerException.
     */
    public int getMyear() {
        return choosedYearTerm.year;
    }

    public int getMterm_id() {
        return choosedYearTerm.term_id;
    }

    /**
     * Runs after onAttach, so mActivity is already set when the adapter is built. Binds views and
     * click targets, creates empty lists, then starts the network chain; no archive data appears
     * until that chain reaches getDocumentDetails.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_document_home, container, false);
        // For user type id 600005 the archive of MyApplication's current child is shown, otherwise
        // the logged-in user's own archive.
        if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
            userId = MyApplication.getCurrentChild().getUser_id();
        } else {
            userId = MyApplication.getUserInfo().getUser_id();
        }
        horizontalScrollView = (CategoryTabStrip) view.findViewById(R.id.horizontalScrollView);
        recordList = (ListView) view.findViewById(R.id.recordList);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_text_term = (TextView) view.findViewById(R.id.tv_text_term);
        tv_term_info = (TextView) view.findViewById(R.id.tv_term_info);
        tv_examine_state = (TextView) view.findViewById(R.id.tv_examine_state);
        tv_self_evaluate = (TextView) view.findViewById(R.id.tv_self_evaluate);
        tv_evaluate = (TextView) view.findViewById(R.id.tv_evaluate);
        tv_comment_teacher = (TextView) view.findViewById(R.id.tv_comment_teacher);
        tv_comment_time = (TextView) view.findViewById(R.id.tv_comment_time);
        img_submit_document = (TextView) view.findViewById(R.id.img_submit_document);
        img_publicity = (ImageView) view.findViewById(R.id.img_publicity);
        img_no_teacher_statement = (ImageView) view.findViewById(R.id.img_no_teacher_statement);
        sysm_user_image = (ImageView) view.findViewById(R.id.sysm_user_image);
        ll_self_ebaluate = (LinearLayout) view.findViewById(R.id.ll_self_ebaluate);
        ll_evaluate = (LinearLayout) view.findViewById(R.id.ll_evaluate);
        ll_teacher_statement = (LinearLayout) view.findViewById(R.id.ll_teacher_statement);
        ll_edit_self_evaluate = (LinearLayout) view.findViewById(R.id.ll_edit_self_evaluate);
        sysm_user_image.setOnClickListener(this);
        img_publicity.setOnClickListener(this);
        view.findViewById(R.id.ll_show_dialog_year_term).setOnClickListener(this);
        ll_edit_self_evaluate.setOnClickListener(this);
        img_submit_document.setOnClickListener(this);
        horizontalScrollView.setLessonPeroidOnItemClickListener(this);
        // The lists exist before the adapter and before the chain starts, so the later callbacks
        // always find them non-null.
        recordData = new ArrayList<>();
        qualityYearTerms = new ArrayList<>();
        tabData = new ArrayList<>();
        recordAdapter = new QualityDocumentNewAdapter(getActivity(), mActivity, recordData);
        recordList.setAdapter(recordAdapter);
        new GetSystemTime().execute();
        return view;
    }

    /**
     * Both onAttach overloads store the host in mActivity, so the field is set whichever overload
     * the platform calls.
     */
    @Deprecated
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Deprecated
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mActivity = context;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, and results other than RESULT_OK, are ignored.
        if (requestCode == REQUEST_CODE_DOCUMENT_ADD_RECORD) {
            if (resultCode == Activity.RESULT_OK) {
                // 获取记录
                getDocumentDetails();
            }
        } else if (requestCode == REQUEST_CODE_DOCUMENT_EDIT_SELF) {
            if (resultCode == Activity.RESULT_OK) {
                // The edited text is shown at once and then sent by SaveSelfEvaluate; if that save
                // fails only a toast appears, and the shown text is not rolled back.
                tv_self_evaluate.setText(data.getStringExtra("content"));
                SaveSelfEvaluate saveSelfEvaluateo= new SaveSelfEvaluate();
                saveSelfEvaluateo.execute(data.getStringExtra("content"));
            }
        }
    }

    private void getPublictyShowStatus(boolean isGraduationFile) {

        String termfile_publicity_begintime = CacheConfig.getMemberName("termfile_publicity_begintime");
        String termfile_publicity_endtime = CacheConfig.getMemberName("termfile_publicity_endtime");
        String graduatefile_publicity_begintime = CacheConfig.getMemberName("graduatefile_publicity_begintime");
        String graduatefile_publicity_endtime = CacheConfig.getMemberName("graduatefile_publicity_endtime");
        boolean if_publicty_show = false;
        if (isGraduationFile) {
            if (compare_date(graduatefile_publicity_begintime, systemTime) == 1) {
                if (compare_date(graduatefile_publicity_endtime, systemTime) == -1) {
                } else {
                    if_publicty_show = true;
                }
            }
        } else {
            if (compare_date(termfile_publicity_begintime, systemTime) == 1) {
                if (compare_date(termfile_publicity_endtime, systemTime) == -1) {

                } else {
                    if_publicty_show = true;
                }
            }
        }
        if (if_publicty_show && !MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
            img_publicity.setVisibility(View.VISIBLE);
        } else {
            img_publicity.setVisibility(View.GONE);
        }
        img_publicity.setVisibility(View.VISIBLE);
    }


    @Override
    public void onTermChoose(QualityYearTerm choosedYearTerm) {
        // Called with the term picked in YearTermDialog. The choice is stored first, because the
        // reload that follows reads choosedYearTerm for its year and term.
        this.choosedYearTerm = choosedYearTerm;
        // 获取档案状态
        if ("2".equals(choosedYearTerm.studentfile_type)) { //毕业文件
            isGraduation = true;
            tv_text_term.setText("\u6bd5\u4e1a\u6863\u6848");

            // The search keeps a second self-statement tab from being added when a graduation
            // archive is chosen again.
            boolean exist_self_evaluate = false;
            for (ClassHour classHour : tabData) {
                if (classHour.class_hour_id == SELF_EVALUATE) {
                    exist_self_evaluate = true;
                    break;
                }
            }
            if (!exist_self_evaluate) {

                ClassHour selfEvaluate = new ClassHour();
                selfEvaluate.class_hour_id = SELF_EVALUATE;
                selfEvaluate.class_hour_name = "\u81ea\u6211\u9648\u8ff0";
                // Inserts before the last tab, which GetTermYearRequest makes the teacher tab:
                // [teacher] becomes [self statement, teacher]. tabData must hold at least one tab
                // here, since size 0 would give index -1.
                tabData.add(tabData.size() - 1, selfEvaluate);
                horizontalScrollView.notifyDataSetChanged(tabData);

            }

            for (ClassHour classHour : tabData) {
                if (classHour.class_hour_id == TEACHER_EVALUATE) {
                    classHour.class_hour_name = "\u6bd5\u4e1a\u8bc4\u8bed";
                    break;
                }
            }
            horizontalScrollView.notifyDataSetChanged(tabData);
            // 获取记录
            horizontalScrollView.firstClick();
        } else {//学期文件
            isGraduation = false;
            if (!"2".equals(choosedYearTerm.studentfile_type)) {
                tv_text_term.setText(choosedYearTerm.getName());
            } else {
                tv_text_term.setText(choosedYearTerm.term_name);
            }

            // Index loops are used because the first loop removes from tabData; it breaks right
            // after the removal, so iteration never continues over the changed list.
            for (int i = 0; i < tabData.size(); i++) {
                ClassHour classHour = tabData.get(i);
                if (classHour.class_hour_id == SELF_EVALUATE) {
                    tabData.remove(classHour);
                    break;
                }
            }
            // Only the first teacher tab found is renamed; this class adds at most one.
            for (int i = 0; i < tabData.size(); i++) {
                ClassHour classHour = tabData.get(i);
                if (classHour.class_hour_id == TEACHER_EVALUATE) {
                    classHour.class_hour_name = "\u671f\u672b\u8bc4\u8bed";
                    break;
                }
            }
            // Only this branch pushes the term text into the host's title, when the host is
            // ParentChildDocumentDetailsActivity (the student screen has no such title).
            horizontalScrollView.notifyDataSetChanged(tabData);
            // 获取记录
            horizontalScrollView.firstClick();

            if (getActivity() instanceof ParentChildDocumentDetailsActivity) {
                ((ParentChildDocumentDetailsActivity) getActivity()).setDocumentTitle(tv_text_term.getText().toString());
            }
        }
    }


    @Override
    public void lessonPeroidOnItemClickLisener(int position, int width) {
        typeName = tabData.get(position).class_hour_name;
        // Positions 3 and above scroll the strip fully right, positions 0 to 2 fully left, so the
        // tapped tab stays in view.
        if (position > 2) {
            horizontalScrollView.fullScroll(View.FOCUS_RIGHT);
        } else {
            horizontalScrollView.fullScroll(View.FOCUS_LEFT);
        }
        // The tab's class_hour_id picks which of the self-statement panel, the teacher-evaluation
        // panel or the record list is visible; the other two are hidden.
        if (tabData.get(position).class_hour_id == SELF_EVALUATE) {
            ll_self_ebaluate.setVisibility(View.VISIBLE);
            ll_evaluate.setVisibility(View.GONE);
            recordList.setVisibility(View.GONE);

        } else if (tabData.get(position).class_hour_id == TEACHER_EVALUATE) {
            ll_evaluate.setVisibility(View.VISIBLE);
            ll_self_ebaluate.setVisibility(View.GONE);
            recordList.setVisibility(View.GONE);
        } else {
            ll_self_ebaluate.setVisibility(View.GONE);
            ll_evaluate.setVisibility(View.GONE);
            recordList.setVisibility(View.VISIBLE);

        }
        // For example the teacher tab sets recordType to "209007", which getDocumentDetails then
        // sends as the record type.
        recordType = tabData.get(position).class_hour_id + "";
        // 获取记录
        getDocumentDetails();
    }


    @Override
    public void onClick(View v) {
        // Tapping the avatar matches no case; the other targets are the publicity screen, the term
        // selector, the self-statement editor and the submit or withdraw button.
        int i = v.getId();
        if (i != R.id.sysm_user_image) {
            if (i == R.id.img_publicity) {
                // 跳转档案公示
                Intent intent = new Intent();
                intent.setClass(mActivity, ArchivesPublicityActivity.class);
                // Sends the server's current year and term as strings, not the term chosen in the
                // selector.
                intent.putExtra("year", "" + currentYear);
                intent.putExtra("term_id", "" + currentTerm);
                startActivity(intent);

            } else {
                if (i == R.id.ll_show_dialog_year_term) {
                    showYearTermDialog(v);

                } else if (i == R.id.ll_edit_self_evaluate) {
                    // The self statement cannot be edited while the archive is submitted or
                    // passed; the editor opens for every other status.
                    if (status == DOCUMENT_STATUS_SUBMIT || status == DOCUMENT_STATUS_PASSED) {
                        return;
                    }
                    Intent intent = new Intent(mActivity, EditSelfEvaluateActivity.class);
                    intent.putExtra("content", tv_self_evaluate.getText().toString());
                    startActivityForResult(intent, REQUEST_CODE_DOCUMENT_EDIT_SELF);
                } else if (i == R.id.img_submit_document) {
                    // Statuses 1 and 3 open the submit dialog, status 2 asks to withdraw, and
                    // status 4 does nothing; the checks do not overlap, so at most one dialog
                    // opens per tap.
                    if (status == DOCUMENT_STATUS_NOT_SUBMIT || status == DOCUMENT_STATUS_NOT_PASSED) {
                        // 显示提交框
                        new SubmitDocumentDialog((Activity) mActivity, this, v).show();
                    }
                    if (status == DOCUMENT_STATUS_SUBMIT) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("\u64a4\u56de\u6863\u6848\u786e\u8ba4");
                        builder.setMessage("\u6863\u6848\u5df2\u7ecf\u63d0\u4ea4,\u7b49\u5f85\u73ed\u4e3b\u4efb\u8001\u5e08\u5ba1\u6838,\u786e\u5b9a\u8981\u64a4\u56de\u5417\uff1f");
                        // Confirming calls cancelSubmitSure, which sends status "1" and reloads on
                        // success.
                        builder.setPositiveButton("\u786e\u5b9a", (dialog, which) -> cancelSubmitSure());
                        builder.setNegativeButton("\u53d6\u6d88", (dialog, which) -> dialog.dismiss());
                        builder.show();
                    }

                }
            }
        }
    }

    public void showYearTermDialog(View view) {
        if (qualityYearTerms == null) {
            return;
        }
    }

    /**
     * showSubmitSure sends status "2" and cancelSubmitSure status "1" through SaveDocumentState;
     * both rely on studentfile_id from the last load.
     */
    public void showSubmitSure() {
        // 保存到服务器
        SaveDocumentState saveDocumentState = new SaveDocumentState(0);
        saveDocumentState.execute();
    }

    public void cancelSubmitSure() {
        // 保存到服务器
        SaveDocumentState saveDocumentState = new SaveDocumentState(1);
        saveDocumentState.execute();
    }


    /**
     * 档案未通过，点击选中未提交tab页面回调
     */
    @Override
    public void showNotPassed() {
        // Only a MainComprehensiveQualityStudentActivity host switches tabs; in any other host
        // this callback has no effect.
        if (mActivity instanceof MainComprehensiveQualityStudentActivity) {
            ((MainComprehensiveQualityStudentActivity) mActivity).selectDocumentTab();
        }
    }

    /**
     * Posts a new archive status for studentfile_id: type 0 submits and type 1 withdraws, and any
     * other type sends the request without a status field.
     */
    class SaveDocumentState extends AsyncTask<String, String, String> {
        int type = 0;

        public SaveDocumentState(int type) {
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            HttpConnection hc = new HttpConnection();
            String url = URLConfig.HOME_URL1;
            String command = "synth/modifyStufileStatus.json";
            HashMap<String, String> map = new HashMap<>();
            map.put("studentfile_id", studentfile_id + "");
            if (type == 0) {
                map.put("status", "2");
            }
            if (type == 1) {
                map.put("status", "1");
            }
            String data = JsonUtil.toJson(map);
            // The POST runs on the background thread; onPostExecute handles the returned text and
            // does nothing when it is null.
            data = hc.taskPost((Activity) mActivity, url, command, data, userId);
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {
                try {
                    int code = JsonUtil.getReturnCode(result);
                    // On success the not-passed flag is cached as "1", so a later load may show
                    // DocumentNotPassedDialog; the archive is reloaded and the button hidden, and
                    // getDocumentDetails sets its visibility again from the loaded status.
                    if (code == 0) {
                        CacheConfig.setMemberName("isShowDocumentNotPassed", "1");
                        getDocumentDetails();
                        img_submit_document.setVisibility(View.GONE);
                        if (mActivity instanceof MainComprehensiveQualityStudentActivity) {
                            ((MainComprehensiveQualityStudentActivity) mActivity).refreshDataScroll();
                        }
                    } else if (code == 20002) {
                        new SubmitFailedDialog((Activity) mActivity).show();
                    } else if (code == 110000) {
                        Toast.makeText(mActivity, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mActivity, JsonUtil.getReturnMsg(result), Toast.LENGTH_LONG).show();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    Toast.makeText(mActivity, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Posts the self statement given as params[0] for studentfile_id; success is silent, and each
     * failure code shows a toast.
     */
    class SaveSelfEvaluate extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            HttpConnection hc = new HttpConnection();
            String url = URLConfig.HOME_URL1;
            String command = "synth/modifyGraduateFileSelfStatement.json";
            HashMap<String, String> map = new HashMap<>();
            map.put("studentfile_id", studentfile_id + "");
            // params[0] must be supplied; onActivityResult passes the "content" extra.
            map.put("self_statement", params[0]);
            String data = JsonUtil.toJson(map);
            data = hc.taskPost((Activity) mActivity, url, command, data, userId);
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {
                try {
                    int code = JsonUtil.getReturnCode(result);
                    if (code == 0) {
                        // 保存成功，无需提示
                    } else if (code == 110000) {
                        Toast.makeText(mActivity, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mActivity, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    Toast.makeText(mActivity, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * 获取当前学年学期
     */
    class GetTermYearRequest extends AsyncTask<String, String, String> {
        Activity activity = null;

        public GetTermYearRequest(Activity activity) {
            this.activity = activity;
        }

        /**
         * The loading indicator starts here and is ended first thing in onPostExecute, before any
         * check on the result.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            MUtils.startnet(mContext);
        }

        @Override
        protected String doInBackground(String... params) {
            // Asks the server for the term list, current term and graduation flag of userId.
            HttpConnection hc = new HttpConnection();
            String url = URLConfig.HOME_URL1;
            String command = "synth/getTermyearBy.json";
            String data = null;
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", userId);
            data = JsonTools.toJson(map);
            data = hc.taskPost(mActivity, url, command, data, userId);
            Log.d("vvvv", "data=====" + data);
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            MUtils.endnet();
            Log.d("vvvv", "result=======" + result);
            if (result != null) {

                int code = JsonUtil.getReturnCode(result);
                if (code == 0) {
                    try {
                        JSONObject json = new JSONObject(result);
                        // choosedYearTerm starts as the server's current term and is replaced by
                        // the first list entry when the list is not empty.
                        currentYear = json.optInt("year");
                        currentTerm = json.optInt("term_id");
                        choosedYearTerm = new QualityYearTerm();
                        choosedYearTerm.year = currentYear;
                        choosedYearTerm.term_id = currentTerm;
                        int if_graduation = json.optInt("if_graduation");
                        // The term list is cleared before refilling, so a repeat of this task does
                        // not duplicate entries.
                        qualityYearTerms.clear();
                        JSONArray jsonArray = json.optJSONArray("termFileList");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                QualityYearTerm yearTerm = new QualityYearTerm();
                                JSONObject obj = jsonArray.optJSONObject(i);
                                yearTerm.year = obj.optInt("year");
                                yearTerm.term_id = obj.optInt("term_id");
                                // With if_graduation 1 only the first entry becomes a graduation
                                // archive (type "2") and the flag is cached; every other entry is
                                // a term archive, named by whether term_id is 101000.
                                if (if_graduation == 1 && i == 0) {
                                    yearTerm.studentfile_type = "2";
                                    yearTerm.term_name = "\u6bd5\u4e1a\u6863\u6848";
                                    CacheConfig.setMemberName("quality_current_term_is_graduation", "1");
                                } else {
                                    yearTerm.studentfile_type = "1";
                                    if (String.valueOf(yearTerm.term_id).equals("101000")) {
                                        yearTerm.term_name = "\u4e0a\u5b66\u671f";
                                    } else {
                                        yearTerm.term_name = "\u4e0b\u5b66\u671f";
                                    }
                                }
                                qualityYearTerms.add(yearTerm);
                            }
                        }
                        // 默认 显示第一个，如果有毕业档案 ，则显示毕业档案
                        if (qualityYearTerms == null || qualityYearTerms.size() <= 0) {
                            isGraduation = true;
                        } else {
                            // 默认 显示第一个，如果有毕业档案 ，则显示毕业档案
                            QualityYearTerm yearTerm = qualityYearTerms.get(0);
                            choosedYearTerm = yearTerm;
                            // A term archive first gets only the teacher tab, a graduation archive
                            // gets [self statement, teacher]; onTermChoose's insert-before-last
                            // relies on the teacher tab coming last.
                            if ("1".equals(yearTerm.studentfile_type)) {
                                tv_text_term.setText(yearTerm.getName());
                                ClassHour classHour = new ClassHour();
                                classHour.class_hour_id = TEACHER_EVALUATE;
                                classHour.class_hour_name = "\u671f\u672b\u8bc4\u8bed";
                                tabData.add(classHour);
                                horizontalScrollView.notifyDataSetChanged(tabData);
                            } else { // 如果第一个是毕业档案则显示毕业档案，否则显示学期
                                isGraduation = true;

                                tv_text_term.setText("\u6bd5\u4e1a\u6863\u6848");
                                ClassHour selfEvaluate = new ClassHour();
                                selfEvaluate.class_hour_id = SELF_EVALUATE;
                                selfEvaluate.class_hour_name = "\u81ea\u6211\u9648\u8ff0";
                                tabData.add(selfEvaluate);

                                ClassHour classHour = new ClassHour();
                                classHour.class_hour_id = TEACHER_EVALUATE;
                                classHour.class_hour_name = "\u6bd5\u4e1a\u8bc4\u8bed";
                                tabData.add(classHour);
                                horizontalScrollView.notifyDataSetChanged(tabData);
                            }
                        }

                        // A graduation archive is editable only when the cached edit begin time is
                        // before systemTime (compare_date returns 1); a missing or unreadable
                        // begin time gives 0 and so read-only.
                        if (isGraduation) {
                            graduatefile_edit_begintime = CacheConfig.getMemberName("graduatefile_edit_begintime");
                            if (compare_date(graduatefile_edit_begintime, systemTime) == 1) {
                                recordAdapter.setEditable(true);
                            } else {
                                recordAdapter.setEditable(false);
                            }
                        } else {
                            recordAdapter.setEditable(true);
                            // A term archive is editable only when the first term entry is the
                            // server's current year and term, for example current term matching
                            // entry 0 gives editable, an older entry gives read-only.
                            if (qualityYearTerms.size() > 0) {
                                QualityYearTerm qualityYearTerm = qualityYearTerms.get(0);
                                if ("2".equals(qualityYearTerm.studentfile_type)) {
                                    qualityYearTerm = qualityYearTerms.get(1);
                                }
                                if (currentTerm == qualityYearTerm.term_id && currentYear == qualityYearTerm.year) {
                                    recordAdapter.setEditable(true);
                                } else {
                                    recordAdapter.setEditable(false);
                                }
                            }

                        }
                        // The detail load runs last so it sees the chosen term and the built tabs;
                        // its loaded status then overrides the editability set above.
                        getDocumentDetails();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (code == 110000) {
                    Toast.makeText(mActivity, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mActivity, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Maps the loaded status to editability: 1 and 3 editable, 2 and 4 read-only; any other value
     * keeps the earlier setting.
     */
    private void documentAdapterIsEditableByStatus() {
        if (status == DOCUMENT_STATUS_NOT_SUBMIT) {//未提交
            recordAdapter.setEditable(true);
        } else if (status == DOCUMENT_STATUS_SUBMIT) {//已提交
            recordAdapter.setEditable(false);
        } else if (status == DOCUMENT_STATUS_NOT_PASSED) {//未通过
            recordAdapter.setEditable(true);
        } else if (status == DOCUMENT_STATUS_PASSED) {
            recordAdapter.setEditable(false);
        }
    }

    /**
     * 获取毕业档案和学期档案详情
     *
     */
    public void getDocumentDetails() {
        // Loads the archive for recordType and the chosen term and fills the whole screen;
        // choosedYearTerm must already be set.
        MUtils.startnet(mContext);
        // A year or term of 0 is sent as an empty string, for example term_id 0 gives "" while
        // term_id 5 gives "5"; the user id is passed twice.
        subscribeNet(ArchivesNet.getTermDocumentDetailShaoYang(recordType, userId, userId,
                choosedYearTerm.term_id == 0 ? "" : choosedYearTerm.term_id + "",
                choosedYearTerm.year == 0 ? "" : choosedYearTerm.year + "",
                0, null), documentResponse -> {

            // Only resultcode 0 changes the screen; any other code shows the server message and
            // leaves the earlier data in place.
            if (documentResponse.getResponseStatus().resultcode == 0) {
                        mUserInfo = documentResponse.getBasicUserInfo();
                        // Cleared before refilling; notifyDataSetChanged at the end of this branch
                        // shows the new list.
                        recordData.clear();
                        // 姓名
                        tv_name.setText(documentResponse.getFull_name());
                        //头像
                 MUtils.loadImage2Round(mContext,documentResponse.getStatus() != 2 && documentResponse.getStatus() != 4 ?
                                 documentResponse.getBasicUserInfo().getId_photo() :
                                 documentResponse.getBasicUserInfo().getOld_id_photo(),
                                 R.drawable.default_student_icon, sysm_user_image);

                        studentfile_id = documentResponse.getStudentfile_id();
                        section_id = documentResponse.getSection_id() + "";
                        // An empty or missing statement shows a hint; otherwise newlines are
                        // turned into indented HTML breaks.
                        if (MyTools.isNullOrAirForString(documentResponse.getSelf_statement())) {
                            tv_self_evaluate.setHint("\u60a8\u8fd8\u6ca1\u6709\u5199\u4e0b\u81ea\u6211\u8bc4\u8ff0");
                        } else {
                            // Each newline is first followed by eight &nbsp; and then turned into
                            // <br>. So "a\nb" becomes "a<br>" plus eight &nbsp; plus "b", and
                            // Html.fromHtml renders each line after a break indented.
                            String self_evluate = documentResponse.getSelf_statement().replace("\n",
                                    "\n&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;").replace("\n", "<br>");
                            tv_self_evaluate.setText(Html.fromHtml(self_evluate));
                        }
                        // 设置时间
                        String lastModifyTime = documentResponse.getLast_modify_time();
                        // Expects yyyy-MM-dd before the first space: the date part is split on '-'
                        // and its three parts joined with fixed suffixes, so it must have three
                        // parts.
                        if (!MyTools.isNullOrAirForString(lastModifyTime)) {
                            String[] times = lastModifyTime.split(" ");
                            String[] times2 = times[0].split("-");
                            tv_comment_time.setText(times2[0] + "\u5e74" + times2[1] + "\u6708" + times2[2] + "\u65e5");
                        }

                        // Shows the school year as year, a dash and the last two digits of year+1,
                        // then the term name; substring(2) relies on year+1 having four digits.
                        tv_term_info.setText(choosedYearTerm.year + "-" + String.valueOf(choosedYearTerm.year + 1).substring(2) + "\u5b66\u5e74"
                                + choosedYearTerm.term_name + ":");


                        // A missing comment (not yet written) is left to the emptiness check below.
                        if (documentResponse.getComments() != null) {
                            String comments = documentResponse.getComments().replace("\n",
                                    "\n&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;").replace("\n", "<br>");
                            tv_evaluate.setText(Html.fromHtml(comments));
                        }
                        // 设置老师名称
                        tv_comment_teacher.setText(documentResponse.getComment_teacher_name());

                        // 设置老师评语
                        if (MyTools.isNullOrAirForString(documentResponse.getComments())) {
                            ll_teacher_statement.setVisibility(View.GONE);
                            img_no_teacher_statement.setVisibility(View.VISIBLE);
                        } else {
                            ll_teacher_statement.setVisibility(View.VISIBLE);
                            img_no_teacher_statement.setVisibility(View.GONE);

                        }

                        // The status stored here drives the not-passed dialog, the cached status,
                        // the buttons below and the adapter's editability.
                        status = documentResponse.getStatus();
                        // The not-passed dialog opens only when the cached flag is "1", set after
                        // a successful status change, and the loaded status is 3.
                        if (CacheConfig.getMemberName("isShowDocumentNotPassed").equals("1") && status == DOCUMENT_STATUS_NOT_PASSED) {
                            new DocumentNotPassedDialog((Activity) mActivity, this, documentResponse.getReal_name(),
                                    documentResponse.getStudentfile_type() == 1 ? "\u5b66\u671f" : "\u6bd5\u4e1a").show();
                        }
                        // Only a load of the server's current term writes the cached status, so
                        // viewing an older term leaves it unchanged.
                        if (choosedYearTerm.year == currentYear && choosedYearTerm.term_id == currentTerm) {
                            CacheConfig.setMemberName("quality_document_status", status + "");
                        }
                        CacheConfig.getMemberName("if_graduation");
                        CacheConfig.getMemberName("graduatefile_edit_begintime");
                        // Statuses 1 and 3 show the submit text and the statement editor, 2 shows
                        // the withdraw text and hides the editor, 4 hides both; the texts match
                        // what onClick does for each status.
                        if (status == DOCUMENT_STATUS_NOT_SUBMIT) { //学生档案审核状态 1:未提交,2：已提交，3：拒绝，4：通过
                            tv_examine_state.setText("\u672a\u63d0\u4ea4");
                            tv_examine_state.setTextColor(getResources().getColor(R.color.document_uncommit));
                            img_submit_document.setVisibility(View.VISIBLE);
                            img_submit_document.setText("\u63d0\u4ea4\u6863\u6848");
                            ll_edit_self_evaluate.setVisibility(View.VISIBLE);
                        } else if (status == DOCUMENT_STATUS_SUBMIT) {
                            tv_examine_state.setText("\u5df2\u63d0\u4ea4");
                            tv_examine_state.setTextColor(getResources().getColor(R.color.document_commit));
                            img_submit_document.setVisibility(View.VISIBLE);
                            img_submit_document.setText("\u64a4\u56de\u6863\u6848");
                            ll_edit_self_evaluate.setVisibility(View.GONE);
                        } else if (status == DOCUMENT_STATUS_NOT_PASSED) {
                            tv_examine_state.setText("\u672a\u901a\u8fc7");
                            tv_examine_state.setTextColor(getResources().getColor(R.color.document_not_pass));
                            img_submit_document.setVisibility(View.VISIBLE);
                            img_submit_document.setText("\u63d0\u4ea4\u6863\u6848");
                            ll_edit_self_evaluate.setVisibility(View.VISIBLE);
                        } else if (status == DOCUMENT_STATUS_PASSED) {
                            tv_examine_state.setText("\u5df2\u901a\u8fc7");
                            tv_examine_state.setTextColor(getResources().getColor(R.color.document_commit));
                            img_submit_document.setVisibility(View.GONE);
                            ll_edit_self_evaluate.setVisibility(View.GONE);
                        }

                        // Each record's display name and avatar are replaced by cached values,
                        // achievement titles gain their phase name, and academic-level scores are
                        // shown as "--".
                        if (documentResponse.getDailyTypeRecordList() != null) {
                            for (QualityDocument document : documentResponse.getDailyTypeRecordList()) {
                                if (document.recordList != null) {
                                    for (QualityRecord record : document.recordList) {
                                        record.name = CacheConfig.getMemberName("quality_evaluation_full_name");
                                        String useManImageUrl = CacheConfig.getMemberName("quality_evaluation_head_url");
                                        record.img_head_url = useManImageUrl;
                                        if (record.semesterList != null) {
                                            for (QualityAchievement achievement : record.semesterList) {
                                                if (!MyTools.isNullOrAirForString(achievement.publication_phase_name)) {
                                                    // For example title T with phase P becomes "T-P"; an
                                                    // empty or null phase leaves the title unchanged.
                                                    achievement.title += "-" + achievement.publication_phase_name;
                                                }
                                            }
                                        }
                                        if (record.academicLevelList != null) {
                                            for (QualityAchievement achievement : record.academicLevelList) {
                                                achievement.score = "--";
                                            }
                                        }
                                    }
                                }
                                recordData.add(document);
                            }
                        }
                        // Runs once the new status is known and overrides the editability set by
                        // GetTermYearRequest.
                        documentAdapterIsEditableByStatus();
                        recordAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showShortSafe(documentResponse.getResponseStatus().msg);
            }
        });
    }

    /**
     * First step of the load chain, started from onCreateView: posts an empty JSON object and, on
     * code 0, stores the server time and starts GetTermYearRequest. Any other code or a parse
     * failure stops the chain, so no archive loads.
     */
    public class GetSystemTime extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            HttpConnection hc = new HttpConnection();
            String url = URLConfig.HOME_URL1;
            String command = "synth/getTime.json";
            String data = "{}";
            data = hc.taskPost((Activity) mActivity, url, command, data, userId);
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {
                int code = JsonUtil.getReturnCode(result);

                // Code 110000 shows the connection toast and other nonzero codes a generic failure
                // toast; a null result is ignored.
                if (code == 0) {
                    try {
                        JSONObject json = new JSONObject(result);
                        systemTime = json.optString("time");
                        GetTermYearRequest getTermYearRequestTask = new GetTermYearRequest((Activity) mActivity);
                        getTermYearRequestTask.execute();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (code == 110000) {
                    Toast.makeText(mActivity, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mActivity, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
