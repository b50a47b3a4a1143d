/*
 * Lets the user pick a school year and term for a class, optionally switching to another class
 * first, then hands the choice back to the caller. initData takes the current class, year and term
 * from the launching intent and calls getData, which runs GetTermYearRequest. Its onPostExecute
 * turns each returned year and term into a row and marks the row matching the current year and
 * term. Choosing a class in ClassListActivity updates the class fields and reloads the terms;
 * tapping a term row stores it and calls onBackPressed, which returns every class and term field
 * as the result.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.JsonTools;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.QualityYearTerm;
import com.velrono.module.basic.old.ResourceGridItemInfo;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.TermListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 切换班级和学期
 */
public class SwitchClassTermActivity extends OldBaseActivity {

    @BindView(R.id.top_text)
    TextView topText;
    @BindView(R.id.grade_name)
    TextView gradeName;
    @BindView(R.id.class_name)
    TextView className;
    @BindView(R.id.listView)
    ListView listView;
    private TermListAdapter adapter;
    private List<ResourceGridItemInfo> term_list;
    private List<QualityYearTerm> qualityYearTerms;
    /**
     * Identifies the ClassListActivity launch so onActivityResult can tell its reply apart.
     */
    private final int REQUEST_CODE_CHOOSE_CLASS = 10010;

    /**
     * Stays empty unless a class is picked through ClassListActivity; it is returned with the
     * other fields.
     */
    String class_teacher_id="";
    private String class_id ="";
    private String class_name = "";
    private String enroll_year = "";
    private String grade_name = "";

    private String year = "";
    private String term_id = "";

