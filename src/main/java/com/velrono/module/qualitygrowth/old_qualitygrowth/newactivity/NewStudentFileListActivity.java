/*
 * Shows one class's student archive list, filtered by school year, term and archive status, with
 * an A–Z side index and a link to a publicity screen. Startup reads class_id, class_name and
 * class_teacher_id from the launching Intent, wires the views, builds the five status options and
 * starts GetTermYearRequest. Its response makes the first term the default and then calls getData,
 * which runs GetStudentListRequest. That response is copied by filledData into entries with an
 * initial letter, sorted with pinyinComparator and shown through a new StudentListAdapter. The
 * year, term_id and statu fields are the shared filter state: the two OldYearTermDialog callbacks
 * change them and refetch, and item and publicity clicks pass them on to the next screen.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.CharacterParser;
import com.velrono.module.basic.old.ClassHour;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.JsonTools;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.QualityYearTerm;
import com.velrono.module.basic.old.ResourceRequestBean;
import com.velrono.module.basic.old.SideBar;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.quality.ConditionBean;
import com.velrono.module.basic.old.quality.Page;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.ArchivesPublicityActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.StudentFilePinyinComparator;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.StudentListAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.ClassStudent;
import com.velrono.module.qualitygrowth.old_qualitygrowth.view.OldYearTermDialog;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学生档案新版本列表
 */
public class NewStudentFileListActivity extends OldBaseActivity implements View.OnClickListener, OldYearTermDialog.OnTermChooseListener {

    /**
     * Set to this activity in onCreate; getData returns early while it is null, and the tasks use
     * it as the Context and cast it to Activity.
     */
    private Context mActivity;

    private ListView listView;
    private TextView dialogs;
    private SideBar sideBar;
    private StudentListAdapter adapter;
    private ImageView public_notice_area;

    /**
     * Backs the adapter. Each successful student fetch replaces it with a new sorted list and
     * builds a new adapter on that same list, so a clicked position maps straight to an entry
     * here.
     */
    private List<ClassStudent> list_students;

    private CharacterParser characterParser;
    private StudentFilePinyinComparator<ClassStudent> pinyinComparator;

    public String class_id = "";
    public String class_name = "";
    public String class_teacher_id = "";
    public String enroll_year = "";
    /**
     * Selected year and term as strings; empty until the term response sets them from its first
     * entry, and an empty value adds no search condition.
     */
    public String year = "";
    public String term_id = "";
    /**
     * Status filter sent to the server, taken from the chosen tabData entry; 0 is the all-statuses
     * option and adds no condition.
     */
    public int statu =0;

    private CacheConfig config;
    /**
     * Options for the status dialog, built in initData from the status labels.
     */
    private ArrayList<ClassHour> tabData;
    /**
     * Terms for the term dialog; stays null until a term response with at least one item arrives,
     * so the term picker does nothing before then.
     */
    private List<QualityYearTerm> qualityYearTerms;

    LinearLayout choose_status;
    LinearLayout choose_term_year;

    TextView statu_value;
    TextView term_value;

	private final String current_selected_year = "";
	private final String current_selected_term_id = "";
    private String current_year = "";
    private String current_term_id = "";

    private String year_now="";
    private String term_id_now="";

    /**
     * Labels for the status dialog, in display order; initData turns each into a ClassHour with
     * its server status value.
     */
    String[] status = new String[]{"全部档案状态","未提交","已提交","审核通过","审核不通过"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, since initData calls sideBar.setTextView and starts
        // the request whose callbacks write to term_value and the list views.
        setContentView(R.layout.activity_new_student_file_list);

        mActivity = this;
        class_id = getIntent().getStringExtra("class_id");
        class_name = getIntent().getStringExtra("class_name");
        class_teacher_id = getIntent().getStringExtra("class_teacher_id");

        setTitle("学生档案-"+class_name);

        initView();
        initData();
    }

