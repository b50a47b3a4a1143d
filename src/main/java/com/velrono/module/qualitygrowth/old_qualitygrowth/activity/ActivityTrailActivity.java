/*
 * Lists the signed-in user's activity records for one year and term at a time, in pages, and lets
 * the user open a record or its activity. On start it binds views, creates the adapter over the
 * shared recordDatas list, and asks RecordNet for the user's year and term list. The call()
 * callback picks the first entry and loads page 0. The arrow buttons, pull to refresh and load
 * more then change year, term_id or pageNo before calling getActivityRecordList again. Results
 * from the record detail screen come back through onActivityResult, which removes or replaces one
 * row in place.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.ActivityRecordData;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.QualityYearTerm;
import com.velrono.module.basic.old.RecordNet;
import com.velrono.module.basic.old.ResourceRequestBean;
import com.velrono.module.basic.old.RoundedImageView;
import com.velrono.module.basic.old.quality.ConditionBean;
import com.velrono.module.basic.old.quality.Page;
import com.velrono.module.basic.old.quality.QualityRecord;
import com.velrono.module.basic.old.xrecyclerview.XRecyclerView;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.R2;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.ActivityTrailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own list loading listener, adapter click listener and year/term callback, so all
 * three feed the same paging and filter fields.
 */
public class ActivityTrailActivity extends OldBaseActivity implements XRecyclerView.LoadingListener, ActivityTrailAdapter.OnActivityTrailClickListener, RecordNet.YearCallBack {

    @BindView(R2.id.listview_record)
    XRecyclerView recordList;
    @BindView(R2.id.tv_count)
    TextView tv_count;
    @BindView(R2.id.tv_done_count)
    TextView tv_done_count;
    @BindView(R2.id.sysm_user_image)
    RoundedImageView sysm_user_image;
    @BindView(R2.id.tv_name)
    TextView tv_name;
    @BindView(R2.id.tv_term_name)
    TextView tv_term_name;
    @BindView(R2.id.img_left)
    ImageView img_left;
    @BindView(R2.id.img_right)
    ImageView img_right;


    ActivityTrailAdapter trailAdapter;
    private String user_id;
    /**
     * Page size sent with every request.
     */
    int numPerPage = 10;
    /**
     * Page index of the next request; 0 means a fresh load that replaces the list, and it is
     * stepped back when a later page fails.
     */
    int pageNo = 0;
    /**
     * Year and term filters; 0 leaves the matching condition out of the request.
     */
    int year = 0;
    int term_id = 0;

    /**
     * Request code for the record detail screen; onActivityResult only handles results that carry
     * this code.
     */
    int ACTIVITY_TRAIL_REFERSH = 333;
    /**
     * Starts as the server's completed total and is lowered locally by one for each delete
     * reported back.
     */
    int complete_count = 0;

