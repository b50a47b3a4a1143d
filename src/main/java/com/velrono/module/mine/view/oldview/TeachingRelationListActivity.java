/*
 * Lists the subjects the current user teaches in one class and lets the user add, edit or delete
 * them. initData derives section_id from grade_id, attaches the adapter to subject_list, and
 * starts GetClassDetailTask, which posts class_id and rebuilds subject_list from
 * teacher_subject_list. Add and edit open the edit-relation screen through ARouter, and when the
 * user comes back, onRestart reloads the list. Delete asks for confirmation, then posts the
 * removal with DeleteTeachingSubjectRequest, and on success reloads through GetClassDetailTask
 * rather than changing the list locally. The inner tasks read and write the activity's class_id,
 * section_id, subject_list and adapter directly.
 */
package com.velrono.module.mine.view.oldview;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.ClassGridItemInfo;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.JsonTools;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.TeachingRelationListAdapter;
import com.velrono.module.basic.old.TeachingSubject;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.mine.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeachingRelationListActivity extends OldBaseActivity implements View.OnClickListener, TeachingRelationListAdapter.TeachingSubjectClickListener {
    private Button top_left;
    private TextView top_text;
    private ListView listView;
    private TeachingRelationListAdapter adapter;
    private List<TeachingSubject> subject_list;
    private View layout_add_teaching_relation;
    private CacheConfig cacheConfig;
    private String grade_id = "";
    /**
     * initData overwrites this from grade_id. It decides how the adapter shows rows and which
     * third id a delete request sends.
     */
    private String section_id = "800000";
    private String class_id = "";
    private MyRemindDialog delete_dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teaching_relation_list);
        initView();
        initData();
    }

    @Override
    public void initView() {
        top_left = (Button) findViewById(R.id.top_left);
        top_text = (TextView) findViewById(R.id.top_text);
        listView = (ListView) findViewById(R.id.listView);
        layout_add_teaching_relation = findViewById(R.id.layout_add_teaching_relation);

        top_left.setOnClickListener(this);
        layout_add_teaching_relation.setOnClickListener(this);
    }

    /**
     * grade_id and class_id come from the intent and are passed unchanged to the add/edit screen
     * and to the requests.
     */
    public void initData() {
        grade_id = getIntent().getStringExtra("grade_id");
        class_id = getIntent().getStringExtra("class_id");
        top_text.setText("我的任教科目");
        cacheConfig = new CacheConfig(TeachingRelationListActivity.this);
        subject_list = new ArrayList<>();

        // Grade ids map to section ids in groups of three, e.g. grade_id "900007" gives "800001".
        // Any other grade, including an unknown one, falls back to "800000".
        if (grade_id.equals("900009") || grade_id.equals("900010") || grade_id.equals("900011")) {
            section_id = "800002";
        } else if (grade_id.equals("900006") || grade_id.equals("900007") || grade_id.equals("900008")) {
            section_id = "800001";
        } else {
            section_id = "800000";
        }
        // section_id must be settled before this line, because the adapter receives it only once,
        // at construction.
        adapter = new TeachingRelationListAdapter(TeachingRelationListActivity.this, subject_list, section_id);
        adapter.setTeachingSubjectClickListener(TeachingRelationListActivity.this);
        listView.setAdapter(adapter);

        new GetClassDetailTask(TeachingRelationListActivity.this).execute();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.top_left) {
            onBackPressed();
        } else if (id == R.id.layout_add_teaching_relation) {
            // The add screen gets only the class context and no subject. Its result appears
            // through the reload in onRestart.
            ARouter.getInstance().build("/mine/activity/editteachrelation")
                    .withString("add_or_edit", "add")
                    .withString("grade_id", grade_id)
                    .withString("class_id", class_id)
                    .navigation();
        }
    }

    /**
     * onRestart runs when this activity returns after being stopped, e.g. after the edit screen
     * closes, so an added or changed subject shows up without a manual refresh.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        new GetClassDetailTask(TeachingRelationListActivity.this).execute();
    }

    /**
     * This non-static inner task reads class_id and writes subject_list and adapter of the
     * enclosing activity. It shows a BufferDialog while the request runs.
     */
    class GetClassDetailTask extends AsyncTask<String, String, String> {
        Activity activity;
        BufferDialog dialog;

        public GetClassDetailTask(Activity activity) {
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
            HttpConnection httpConnection = new HttpConnection();
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("class_id", class_id);
            // The user id comes from the static CacheConfig.getUserId(), not from the cacheConfig
            // instance.
            return httpConnection.taskPost(TeachingRelationListActivity.this, URLConfig.HOME_URL1, "class/getClassDetail.json", JsonTools.toJson(map), CacheConfig.getUserId());
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is dismissed before any check, so a null result still closes it and
            // leaves the list as it was.
            dialog.dismiss();

            if (result != null) {
                int code = JsonUtil.getReturnCode(result);
                if (code == 0) {
                    TeachingSubject item;
                    JSONObject jsonObject = null;
                    try {
                        // subject_list is cleared only after the body parses as JSON, so a
                        // malformed body keeps the previous rows. A missing or empty
                        // teacher_subject_list leaves the list empty.
                        jsonObject = new JSONObject(result);
                        JSONArray jsonarray = jsonObject.optJSONArray("teacher_subject_list");
                        subject_list.clear();
                        if (null != jsonarray && jsonarray.length() > 0) {
                            for (int i = 0; i < jsonarray.length(); i++) {
                                item = new TeachingSubject();
                                JSONObject jsonObject1 = jsonarray.optJSONObject(i);
                                item.subject_id = jsonObject1.optString("subject_id");
                                item.subject_name = jsonObject1.optString("subject_name");
                                item.edition_id = jsonObject1.optString("edition_id");
                                item.edition_name = jsonObject1.optString("edition_name");
                                item.grade_id = jsonObject1.optString("grade_id");

                                item.term_id = jsonObject1.optString("term_id");
                                item.publication_phase_id = jsonObject1.optString("publication_phase_id");
                                item.publication_phase_name = jsonObject1.optString("publication_phase_name");


                                item.teacher_subject_id = jsonObject1.optString("teacher_subject_id");
                                // Only two term ids get a display name: "101000" becomes "上册" and
                                // "101001" becomes "下册". Any other id, or an empty one, leaves
                                // term_name untouched.
                                if (!MyTools.isNullOrAirForString(item.term_id) && "101000".equals(item.term_id)) {
                                    item.term_name = "上册";
                                } else if (!MyTools.isNullOrAirForString(item.term_id) && "101001".equals(item.term_id)) {
                                    item.term_name = "下册";
                                }
                                // Each publication becomes a ClassGridItemInfo in the item's own
                                // subject_list, built from publication_id and publication_name.
                                JSONArray jsonArray2 = jsonObject1.optJSONArray("publication_list");
                                if (null != jsonArray2 && jsonArray2.length() > 0) {
                                    for (int j = 0; j < jsonArray2.length(); j++) {
                                        ClassGridItemInfo info = new ClassGridItemInfo();
                                        JSONObject jsonObject2 = jsonArray2.optJSONObject(j);
                                        info.class_grid_item_id = jsonObject2.optString("publication_id");
                                        info.class_grid_item_name = jsonObject2.optString("publication_name");
                                        item.subject_list.add(info);
                                    }

                                }
                                subject_list.add(item);

                            }
                        }
                        // The adapter was built with this same list object, so notifying it is
                        // enough to redraw the rows.
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (code == 110000) {
                    // Code 110000 gets the connection-error text, and every other nonzero code
                    // gets the generic failure text.
                    Toast.makeText(TeachingRelationListActivity.this, R.string.HTTP_CONNECTION,
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(TeachingRelationListActivity.this, R.string.hint_GET_DATA_feated,
                            Toast.LENGTH_LONG).show();
                }

            }
        }
    }


    @Override
    public void editTeachingSubjectListener(int postion) {
        // The subject at postion is passed whole as a Serializable extra, so the edit screen
        // starts from its current values.
        ARouter.getInstance().build("/mine/activity/editteachrelation")
                .withString("add_or_edit", "edit")
                .withString("grade_id", grade_id)
                .withString("class_id", class_id)
                .withString("class_id", class_id)
                .withSerializable("edit_subject", subject_list.get(postion))
                .navigation();
    }

    @Override
    public void deleteTeachingSubjectListener(final int postion) {
        // The dialog is kept in a field so that the click listener, created before the dialog
        // exists, can dismiss it.
        delete_dialog = new MyRemindDialog(TeachingRelationListActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.sure) {
                    delete_dialog.dismiss();
                    DeleteTeachingSubjectRequest request = new DeleteTeachingSubjectRequest(TeachingRelationListActivity.this, postion);
                    // The third argument depends on section_id: for "800002" it is
                    // publication_phase_id, otherwise term_id. doInBackground applies the same
                    // test, so both places must change together.
                    if (section_id.equals("800002")) {
                        request.execute(subject_list.get(postion).subject_id, subject_list.get(postion).edition_id, subject_list.get(postion).publication_phase_id);
                    } else {
                        request.execute(subject_list.get(postion).subject_id, subject_list.get(postion).edition_id, subject_list.get(postion).term_id);
                    }
                } else if (id == R.id.done) {
                    delete_dialog.dismiss();
                }
            }
        }, "确定删除任教科目" + subject_list.get(postion).subject_name + "？", "确定", "取消", false);
        delete_dialog.show();
    }

    /**
     * Sends one removal request without a loading dialog. Success triggers a full reload instead
     * of removing the row by position.
     */
    class DeleteTeachingSubjectRequest extends AsyncTask<String, String, String> {
        Activity activity;
        int position;

        public DeleteTeachingSubjectRequest(Activity activity, int position) {
            this.activity = activity;
            this.position = position;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            new CacheConfig(TeachingRelationListActivity.this);


            // 配置参数
            HashMap<String, String> map = new HashMap<>();
            map.put("class_id", class_id);
            // The order of params is fixed by the execute call: subject_id, edition_id, then the
            // section-dependent id.
            map.put("subject_id", params[0]);
            map.put("edition_id", params[1]);
            if (section_id.equals("800002")) {
                map.put("publication_phase_id", params[2]);
            } else {
                map.put("term_id", params[2]);
            }

            HttpConnection httpConnection = new HttpConnection();
            // This uses the same base URL and user id as the detail request, and the raw response
            // is logged before it is returned.
            String data = httpConnection.taskPost(TeachingRelationListActivity.this, URLConfig.HOME_URL1, "class/removeTeacherSubject.json", JsonTools.toJson(map), CacheConfig.getUserId());
            Log.d("vvvv", "data=====" + data);
            return data;
        }

        @Override
        protected void onPostExecute(String data) {
            super.onPostExecute(data);
            Log.d("vvvv", "result=======" + data);
            if (data != null) {
                int code = JsonUtil.getReturnCode(data);
                if (code == 0) {
                    // The reload shows its own dialog and replaces subject_list, so the deleted
                    // row disappears only after the server confirms the removal.
                    new GetClassDetailTask(TeachingRelationListActivity.this).execute();
                } else if (code == 110000) {
                    Toast.makeText(TeachingRelationListActivity.this, R.string.HTTP_CONNECTION,
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(TeachingRelationListActivity.this, R.string.hint_GET_DATA_feated,
                            Toast.LENGTH_LONG).show();
                }

            }
        }
    }
}
