/*
 * Shows a list of classes fetched from the server and hands the one the user taps back to the
 * calling activity. onCreate binds views, then initView installs the item-click handler and
 * initData attaches an adapter over the shared list_classes list before starting GetClassTask. The
 * task posts the request in the background, keeps only entries whose class_is_auth is 0, and
 * refreshes the adapter on the main thread. Item taps and the top-left button both end in
 * onBackPressed, which sets RESULT_OK with the chosen class's fields only when mClass has been
 * set.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.ListViewForScrollView;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.ClassListAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClassListActivity extends OldBaseActivity {


    /**
     * 班级列表
     */
    @BindView(R.id.listview_class_list)
    ListViewForScrollView listviewClassList;

    /**顶部标题*/
    @BindView(R.id.top_text)
    TextView topText;


    private ClassListAdapter adapter_class;
    /**
     * Backing list shared with adapter_class; onPostExecute clears and refills this same instance,
     * so the adapter sees the changes without being replaced.
     */
    private List<com.velrono.module.basic.old.Class> list_classes;
    /**
     * Class the user picked; stays null until an item is tapped, and that decides whether
     * onBackPressed sets a result at all.
     */
    private com.velrono.module.basic.old.Class mClass;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_list);
        // Binding must come before initView and initData, since both use the bound views.
        ButterKnife.bind(this);

        initView();
        initData();
    }


    // 初始化控件
    @Override
    public void initView() {
        listviewClassList.setOnItemClickListener((parent, view, position, id) -> {
                // position indexes list_classes directly, so the adapter must show exactly the
                // filtered list in the same order.
                mClass = list_classes.get(position);
                // Leaving through onBackPressed reuses its result-building path for the selection.
                onBackPressed();
        });
    }



    // 初始化数据
    public void initData() {
        topText.setText("选择班级");

        list_classes = new ArrayList<>();
        adapter_class = new ClassListAdapter(ClassListActivity.this, list_classes);
        listviewClassList.setAdapter(adapter_class);

        // Started after the adapter is attached, so the loaded rows can appear through
        // notifyDataSetChanged.
        new GetClassTask(this).execute();
    }


    @OnClick({R.id.top_left})
    public void onViewClicked() {
        onBackPressed();
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent();

        // Without a selection no result is set, so the back key or the top-left button finish with
        // the caller's default result.
        if (mClass != null) {
            intent.putExtra("class_id", mClass.class_id);
            intent.putExtra("class_name", mClass.class_name);
            intent.putExtra("enroll_year", mClass.enroll_year);
            // The grade_value field is sent under the key grade_name, so callers must read it by
            // that key.
            intent.putExtra("grade_name", mClass.grade_value);
            intent.putExtra("class_teacher_id", mClass.class_teacher_id);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            setResult(RESULT_OK, intent);
        }

        finish();
    }

    // 获取班级信息
    class GetClassTask extends AsyncTask<String, String, String> {
        Activity activity;
        BufferDialog dialog;

        public GetClassTask(Activity _activity) {
            this.activity = _activity;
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
            // A CacheConfig is constructed with this activity before CacheConfig.getUserId() is
            // read below as the request's user id.
            new CacheConfig(ClassListActivity.this);
            // Posts a fixed JSON body with is_graduation set to 1 to class/getClassList.json; the
            // returned string may be null, which onPostExecute checks.
            String data = new HttpConnection().taskPost(ClassListActivity.this,
                    URLConfig.HOME_URL1, "class/getClassList.json",
                    "{\"is_graduation\":1}",
                    CacheConfig.getUserId());
            Log.d("vvvv", "data=====" + data);
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("vvvv", "result=======" + result);
            // Dismissed before any checks, so the loading dialog closes on every outcome,
            // including a null result.
            dialog.dismiss();

            // A null result shows no message and leaves the list as it was.
            if (result != null) {
                int code = JsonUtil.getReturnCode(result);
                if (code == 0) {

                    JSONObject json = JsonUtil.getJsonObjectFromString(result);
                    JSONArray jsonArray = JsonUtil.getJsonArray(json, "class_list");
                    ArrayList<com.velrono.module.basic.old.Class> list_tmps = new Gson().fromJson(jsonArray.toString(), new TypeToken<ArrayList<com.velrono.module.basic.old.Class>>() {
                    }.getType());
                    // Falls back to an empty list if Gson returns null, so the loop below can run.
                    if (list_tmps == null) {
                        list_tmps = new ArrayList<>();
                    }

                    list_classes.clear();
                    for (int i = 0; i < list_tmps.size(); i++) {
                        com.velrono.module.basic.old.Class temp = list_tmps.get(i);
                        // Only entries with class_is_auth equal to 0 are kept; for example, three
                        // entries with values 0, 1, 0 leave two rows.
                        if (temp.class_is_auth == 0) {
                            list_classes.add(temp);
                        }
                    }
                    // An empty filtered list hides the list view instead of showing it blank.
                    if (list_classes.size() == 0) {
                        listviewClassList.setVisibility(View.GONE);
                    } else {
                        listviewClassList.setVisibility(View.VISIBLE);
                    }

                    adapter_class.notifyDataSetChanged();
                } else if (code == 110000) {

                    // Return code 110000 gets the HTTP_CONNECTION message; every other non-zero
                    // code gets the generic failure message.
                    Toast.makeText(ClassListActivity.this, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(ClassListActivity.this, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
                }
            }

        }
    }
}