    /**
     * Year and term entries from call(); null until that callback runs.
     */
    ArrayList<QualityYearTerm> data;
    /**
     * Index into data for the shown term; starts at 0 to match the entry call() selects.
     */
    int current_year_position = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trail);
        ButterKnife.bind(this);
        initView();
        initAdapter();
        initListener();
        getYearAndTerm();
    }

    /**
     * The adapter is built on this same list instance, so rows are changed in place and followed
     * by notifyDataSetChanged; reassigning it would detach the adapter.
     */
    private List<QualityRecord> recordDatas = new ArrayList<>();
    ActivityRecordData activityRecordData;

    /**
     * Builds a paged request filtered by creator, year and term, then merges the response into
     * recordDatas and updates the counters, empty view and load-more state.
     */
    public void getActivityRecordList() {
        ResourceRequestBean requestBean = new ResourceRequestBean();
        Page page = new Page();
        page.numPerPage = this.numPerPage;
        page.pageNo = this.pageNo;
        requestBean.pagination = page;
        // The creator filter is always added, so only the current user's records are returned.
        requestBean.searchConditionList.add(new ConditionBean("creator_id", MyApplication.getUserId_2()));

        if (year != 0) {
            ConditionBean year_bean = new ConditionBean("year", year + "");
            requestBean.searchConditionList.add(year_bean);
        }

        if (term_id != 0) {
            ConditionBean term_bean = new ConditionBean("term_id", term_id + "");
            requestBean.searchConditionList.add(term_bean);
        }

        MUtils.startnet(this);

        // On a fresh load the list stays hidden while loading. Only a success response makes it visible again.
        if (pageNo == 0) {
            recordList.setVisibility(View.GONE);
        }
        addSub(RecordNet.getActivityDailyRecordList(requestBean).subscribe(recordDataBase -> {
            // Old rows are cleared only once a response arrives, so the previous data stays in the
            // list until then.
            if (pageNo == 0) {
                recordDatas.clear();
            }
            // A result code of 0 is treated as success; any other code only shows the server
            // message.
            if (recordDataBase.getResponseStatus().getResultcode() == 0) {
                activityRecordData = recordDataBase;
                complete_count = recordDataBase.getComplete_activity_total();
                tv_count.setText(recordDataBase.getJoin_activity_total() + "");
                tv_done_count.setText("学期已完成活动记录" + recordDataBase.getComplete_activity_total() + "次");
                if (activityRecordData.getDailyRecordList() != null && activityRecordData.getDailyRecordList().size() > 0) {
                    recordDatas.addAll(recordDataBase.getDailyRecordList());
                }
                // The empty view depends on the accumulated list, so an empty later page leaves
                // earlier rows on screen.
                if (recordDatas.size() == 0) {
                    recordList.setVisibility(View.GONE);
                    findViewById(R.id.layout_no_daily_record).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.list_remind_text)).setText("暂无活动记录");
                    recordList.setVisibility(View.GONE);
                } else {
                    recordList.setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_no_daily_record).setVisibility(View.GONE);
                    recordList.setVisibility(View.VISIBLE);
                }
            } else {
                Toast.makeText(mContext, recordDataBase.getResponseStatus().getMsg(), Toast.LENGTH_LONG).show();
            }
            // Load-more state follows whether this response carried rows, whatever its result
            // code: an empty first page turns load more off and an empty later page marks the end.
            if (recordDataBase.getDailyRecordList() != null && recordDataBase.getDailyRecordList().size() > 0) {
                recordList.setNoMore(false);
                recordList.setLoadingMoreEnabled(true);
            } else {
                if (pageNo == 0) {
                    recordList.setLoadingMoreEnabled(false);
                } else {
                    recordList.loadMoreEnd();
                }
            }
            // A failed later page steps pageNo back so the next load more asks for the same page
            // again; for example, a failure at page 2 leaves pageNo at 1 and the next load more
            // retries page 2.
            if (recordDataBase.getResponseStatus().getResultcode() != 0 && pageNo > 0) {
                pageNo--;
            }

        }, throwable -> {
            // On failure, page 0 data is cleared, the loading indicator is stopped and the adapter
            // is notified.
            MUtils.endnet();
            if (pageNo == 0) {
                recordDatas.clear();
            } else {
                pageNo--;
            }
            recordList.stopLoad();
            trailAdapter.notifyDataSetChanged();
        }, () -> {
            // On success the adapter is notified here, after the stream completes.
            MUtils.endnet();
            recordList.stopLoad();
            trailAdapter.notifyDataSetChanged();
        }));
    }


    /**
     * The reply arrives later in call(), which starts the first list load; without this request no
     * records are fetched on start.
     */
    public void getYearAndTerm() {
        RecordNet.getYear(MyApplication.getUserId_2(), this);
    }

    @Override
    public void initView() {
        setTitle("活动轨迹");

        recordList.setVerticalScrollBarEnabled(true);
        recordList.setLoadingListener(this);
        recordList.setLoadingMoreEnabled(true);
        recordList.setLayoutManager(new LinearLayoutManager(this));
        recordList.addItemDecoration(MUtils.spaceDivider(0, false));
        Drawable drawable;
        // The gender check picks the icon drawn to the right of the user's name.
        if (MyApplication.getUserInfo().getGender().equals("女")) {
            drawable = getResources().getDrawable(R.drawable.icon_female);
        } else {
            drawable = getResources().getDrawable(R.drawable.icon_male);
        }
        // setCompoundDrawables draws using the drawable's bounds, so they are set to its intrinsic
        // size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置边界
        tv_name.setCompoundDrawables(null, null, drawable, null);//画在右边
        tv_name.setText(MyApplication.getUser_name());
        new CacheConfig(this);

        MUtils.loadImage2Round(this, CacheConfig.getMemberName("quality_evaluation_head_url"), R.drawable.default_student_icon, sysm_user_image);//没有就用默认的，加载圆角图片
    }


    /**
     * Must run after the views are bound and before initListener, which registers this activity on
     * the adapter.
     */
    public void initAdapter() {
        trailAdapter = new ActivityTrailAdapter(this, recordDatas);
        recordList.setAdapter(trailAdapter);
    }

    public void initListener() {
        trailAdapter.setOnActivityTrailClickListener(this);

        // Moves to the previous year/term entry and reloads from page 0; at index 0 the click does
        // nothing.
        img_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current_year_position >= 1) {
                    current_year_position -= 1;
                    year = data.get(current_year_position).year;
                    term_id = data.get(current_year_position).term_id;
                    tv_term_name.setText(data.get(current_year_position).getName());
                    onRefresh();
                }
            }
        });

        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound keeps the next index inside the list; with 3 entries, moving right is
                // allowed from 0 and 1 but not from 2.
                if (data != null && current_year_position <= data.size() - 2) {
                    current_year_position += 1;
                    year = data.get(current_year_position).year;
                    term_id = data.get(current_year_position).term_id;
                    tv_term_name.setText(data.get(current_year_position).getName());
                    onRefresh();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes getActivityRecordList treat this as a fresh load that replaces the
        // rows.
        pageNo = 0;
        getActivityRecordList();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; getActivityRecordList lowers it again if that
        // page fails.
        pageNo++;
        getActivityRecordList();
    }

    @Override
    public void onGoToDetail(int position, QualityRecord qualityRecord) {
        // Passes the row position with the record so the result can name the row to delete or
        // replace.
        ARouter.getInstance().build("/mine/activity/recorddetail")
                .withInt("record_id", qualityRecord.daily_record_id)
                .withInt("year", year)
                .withInt("position", position)
                .withInt("term", term_id)
                .withSerializable("record", qualityRecord)
                .navigation(this, ACTIVITY_TRAIL_REFERSH);
    }

    @Override
    public void onGoToActivityDetail(int position, QualityRecord qualityRecord) {
        Intent intent = new Intent(mContext, CampusActivityDetailActivity.class);
        // The teacher flag and the school id source are both chosen by comparing the user type id
        // with fixed values.
        intent.putExtra("isTeacher", MyApplication.getUserInfo().getUser_type_id().equals("600004"));
        intent.putExtra("isMyReserve", true);
        intent.putExtra("synth_activity_field_id", qualityRecord.synth_activity_field_id);
        if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
            intent.putExtra("school_id", MyApplication.getCurrentChild().getSchool_id());
        } else {
            intent.putExtra("school_id", MyApplication.getUserInfo().getSchool_id());
        }
        intent.putExtra("year", year + "");
        intent.putExtra("term_id", term_id + "");
        // Request code 100 has no branch in onActivityResult, so this screen's result changes
        // nothing here.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == ACTIVITY_TRAIL_REFERSH) {
                if (data.getStringExtra("type").equals("delete")) {
                    int position = data.getIntExtra("position", -1);
                    if (position >= 0) {
                        recordDatas.remove(position);
                        trailAdapter.notifyDataSetChanged();
                    }
                    // The count is lowered even when no position came back and no row was removed.
                    complete_count = complete_count - 1;
                    tv_done_count.setText("学期已完成活动记录" + complete_count + "次");
                } else {
                    // Without a position extra this defaults to 0, so the first row is replaced.
                    int position = data.getIntExtra("position", 0);
                    QualityRecord qualityRecord1 = (QualityRecord) data.getSerializableExtra("qualityRecord");
                    recordDatas.set(position, qualityRecord1);
                    trailAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void call(ArrayList<QualityYearTerm> resultBean) {
        data = resultBean;
        if (data != null) {
            if (data.size() > 0) {
                tv_term_name.setText(data.get(0).getName());
                year = data.get(0).year;
                term_id = data.get(0).term_id;
                getActivityRecordList();
            }
        }
    }
}