    @Override
    public void initView() {

        choose_status = (LinearLayout) findViewById(R.id.choose_status);
        choose_term_year = (LinearLayout) findViewById(R.id.choose_term_year);
        statu_value = (TextView)findViewById(R.id.statu_value);
        term_value = (TextView)findViewById(R.id.term_value);

        listView = (ListView) findViewById(R.id.listView);
        dialogs = (TextView) findViewById(R.id.dialog);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
	    public_notice_area = (ImageView) findViewById(R.id.public_notice_area);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The position indexes list_students directly, which holds because the adapter is
                // built on that same sorted list.
                ClassStudent bean = list_students.get(position);
                Intent intent = new Intent();
                intent.setClass(mActivity, NewStudentPersonalFileActivity.class);
                intent.putExtra("user_id", bean.user_id);
                intent.putExtra("year", year);
                intent.putExtra("term_id", term_id);
                intent.putExtra("class_name",class_name);

                // Read again from the launching Intent, the same extra that onCreate stored in
                // class_teacher_id.
                String fromTearcher = getIntent().getStringExtra("class_teacher_id");
                intent.putExtra("class_teacher_id", fromTearcher);
                intent.putExtra("isFromArchivesPublicity",false);
                startActivity(intent);
            }
        });

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                if (adapter != null) {
                    // getPositionForSection gives the first row whose initial matches the touched
                    // letter; -1 means no student starts with it, so the list keeps its scroll
                    // position.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        listView.setSelection(position);
                    }
                }
            }
        });

	    public_notice_area.setOnClickListener(this);

        choose_status.setOnClickListener(this);
        choose_term_year.setOnClickListener(this);

    }

    /**
     * Prepares the helpers and status options, then starts the term request; the student list is
     * fetched only afterwards, from that request's onPostExecute.
     */
    public void initData() {
        // This runs before the term request returns, so year_now and term_id_now keep the initial
        // values. A publicity click copies the current year and term_id into these before the
        // publicity screen receives them.
        year_now = year;
        term_id_now = term_id;

        sideBar.setTextView(dialogs);

        characterParser = CharacterParser.getInstance();
        pinyinComparator = new StudentFilePinyinComparator<ClassStudent>();

        list_students = new ArrayList<ClassStudent>();

        config = new CacheConfig(mActivity);
        current_year = CacheConfig.getMemberName("current_year_" + class_id);
        current_term_id = CacheConfig.getMemberName("current_year_" + class_id);

        tabData = new ArrayList<ClassHour>();
        // Each ClassHour carries a label and the status value sent to the server; only the
        // all-statuses entry starts checked, matching the initial statu of 0.
        for(String name :status){
            ClassHour classHour = new ClassHour();
            classHour.class_hour_name = name;
            if(name.equals("全部档案状态")){
                classHour.class_hour_id = 0;
                classHour.setChecked(true);
            }

            if(name.equals("未提交")){
                classHour.class_hour_id = 1;
            }

            if(name.equals("已提交")){
                classHour.class_hour_id = 2;
            }

            if(name.equals("审核通过")){
                // 审核通过 maps to 4 and 审核不通过 to 3, so the values do not follow the array order of
                // the labels.
                classHour.class_hour_id = 4;
            }

            if(name.equals("审核不通过")){
                classHour.class_hour_id = 3;
            }

            tabData.add(classHour);

        }
        // class_id goes in as params[0], which doInBackground puts into the request body.
        new GetTermYearRequest((Activity) mActivity).execute(new String[]{class_id});

    }

    //获取列表
    public void getData() {
        // Skips the fetch when no activity is set.
        if (mActivity == null) return;
        new GetStudentListRequest((Activity) mActivity).execute();
    }


    /**
     * Posts the current filters to synth/getStuFileAppList.json off the main thread and rebuilds
     * the list on the main thread, with a loading dialog shown for the whole request.
     */
    class GetStudentListRequest extends AsyncTask<String, String, String> {
        Activity activity;
        BufferDialog bufferDialog;
        public GetStudentListRequest(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            bufferDialog = new BufferDialog(activity, "数据加载中......");
            bufferDialog.show();
            bufferDialog.setTitle(R.string.hint_dialog_request_Loading);
        }

        @Override
        protected String doInBackground(String... params) {

            new CacheConfig(mActivity);
            Gson gson = new Gson();
            ResourceRequestBean bean = new ResourceRequestBean();
            Page page = new Page();
            // A single request asks for page 0 with 999 per page; no further pages are requested.
            page.pageNo = 0;
            page.numPerPage = 999;
            bean.pagination = page;

            // Each filter becomes an EQUAL condition only when it has a value, so an empty
            // class_id, year or term_id leaves that field unfiltered.
            if (!MyTools.isNullOrAirForString(class_id)) {
                ConditionBean conditionBean = new ConditionBean();
                conditionBean.key = "class_id";
                conditionBean.value = class_id;
                conditionBean.operator = "EQUAL";
                bean.searchConditionList.add(conditionBean);
            }

            if (!MyTools.isNullOrAirForString(year)) {
                ConditionBean conditionBean = new ConditionBean();
                conditionBean.key = "year";
                conditionBean.value = year;
                conditionBean.operator = "EQUAL";
                bean.searchConditionList.add(conditionBean);
            }

            if (!MyTools.isNullOrAirForString(term_id)) {
                ConditionBean conditionBean = new ConditionBean();
                conditionBean.key = "term_id";
                conditionBean.value = term_id;
                conditionBean.operator = "EQUAL";
                bean.searchConditionList.add(conditionBean);
            }

            // statu 0 is the all-statuses option, so it sends no status condition.
            if (statu != 0 && !MyTools.isNullOrAirForString(""+statu)) {
                ConditionBean conditionBean = new ConditionBean();
                conditionBean.key = "status";
                conditionBean.value = ""+statu;
                conditionBean.operator = "EQUAL";
                bean.searchConditionList.add(conditionBean);
            }

            String query_condition_json = gson.toJson(bean);

            String namespace = URLConfig.HOME_URL1;
            String method = "synth/getStuFileAppList.json";

            // Sends the JSON body with the cached user id; a null reply is ignored by
            // onPostExecute apart from closing the dialog.
            String data = new HttpConnection().taskPost(mActivity, namespace, method, query_condition_json, CacheConfig.getUserId());
            Log.d("vvvv", "data=====" + data);
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismissed before any branch so the dialog closes on every outcome, including a null
            // result or a JSONException.
            bufferDialog.dismiss();

            Log.d("vvvv", "result=======" + result);
            if (result != null) {
                // Code 0 is success; 110000 shows the connection message and any other code the
                // generic failure message, and in those cases the list and adapter are left as
                // they were.
                int code = JsonUtil.getReturnCode(result);
                if (code == 0) {
                    //数据获取成功
                    try {
                        JSONObject jsonObject = new JSONObject(result);

                        JSONObject jsonOrg = jsonObject.optJSONObject("org");
                        if (jsonOrg != null) jsonOrg.optString("section_id");
                        JSONArray jsonArray = jsonObject.optJSONArray("stufile_list");
                        list_students.clear();

                        List<ClassStudent> tStudents = new ArrayList<ClassStudent>();
                        if (jsonArray != null && jsonArray.length() > 0) {
                            //json数据解析
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ClassStudent modelitem = new ClassStudent();
                                JSONObject item = jsonArray.optJSONObject(i);

                                modelitem.real_name = item.optString("real_name");
                                modelitem.full_name = item.optString("full_name");
                                modelitem.user_id = item.optString("user_id");
                                modelitem.id_photo = item.optString("id_photo");
                                // optInt gives 0 when the item has no status field.
                                modelitem.status = item.optInt("status");
                                modelitem.class_id = class_id;

                                modelitem.old_id_photo = item.optString("old_id_photo");
                                modelitem.old_real_name = item.optString("old_real_name");

                                modelitem.evaluation = item.optString("evaluation");
                                modelitem.modify_evaluation = item.optString("modify_evaluation");

                                tStudents.add(modelitem);
                            }
                        }
                        // filledData returns new entries carrying sortLetters, which the pinyin
                        // sort and the side index rely on.
                        list_students = filledData(tStudents);

                        // 根据a-z进行排序
                        Collections.sort(list_students, pinyinComparator);

                        adapter = new StudentListAdapter(mActivity, list_students);

                        listView.setAdapter(adapter);

                        // An empty result hides the list and side bar and shows the no-students
                        // layout; a non-empty one reverses this, so switching filters back and
                        // forth keeps the views consistent.
                        if(list_students.size()==0){
                            listView.setVisibility(View.GONE);
                            sideBar.setVisibility(View.GONE);
                            findViewById(R.id.layout_no_student_joined).setVisibility(View.VISIBLE);
                            ((TextView)findViewById(R.id.list_remind_text)).setText("暂无学生加入");
                        }else{
                            listView.setVisibility(View.VISIBLE);
                            sideBar.setVisibility(View.VISIBLE);
                            findViewById(R.id.layout_no_student_joined).setVisibility(View.GONE);
                        }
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
     * 为ListView填充数据
     */
    private List<ClassStudent> filledData(List<ClassStudent> list) {
        // Copies each parsed student into a new ClassStudent and derives sortLetters from the
        // string characterParser.getSelling returns for full_name. For example, a result of
        // "zhangsan" gives "Z". A null input list yields an empty list.
        List<ClassStudent> mSortList = new ArrayList<ClassStudent>();
        if (list != null)
            for (int i = 0; i < list.size(); i++) {
                ClassStudent sortModel = new ClassStudent();
                sortModel.id_photo = list.get(i).id_photo;
                sortModel.full_name = list.get(i).full_name;
                sortModel.real_name = list.get(i).real_name;
                sortModel.user_id = list.get(i).user_id;
                sortModel.status = list.get(i).status;

                sortModel.old_id_photo = list.get(i).old_id_photo;
                sortModel.old_real_name = list.get(i).old_real_name;
                sortModel.evaluation = list.get(i).evaluation;
                sortModel.modify_evaluation = list.get(i).modify_evaluation;
                // 汉字转换成拼音
                String pinyin = characterParser.getSelling(list.get(i).full_name);
                // An empty pinyin string would make substring fail, so it falls back to "#"
                // directly.
                String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();

                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    sortModel.sortLetters = sortString.toUpperCase();
                } else {
                    sortModel.sortLetters = "#";
                }

                mSortList.add(sortModel);
            }
        return mSortList;

    }

    @Override
    public void onClick(View v) {
        // The base class sees each click before the view ids are checked here.
        super.onClick(v);
        int viewId = v.getId();
        // The publicity screen receives the same year, term_id and class_id that filter the list.
        if (viewId == R.id.public_notice_area) {
            Intent pub_intent = new Intent();
            pub_intent.setClass(mActivity, ArchivesPublicityActivity.class);
            year_now = year;
            term_id_now = term_id;
            pub_intent.putExtra("year",year_now);
            pub_intent.putExtra("term_id",term_id_now);
            pub_intent.putExtra("class_id",class_id);
            startActivity(pub_intent);
        } else if (viewId == R.id.choose_term_year) {
            // The term picker opens only once qualityYearTerms exists; the chosen term comes back
            // through onTermChoose.
            if(qualityYearTerms!=null)
            new OldYearTermDialog(this, this,qualityYearTerms).showAsDown(v);
        } else if (viewId == R.id.choose_status) {
            // The status picker shows tabData and reports the choice through onTermChooseType.
            if(tabData!=null)
            new OldYearTermDialog(this, (Activity)mActivity,tabData).showAsDown(v,0,0);
        }
    }



    /**
     * Sets whether public_notice_area is visible from the publicity windows in result and the
     * selected term. A window counts as open only when compare_date finds its begin time before
     * now and its end time after now; a missing or unparsable time makes compare_date return 0,
     * which keeps that window closed.
     */
    private void getPublictyShowStatus(JSONObject result) {

        if (result == null) {
            return;
        }

        String term_begin_time = result.optString("termfile_publicity_begintime");
        String term_end_time = result.optString("termfile_publicity_endtime");

        String grad_begin_time = result.optString("graduatefile_publicity_begintime");
        String grad_end_time = result.optString("graduatefile_publicity_endtime");
        Date day = new Date(System.currentTimeMillis());
        SimpleDateFormat defaultFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatted with the same pattern that compare_date parses, so it can be compared with the
        // server times.
        String today = defaultFormatter.format(day);

        //只有两个条件得到满足 我才显示公示栏。
        boolean is_show = false;

        // When the class's cached current year and term both exist, initTermData rebuilds
        // qualityYearTerms locally, replacing the list from the server.
        String currentyear = CacheConfig.getMemberName("current_year_" + class_id);
        String currentterm_id = CacheConfig.getMemberName("current_term_id_" + class_id);

        if(!MyTools.isNullOrAirForString(currentyear)&&!MyTools.isNullOrAirForString(currentterm_id))
            initTermData(Integer.parseInt(currentyear),Integer.parseInt(currentterm_id));

        // With 6 or 12 terms, the graduate window applies when the selected year and term_id equal
        // the first entry and the term window otherwise; any other size uses the term window. An
        // empty list leaves is_show false.
        if(qualityYearTerms.size()>0) {
            switch (qualityYearTerms.size()) {
                case 6:
                case 12:
                    QualityYearTerm t = qualityYearTerms.get(0);
                    if (("" + t.year).equals(year) && ("" + t.term_id).equals(term_id)) {
                        if (compare_date(grad_begin_time, today) == 1 && compare_date(grad_end_time, today) == -1) {
                            is_show = true;
                        }
                    } else {
                        if (compare_date(term_begin_time, today) == 1 && compare_date(term_end_time, today) == -1) {
                            is_show = true;
                        }
                    }
                    break;
                default:
                    if (compare_date(term_begin_time, today) == 1 && compare_date(term_end_time, today) == -1) {
                        is_show = true;
                    }
                    break;
            }
        }
        // Even with an open window, when cached current values exist the area shows only if they
        // equal the selected year and term_id; without cached values it shows.
        if(is_show){
            if(!MyTools.isNullOrAirForString(currentyear)&&!MyTools.isNullOrAirForString(currentterm_id)){
                if(currentyear.equals(year)&&currentterm_id.equals(term_id)){
                    public_notice_area.setVisibility(View.VISIBLE);
                }else{
                    public_notice_area.setVisibility(View.GONE);
                }
            }else{
                public_notice_area.setVisibility(View.VISIBLE);
            }
	    }else{
            public_notice_area.setVisibility(View.GONE);
	    }
    }

    /**
     * Fetches the class's terms from synth/getTermyearBy.json, makes the first one the default
     * filter and then starts the student fetch.
     */
    class GetTermYearRequest extends AsyncTask<String, String, String>
    {
        Activity activity;

        public GetTermYearRequest(Activity activity){
            this.activity = activity;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            if (mActivity != null) {
                // Paired with MUtils.endnet at the end of onPostExecute, which runs on every
                // outcome, including a null result.
                MUtils.startnet(mActivity);
            }
        }

        @Override
        protected String doInBackground(String... params) {
            new CacheConfig(mActivity);

            HashMap<String, String> param_map = new HashMap<String, String>();
            param_map.put("class_id", params[0]);
            String param_json = JsonTools.toJson(param_map);

            String namespace = URLConfig.HOME_URL1;
            String method = "synth/getTermyearBy.json";

            String data = new HttpConnection().taskPost(mActivity, namespace, method, param_json, CacheConfig.getUserId());
            Log.d("vvvv", "data=====" + data);
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            Log.d("vvvv", "result=======" + result);
            if (result != null) {
                int code = JsonUtil.getReturnCode(result);
                if (code == 0) {
                    //数据获取成功时候qualityYearTerms
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray jsonArray = jsonObject.optJSONArray("termFileList");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            // Created only for a non-empty array; otherwise qualityYearTerms keeps
                            // its earlier value, which is null on first load.
                            qualityYearTerms = new ArrayList<QualityYearTerm>();
                            //json数据解析
                            for (int i = 0; i < jsonArray.length(); i++) {
                                QualityYearTerm qualityYearTerm = new QualityYearTerm();

                                JSONObject item = jsonArray.optJSONObject(i);
                                qualityYearTerm.year = item.optInt("year");
                                qualityYearTerm.term_id = item.optInt("term_id");
                                // Term id 101000 is named 上学期 and every other id 下学期.
                                if (("" + qualityYearTerm.term_id).equals("101000")) {
                                    qualityYearTerm.term_name = "上学期";
                                } else {
                                    qualityYearTerm.term_name = "下学期";
                                }
                                qualityYearTerms.add(qualityYearTerm);
                            }
                        }

                        //设置默认学期
                        if(qualityYearTerms!=null&&qualityYearTerms.size()>0) {
                            term_value.setText(qualityYearTerms.get(0).getName());
                            year = "" + qualityYearTerms.get(0).year;
                            term_id = "" + qualityYearTerms.get(0).term_id;
                            qualityYearTerms.get(0).setChecked(true);
                        }

                        //根据学期和学年获取学生列表
                        getData();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (code == 110000) {
                    Toast.makeText(mActivity, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mActivity, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
                }

            }
            MUtils.endnet();
        }

    }

    /**
     * Parses both strings with the pattern yyyy-MM-dd HH:mm:ss and returns 1 when DATE1 is
     * earlier, -1 when it is later and 0 when they are equal; for example a DATE1 one hour before
     * DATE2 gives 1. Any exception, such as from an empty or null string, is caught and also gives
     * 0, so callers cannot tell it from equal times.
     */
    public static int compare_date(String DATE1, String DATE2) {

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                return -1;
            } else if (dt1.getTime() < dt2.getTime()) {
                return 1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * 构造学年和学期
     */
    private void initTermData(int year_from, int term_id_from) {
        // Builds the term list locally from enroll_year up to year_from, newest first. An empty
        // enroll_year is stored as "0", which fixes termCount at 5; otherwise termCount is
        // (year_from − enroll_year) × 2 + 1, so enroll_year "2020" with year_from 2022 gives 5. A
        // year_from below enroll_year makes termCount negative and the list empty.
        qualityYearTerms = new ArrayList<QualityYearTerm>();
        if (MyTools.isNullOrAirForString(enroll_year)) {
            enroll_year = "0";
        }
        int termCount;
        if (enroll_year.equals("0")){
            termCount = 5;
        }else
            termCount= (year_from - Integer.parseInt(enroll_year)) * 2 + 1;

        // For term 101000, index i gets year enroll_year + i/2 and alternates 101000 and 101001;
        // with the numbers above this gives 2020 上, 2020 下, 2021 上, 2021 下, 2022 上, reversed so
        // 2022 上 comes first.
        if ("101000".equals( "" + term_id_from)) {
            List<QualityYearTerm> tlist = new ArrayList<QualityYearTerm>();
            for (int i = 0; i < termCount; i++) {
                QualityYearTerm itemclass = new QualityYearTerm();

                itemclass.year = Integer.parseInt(enroll_year) + i/2;
                if (i % 2 == 0) {
                    itemclass.term_id = Integer.parseInt("101000");
                    itemclass.term_name = "上学期";
                } else {
                    itemclass.term_id = Integer.parseInt("101001");
                    itemclass.term_name = "下学期";
                }
                tlist.add(itemclass);
            }
            //倒着添加
            for (int i = (tlist.size()-1); i >= 0; i--) {
                qualityYearTerms.add(tlist.get(i));
            }

        } else {
            List<QualityYearTerm> tlist = new ArrayList<QualityYearTerm>();
            // Any other term id adds one more entry, so the example ends on 2022 下, which becomes
            // the first entry after reversing.
            for (int i = 0; i < termCount+1; i++) {
                QualityYearTerm itemclass = new QualityYearTerm();

                itemclass.year = Integer.parseInt(enroll_year) + i/2;
                if (i % 2 == 0) {
                    itemclass.term_id = Integer.parseInt("101000");
                    itemclass.term_name = "上学期";
                } else {
                    itemclass.term_id = Integer.parseInt("101001");
                    itemclass.term_name = "下学期";
                }
                tlist.add(itemclass);

            }
            for (int i = (tlist.size()-1); i >= 0; i--) {
                qualityYearTerms.add(tlist.get(i));
            }
        }
    }

    @Override
    public void onTermChoose(QualityYearTerm qualityYearTerm) {
        // Stores the picked term as the filter, moves the check mark to it alone and refetches;
        // the status filter is kept.
        year = "" + qualityYearTerm.year;
        term_id = "" + qualityYearTerm.term_id;
        term_value.setText(qualityYearTerm.getName());
        for (QualityYearTerm t : qualityYearTerms) {
            t.setChecked(false);
        }
        qualityYearTerm.setChecked(true);
        getData();
    }

    @Override
    public void onTermChooseType(ClassHour classHour) {
        // Stores the option's value as the status filter, moves the check mark to it alone and
        // refetches; year and term_id are kept.
        statu = classHour.class_hour_id;
        statu_value.setText(classHour.class_hour_name);
        for (ClassHour t : tabData) {
            t.setChecked(false);
        }
        classHour.setChecked(true);
        getData();
    }

    @Override
    protected void onResume() {
        // Nothing is refetched on resume; the list changes only through the two pickers.
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is returned to the caller whenever back is pressed.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
