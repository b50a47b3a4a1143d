/*
 * Shows a paged, pull-to-refresh list of campus practice activities for the school and user passed
 * in the intent, ten per page. A popup ActionTopMenu filters by activity type, the search bar
 * opens CampusActivitySearchActivity, and users who are not teachers get a header link to
 * ReserveCampusActivitiesActivity with isMyReserve set. Every filter change, refresh or load-more
 * adjusts pageNo and currentType and then calls initData, whose callback either replaces the list
 * for page 0 or appends to it, and decides whether more pages can load.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrono.module.basic.old.ActionTopMenu;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.OnMultiClickListener;
import com.velrono.module.basic.old.xrecyclerview.XRecyclerView;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.CampusActivitiesAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.ActivityTypeBean;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.CampusActivityList;
import com.velrono.module.qualitygrowth.old_qualitygrowth.net.CampusActivitiesNet;

import java.util.ArrayList;
import java.util.List;

public class CampusActivitiesListActivity extends OldBaseActivity implements XRecyclerView.LoadingListener{

    @BindView(R.id.Type_Layout)
    LinearLayout xTypeLayout;
    @BindView(R.id.SearchBar)
    TextView xSearchBar;
    @BindView(R.id.Type_Selector)
    ImageView xTypeSelector;
    @BindView(R.id.Activity_List)
    XRecyclerView xActivityList;
    @BindView(R.id.xEmptyLayout)
    LinearLayout xEmptyLayout;
    public static final int REFRESH_DATA = 100;
    /**
     * Page size sent with every request.
     */
    private final int showCount = 10;
    /**
     * Zero-based page index; reset to 0 by refresh and type changes, raised by load-more and
     * lowered again when a request fails.
     */
    private int pageNo ;

    /**
     * An entry's position in this array is the type code sent to the server; index 0 means all
     * types and is sent as null.
     */
    private String[] TypeList = new String[]{"全部活动类型", "日常活动", "考察探究活动", "社会服务活动", "设计制作活动（劳动技术）", "设计制作活动（信息技术）"
            , "职业体验活动", "其他活动"};
    private ArrayList<ActivityTypeBean> mActivityDatas = new ArrayList<>();
    private ActionTopMenu<ActivityTypeBean> mSwitchActivityMenu;
    private List<CampusActivityList.ActivitySpecialListBean> mBeanList = new ArrayList<>();
    private CampusActivitiesAdapter mAdapter;
    private String user_id;
    private String school_id;
    private String term_id;
    private boolean isTeacher;
    /**
     * Selected type code as a string, or null for all types.
     */
    private String currentType;
    private String year;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campus_activities_list);
        ButterKnife.bind(this);
        user_id = getIntent().getStringExtra("user_id");
        school_id = getIntent().getStringExtra("school_id");
        isTeacher = getIntent().getBooleanExtra("isTeacher", false);
        year = getIntent().getStringExtra("year");
        term_id = getIntent().getStringExtra("term_id");
        initView();
    }

    @Override
    public void initView() {
        setTitle("实践活动");
        // The header label depends on whether the user type id equals "600005".
        boolean isParent =  MyApplication.getUserInfo().getUser_type_id().equals("600005");
        if(!isTeacher){
            TextView rightText = addTextView(isParent ? "孩子的活动" : "我的活动", getResources().getColor(R.color.white));
            rightText.setOnClickListener(v -> {
                Intent intent = new Intent(this, ReserveCampusActivitiesActivity.class);
                intent.putExtra("isTeacher",isTeacher);
                intent.putExtra("isMyReserve",true);
                intent.putExtra("school_id",school_id);
                intent.putExtra("year",year);
                intent.putExtra("term_id",term_id);
                startActivity(intent);
            });
        }
        xSearchBar.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(CampusActivitiesListActivity.this, CampusActivitySearchActivity.class);
                intent.putExtra("user_id",user_id);
                intent.putExtra("school_id",school_id);
                intent.putExtra("isTeacher",isTeacher);
                intent.putExtra("year",year);
                intent.putExtra("term_id",term_id);
                startActivity(intent);
            }
        });
        for (int i = 0; i < TypeList.length; i++) {
            mActivityDatas.add(new ActivityTypeBean(i, TypeList[i], false));
        }
        mSwitchActivityMenu = new ActionTopMenu<>(this);
        mSwitchActivityMenu.setDatas(mActivityDatas);
        // Fires with the item index and checked state, and acts only on a check. E.g. picking
        // "日常活动" at index 1 unchecks every item, checks item 1, sets currentType to "1" and
        // reloads page 0.
        mSwitchActivityMenu.setOnCheckChangeListener((i, b) -> {
            if (b) {
                for (ActivityTypeBean data : mActivityDatas) {
                    data.setChecked(false);
                }
                mActivityDatas.get(i).setChecked(true);
                currentType = String.valueOf(i);
                // Page reset to 0 so initData replaces the current rows instead of appending the
                // filtered results to them.
                pageNo = 0;
                if (currentType.equals("0")) {
                    //全部类型 将其置空
                    currentType = null;
                }
                mSwitchActivityMenu.dimiss();
                xTypeSelector.setImageResource(R.drawable.icon_type_selector);
                initData();
            }
        });
        mSwitchActivityMenu.addOnDismissListener(() -> xTypeSelector.setImageResource(R.drawable.icon_type_selector));
        // The all-types entry starts checked, matching the null currentType of the first request.
        mActivityDatas.get(0).setChecked(true);
        // 监听事件部分
        xTypeSelector.setOnClickListener(view -> {
            // The selected icon shows while the menu is open; both the dismiss listener and a pick
            // restore the normal icon.
            xTypeSelector.setImageResource(R.drawable.icon_type_selected);
            if (mSwitchActivityMenu != null) {
                mSwitchActivityMenu.showAsDown(xTypeLayout);
            }
        });

        mAdapter = new CampusActivitiesAdapter(this,mBeanList,school_id,year,term_id);
        xActivityList.setLayoutManager(new LinearLayoutManager(this));
        xActivityList.setAdapter(mAdapter);
        xActivityList.setPullRefreshEnabled(true);
        xActivityList.setLoadingMoreEnabled(true);
        xActivityList.setLoadingListener(this);
        initData();
    }

    private void initData(){
        MUtils.startnet(this);
       subscribeNet(CampusActivitiesNet.getActivitySpecialList(showCount,pageNo,null,currentType, user_id,school_id),
               campusActivityList -> {
                   if(campusActivityList.getResponseStatus().getResultcode() == 0){
                       // Page 0 replaces the list and ends the refresh indicator; later pages
                       // append and end the load-more indicator.
                       if (pageNo == 0) {
                           mBeanList.clear();
                           xActivityList.refreshComplete();
                       } else {
                           xActivityList.loadMoreComplete();
                       }
                       if(campusActivityList.getActivitySpecialList().size() > 0){
                           xActivityList.setVisibility(View.VISIBLE);
                           xEmptyLayout.setVisibility(View.GONE);
                           mBeanList.addAll(campusActivityList.getActivitySpecialList());
                           mAdapter.notifyDataSetChanged();
                       } else if (mBeanList.isEmpty()) {
                           xActivityList.setVisibility(View.GONE);
                           xEmptyLayout.setVisibility(View.VISIBLE);
                       }
                       // Load-more stays enabled while the server total exceeds the rows held,
                       // e.g. total 23: after pages 0 and 1 (20 rows) it is on, after page 2 (23
                       // rows) it turns off.
                       xActivityList.setLoadingMoreEnabled(campusActivityList.getTotal() > mBeanList.size());
                   } else {
                        ToastUtils.showShortSafe(campusActivityList.getResponseStatus().getResultcode());
                        // Undoes the increment from onLoadMore so the next load-more asks for the
                        // same page again.
                        if (pageNo > 0) {
                            pageNo--;
                        }
                   }
               });
    }

    @Override
    public void onRefresh() {
        // Indicators are stopped at once and again in initData's success path, so a failed request
        // does not leave the spinner running.
        xActivityList.refreshComplete();
        pageNo =0;
        initData();
    }

    @Override
    public void onLoadMore() {
        xActivityList.loadMoreComplete();
        // The page advances before the request, and initData's failure branch moves it back.
        pageNo ++;
        initData();
    }

    /**
     * Results returned to this activity are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
