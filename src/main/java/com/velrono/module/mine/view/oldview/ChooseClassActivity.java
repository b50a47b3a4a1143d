/*
 * Lists the classes a user can join for the school, grade and enroll year passed in the launching
 * intent, and lets them join one, create one or share an invitation. onCreate reads the extras,
 * then initView sets the header and initData starts GetClassListRequest, which posts a filter
 * built from those extras, fills dataClass and then loads the subject list for the grade. Joining
 * takes two steps that share join_class_id: the adapter callback stores the id and opens
 * TeachingSubjectsDialog with mSubjectsList, and onConfirm saves the chosen subjects before
 * JoinClassTask posts the join and navigates on. Sharing goes through setUMengListenerAndUMImage
 * and share, which use shareUrl and a lazily created ShareCallBack.
 */
package com.velrono.module.mine.view.oldview;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.ChooseClassListAdapter;
import com.velrono.module.basic.old.ClassGridItemInfo;
import com.velrono.module.basic.old.CommonTools;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.JsonTools;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.School;
import com.velrono.module.basic.old.ShareCallBack;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.StatisticsNet;
import com.velrono.module.basic.old.TeacherLiveRequestBean;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.UserPinyinComparator;
import com.velrono.module.basic.old.quality.ConditionBean;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.mine.R;
import com.velrono.module.mine.R2;
import com.velrono.module.mine.bean.SubjectsBean;
import com.velrono.module.mine.config.MineNet;
import com.velrono.module.mine.view.TeachingSubjectsDialog;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择班级
 */
public class ChooseClassActivity extends OldBaseActivity implements TeachingSubjectsDialog.OnConfirmListener {

    /**
     * Views bound by ButterKnife.bind in onCreate; they stay null until that call, so initView and
     * the tasks below can only use them after it.
     */
    @BindView(R2.id.top_left)
    Button topLeft;
    @BindView(R2.id.top_text)
    TextView topText;
    @BindView(R2.id.tv_school_grade)
    TextView tvSchoolGrade;
    @BindView(R2.id.list_remind_text)
    TextView listRemindText;
    @BindView(R2.id.tv_invent_create_class)
    TextView tvInventCreateClass;
    @BindView(R2.id.ll_create_class)
    LinearLayout llCreateClass;
    @BindView(R2.id.btn_create_class)
    TextView btnCreateClass;
    @BindView(R2.id.ll_share)
    LinearLayout llShare;
    @BindView(R2.id.btn_create_class_hint)
    TextView btnCreateClassHint;
    @BindView(R2.id.list_class_choose_class)
    ListView listClassChooseClass;


    /**
     * Must run after the intent extras are read in onCreate, because it reads school and grade_id
     * to build the header text, and before initData, which sets the adapter on classList.
     */
    @Override
    public void initView() {
        topText.setText("加入班级");

        listRemindText.setText("还没有人创建过班级，由你创建吧！");
        // Looked up with findViewById rather than bound, so the empty-state image is set here
        // before the list ever loads.
        ImageView defaultImg = (ImageView) findViewById(R.id.default_img);
        defaultImg.setImageResource(R.drawable.img_default_class);

        // Shows the school name and, on a second line, the grade label that CommonTools resolves
        // from grade_id in the cached grade table; school must be non-null here.
        tvSchoolGrade.setText(school.org_name + "\n" + CommonTools.getConstantValueById(this, grade_id, CacheConfig.FINAL_TASK_GRADE));

        // Looked up by the same id as the bound listClassChooseClass, so both fields name one
        // ListView: the adapter and click listener go on this one, and GetClassListRequest toggles
        // visibility through the other.
        classList = (ListView) findViewById(R.id.list_class_choose_class);
        // The position indexes dataClass directly, which holds because the adapter wraps that same
        // list; tapping a row opens the member page of that class.
        classList.setOnItemClickListener((parent, view, position, id) -> {
            //统计
            StatisticsNet.addInletflag(310007);
            ARouter.getInstance()
                    .build("/mine/activity/classmember")
                    .withString("class_id", dataClass.get(position).class_grid_item_id)
                    .navigation();
        });
    }


