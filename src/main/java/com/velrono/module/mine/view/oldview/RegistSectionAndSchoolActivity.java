/*
 * Lets the user pick a school section (three checkboxes that map to section IDs 800000, 800001 and
 * 800002) and then a school from a server-side list for the current district, with an optional
 * fuzzy name filter typed into the search box. The list is fetched by PostRegTask or
 * PicSchoolTask, which share searchSeq so that only the newest response fills the list. A tapped
 * school is either returned to the caller as an activity result or submitted by ModifyTask.
 * ModifyTask then re-requests user info, and userInfoCallBack, switched by user_info_flag, decides
 * whether to finish. The switch_address button opens a city picker whose result reloads the list
 * for the new district.
 */
package com.velrono.module.mine.view.oldview;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.Common;
import com.velrono.module.basic.old.CommonTools;
import com.velrono.module.basic.old.CommonUtil;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.HttpParams;
import com.velrono.module.basic.old.JsonSchool;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyEditDialog;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.School;
import com.velrono.module.basic.old.SchoolReqBean;
import com.velrono.module.basic.old.SearchCondition;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.UserInfoCallBackListener;
import com.velrono.module.basic.old.UserInfoModel;
import com.velrono.module.basic.old.quality.Page;
import com.velrono.module.basic.old.userinfo.UserInfo;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.mine.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择学段和学校的页面：按地区和学段显示学校列表，可按学校名称搜索。
 */

public class RegistSectionAndSchoolActivity extends OldBaseActivity implements View.OnClickListener, UserInfoCallBackListener {


    private final static String TAG = "RegistSectionAndSchoolActivity";
    /**
     * Text passed to the city picker as "LocationStr"; logMsg sets it only when the location
     * string is the failure literal.
     */
    String showLog;
    StringBuffer sb;
    private CheckBox check_school, check_middle_school, check_high_school;
    private LinearLayout ll_school, ll_middle_school, ll_high_school;
    private TextView LocationResult;
    private TextView custom_service_phone;
    private TextView switch_address;//点下切换地址
    private Button login_back;
    private TextView topText;
    private ListView city_all;
    private EditText et_search;
    private ImageView img_search_delete;
    /**
     * Rows behind the list view. Each fetch replaces this reference, and AreaAdapter holds the
     * same list object, so clear() here also empties what the adapter currently shows.
     */
    List<School> areaList;//学校列表
    AreaAdapter areaAdapter;
    CacheConfig cacheConfig;
    /**
     * Set from the launch Intent or from the city picker result; the section buttons reload by
     * district only when both this and area are non-empty.
     */
    String city_id;//市级id
    String area;//地区id
    Intent intent;
    Gson gson;
    private String province, city, district;//地区的文字表示
    /**
     * IDs of the selected region. They are filled by onActivityResult or as a side effect of
     * PostRegTask's condition building, and are used for the result address when no real school
     * row can supply one.
     */
    private String located_province_id, located_city_id, located_district_id;
    private Message msg;
    /**
     * Target school ID and name for ModifyTask, copied from jsonSchool.org_list at the tapped
     * position just before the task starts.
     */
    private String uuid;
    private String org_name;
    /**
     * Section ID sent in every list query and in ModifyTask. The list tasks and onActivityResult
     * reset it to 800000 when it is empty or the literal "null", so a request never goes out
     * without a section.
     */
    private String SectionID = "800000";//默认选中小学
    /**
     * Current search text; null or empty means no org_name condition is added to the query.
     */
    private String matchStr;// et_search输入的字符串
    /**
     * Incremented by each list task as it is constructed on the UI thread. A task whose own seq no
     * longer equals this drops its response, so a slow earlier search cannot overwrite a newer
     * one.
     */
    private int searchSeq;// 最近一次学校列表请求的序号
    /**
     * Whole parsed response of the last accepted list fetch. Its org_list is indexed by list
     * position in the non-100000 click path.
     */
    JsonSchool jsonSchool;
    /**
     * Caller mode read from the "STATIC_USER" extra. The value 100000 switches on a placeholder
     * row, direct result returns and the cached section ID.
     */
    int STATIC_USER = 0;

    /**
     * Existing school org string from the first user-info response. When it is non-empty, picking
     * a school first asks for confirmation.
     */
    private String school = "";
    /**
     * locationSuccessFlag chooses PostRegTask over PicSchoolTask when a section is tapped;
     * onActivityResult clears it after the city picker returns.
     */
    private boolean locationFlag, locationSuccessFlag;
    /**
     * From the "createTeam" extra; when true, a tapped school is handed back through back() with
     * result code 10015 instead of being submitted.
     */
    private boolean createTeam;
    /**
     * Request code for the city picker, matched in onActivityResult.
     */
    private final int switchCode = 2500;
    ImageView location_pic;
    /**
     * City name from the city picker, put into the result as "address" by back().
     */
    private String mail_address = "";

