/*
 * Lets the user pick daily records from a paged, searchable server list and add them to a student
 * file, then hands the picked records back to the caller. onCreate reads the term, year, file,
 * type, selection limit and already-added ids from the intent. It runs initView before initData,
 * which builds the adapter and loads page 0. getRecordList builds its query from the shared fields
 * pageNo, contents, isGraduation and recordType: search and refresh reset pageNo to 0, and
 * load-more increments it. Confirming collects the checked records into checkedData, asks first if
 * any is private, then addRecordToDocument posts their ids and finishes with RESULT_OK.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.velrono.module.basic.old.ArchivesNet;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.HttpParams;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.RecordNet;
import com.velrono.module.basic.old.quality.ConditionBean;
import com.velrono.module.basic.old.quality.QualityRecord;
import com.velrono.module.basic.old.quality.listview.XListView;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.QualityRecordAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QualityDocumentAddRecordActivity extends OldBaseActivity implements View.OnClickListener, XListView.IXListViewListener{

    protected static final String TAG = "NewStudentAndParentQualityDocumentActivity";
    private EditText search_content;
    /**
     * Search text used by getRecordList; it changes only when the search button is tapped, and an
     * empty value adds no contents condition.
     */
    private String contents = "";
    private XListView documentList;
    private QualityRecordAdapter adapter;
    /**
     * recordData backs the adapter and is changed in place (cleared, appended) so the adapter sees
     * each page; checkedData is rebuilt on every confirm and is the list returned to the caller.
     */
    private List<QualityRecord> recordData, checkedData;
    private CacheConfig cache;
    private String recordType;
    /**
     * pageNo is a zero-based page index: page 0 replaces recordData, later pages append to it.
     */
    private int pageNo = 0,numPerPage = 10;
    /**
     * Ids already in the file, split from a comma-separated extra, so "5,9" gives ["5","9"]; stays
     * null when the extra is empty, and every page skips records whose id is in it.
     */
    private List<String> record_ids_list;
    private int mterm_id;
    private int myear;
    private boolean isGraduation;
    private int studentfile_id;
    private String xtype;
    /**
     * How many more records may be chosen; the adapter starts each first page and each search with
     * this count.
     */
    private int record_left;
    /**
     * Kept as a field so the dialog's own click listener can dismiss it.
     */
    private MyRemindDialog privateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_document_choose_list);

        Intent intent = getIntent();
        recordType = intent.getStringExtra("recordType");
        mterm_id = intent.getIntExtra("mterm_id", 0);
        myear = intent.getIntExtra("myear", 0);
        xtype = intent.getStringExtra("xtype");
        studentfile_id = intent.getIntExtra("studentfile_id", 0);
        record_left = intent.getIntExtra("record_left", 0);
        isGraduation = intent.getBooleanExtra("isGraduation",false);
        String record_ids = intent.getStringExtra("record_ids");
        if(!TextUtils.isEmpty(record_ids)){
            // Elements are compared as strings, so getRecordList converts each daily_record_id to
            // a string before the contains check.
            record_ids_list = Arrays.asList(record_ids.split(","));
        }
        // initView must come first: initData attaches the adapter to documentList, which initView
        // looks up.
        initView();
        initData();
    }

    @Override
    public void initView() {
        search_content = ((EditText) findViewById(R.id.search_content));
        documentList = ((XListView) findViewById(R.id.list_quality_document));
        // Both pull gestures start off; getRecordList turns load-more on once a page shows that
        // more records exist.
        documentList.setPullLoadEnable(false);
        documentList.setPullRefreshEnable(false);
        documentList.setRefreshTime();
        documentList.setXListViewListener(this,1);
        findViewById(R.id.img_top_term).setOnClickListener(this);
        findViewById(R.id.top_back).setOnClickListener(this);
        findViewById(R.id.search).setOnClickListener(this);
    }

    public void initData() {
        cache = new CacheConfig(this);
        recordData = new ArrayList<>();
        checkedData = new ArrayList<>();
        adapter = new QualityRecordAdapter(this,recordData);
        adapter.setChooseLeft(record_left);
        adapter.setShowOptionImg(false);
        adapter.setCheckedStatus(true);
        adapter.setIsShowCommentAndSupply(false);
        // Unchecking always frees a slot, while checking needs choose_left above 0, otherwise the
        // tap is ignored. With choose_left 1: check A gives 0, a tap on B is ignored, and
        // unchecking A gives 1 again.
        adapter.setOnRecordItemListener((record, view, position) -> {
            if(record.isChecked){
                record.isChecked = false;
                view.choose_left ++;
            }else{
                if(view.choose_left == 0)return;
                record.isChecked = true;
                view.choose_left--;
            }
            view.setData(record,position);
        });
        documentList.setAdapter(adapter);
        getRecordList();
    }

    @Override
    public void onRefresh(int id) {
        // The refresh indicator stops at once and page 0 is reloaded; clearing recordData on that
        // reply drops any checks made on the old list.
        documentList.setRefreshTime();
        documentList.stopRefresh();
        pageNo = 0;
        getRecordList();
    }

    @Override
    public void onLoadMore(int id) {
        // pageNo moves ahead before the request, and getRecordList moves it back if that page
        // fails.
        pageNo++;
        getRecordList();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_back) {
            onBackPressed();
        } else if (id == R.id.img_top_term) {
            // A new list on each confirm, so records checked in an earlier attempt and since
            // unchecked are not kept.
            checkedData = new ArrayList<>();
            boolean hasChecked = false;
            for(QualityRecord item : recordData){
                if (item.isChecked) {
                    checkedData.add(item);
                    hasChecked = true;
                }
            }
            if(hasChecked){
                // One checked record with privilege_type 1 is enough to show the dialog, which
                // warns that private records become public once added.
                boolean isLimit = false;
                for(QualityRecord item : checkedData){
                    if(item.privilege_type == 1){
                        isLimit = true;
                        break;
                    }
                }
                if(isLimit){
                    privateDialog = new MyRemindDialog(QualityDocumentAddRecordActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int viewId = v.getId();
                            if (viewId == R.id.sure) {
                                privateDialog.dismiss();
                                // Only the continue button submits; the cancel button just closes
                                // the dialog and keeps the checks.
                                addRecordToDocument();
                            } else if (viewId == R.id.done) {
                                privateDialog.dismiss();
                            }
                        }
                    },"选择添加到档案的日常记录中包含私密类型的日常记录，添加到档案后将自动变为公开类型，是否添加","继续添加","取消",false);
                    privateDialog.show();
                }else{
                    addRecordToDocument();
                }

            }else{
                Toast.makeText(this,"没有选择要添加的记录",Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.search) {
            contents = search_content.getText().toString();
            // A new search starts again from page 0 with the new text.
            pageNo = 0;
            getRecordList();
            //重置评价选择导致的数量变化
            adapter.setChooseLeft(record_left);
        }
    }

    private void addRecordToDocument() {
        // Joins the ids of the checked rows in recordData order, e.g. records 12 and 15 give
        // "12,15"; checkedData was filled from the same list in the same order, so the two line
        // up.
        String record_ids = "";
        for(QualityRecord item:recordData){
            if(item.isChecked){
                if(record_ids.equals("")){
                    record_ids += item.daily_record_id;
                }else{
                    record_ids += ","+item.daily_record_id;
                }
            }
        }
        MUtils.startnet(mContext);
        subscribeNet(ArchivesNet.addOrRemoveDocument(null, studentfile_id + "", xtype  , recordType, record_ids), result -> {
            if (result != null) {
                try {
                    // Code 0 is success, 110000 shows the connection string resource, and any
                    // other code shows the server's message.
                    int resultcode = JsonUtil.getReturnCode(result);
                    if(resultcode == 0){
                        String studentfile_extinfo_ids = "";
                        try {
                            JSONObject obj = new JSONObject(result);
                            // optString yields an empty string when the key is missing.
                            studentfile_extinfo_ids = obj.optString("studentfile_extinfo_ids");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Returned ids go to checkedData by position: "31,32" gives the first
                        // checked record 31 and the second 32. A value without a comma goes to the
                        // first record; isGraduation picks which field is set.
                        if(studentfile_extinfo_ids.contains(",")){
                            String[] ids = studentfile_extinfo_ids.split(",");
                            for(int i = 0;i<ids.length;i++){
                                if(isGraduation){
                                    checkedData.get(i).graduation_studentfile_extinfo_id = ids[i];
                                }else{
                                    checkedData.get(i).terminal_studentfile_extinfo_id = ids[i];
                                }
                            }
                        }else {
                            if(isGraduation){
                                checkedData.get(0).graduation_studentfile_extinfo_id = studentfile_extinfo_ids;
                            }else{
                                checkedData.get(0).terminal_studentfile_extinfo_id = studentfile_extinfo_ids;
                            }
                        }
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // checkedData always holds an ArrayList here, which is Serializable, so
                        // the cast succeeds.
                        bundle.putSerializable("list", (Serializable) checkedData);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK,intent);
                        finish();
                    }else if(resultcode == 110000){
                        Toast.makeText(this,R.string.HTTP_CONNECTION,Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(this,JsonUtil.getReturnMsg(result),Toast.LENGTH_LONG).show();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    Toast.makeText(this,R.string.hint_GET_DATA_feated,Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void getRecordList(){
        HttpParams.Builder builder = new HttpParams.Builder()
                .page(numPerPage,pageNo);
        // Outside graduation mode the query is limited to the passed term and year; in graduation
        // mode both conditions are "all".
        if(!isGraduation){
            builder.addSearch(new ConditionBean("term_id", mterm_id + ""))
                    .addSearch(new ConditionBean("year", myear + ""));
        }else{
            builder.addSearch(new ConditionBean("term_id", "all"))
                    .addSearch(new ConditionBean("year", "all"));
        }
        // creator_id is added only for a non-empty recordType other than "000001"; user type
        // "600005" uses the current child's id, other users the cached user id.
        if(!TextUtils.isEmpty(recordType) && !recordType.equals("000001")){
            if(MyApplication.getUserInfo().getUser_type_id().equals("600005")){
                builder.addSearch(new ConditionBean("creator_id",MyApplication.getCurrentChild().getUser_id()));
            }else{
                builder.addSearch(new ConditionBean("creator_id", ""+ CacheConfig.getUserId()));
            }
        }
        if(!MyTools.isNullOrAirForString(contents)){
            builder.addSearch(new ConditionBean("contents", contents,"FUZZY_MATCH"));
        }
        //是否为我的记录
        builder.addSearch(new ConditionBean("user_id", MyApplication.getUserInfo().getUser_id()));
        builder.addSearch(new ConditionBean("xtype", xtype));
        MUtils.startnet(mContext);
        subscribeNet(RecordNet.getSelectDailyRecordList(builder.build()), result -> {
            if (result.responseStatus.resultcode==0){
                // A new first page clears the list and restores the full selection allowance,
                // since the old checks are gone.
                if(pageNo==0){
                    recordData.clear();
                    adapter.setChooseLeft(record_left);
                    documentList.stopRefresh();
                }else{
                    documentList.stopLoadMore();
                }
                for(QualityRecord item:result.dailyRecordList){
                    if(record_ids_list != null && record_ids_list.contains(item.daily_record_id+""))continue;
                    recordData.add(item);
                }
                adapter.notifyDataSetChanged();
                int count = pageNo * numPerPage + result.dailyRecordList.size();
                // result.total also counts records already in the document, which are skipped
                // above, so paging compares it with the records fetched from the server. E.g.
                // total 13 with 13 fetched gives 13 >= 13, so paging stops.
                if(count>=result.total){
                    documentList.setPullLoadEnable(false);
                }else{
                    documentList.setPullLoadEnable(true);
                }
                // The empty image depends on what was kept, so a reply whose records are all
                // already in the file still shows it when nothing else is loaded.
                if(recordData.size() == 0){
                    documentList.setVisibility(View.GONE);
                    findViewById(R.id.img_no_daily_record).setVisibility(View.VISIBLE);
                }else{
                    documentList.setVisibility(View.VISIBLE);
                    findViewById(R.id.img_no_daily_record).setVisibility(View.GONE);
                }
            } else {
                // A failed later page rolls pageNo back so the next load-more asks for the same
                // page again; a failed page 0 leaves the list unchanged.
                if(pageNo > 0){
                    pageNo--;
                    documentList.stopLoadMore();
                }
                ToastUtils.showShortSafe(result.responseStatus.msg);
            }
        });
    }
}