    /**
     * Values taken from the intent in onCreate; all of them also feed the filter conditions in
     * GetClassListRequest or the create-class navigation.
     */
    private School school;
    private String section_name;
    private String grade_id;
    private List<ClassGridItemInfo> dataClass;
    private ChooseClassListAdapter classAdapter;
    private UserPinyinComparator pinyinComparator;
    private ListView classList;
    /**
     * Compared with "0" when deciding whether to show the create-class entry; a null or any other
     * value shows it.
     */
    private String is_auth;
    private String enroll_year;

    private MyRemindDialog hintDialog;


    /**
     * The adapter is built over dataClass itself, so GetClassListRequest only has to clear and
     * refill that list and call notifyDataSetChanged; replacing the list object would detach it
     * from the adapter.
     */
    public void initData() {
        dataClass = new ArrayList<ClassGridItemInfo>();
        classAdapter = new ChooseClassListAdapter(this, dataClass, chooseClassListener);
        classList.setAdapter(classAdapter);
        //网络获取班级列表
        GetClassListRequest getClassListTask = new GetClassListRequest(this);
        // The argument is not read; doInBackground builds its request from the activity fields
        // instead.
        getClassListTask.execute("");
    }

    /**
     * Extras are read before initView and initData because both, and the background request, read
     * school, grade_id, enroll_year and is_auth from fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_class_teacher);
        ButterKnife.bind(this);
        is_auth = getIntent().getStringExtra("is_auth");
        school = (School) getIntent().getSerializableExtra("school");
        section_name = getIntent().getStringExtra("section_name");
        this.grade_id = getIntent().getStringExtra("grade_id");
        this.enroll_year = getIntent().getStringExtra("enroll_year");

        // Set here so the toolbar share icons have a URL even if the popup path, which sets it
        // again, was never used.
        shareUrl = URLConfig.WEB_IP + "/bakActivity/invitationCard";// 微信分享图标,点击跳转的url

        initView();
        initData();
        //统计
        StatisticsNet.addInletflag(310006);
    }


    /**
     * One handler for the back button, the invitation text, the four inline share icons and the
     * create-class row, dispatched by view id.
     */
    @OnClick({R2.id.top_left, R2.id.ll_create_class, R2.id.tv_invent_create_class, R2.id.img_share_wexin, R2.id.img_share_circle, R2.id.img_share_qq, R2.id.img_share_qq_zone})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.top_left) {
            onBackPressed();

        } else if (i == R.id.tv_invent_create_class) {
            showPopUpWindow(view);

        } else if (i == R.id.img_share_wexin) {
            share(shareUrl, SHARE_MEDIA.WEIXIN);

        } else if (i == R.id.img_share_circle) {
            share(shareUrl, SHARE_MEDIA.WEIXIN_CIRCLE);

        } else if (i == R.id.img_share_qq) {
            share(shareUrl, SHARE_MEDIA.QQ);

        } else if (i == R.id.img_share_qq_zone) {
            share(shareUrl, SHARE_MEDIA.QZONE);

        } else if (i == R.id.ll_create_class) {
            // Only the cached status "185003" opens the create-class page with the page's school,
            // section, grade and enroll year; any other value opens a reminder dialog instead.
            String userStates = CacheConfig.getMemberName("class_teacher_status");
            if (userStates.equals("185003")) {
                ARouter.getInstance()
                        .build("/mine/activity/createclass")
                        .withSerializable("school", school)
                        .withString("section_name", section_name)
                        .withString("grade_id", grade_id)
                        .withString("enroll_year", enroll_year)
                        .navigation();
            } else {
                // The dialog's confirm button leads to verification and its cancel button only
                // dismisses; hintDialog is kept in a field so the listener can dismiss it.
                hintDialog = new MyRemindDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int i = v.getId();
                        if (i == R.id.sure) {
                            StatisticsNet.addInletflag(3100011);
                            hintDialog.dismiss();
                            // The status is cached per user under a key ending in the user id; it
                            // must be an integer string, since parseInt throws on anything else.
                            int checkStatus = Integer.parseInt(CacheConfig.getMemberName("teacher_identify_status_" + CacheConfig.getUserId()));
                            ARouter.getInstance()
                                    .build("/mine/activity/realnameverification")
                                    .withInt("CHECK_STATUS", checkStatus)
                                    .navigation();

                        } else if (i == R.id.done) {
                            hintDialog.dismiss();

                        }
                    }
                }, "很抱歉，教师创建班级需要通过\n认证，赶紧去认证吧！", "立即前往", "稍后再去", false);
                hintDialog.show();
            }
        }
    }

    /**
     * Called by the list adapter when a row's join action is used; it only prepares the join, and
     * the request is sent later from onConfirm.
     */
    private final ChooseClassListAdapter.OnChooseClassListener chooseClassListener = new ChooseClassListAdapter.OnChooseClassListener() {
        @Override
        public void joinClass(String classId) {
            // 弹出 选择科目 dialog
            if (!mSubjectsList.isEmpty()) {
                // Passed empty, so the dialog opens with nothing preselected.
                ArrayList<SubjectsBean.Subjects> selectedSubjectsList = new ArrayList<>();
                TeachingSubjectsDialog teachingSubjectsDialog = new TeachingSubjectsDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("subjects_list", mSubjectsList);
                bundle.putParcelableArrayList("selected_subjects_list", selectedSubjectsList);
                teachingSubjectsDialog.setArguments(bundle);
                teachingSubjectsDialog.show(getSupportFragmentManager(), "");
            } else {
                // An empty mSubjectsList means getSubjectsList has not yet succeeded, so no dialog
                // is shown; the class id below is still stored.
                Toast.makeText(ChooseClassActivity.this, R.string.hint_GET_DATA_feated, Toast.LENGTH_SHORT).show();
            }
            //统计
            StatisticsNet.addInletflag(310008);
            // Stored after the dialog is shown, which still works because the dialog's confirm
            // callback only arrives later on the main thread.
            join_class_id = classId;

        }
    };

    /**
     * Shared by the adapter callback, addBatchTeacherSubjects and JoinClassTask; it always holds
     * the last class whose join action was used.
     */
    private String join_class_id;


    /**
     * Callback from TeachingSubjectsDialog with the chosen subject ids, in the string form the
     * dialog builds.
     */
    @Override
    public void onConfirm(String subjectIds) {
        // 年级、科目给后台
        addBatchTeacherSubjects(subjectIds);
    }

    /**
     * Saves the chosen subjects against join_class_id first, and only on result code 0 starts the
     * join request; any other code shows the server message and leaves the user on this page.
     */
    private void addBatchTeacherSubjects(String subjectIds) {
        addSub(MineNet.addBatchTeacherSubjects(subjectIds, join_class_id).subscribe(responseStatus -> {
            if (responseStatus.getResultcode() == 0) {
                // 加入班级接口
                JoinClassTask joinClassTask = new JoinClassTask();
                joinClassTask.execute(join_class_id);
            } else {
                Toast.makeText(this, responseStatus.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Posts the join request for one class id and, on success, routes to the student or teacher
     * class page and closes both the grade and class choosers.
     */
    class JoinClassTask extends AsyncTask<String, String, String> {


        BufferDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the main thread before doInBackground starts and dismissed in onPostExecute
            // whatever the result.
            dialog = new BufferDialog(ChooseClassActivity.this, "数据加载中......");
            dialog.show();
            dialog.setTitle(R.string.hint_dialog_request_Loading);
        }

        @Override
        protected String doInBackground(String... params) {
            // Expects exactly one parameter, the class id; calling execute with none would throw
            // ArrayIndexOutOfBoundsException.
            String classId = params[0];

            HashMap<String, String> map = new HashMap<String, String>();
            map.put("class_id", classId);

            // The body is a one-key JSON object, for example {"class_id":"abc"}, sent with the
            // cached user id.
            String mapToJson = JsonTools.toJson(map);

            HttpConnection httpConn = new HttpConnection();
            return httpConn.taskPost(ChooseClassActivity.this, URLConfig.HOME_URL1, "class/joinClass.json",
                    mapToJson, CacheConfig.getUserId());// 结果
        }

        @Override
        protected void onPostExecute(String jsonStr) {
            super.onPostExecute(jsonStr);
            dialog.dismiss();
            // A null response only dismisses the dialog; no message is shown and the page stays
            // open.
            if (jsonStr != null) {
                int returnCode = JsonUtil.getReturnCode(jsonStr);
                if (returnCode == 0) {
                    JsonUtil.getReturnData(jsonStr, "is_first");

                    // For user type 600003 the grade is cached under both a plain key and a key
                    // suffixed with the user id before opening the student class page; every other
                    // type opens the teacher class detail.
                    if (CacheConfig.getMemberName("USER_TYPE_ID").equals("600003")) {

                        CacheConfig.setMemberName("grade_id", grade_id);
                        CacheConfig.setMemberName("grade_id" + CacheConfig.getUserId(), grade_id);

                        ARouter.getInstance()
                                .build("/mine/activity/studentclass")
                                .withString("class_id", join_class_id)
                                .navigation();
                    } else {
                        ARouter.getInstance()
                                .build("/mine/activity/teacherclassdetail")
                                .withString("class_id", join_class_id)
                                .navigation();
                        // Set only on the teacher branch, after navigation has been requested.
                        SharedPreManager.putBoolean("change_child_or_class", true);

                    }
                    //关闭选择年级页面
                    ChooseGradeActivity.closeChooseGradeActivity();
                    finish();
                } else if (returnCode == 110000) {
                    Toast.makeText(ChooseClassActivity.this, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(ChooseClassActivity.this, JsonUtil.getReturnMsg(jsonStr), Toast.LENGTH_LONG).show();
                }
            }
        }

    }

    /**
     * 构造对象时要传入Activity
     */
    class GetClassListRequest extends AsyncTask<String, String, String> {
        /**
         * Loading dialog shown for the whole class-list request and built on the activity passed
         * to the constructor.
         */
        BufferDialog dialog;
        Activity activity;

        public GetClassListRequest(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new BufferDialog(activity, "数据加载中......");
            dialog.show();
            dialog.setTitle(R.string.hint_dialog_request_Loading);
        }

        @Override
        protected String doInBackground(String... params) {
            String jsonStr = "";
            // Constructed only for the effect of its constructor; the instance is not kept.
            new CacheConfig(ChooseClassActivity.this);
            // Each non-empty value becomes one EQUAL condition, in this order: province, city,
            // district, section, grade, school, enroll year and auth flag. A school with only a
            // province and city, with grade_id "900007", gives three conditions, and empty fields
            // add none.
            TeacherLiveRequestBean tlrb = new TeacherLiveRequestBean();
            if (!MyTools.isNullOrAirForString(school.province_id)) {
                ConditionBean conditionBean = new ConditionBean();
                conditionBean.key = "province_id";
                conditionBean.value = school.province_id;
                conditionBean.operator = "EQUAL";
                tlrb.searchConditionList.add(conditionBean);
            }
            if (!MyTools.isNullOrAirForString(school.city_id)) {
                ConditionBean conditionBean = new ConditionBean();
                conditionBean.key = "city_id";
                conditionBean.value = school.city_id;
                conditionBean.operator = "EQUAL";
                tlrb.searchConditionList.add(conditionBean);
            }
            if (!MyTools.isNullOrAirForString(school.district_id)) {
                ConditionBean conditionBean = new ConditionBean();
                conditionBean.key = "district_id";
                conditionBean.value = school.district_id;
                conditionBean.operator = "EQUAL";
                tlrb.searchConditionList.add(conditionBean);
            }
            if (!MyTools.isNullOrAirForString(school.section_id)) {
                ConditionBean conditionBean = new ConditionBean();
                conditionBean.key = "section_id";
                conditionBean.value = school.section_id;
                conditionBean.operator = "EQUAL";
                tlrb.searchConditionList.add(conditionBean);
            }
            if (!MyTools.isNullOrAirForString(grade_id)) {
                ConditionBean conditionBean = new ConditionBean();
                conditionBean.key = "grade_id";
                conditionBean.value = grade_id;
                conditionBean.operator = "EQUAL";
                tlrb.searchConditionList.add(conditionBean);
            }
            // The school object's user_id is what is sent under the key school_id.
            if (!MyTools.isNullOrAirForString(school.user_id)) {
                ConditionBean conditionBean = new ConditionBean();
                conditionBean.key = "school_id";
                conditionBean.value = school.user_id;
                conditionBean.operator = "EQUAL";
                tlrb.searchConditionList.add(conditionBean);
            }
            if (!MyTools.isNullOrAirForString(enroll_year)) {
                ConditionBean conditionBean = new ConditionBean();
                conditionBean.key = "enroll_year";
                conditionBean.value = enroll_year;
                conditionBean.operator = "EQUAL";
                tlrb.searchConditionList.add(conditionBean);
            }
            // The intent's is_auth value is sent under the key class_is_auth.
            if (!MyTools.isNullOrAirForString(is_auth)) {
                ConditionBean conditionBean = new ConditionBean();
                conditionBean.key = "class_is_auth";
                conditionBean.value = is_auth;
                conditionBean.operator = "EQUAL";
                tlrb.searchConditionList.add(conditionBean);
            }
            // The whole bean, including its condition list, is serialized by Gson as the request
            // body.
            Gson gson = new Gson();
            String str = gson.toJson(tlrb);

            HttpConnection httpConn = new HttpConnection();
            jsonStr = httpConn.taskPost(ChooseClassActivity.this, URLConfig.HOME_URL1, "class/getDropDownClassList.json", str, CacheConfig.getUserId());
            return jsonStr;
        }

        @Override
        protected void onPostExecute(String jsonStr) {
            super.onPostExecute(jsonStr);
            dialog.dismiss();
            if (jsonStr != null) {
                int returnCode = JsonUtil.getReturnCode(jsonStr);
                if (returnCode == 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        JSONArray jsonArray;

                        // getJSONArray throws JSONException when the key is missing; the catch
                        // below then leaves dataClass and the views as they were and skips the
                        // subject load.
                        jsonArray = jsonObject.getJSONArray("user_class_list");

                        // Cleared before refilling so a repeated load does not duplicate rows.
                        dataClass.clear();

                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                ClassGridItemInfo info = new ClassGridItemInfo();
                                info.class_grid_item_id = object.optString("class_id");
                                info.class_grid_item_name = object.optString("class_name");
                                // optInt returns 0 for a missing or non-numeric count, so such a
                                // class ends up as "0" and is filtered out below.
                                info.class_num = object.optInt("class_num") + "";
                                info.is_join_class = object.optInt("is_join_class");

                                // A class is listed only if its member count is not "0" and
                                // is_join_class is 0. For example {class_num:12, is_join_class:0}
                                // is kept, while {class_num:0} or {class_num:5, is_join_class:1}
                                // is dropped.
                                if (!StringUtils.isEmpty(info.class_num) && !info.class_num.equals("0")) {
                                    if (info.is_join_class == 0) {
                                        dataClass.add(info);
                                    }
                                }
                            }
                        }
                        // With rows present the list and hint are shown; for user type 600003 the
                        // create entry is replaced by the invitation text, and for other types the
                        // create entry is hidden only when is_auth is "0".
                        if (dataClass.size() > 0) {
                            listClassChooseClass.setVisibility(View.VISIBLE);
                            findViewById(R.id.no_data).setVisibility(View.GONE);
                            btnCreateClassHint.setVisibility(View.VISIBLE);
                            classAdapter.notifyDataSetChanged();
                            if ("600003".equals(CacheConfig.getMemberName("USER_TYPE_ID"))) {
                                //家长身份不能创建班级
                                llCreateClass.setVisibility(View.GONE);
                                tvInventCreateClass.setVisibility(View.VISIBLE);
                            } else {
                                if ("0".equals(is_auth)) {
                                    llCreateClass.setVisibility(View.GONE);
                                } else {
                                    llCreateClass.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // With no rows the empty view is shown; user type 600003 gets
                            // different remind text and the share row, and other types follow the
                            // same is_auth rule as above.
                            listClassChooseClass.setVisibility(View.GONE);
                            findViewById(R.id.no_data).setVisibility(View.VISIBLE);
                            btnCreateClassHint.setVisibility(View.GONE);

                            if ("600003".equals(CacheConfig.getMemberName("USER_TYPE_ID"))) {
                                listRemindText.setText("还没有人创建班级,邀请老师来创建吧！");
                                // 家长 无权限创建班级
                                llCreateClass.setVisibility(View.GONE);
                                // 需要创建班级链接
                                llShare.setVisibility(View.VISIBLE);
                            } else {
                                if ("0".equals(is_auth)) {
                                    llCreateClass.setVisibility(View.GONE);
                                } else {
                                    llCreateClass.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        // 加载科目接口
                        getSubjectsList();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (returnCode == 110000) {
                    // Same code handling as JoinClassTask, except that other failures show a fixed
                    // message instead of the server's.
                    Toast.makeText(ChooseClassActivity.this, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(ChooseClassActivity.this, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    // 分享 popWindow 列表
    private PopupWindow popUpWindow;

    /**
     * Inflates the share sheet as a full-screen popup; tapping its background, layout_parent,
     * closes it through popClick, and the four platform rows share through it.
     */
    public void showPopUpWindow(View v) {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_window_um_share, null);
        popUpWindow = new PopupWindow(this);
        popUpWindow.setContentView(view);
        popUpWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popUpWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        //设置每个组件的点击事件
        view.findViewById(R.id.layout_parent).setOnClickListener(popClick);
        view.findViewById(R.id.layout_weixin).setOnClickListener(popClick);
        view.findViewById(R.id.layout_weixin_circle).setOnClickListener(popClick);
        view.findViewById(R.id.layout_qq).setOnClickListener(popClick);
        view.findViewById(R.id.layout_qq_zone).setOnClickListener(popClick);

        popUpWindow.setTouchable(true);
        // Returning false lets every touch reach the popup's views as usual.
        popUpWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // 设置popWindow显示位置
        popUpWindow.setFocusable(true);
        popUpWindow.setOutsideTouchable(true);
        popUpWindow.setBackgroundDrawable(new BitmapDrawable());
        popUpWindow.showAtLocation((View) view.findViewById(R.id.layout_parent), Gravity.BOTTOM, 0, 0);

    }

    /**
     * setUMengListenerAndUMImage runs for every click, including the background, so the share
     * listener exists before share runs; share itself calls it again.
     */
    private final View.OnClickListener popClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            setUMengListenerAndUMImage();

            int i = v.getId();
            if (i == R.id.layout_parent) {
                colsePopUpWindow();

            } else if (i == R.id.layout_weixin) {
                share(shareUrl, SHARE_MEDIA.WEIXIN);

            } else if (i == R.id.layout_weixin_circle) {
                share(shareUrl, SHARE_MEDIA.WEIXIN_CIRCLE);

            } else if (i == R.id.layout_qq) {
                share(shareUrl, SHARE_MEDIA.QQ);

            } else if (i == R.id.layout_qq_zone) {
                share(shareUrl, SHARE_MEDIA.QZONE);
            }
        }
    };

    private final String class_url = "http://192.168.133.28:8080/bakActivity/invitationCard?class_id=c1b7847d-3dae-4764-81d4-c6886208700b";
    private String shareUrl;
    private ShareCallBack umShareListener;

    /**
     * Resets shareUrl to the same invitation page as onCreate, creates the ShareCallBack only once
     * and returns a new logo image on each call.
     */
    public UMImage setUMengListenerAndUMImage() {

        shareUrl = URLConfig.WEB_IP + "/bakActivity/invitationCard";// 微信分享图标,点击跳转的url
        UMImage image = new UMImage(this, R.drawable.app_logo);
        // 微信分享监听器
        if (umShareListener == null) {
            umShareListener = new ShareCallBack(ChooseClassActivity.this);
        }
        return image;
    }

    /**
     * Safe to call when the popup was never created or is already closed; share calls it after
     * every share, including from the toolbar icons.
     */
    public void colsePopUpWindow() {
        if (popUpWindow != null) {
            if (popUpWindow.isShowing()) {
                popUpWindow.dismiss();
            }
        }
    }

    // 分享
    public void share(String url, com.umeng.socialize.bean.SHARE_MEDIA share_MEDIA) {

        // Called first so umShareListener is non-null before it is used on the next line.
        UMImage image = setUMengListenerAndUMImage();

        umShareListener.share(share_MEDIA);
        // Uses the url argument rather than the field; every caller passes shareUrl, so both hold
        // the invitation page.
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle("您有学生正在呼唤您！");
        if (image != null) {
            umWeb.setThumb(image);
        }
        // The description puts the cached UserName into the text, so an empty cache value leaves a
        // gap in the sentence.
        umWeb.setDescription("您的学生" + CacheConfig.getMemberName("UserName") + "，邀请您创建班级！");

        // The same ShareCallBack is given the platform above and set as the callback here, so it
        // handles results for whichever platform was last chosen.
        new ShareAction(ChooseClassActivity.this)
                .setPlatform(share_MEDIA)
                .withMedia(umWeb)
                .setCallback(umShareListener)
                .share();
        colsePopUpWindow();
    }

    /**
     * Filled by getSubjectsList and read by joinClass, which passes it to TeachingSubjectsDialog;
     * it is empty until the first successful subject load.
     */
    private ArrayList<SubjectsBean.Subjects> mSubjectsList = new ArrayList<>();

    /**
     * 根据 学生 所选的年级，来加载对应的科目列表
     */
    private void getSubjectsList() {
        int sectionId = 0;
        // Maps the page's grade_id onto the coarser id the subjects call takes: 900000–900005 give
        // 800000, 900006–900008 give 800001, and 900009–900011 give 800002. So "900007" requests
        // subjects for 800001. Any other value falls back to 800000, as the class detail does, and
        // a null grade_id throws NullPointerException from the string switch.
        switch (grade_id) {
            case "900000":
            case "900001":
            case "900002":
            case "900003":
            case "900004":
            case "900005":
                sectionId = Integer.parseInt("800000");
                break;
            case "900006":
            case "900007":
            case "900008":
                sectionId = Integer.parseInt("800001");
                break;
            case "900009":
            case "900010":
            case "900011":
                sectionId = Integer.parseInt("800002");
                break;
            default:
                sectionId = Integer.parseInt("800000");
        }

        // The subject request runs with the mapped section id; on result code 0 the list is
        // replaced, and on any other code it keeps its previous contents and the server message is
        // shown.
        addSub(MineNet.getSubjectsList(sectionId).subscribe(subjectsBeanResult -> {
            if (subjectsBeanResult.getResponseStatus().getResultcode() == 0) {
                // Cleared before addAll so a second load replaces the subjects instead of
                // appending to them.
                mSubjectsList.clear();
                mSubjectsList.addAll(subjectsBeanResult.getSubject_list());
            } else {
                Toast.makeText(this, subjectsBeanResult.getResponseStatus().getMsg(), Toast.LENGTH_SHORT).show();
            }
        }));
    }
}