    /**
     * user_id given to the appended "其它学校" row and sent as school_id when a typed school name is
     * returned. The sure handler also compares it with row 0 to tell the placeholder apart from a
     * real school.
     */
    private String other_school_id = "mySchool";
    /**
     * When true, no user-info request is made and a picked school is returned as a School extra
     * instead of being submitted.
     */
    private boolean verifyStuInfo; //强制学生填写身份信息
    /**
     * Dialog for typing a school name. The activity is passed in as its click listener, so its
     * sure and done buttons arrive in onClick below.
     */
    private MyEditDialog editDialog;
    /**
     * Confirmation shown before replacing an existing school; it has its own click listener,
     * separate from onClick.
     */
    MyRemindDialog myRemindDialog;

    public final int SUCCESS = 200;
    /**
     * Picks the branch in userInfoCallBack: 1 for the initial load, and 2 once ModifyTask has
     * succeeded.
     */
    private int user_info_flag = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The launch extras are read before init() because init() branches on STATIC_USER and
        // verifyStuInfo.
        super.onCreate(savedInstanceState);

        this.setStatusBarColor(getIntColor(R.color.main_color));
        setContentView(R.layout.activity_school_list);
        intent = this.getIntent();
        STATIC_USER = intent.getIntExtra("STATIC_USER", 0);
        verifyStuInfo = intent.getBooleanExtra("VerifyStuInfo", false);
        init();
    }

    /**
     * Binds the views and listeners, resolves the starting SectionID, starts the first list fetch
     * when an area_id extra is present, and asks for user info unless verifyStuInfo is set.
     */
    public void init() {
        createTeam = this.getIntent().getBooleanExtra("createTeam", false);
        cacheConfig = new CacheConfig(this);
        gson = new Gson();
        location_pic = (ImageView) findViewById(R.id.location_pic);
        img_search_delete = (ImageView) findViewById(R.id.img_search_delete);
        et_search = (EditText) findViewById(R.id.et_search);
        LocationResult = (TextView) findViewById(R.id.location_text);
        switch_address = (TextView) findViewById(R.id.switch_address);
        ll_school = (LinearLayout) findViewById(R.id.ll_school);//小学选择
        ll_middle_school = (LinearLayout) findViewById(R.id.ll_middleschool);//初中
        ll_high_school = (LinearLayout) findViewById(R.id.ll_highschool);//高中
        check_high_school = (CheckBox) findViewById(R.id.check_high_school);
        check_school = (CheckBox) findViewById(R.id.check_school);
        check_middle_school = (CheckBox) findViewById(R.id.check_middle_school);
        custom_service_phone = (TextView) findViewById(R.id.custom_service_phone);
        custom_service_phone.setOnClickListener(this);
        switch_address.setOnClickListener(new View.OnClickListener() {    //切换地址
            @Override
            public void onClick(View arg0) {
                // Opens the city picker with the current mode, section and location text. Its
                // reply comes back to onActivityResult under switchCode.
                ARouter.getInstance().build("/mine/activity/citylist").
                        withInt("STATIC_USER", STATIC_USER).
                        withBoolean("createTeam", createTeam).
                        withString("constant_id", SectionID).
                        withString("LocationStr", showLog).
                        navigation(RegistSectionAndSchoolActivity.this, switchCode);
            }
        });
        //选中 (获取之前已选中的一个段)
        String mysection = intent.getStringExtra("mysection");
        // The section name passed by the caller sets both the checkboxes and SectionID. A name
        // other than the three listed leaves the default 800000 and the layout's checkbox state.
        if (!StringUtils.isEmpty(mysection)) {
            if (mysection.equals("高中")) {//高中
                check_high_school.setChecked(true);
                check_middle_school.setChecked(false);
                check_school.setChecked(false);
                SectionID = "800002";
            } else if (mysection.equals("初中")) {//初中
                check_middle_school.setChecked(true);
                check_high_school.setChecked(false);
                check_school.setChecked(false);
                SectionID = "800001";
            } else if (mysection.equals("小学")) {//小学
                check_middle_school.setChecked(false);
                check_high_school.setChecked(false);
                check_school.setChecked(true);
                SectionID = "800000";
            }
        }
        // In mode 100000 the cached section_id replaces whatever the section name set, and a
        // non-empty "mysectionid" extra replaces that in turn; the checkboxes are not changed to
        // match. For example, mysection "初中" with no mysectionid leaves the 初中 box checked while
        // SectionID holds the cached value.
        if (STATIC_USER == 100000) {
            SectionID = CacheConfig.getMemberName("section_id");
            String paramSectionId = this.getIntent().getStringExtra("mysectionid");
            if (!TextUtils.isEmpty(paramSectionId)) {
                SectionID = paramSectionId;
            }

        }
        // Reached when the cache lookup above gave null; it tries the same cached key once more.
        if (SectionID == null) {
            SectionID = CacheConfig.getMemberName("section_id");
        }
        topText = (TextView) findViewById(R.id.top_text);
        topText.setText(getResources().getString(R.string.tit_pickschool));
        login_back = (Button) findViewById(R.id.top_left);
        login_back.setOnClickListener(this);
        findViewById(R.id.tv_copy_qq).setOnClickListener(this);
        areaList = new ArrayList<School>();
        city_all = (ListView) findViewById(R.id.school_all);
        city_all.setSelector(getResources().getDrawable(R.drawable.lists_selector));
        city_all.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Mode 100000 returns the tapped school straight to the caller. The address is
                // built by looking up the province, city and district names from their constant
                // tables and joining them. The "其它学校" row opens the name dialog instead, which is
                // finished by the sure branch of onClick.
                if (STATIC_USER == 100000) {
                    if (areaList.get(position).org_name.equals("其它学校")) {      //其它学校
                        editDialog = new MyEditDialog(RegistSectionAndSchoolActivity.this, RegistSectionAndSchoolActivity.this, "请输入学校名称", "确定", "取消");
                        editDialog.show();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("STATIC_USER", STATIC_USER);
                        School picked = areaList.get(position);
                        intent.putExtra("address", CommonTools.getConstantValueById(RegistSectionAndSchoolActivity.this, picked.province_id, CacheConfig.FINAL_TASK_PROVINCE) + CommonTools.getConstantValueById(RegistSectionAndSchoolActivity.this, picked.city_id, CacheConfig.FINAL_TASK_city) + CommonTools.getConstantValueById(RegistSectionAndSchoolActivity.this, picked.district_id, CacheConfig.FINAL_TASK_area));
                        intent.putExtra("school_id", areaList.get(position).user_id);
                        intent.putExtra("school_name", areaList.get(position).org_name);
                        intent.putExtra("province_id", picked.province_id);
                        intent.putExtra("city_id", picked.city_id);
                        intent.putExtra("district_id", picked.district_id);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    return;
                }


                // Past this point STATIC_USER is not 100000, so no placeholder row was appended
                // and areaList positions line up with jsonSchool.org_list, which the code below
                // indexes with the same position.
                if (createTeam) {
                    back(position);
                } else {
                    // With no existing school, SectionID is re-read from whichever checkbox is on,
                    // checked in the order primary, middle, high, and the choice goes ahead
                    // without confirmation.
                    if (MyTools.isNullOrAirForString(school)) {
                        if (check_school.isChecked()) {
                            SectionID = "800000";
                        } else if (check_middle_school.isChecked()) {
                            SectionID = "800001";
                        } else if (check_high_school.isChecked()) {
                            SectionID = "800002";
                        }
                        uuid = jsonSchool.org_list.get(position).user_id;
                        org_name = jsonSchool.org_list.get(position).org_name;
                        //如果不存在强制填写就直接保存更改提交模块
                        if (!verifyStuInfo) {
                            // A new cached thread pool is made for each submission; the result
                            // arrives in ModifyTask.onPostExecute.
                            new ModifyTask().executeOnExecutor(Executors.newCachedThreadPool(), "");
                        } else {
                            //直接返回选中的学校
                            School school = (School) areaAdapter.getItem(position);
                            intent = new Intent();
                            intent.putExtra("mSchool", school);
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                    } else { //已有学校，确认后再修改
                        // An existing school makes the user confirm first. Only the sure button
                        // re-derives SectionID and continues the same submit-or-return logic; done
                        // just closes the dialog.
                        myRemindDialog = new MyRemindDialog(RegistSectionAndSchoolActivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int viewId = v.getId();
                                if (viewId == R.id.sure) {
                                    myRemindDialog.dismiss();
                                    if (check_school.isChecked()) {
                                        SectionID = "800000";
                                    } else if (check_middle_school.isChecked()) {
                                        SectionID = "800001";
                                    } else if (check_high_school.isChecked()) {
                                        SectionID = "800002";
                                    }
                                    if (STATIC_USER == 100000) {
                                        back(position);
                                    } else {
                                        uuid = jsonSchool.org_list.get(position).user_id;
                                        org_name = jsonSchool.org_list.get(position).org_name;
                                        Log.v("----", uuid + org_name + "---" + SectionID);
                                        if (!verifyStuInfo) {
                                            new ModifyTask().executeOnExecutor(Executors.newCachedThreadPool(), "");
                                        } else {
                                            //直接返回选中的学校
                                            School school = (School) areaAdapter.getItem(position);
                                            intent = new Intent();
                                            intent.putExtra("mSchool", school);
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        }
                                    }
                                } else if (viewId == R.id.done) {
                                    myRemindDialog.dismiss();
                                }
                            }
                        }, "修改学校信息将会退出原来班级，确定要修改吗?", "确定", "取消", false);
                        myRemindDialog.show();
                    }
                    // This runs right after the dialog is shown or the task is started, not after
                    // the user answers.
                    areaAdapter.notifyDataSetChanged();    //保持数据刷新
                }
            }
        });
        area = this.getIntent().getStringExtra("area_id");//地区id
        city_id = this.getIntent().getStringExtra("city_id");//市级
        // The first list load happens only when the caller passed a district; otherwise the list
        // stays empty until the user types, taps a section or picks a city.
        if (area != null) {
            new PicSchoolTask().executeOnExecutor(Executors.newCachedThreadPool(), "");
        }

        user_info_flag = 1;
        // The reply comes back through userInfoCallBack while user_info_flag is 1, which fills
        // school.
        if (!verifyStuInfo) {
            UserInfoModel userInfoModel = new UserInfoModel(this, this);
            userInfoModel.startUserInfoRequestWithBufferDialog(CacheConfig.getUserId());
        }

        ll_school.setOnClickListener(this);
        ll_middle_school.setOnClickListener(this);
        ll_high_school.setOnClickListener(this);
        img_search_delete.setOnClickListener(this);
        // Each edit starts a fresh fetch with the new matchStr. Without a district the search goes
        // through PostRegTask's province/city/district lookup; with one it goes through
        // PicSchoolTask. searchSeq keeps only the last response.
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text, including through img_search_delete, hides the clear icon and
                // reloads the unfiltered list.
                if (StringUtils.isEmpty(s.toString())) {
                    img_search_delete.setVisibility(View.GONE);
                } else {
                    img_search_delete.setVisibility(View.VISIBLE);
                }
                matchStr = s.toString();
                if (StringUtils.isEmpty(area)) {
                    new PostRegTask().executeOnExecutor(Executors.newCachedThreadPool(), "");
                } else {
                    new PicSchoolTask().executeOnExecutor(Executors.newCachedThreadPool(), "");
                }
            }
        });

    }

    /**
     * Returns the school at position with result code 10015, adding section_id from the first
     * checked box; if no box is checked, no section_id extra is added. The "其它学校" row instead
     * opens the name dialog, and the Intent built here, already holding address and STATIC_USER,
     * is later completed by the sure branch of onClick.
     */
    private void back(int position) {
        School school = areaList.get(position);
        intent = new Intent();
        intent.putExtra("address", mail_address);
        intent.putExtra("STATIC_USER", STATIC_USER);
        if ("其它学校".equals(school.org_name)) {
            editDialog = new MyEditDialog(this, this, "请输入学校名称", "确定", "取消");
            editDialog.show();
        } else {
            intent.putExtra("school_id", school.user_id);
            intent.putExtra("school_name", school.org_name);
            intent.putExtra("province_id", school.province_id);
            intent.putExtra("city_id", school.city_id);
            intent.putExtra("district_id", school.district_id);
            if (check_school.isChecked()) {
                intent.putExtra("section_id", "800000");
            } else if (check_middle_school.isChecked()) {
                intent.putExtra("section_id", "800001");
            } else if (check_high_school.isChecked()) {
                intent.putExtra("section_id", "800002");
            }
            setResult(10015, intent);
            if (myRemindDialog != null) {
                myRemindDialog.dismiss();
            }
            finish();
        }
    }


    @Override
    public void onClick(View v) {
        // Handles the activity's own views and also the sure and done buttons of editDialog,
        // because the activity is that dialog's listener.
        int viewId = v.getId();
        if (viewId == R.id.top_left) {
            this.onBackPressed();
        } else if (viewId == R.id.img_search_delete) {
            et_search.setText("");
        } else if (viewId == R.id.tv_copy_qq) {
            ClipboardManager clipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the fixed text to the clipboard and confirms with a toast.
            clipboardManager.setText("123456789");
            Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
        } else if (viewId == R.id.sure) {
            // A blank name shows a toast and keeps the dialog open. Otherwise school_id is set to
            // other_school_id and the typed name is returned with RESULT_OK on whatever Intent the
            // intent field currently holds.
            String str = editDialog.getEditContent();              //获取内容
            if (MyTools.isNullOrAirForString(str)) {
                MyTools.showToastShort(true, "请填写您所在的学校的名称！", this);
            } else {
                MUtils.endnet();
                intent.putExtra("school_id", other_school_id);
                intent.putExtra("school_name", str);
                // The region comes from row 0 when that row is a real school. When row 0 is the
                // placeholder, for example when mode 100000 got no schools and the list holds only
                // "其它学校", the located_* IDs are used instead.
                if (areaList != null && areaList.size() > 0 && !other_school_id.equals(areaList.get(0).user_id)) {
                    intent.putExtra("province_id", areaList.get(0).province_id);
                    intent.putExtra("city_id", areaList.get(0).city_id);
                    intent.putExtra("district_id", areaList.get(0).district_id);
                    intent.putExtra("address", CommonTools.getConstantValueById(this, areaList.get(0).province_id, CacheConfig.FINAL_TASK_PROVINCE) + CommonTools.getConstantValueById(this, areaList.get(0).city_id, CacheConfig.FINAL_TASK_city) + CommonTools.getConstantValueById(this, areaList.get(0).district_id, CacheConfig.FINAL_TASK_area));
                } else {
                    intent.putExtra("province_id", located_province_id);
                    intent.putExtra("city_id", located_city_id);
                    intent.putExtra("district_id", located_district_id);
                    intent.putExtra("address", CommonTools.getConstantValueById(this, located_province_id, CacheConfig.FINAL_TASK_PROVINCE) + CommonTools.getConstantValueById(this, located_city_id, CacheConfig.FINAL_TASK_city) + CommonTools.getConstantValueById(this, located_district_id, CacheConfig.FINAL_TASK_area));
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (viewId == R.id.done) {
            if (editDialog.isShowing()) {
                editDialog.dismiss();
            }
        } else if (viewId == R.id.ll_school) {
            // Each section button checks only its own box, sets the matching SectionID and
            // reloads. This path uses AsyncTask's default executor for PicSchoolTask rather than a
            // new pool; searchSeq still discards any stale response.
            check_school.setChecked(true);
            check_middle_school.setChecked(false);
            check_high_school.setChecked(false);
            SectionID = "800000";
            if (locationSuccessFlag) {
                new PostRegTask().executeOnExecutor(Executors.newCachedThreadPool(), "");
            } else if (!StringUtils.isEmpty(area) && !StringUtils.isEmpty(city_id))
                new PicSchoolTask().execute("");
        } else if (viewId == R.id.ll_middleschool) {
            check_middle_school.setChecked(true);
            check_school.setChecked(false);
            check_high_school.setChecked(false);
            SectionID = "800001";
            if (locationSuccessFlag) {
                new PostRegTask().executeOnExecutor(Executors.newCachedThreadPool(), "");
            } else if (!StringUtils.isEmpty(area) && !StringUtils.isEmpty(city_id))
                new PicSchoolTask().execute("");
        } else if (viewId == R.id.ll_highschool) {
            check_high_school.setChecked(true);
            check_school.setChecked(false);
            check_middle_school.setChecked(false);
            SectionID = "800002";
            if (locationSuccessFlag) {
                new PostRegTask().executeOnExecutor(Executors.newCachedThreadPool(), "");
            } else if (!StringUtils.isEmpty(area) && !StringUtils.isEmpty(city_id))
                new PicSchoolTask().execute("");
        } else if (viewId == R.id.custom_service_phone) {
            // Opens the dialer with the support number from resources; it does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getResources().getString(R.string.custom_service_phone1)));
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 only hides the list.
        switch (requestCode) {
            case 101:
                city_all.setVisibility(View.GONE);
                break;
            case switchCode:
                // Cleared even when the picker returns no data, so later section taps use
                // PicSchoolTask.
                locationSuccessFlag = false;
                if (data == null) {
                    break;
                }
                // A reply without city_name leaves the list and region fields unchanged.
                String name = data.getStringExtra("city_name");//获取城市名称
                if (name != null) {
                    logMsg(name);
                    mail_address = name;
                    city_id = data.getStringExtra("city_id");     //获取城市id
                    located_city_id = city_id;
                    city = CommonTools.getConstantValueById(this, located_city_id, CacheConfig.FINAL_TASK_city);
                    List<Common> list = CommonTools.getCommonListData(this, CacheConfig.FINAL_TASK_city);//市级数据
                    // The province is found by scanning the city table for the returned city_id
                    // and taking its parent_ids. If nothing matches, located_province_id and
                    // province keep their earlier values.
                    for (Common cityItem : list) {
                        if (city_id.equals(cityItem.constant_id)) {
                            located_province_id = cityItem.parent_ids;
                            province = CommonTools.getConstantValueById(this, located_province_id, CacheConfig.FINAL_TASK_PROVINCE);
                            break;
                        }
                    }
                    area = data.getStringExtra("area_id");
                    located_district_id = area;
                    district = CommonTools.getConstantValueById(this, located_district_id, CacheConfig.FINAL_TASK_area);
                    if (StringUtils.isEmpty(SectionID) || "null".equals(SectionID)) {
                        SectionID = "800000";
                    }
                    // A new empty list replaces the reference, but the current adapter still shows
                    // the old rows until PicSchoolTask posts its result.
                    areaList = new ArrayList<School>();
                    new PicSchoolTask().executeOnExecutor(Executors.newCachedThreadPool(), "");
                }
                break;

            default:
                break;
        }
    }

    /**
     * Ends with RESULT_OK and no data Intent; the Intent made here is not passed to setResult.
     */
    public void setActivityFinished() {
        intent = new Intent();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void userInfoCallBack(String str) {
        if (user_info_flag == 1) {
            String newteacher = JsonUtil.getReturnData(str, "teacher");
            String student = JsonUtil.getReturnData(str, "student");
            if (CacheConfig.getMemberName("USER_TYPE_ID").equals("600003")) {
                school = JsonUtil.getReturnData(student, "org");
            } else {
                school = JsonUtil.getReturnData(newteacher, "org");
            }
        } else {
            // When user_info_flag is 2 (after ModifyTask succeeded), it caches SectionID under
            // both the plain and the per-user key, then decides whether to finish.
            try {
                JSONObject jsonObject = new JSONObject(str);
                CacheConfig.setMemberName("section_id", SectionID);
                CacheConfig.setMemberName("section_id" + CacheConfig.getUserId(), SectionID);
                if (CacheConfig.getMemberName("USER_TYPE_ID").equals("600003")) {
                    JSONObject newStudent = jsonObject.optJSONObject("student");
                    if (newStudent == null) {
                        newStudent = new JSONObject();
                    }
                    // If the cached grade equals the server's grade, the activity finishes; if
                    // not, the cache is updated and the activity stays open.
                    String our_grade_id = CacheConfig.getMemberName("grade_id");
                    String grade_id = newStudent.optString("grade_id");
                    if (our_grade_id.equals(grade_id)) {
                        setActivityFinished();
                    } else {
                        CacheConfig.setMemberName("grade_id", grade_id);
                        CacheConfig.setMemberName("grade_id" + CacheConfig.getUserId(), grade_id);
                    }
                } else {

                    JSONObject newTeacher = jsonObject.optJSONObject("teacher");
                    if (newTeacher == null) {
                        newTeacher = new JSONObject();
                    }
                    JSONObject org = newTeacher.optJSONObject("org");
                    if (org == null) {
                        org = new JSONObject();
                    }
                    // The server section is taken from teacher.org, then from teacher, then falls
                    // back to SectionID. Because the cache was just set to SectionID, the fallback
                    // case always matches and finishes; for example, with no section_id in either
                    // object, the value is 800000 on both sides.
                    String our_section_id = org.optString("section_id");
                    if (MyTools.isNullOrAirForString(our_section_id)) {
                        our_section_id = newTeacher.optString("section_id");
                    }
                    if (MyTools.isNullOrAirForString(our_section_id)) {
                        our_section_id = SectionID;
                    }
                    if (CacheConfig.getMemberName("section_id").equals(our_section_id)) {
                        setActivityFinished();
                    } else {
                        if (SectionID.equals("800000") || SectionID.equals("800001")) {
                        }

                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Linear search of the constant list named by list_key for the entry whose display value
     * equals list_value. It returns that entry's constant_id, or "" when nothing matches; for
     * example, an unknown province name gives "" as the province_id condition.
     */
    public String getResStr(String list_key, String list_value) {
        String list_return = "";
        ArrayList<Common> list_section = CommonUtil.getCommonList(list_key, null);
        int len = list_section.size();
        for (int i = 0; i < len; i++) {
            if (list_section.get(i).constant_value.equals(list_value)) {
                list_return = list_section.get(i).constant_id;
                break;
            }
        }
        return list_return;
    }

    /**
     * 显示定位结果
     *
     * @param s
     */
    public void logMsg(String s) {
        // Only the exact string "nullnullnull" counts as a failure; then the failure text is both
        // shown and kept in showLog for the city picker.
        try {
            if (LocationResult != null) {
                if (!s.equals("nullnullnull")) {
                    LocationResult.setText(s);
                } else {
                    showLog = "定位失败，请检查网络情况";
                    LocationResult.setText("定位失败，请检查网络情况");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 按省、市、区查询学校列表
     */
    class PostRegTask extends AsyncTask<String, String, String> {
        /**
         * Taken when the task is constructed on the UI thread, which is what makes the later
         * staleness check ordered correctly.
         */
        private final int seq = ++searchSeq;

        public PostRegTask() {
            super();
        }

        @Override
        protected String doInBackground(String... arg0) {
            String rm = "";
            SchoolReqBean reqBean = new SchoolReqBean();
            String list_province = CacheConfig.getMemberName("province");
            String list_city = CacheConfig.getMemberName("city");
            String list_area = CacheConfig.getMemberName("area");
            List<SearchCondition> cons = new ArrayList<SearchCondition>();
            SearchCondition sc = new SearchCondition();
            sc.key = "province_id";
            sc.value = getResStr(list_province, province);//返回省级id
            // Written from the background thread as a side effect, so the located_* IDs match what
            // was just queried.
            located_province_id = sc.value;
            sc.operator = "EQUAL";
            cons.add(sc);
            if (!StringUtils.isEmpty(matchStr)) {          //搜索学校的名称
                sc = new SearchCondition();
                sc.key = "org_name";
                sc.value = matchStr;
                sc.operator = "FUZZY_MATCH";
                cons.add(sc);
            }
            sc = new SearchCondition();
            sc.key = "city_id";
            sc.value = getResStr(list_city, city);
            located_city_id = sc.value;
            sc.operator = "EQUAL";
            cons.add(sc);

            SearchCondition sc3 = new SearchCondition();
            sc3.key = "district_id";
            sc3.value = getResStr(list_area, district);
            located_district_id = sc3.value;
            sc3.operator = "EQUAL";
            cons.add(sc3);
            // The same empty-or-"null" fallback as in onActivityResult, so section_id always
            // carries a value.
            if (StringUtils.isEmpty(SectionID) || "null".equals(SectionID)) {
                SectionID = "800000";
            }
            Log.e("SectionID1", SectionID);
            SearchCondition sc4 = new SearchCondition();    //学段
            sc4.key = "section_id";
            sc4.value = SectionID;
            sc4.operator = "EQUAL";
            cons.add(sc4);
            reqBean.searchConditionList = cons;
            Page page = new Page();
            page.numPerPage = 10000;
            page.pageNo = 1;
            reqBean.pagination = page;
            String strReq = gson.toJson(reqBean);
            try {
                HttpConnection httpConnection = new HttpConnection();
                rm = httpConnection.HttpPost(RegistSectionAndSchoolActivity.this, URLConfig.GETSCHOOLLIST_URL, strReq, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rm;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            MUtils.startnet(mContext);
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            // The network indicator is ended before the staleness check, so a discarded response
            // still closes it.
            super.onPostExecute(result);
            MUtils.endnet();
            if (seq != searchSeq) {
                return;
            }
            // An empty result posts arg1 101 to handler, which has no case for it and takes the
            // default branch.
            if (result == null || result.equals("")) {
                msg = new Message();
                msg.arg1 = 101;
                handler.sendMessage(msg);
            } else {
                String orgListJson = JsonUtil.getReturnData(result, "org_list");
                // The full response is parsed for its status, while org_list is parsed again
                // separately into School rows. If org_list is missing, areaList stays the cleared
                // list.
                jsonSchool = gson.fromJson(result, JsonSchool.class); //读取学校列表

                areaList.clear();

                //解析学校列表
                if (!MyTools.isNullOrAirForString(orgListJson)) {
                    areaList = gson.fromJson(orgListJson, new TypeToken<List<School>>() {
                    }.getType());
                }

                // Mode 100000 always gets a trailing "其它学校" row, so its list is never empty and
                // the no-school view stays hidden.
                if (STATIC_USER == 100000) {
                    School school = new School();
                    school.org_name = "其它学校";
                    school.user_id = other_school_id;
                    areaList.add(school);
                }
                // Result codes 0 and 1031 show the list silently; any other code still shows
                // whatever rows were parsed, but adds a failure toast.
                if (jsonSchool.responseStatus.resultcode == 0
                        || jsonSchool.responseStatus.resultcode == 1031) {

                    areaAdapter = new AreaAdapter(RegistSectionAndSchoolActivity.this, areaList);
                    city_all.setAdapter(areaAdapter);
                    areaAdapter.notifyDataSetChanged();
                    city_all.setVisibility(View.VISIBLE);

                } else {
                    areaAdapter = new AreaAdapter(RegistSectionAndSchoolActivity.this, areaList);
                    city_all.setAdapter(areaAdapter);
                    areaAdapter.notifyDataSetChanged();
                    city_all.setVisibility(View.VISIBLE);
                    Toast.makeText(RegistSectionAndSchoolActivity.this, "获取学校列表失败", Toast.LENGTH_SHORT).show();
                }

                if (areaList.size() == 0) {
                    findViewById(R.id.ll_no_school).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.ll_no_school).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 提交选中的学校和学段
     */
    class ModifyTask extends AsyncTask<String, String, String> {

        public ModifyTask() {
            super();
        }

        @Override
        protected String doInBackground(String... arg0) {
            String rm = "";
            HttpParams.Builder builder = new HttpParams.Builder()
                    .putParams("user_id", CacheConfig.getUserId())
                    .putParams("school_id", uuid)
                    .putParams("user_type_id", MyApplication.getUserInfo().getUser_type_id())
                    .putParams("section_id", SectionID);
            List<Common> commonList = CommonTools.getCommonListData(RegistSectionAndSchoolActivity.this, CacheConfig.FINAL_TASK_GRADE);
            for (Common item : commonList) {
                if (item.parent_ids.contains(SectionID)) {
                    builder.putParams("grade_id", item.constant_id);
                    break;
                }
            }
            String params = builder.build();
            try {
                HttpConnection httpConnection = new HttpConnection();
                rm = httpConnection.HttpPost(RegistSectionAndSchoolActivity.this, URLConfig.USER_UPDATE_DETAILS_URL, params, CacheConfig.getUserId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rm;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            MUtils.startnet(mContext);
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            MUtils.endnet();
            // Gson returns null for the "" that a failed request yields, which shows the
            // connection toast.
            UserInfo userInfo = gson.fromJson(result, UserInfo.class);
            if (userInfo == null) {
                Toast.makeText(RegistSectionAndSchoolActivity.this, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                return;
            }
            if (userInfo.getResponseStatus().getResultCode() == 0) {
                // The success toast appears only when the user already had a school, that is, when
                // this was a change rather than a first choice.
                if (!MyTools.isNullOrAirForString(school)) {
                    Toast.makeText(RegistSectionAndSchoolActivity.this, R.string.pic_school_success, Toast.LENGTH_SHORT).show();
                }

                if (STATIC_USER == 0 || STATIC_USER == 100111) {
                    CacheConfig.setMemberName("school_id", uuid);
                }
                CacheConfig.setMemberName("school_id", uuid);
                CacheConfig.setMemberName("school_name", org_name);
                // Must be set before the request below so that the reply takes the post-update
                // branch of userInfoCallBack.
                user_info_flag = 2;
                UserInfoModel userInfoModel = new UserInfoModel(RegistSectionAndSchoolActivity.this, RegistSectionAndSchoolActivity.this);
                userInfoModel.startUserInfoRequestWithBufferDialog(CacheConfig.getUserId());
                // Flag read elsewhere to reload main data after the school change.
                SharedPreManager.putBoolean("key_should_refresh_main_data", true);
            } else {
                Toast.makeText(RegistSectionAndSchoolActivity.this, userInfo.getResponseStatus().getResultMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 按地区查询学校列表
     */
    class PicSchoolTask extends AsyncTask<String, String, String> {
        /**
         * Shares searchSeq with PostRegTask, so a response from either kind of task is discarded
         * once a newer task of either kind exists.
         */
        private final int seq = ++searchSeq;

        public PicSchoolTask() {
            super();
        }

        @Override
        protected String doInBackground(String... arg0) {
            String rm = "";
            SchoolReqBean reqBean = new SchoolReqBean();
            List<SearchCondition> cons = new ArrayList<SearchCondition>();
            SearchCondition sc = new SearchCondition();
            sc.key = "district_id";
            sc.value = area;
            sc.operator = "EQUAL";
            cons.add(sc);
            if (!StringUtils.isEmpty(matchStr)) {
                sc = new SearchCondition();
                sc.key = "org_name";
                sc.value = matchStr;
                sc.operator = "FUZZY_MATCH";
                cons.add(sc);
            }
            if (StringUtils.isEmpty(SectionID) || "null".equals(SectionID)) {
                SectionID = "800000";
            }
            Log.e("SectionID2", SectionID);
            SearchCondition sc4 = new SearchCondition();
            sc4.key = "section_id";
            sc4.value = SectionID;
            sc4.operator = "EQUAL";
            cons.add(sc4);
            reqBean.searchConditionList = cons;
            Page page = new Page();
            page.numPerPage = 10000;
            page.pageNo = 1;
            reqBean.pagination = page;
            reqBean.orderMethodList = new ArrayList<>();
            String strReq = gson.toJson(reqBean);
            try {
                HttpConnection httpConnection = new HttpConnection();
                rm = httpConnection.HttpPost(RegistSectionAndSchoolActivity.this, URLConfig.GETSCHOOLLIST_URL, strReq, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rm;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            MUtils.startnet(mContext);

        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            MUtils.endnet();
            // The same staleness check as PostRegTask: only the most recently constructed list
            // task updates the view.
            if (seq != searchSeq) {
                return;
            }

            if (result == null || result.equals("")) {
                msg = new Message();
                msg.arg1 = 101;
                handler.sendMessage(msg);
            } else {
                String orgListJson = JsonUtil.getReturnData(result, "org_list");

                jsonSchool = gson.fromJson(result, JsonSchool.class);

                areaList.clear();
                if (!MyTools.isNullOrAirForString(orgListJson)) {
                    areaList = gson.fromJson(orgListJson, new TypeToken<List<School>>() {
                    }.getType());
                }

                if (STATIC_USER == 100000) {
                    School school = new School();
                    school.org_name = "其它学校";
                    school.user_id = other_school_id;
                    areaList.add(school);
                }
                if (jsonSchool.responseStatus.resultcode == 0
                        || jsonSchool.responseStatus.resultcode == 1031) {
                    city_all.setVisibility(View.VISIBLE);
                    areaAdapter = new AreaAdapter(RegistSectionAndSchoolActivity.this, areaList);
                    city_all.setAdapter(areaAdapter);
                    areaAdapter.notifyDataSetChanged();
                } else if (jsonSchool.responseStatus.resultcode == 1012) {
                    city_all.setVisibility(View.GONE);
                    Toast.makeText(RegistSectionAndSchoolActivity.this, jsonSchool.responseStatus.msg, Toast.LENGTH_SHORT).show();
                } else {
                    areaAdapter = new AreaAdapter(RegistSectionAndSchoolActivity.this, areaList);
                    city_all.setAdapter(areaAdapter);
                    areaAdapter.notifyDataSetChanged();
                    city_all.setVisibility(View.VISIBLE);
                    Toast.makeText(RegistSectionAndSchoolActivity.this, "获取学校列表失败", Toast.LENGTH_SHORT).show();
                }
                // An empty areaList shows the no-school view; in mode 100000 the placeholder row
                // prevents this.
                if (areaList.size() == 0) {
                    findViewById(R.id.ll_no_school).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.ll_no_school).setVisibility(View.GONE);
                }
            }
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only arg1 110000 does anything: it ends the network indicator and shows the
            // connection-error toast.
            switch (msg.arg1) {
                case SUCCESS:
                    break;
                case 110000:
                    MUtils.endnet();
                    Toast.makeText(RegistSectionAndSchoolActivity.this, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * 学校列表适配器
     */
    class AreaAdapter extends BaseAdapter {

        /**
         * Keeps the list reference it was given rather than a copy, so changes to areaList made
         * before a new adapter is set also change what this one reports.
         */
        Context context;
        List<School> schoolLists;

        public AreaAdapter(Context context, List<School> objects) {
            this.context = context;
            this.schoolLists = objects;
        }

        @Override
        public int getCount() {
            return schoolLists.size();
        }

        @Override
        public Object getItem(int position) {
            return schoolLists.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row IDs are simply positions; the click handlers index by position as well.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Row views are reused by the ListView; the holder kept in the view's tag avoids
            // repeated findViewById calls, and only the school name is bound on each pass.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.city_item, null);
                holder = new ViewHolder();
                holder.city_id = (TextView) convertView.findViewById(R.id.city_id);
                holder.img_city_select = (ImageView) convertView.findViewById(R.id.img_city_select);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.city_id.setText(schoolLists.get(position).org_name);
            return convertView;
        }

        class ViewHolder {


            TextView city_id;

            ImageView img_city_select;

        }
    }

}
