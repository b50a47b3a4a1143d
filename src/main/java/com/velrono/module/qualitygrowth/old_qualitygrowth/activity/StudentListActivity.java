/*
 * Shows the students of one class as a list sorted by the pinyin initial of each name, with a
 * letter side bar for jumping. onCreate binds the views, then initData reads class_id and
 * class_name from the launching intent and starts GetStudentListRequest. Its onPostExecute parses
 * the JSON reply, passes the students through filledData to assign sort letters, sorts them with
 * the pinyin comparator and installs a new StudentListAdapter. The side bar listener reads the
 * adapter field, so it does nothing until the first successful load.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.CharacterParser;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.JsonTools;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.SideBar;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.StudentFilePinyinComparator;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.StudentListAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.ClassStudent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *学生列表
 *
 */
public class StudentListActivity extends OldBaseActivity  implements View.OnClickListener{

    private ListView listView;
    private TextView top_text;
    private SideBar sideBar;
    private TextView dialogs;
    private ImageView top_left;

    private StudentListAdapter adapter;
    private List<ClassStudent> list_students;
    private String class_id="";
    private String class_name="";


    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private StudentFilePinyinComparator<ClassStudent> pinyinComparator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_list);
        initView();
        initData();
    }

    @Override
    public void initView() {
        top_left=(ImageView) findViewById(R.id.top_left);
        top_text=(TextView)findViewById(R.id.top_text);
        listView = (ListView)findViewById(R.id.listView);
        dialogs = (TextView)findViewById(R.id.dialog);
        sideBar = (SideBar)findViewById(R.id.sidrbar);
        listView.setOnItemClickListener((parent, view1, position, id)->{
        });

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                if (adapter!=null){
                    // Asks the adapter for the first row whose sort letter matches the touched
                    // letter; -1 means no student falls under it, so the list is left where it is.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        listView.setSelection(position);
                    }
                }
            }
        });

        top_left.setOnClickListener(this);

    }

    public void initData() {

        // Both extras are used as given; if class_name is missing, string concatenation makes the
        // title read "null-学生列表".
        class_id=getIntent().getStringExtra("class_id");
        class_name=getIntent().getStringExtra("class_name");
        top_text.setText(class_name+"-学生列表");

        sideBar.setTextView(dialogs);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new StudentFilePinyinComparator<>();

        list_students =new ArrayList<>();

        // The request starts only after the lists and comparator exist, because onPostExecute uses
        // characterParser through filledData and sorts with pinyinComparator.
        new GetStudentListRequest(this).execute();
    }

    /**
     * 为ListView填充数据
     */
    private List<ClassStudent> filledData(List<ClassStudent> list) {
        List<ClassStudent> mSortList = new ArrayList<>();

        if (list!=null){
            for (int i = 0; i < list.size(); i++) {
                ClassStudent sortModel = new ClassStudent();
                sortModel.id_photo=list.get(i).id_photo;
                sortModel.full_name = list.get(i).full_name;
                sortModel.real_name=list.get(i).real_name;
                sortModel.user_id=list.get(i).user_id;
                //汉字转换成拼音
                String pinyin = characterParser.getSelling(list.get(i).full_name);
                // Takes the first pinyin character in upper case, or "#" when the pinyin is empty;
                // for example, a pinyin of "zhangsan" gives "Z".
                String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();

                // 正则表达式，判断首字母是否是英文字母
                if(sortString.matches("[A-Z]")){
                    sortModel.sortLetters = sortString.toUpperCase();
                }else{
                    sortModel.sortLetters = "#";
                }

                mSortList.add(sortModel);
            }
        }

        return mSortList;

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_left) {
            onBackPressed();
        }
    }


    /**
     * Loads the class roster off the main thread; the activity passed in only owns the loading
     * dialog, while the request and the result handling use the outer StudentListActivity
     * directly.
     */
    class GetStudentListRequest extends AsyncTask<String, String, String> {

        BufferDialog dialog;
        Activity activity;

        public GetStudentListRequest(Activity activity) {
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
            CacheConfig cacheConfig = new CacheConfig(StudentListActivity.this);

            HashMap<String, String> map = new HashMap<>();
            // One request asks for page 0 with up to 999 rows; no further pages are requested.
            map.put("pageNo","0");
            map.put("pageSize","999");
            map.put("class_id",class_id);


            String data ="";
                // Posts the parameters as JSON together with the cached user id; the raw response
                // string is handed to onPostExecute unchanged.
                data = new HttpConnection().taskPost(StudentListActivity.this, URLConfig.HOME_URL1, "class/getClassSteudentList.json",
                        JsonTools.toJson(map),cacheConfig.getUserId());

            Log.d("vvvv", "data=====" + data);
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is dismissed before any checks, so it closes even when the result is null
            // or the parse fails.
            dialog.dismiss();
            Log.d("vvvv", "result=======" + result);
            // A null result leaves the screen unchanged and shows no message.
            if(result!=null){
                int code = JsonUtil.getReturnCode(result);
                if (code == 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);

                        JSONArray jsonArray=jsonObject.optJSONArray("class_student_list");
                        list_students.clear();
                        List<ClassStudent> list=new ArrayList<>();

                        if(jsonArray!=null&&jsonArray.length()>0){
                            for(int i=0;i<jsonArray.length();i++){
                                ClassStudent info=new ClassStudent();
                                JSONObject obj=jsonArray.optJSONObject(i);
                                info.real_name=obj.optString("real_name");
                                info.full_name=obj.optString("full_name");
                                info.user_id=obj.optString("user_id");
                                info.id_photo=obj.optString("id_photo");
                                info.class_id=obj.optString("class_id");
                                list.add(info);
                            }
                        }

                        // Rows are rebuilt and sorted from scratch on every load, and a new
                        // adapter replaces the old one rather than being notified.
                        list_students= filledData(list);

                        Collections.sort(list_students,pinyinComparator);
                        adapter = new StudentListAdapter(StudentListActivity.this, list_students);
                        listView.setAdapter(adapter);

                        // An empty roster hides the list and side bar and shows the no-student
                        // image in their place.
                        if(list_students.size()==0){
                            listView.setVisibility(View.GONE);
                            sideBar.setVisibility(View.GONE);
                            findViewById(R.id.img_no_student_file).setVisibility(View.VISIBLE);
                        }else{
                            listView.setVisibility(View.VISIBLE);
                            sideBar.setVisibility(View.VISIBLE);
                            findViewById(R.id.img_no_student_file).setVisibility(View.GONE);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if(code == 110000){
                    Toast.makeText(StudentListActivity.this, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();

                }else{
                    Toast.makeText(StudentListActivity.this, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
                }
            }

        }
    }


}