    private ResourceGridItemInfo resourceGridItemInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_class_term);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    @Override
    public void initView() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id has the form year|term_id, for example "2023|101000" giving year
                // "2023" and term_id "101000"; an id without "|" changes only year and keeps the
                // earlier term_id.
                resourceGridItemInfo = term_list.get(position);
                String[] str_arr = resourceGridItemInfo.resource_grid_item_id.split("\\|");
                year = str_arr[0];
                if(str_arr.length>=2){
                    term_id = str_arr[1];
                }
                // Returns straight away with the picked term, since resourceGridItemInfo is now
                // set.
                onBackPressed();
            }
        });

    }

    public void initData() {
        grade_name = getIntent().getStringExtra("grade_name");
        class_id = getIntent().getStringExtra("class_id");
        class_name=getIntent().getStringExtra("class_name");
        enroll_year = getIntent().getStringExtra("enroll_year");
        year = getIntent().getStringExtra("year");
        term_id = getIntent().getStringExtra("term_id");

        topText.setText("切换班级和学期");
        gradeName.setText(grade_name);
        className.setText(" " + class_name);

        // The adapter is built on this list instance, which GetTermYearRequest clears and refills
        // in place before notifying, so the field must keep pointing at the same list.
        term_list = new ArrayList<>();
        adapter = new TermListAdapter(this, term_list);
        listView.setAdapter(adapter);

        qualityYearTerms = new ArrayList<>();
		
		getData();
	
    }
	/**
	 * Reads class_id at call time, so calling it after a class change loads that class's terms.
	 */
	public void getData(){
	 new GetTermYearRequest(this).execute(class_id);
	}

    /**
     * A result is set only after a term row has been tapped; backing out after merely changing
     * class finishes without setting any result.
     */
    @Override
    public void onBackPressed() {
        if (resourceGridItemInfo != null) {
			Intent intent=new Intent();
            intent.putExtra("class_id",class_id);
            intent.putExtra("class_name",class_name);
            intent.putExtra("grade_name",grade_name );
            intent.putExtra("enroll_year",enroll_year);
            intent.putExtra("year", year);
            intent.putExtra("class_teacher_id",class_teacher_id);
            intent.putExtra("term_id", term_id);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @OnClick({R.id.top_left, R.id.layout_choose_class})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.top_left) {
               onBackPressed();
        } else if (viewId == R.id.layout_choose_class) {
                Intent intent1=new Intent(SwitchClassTermActivity.this, ClassListActivity.class);
                startActivityForResult( intent1, REQUEST_CODE_CHOOSE_CLASS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reply without data changes nothing; resultCode is not checked, so any reply carrying
        // data under this request code is applied.
        if(data==null){
            return;
        }

        if(requestCode==REQUEST_CODE_CHOOSE_CLASS){
            class_id=data.getStringExtra("class_id");
            class_name=data.getStringExtra("class_name");
            enroll_year=data.getStringExtra("enroll_year");
            grade_name=data.getStringExtra("grade_name");
            class_teacher_id=data.getStringExtra("class_teacher_id");

            gradeName.setText(grade_name);
            className.setText(" " + class_name);

            // year and term_id are kept, so the reloaded rows check the same year and term if the
            // new class has it.
            getData();
        }

    }
	
	
	
	
    class GetTermYearRequest extends AsyncTask<String, String, String> {

        BufferDialog dialog;
        Activity activity;

        public GetTermYearRequest(Activity activity) {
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
            CacheConfig cacheConfig = new CacheConfig(SwitchClassTermActivity.this);

            HashMap<String, String>  map = new HashMap<>();
            // params[0] is the class_id passed in by getData.
            map.put("class_id", params[0]);
            String data = new HttpConnection().taskPost(SwitchClassTermActivity.this, URLConfig.HOME_URL1, "synth/getTermyearBy.json",
                    JsonTools.toJson(map),cacheConfig.getUserId());
            Log.d("vvvv", "data=====" + data);
            return data;
			
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
			 Log.d("vvvv", "result=======" + result);
            dialog.dismiss();
            if (result != null) {
                int code = JsonUtil.getReturnCode(result);
                if (code == 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);

                        JSONArray array = jsonObject.optJSONArray("termFileList");
                        // Both lists are emptied before refilling, so repeated loads never
                        // duplicate rows; an error code skips this and leaves the previous rows in
                        // place.
                        qualityYearTerms.clear();
                        term_list.clear();
                        if(array!=null&&array.length()>0){
                            for (int i=0;i<array.length();i++) {
                                QualityYearTerm term = new QualityYearTerm();
                                JSONObject object = array.optJSONObject(i);
                                term.year = object.optInt("year");
                                term.term_id = object.optInt("term_id");
                                // A term_id of 101000 is labelled 上学期 and any other value 下学期.
                                if (("" + term.term_id).equals("101000")) {
                                    term.term_name = "上学期";
                                } else {
                                    term.term_name = "下学期";
                                }

                                qualityYearTerms.add(term);
                            }
                        }
						
					 // When the response has no terms, qualityYearTerms and term_list stay
					 // empty, so no rows are shown.
					 if (qualityYearTerms != null && qualityYearTerms.size() > 0) {
                            for (int i = 0; i < qualityYearTerms.size(); i++) {
                                QualityYearTerm itemData = qualityYearTerms.get(i);
                                ResourceGridItemInfo info = new ResourceGridItemInfo();
                                // Building the id as year|term_id is what lets the row click split
                                // it back apart.
                                info.resource_grid_item_id = itemData.year + "|" + itemData.term_id;
                                // For year 2023 and term_id 101000 the label reads "2023-24学年上学期",
                                // the second year being the last two digits of year + 1.
                                info.resource_grid_item_name = itemData.year + "-" + String.valueOf(itemData.year + 1).substring(2) + "学年" + itemData.term_name;
								// year and term_id hold the current selection as strings, so a
								// year of "2023" and term of "101000" check only the row with id
								// "2023|101000".
								String currentItemId=year + "|" + term_id;
                                info.isChecked = currentItemId.equals(info.resource_grid_item_id);
                                term_list.add(info);
                            }
                        }
                     // Reached only when parsing succeeds; a JSONException skips it after the
                     // lists have already been cleared.
                     adapter.notifyDataSetChanged();    

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if(code == 110000){
                    Toast.makeText(SwitchClassTermActivity.this, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();

                }else{
                    Toast.makeText(SwitchClassTermActivity.this, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
                }
            }

        }
    }


}
