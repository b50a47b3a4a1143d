/*
 * Runs a two-part search screen in which each edit of the search bar requests matching activities
 * and then, if fewer than showCount came back, matching topics. The two lists in a scrolling
 * preview show at most showCount rows combined. Replies are dropped when the bar text has changed
 * since the request, so only the latest query updates the lists. Once a lookup finishes,
 * mSearchCompleted lets the keyboard's search action rebuild the tabbed pager with one result
 * fragment per non-empty section, each given the query and ids through initBundle. MPagerAdapter
 * reads mFragmentList and the activity adapter, so both must be updated before its notify calls.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrono.module.basic.old.InputMethodUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.OnMultiClickListener;
import com.velrono.module.basic.old.onMultiItemClickListener;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.R2;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.CampusActivitySearchActivityAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.CampusActivitySearchTopicAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.CampusActivityList;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.TopicEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.fragment.CampusActivitySearchResultFragment;
import com.velrono.module.qualitygrowth.old_qualitygrowth.net.CampusActivitiesNet;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class CampusActivitySearchActivity extends OldBaseActivity {

    /**
     * Butter Knife fills these view fields during bind in onCreate, and they are null again after
     * unbind in onDestroy.
     */
    @BindView(R2.id.search_bar)
    EditText mSearchBar;
    @BindView(R2.id.clear_search)
    ImageView mClearSearch;
    @BindView(R2.id.cancel)
    TextView mCancel;
    @BindView(R2.id.empty_layout)
    LinearLayout mEmptyLayout;
    @BindView(R2.id.empty_hint)
    TextView mEmptyHint;
    @BindView(R2.id.empty_back)
    TextView mEmptyBack;
    @BindView(R2.id.search_result_layout)
    LinearLayout mSearchResultLayout;
    @BindView(R2.id.search_result_tab)
    SlidingTabLayout mSearchResultTab;
    @BindView(R2.id.search_result_vp)
    ViewPager mSearchResultVP;
    @BindView(R2.id.fuzzy_search_result_layout)
    ScrollView mFuzzySearchResultLayout;
    @BindView(R2.id.search_result)
    TextView mSearchResult;
    @BindView(R2.id.divider_line)
    View mDividerLine;
    @BindView(R2.id.campus_activity_layout)
    LinearLayout mCampusActivityLayout;
    @BindView(R2.id.campus_activity_title)
    TextView mCampusActivityTitle;
    @BindView(R2.id.campus_activity_list)
    RecyclerView mCampusActivityRV;
    @BindView(R2.id.divider_layout)
    View mDividerLayout;
    @BindView(R2.id.topic_layout)
    LinearLayout mTopicLayout;
    @BindView(R2.id.topic_title)
    TextView mTopicTitle;
    @BindView(R2.id.topic_list)
    RecyclerView mTopicRV;

    /**
     * The handle returned by ButterKnife.bind, kept so onDestroy can release the bound views.
     */
    private Unbinder mButterKnife;
    private MPagerAdapter mAdapter;
    /**
     * Set to false when an activity query starts, and set to true by initLayout or by a failed
     * topic request; the keyboard search action does nothing while it is false.
     */
    private boolean mSearchCompleted;
    private CampusActivitySearchActivityAdapter mAdapter_activity;
    private CampusActivitySearchTopicAdapter mAdapter_topic;
    /**
     * These fragments are rebuilt on each keyboard search and then take their query from
     * initBundle.
     */
    private CampusActivitySearchResultFragment mFragmentActivity, mFragmentTopic;
    /**
     * Backs MPagerAdapter and holds the activity fragment before the topic fragment when both
     * exist, which getPageTitle relies on.
     */
    private List<Fragment> mFragmentList;

    private final String[] tabTitle = {"活动", "话题"};
    /**
     * Page size for both requests and the cap on combined preview rows; for example, 7 activities
     * leave room for 3 topics.
     */
    private final int showCount = 10;
    /**
     * These lists are reused across queries: they are cleared and refilled rather than replaced.
     */
    private List<CampusActivityList.ActivitySpecialListBean> mList_activity = new ArrayList<>();
    private List<TopicEntity.TopicManagerLsitBean> mList_topic = new ArrayList<>();

    private String user_id;
    private boolean isTeacher;
    private String school_id;
    private String year;
    private String term_id;

    /**
     * Limits initBundle's argument to the two constants below, with runtime retention.
     */
    @IntDef({TYPE_ACTIVITY, TYPE_TOPIC})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface SearchType {}
    public static final int TYPE_ACTIVITY = 0;
    public static final int TYPE_TOPIC = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campus_activity_search);
        mButterKnife = ButterKnife.bind(this);
        // The extras are read once; a missing string extra stays null and is passed on as null to
        // the requests and result fragments, and isTeacher defaults to false.
        Intent intent = getIntent();
        user_id = intent.getStringExtra("user_id");
        isTeacher = intent.getBooleanExtra("isTeacher", false);
        school_id = intent.getStringExtra("school_id");
        year = intent.getStringExtra("year");
        term_id = intent.getStringExtra("term_id");
        // Must run before initView, because the pager adapter built there reads mFragmentList.
        initFragment();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and clears the bound view fields.
        mButterKnife.unbind();
    }

    private void initFragment() {
        // Creates the list only once, so a repeated call keeps any fragments already in it.
        if (mFragmentList == null)
            mFragmentList = new ArrayList<>();
    }

    /**
     * The query is the trimmed bar text at the moment the bundle is built, not when the search
     * started; a type outside the two constants adds no ResultType.
     */
    private Bundle initBundle(@SearchType int type) {
        Bundle bundle = new Bundle();
        bundle.putString("SearchResult", mSearchBar.getText().toString().trim());
        bundle.putString("user_id", user_id);
        bundle.putString("school_id", school_id);
        bundle.putString("year", year);
        bundle.putString("term_id", term_id);
        switch (type) {
            case TYPE_ACTIVITY:
                bundle.putInt("ResultType", 0);
                break;
            case TYPE_TOPIC:
                bundle.putInt("ResultType", 1);
                break;
        }
        return bundle;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getResources().getString(R.string.search));
        mSearchBar.setOnEditorActionListener((v, actionId, event) -> {
            // Action id 0 is also accepted; both IME_ACTION_UNSPECIFIED and IME_NULL use it, so an
            // Enter key can trigger the search as well.
            if (v.getId() == R.id.search_bar && (EditorInfo.IME_ACTION_SEARCH == actionId || actionId == 0)) {
                InputMethodUtils.hideSoftInput(mSearchBar);
                // Ignored until the latest lookup has finished, so pages are built from settled
                // adapter data.
                if (mSearchCompleted) {
                    if (mAdapter_activity.getData().size() <= 0) {
                        // Each section's old fragment is removed, and a new one is added only when
                        // its list has rows, so an empty section gets no tab; with 0 activities
                        // and 3 topics, the list ends up holding only the topic fragment at index
                        // 0.
                        mFragmentList.remove(mFragmentActivity);
                    } else {
                        mFragmentList.remove(mFragmentActivity);
                        mFragmentActivity = new CampusActivitySearchResultFragment();
                        mFragmentActivity.setArguments(initBundle(TYPE_ACTIVITY));
                        mFragmentList.add(mFragmentActivity);
                    }
                    if (mAdapter_topic.getData().size() <= 0) {
                        mFragmentList.remove(mFragmentTopic);
                    } else {
                        mFragmentList.remove(mFragmentTopic);
                        mFragmentTopic = new CampusActivitySearchResultFragment();
                        mFragmentTopic.setArguments(initBundle(TYPE_TOPIC));
                        mFragmentList.add(mFragmentTopic);
                    }
                    mFuzzySearchResultLayout.setVisibility(View.GONE);
                    mSearchResultLayout.setVisibility(View.VISIBLE);
                    // Pager first, then tab strip; because getItemPosition returns POSITION_NONE,
                    // the pager discards and re-creates every page.
                    mAdapter.notifyDataSetChanged();
                    mSearchResultTab.notifyDataSetChanged();
                }
            }
            // Returning false lets the default editor action handling run too.
            return false;
        });
        mSearchBar.setOnFocusChangeListener((v, hasFocus) -> {
            // Focusing the bar again returns to the preview and hides the tabs, while losing focus
            // changes nothing.
            if (hasFocus) {
                mFuzzySearchResultLayout.setVisibility(View.VISIBLE);
                mSearchResultLayout.setVisibility(View.GONE);
            }
        });
        mSearchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty, so the clear icon stays hidden.
                mClearSearch.setVisibility(mSearchBar.getText().toString().trim().length() == 0 ? View.GONE : View.VISIBLE);
            }
            @Override
            public void afterTextChanged(Editable s) {
                mSearchResult.setText("".equals(mSearchBar.getText().toString().trim())
                        ? "" : getString(R.string.searching));
                // Every change with non-blank text starts a new lookup, while blank text hides the
                // preview sections and the empty layout instead of querying.
                if (!TextUtils.isEmpty(mSearchBar.getText().toString().trim())) {
                    initActivity();
                } else {
                    mEmptyLayout.setVisibility(View.GONE);
                    mFuzzySearchResultLayout.setVisibility(View.VISIBLE);
                    mCampusActivityLayout.setVisibility(View.GONE);
                    mDividerLine.setVisibility(View.GONE);
                    mTopicLayout.setVisibility(View.GONE);
                }
            }
        });
        mClearSearch.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // setText("") fires the empty branch of afterTextChanged; the lists are then
                // emptied so old rows do not reappear on the next layout.
                mSearchBar.setText("");
                mList_activity.clear();
                mList_topic.clear();
                mAdapter_activity.setNewData(mList_activity);
                mAdapter_topic.setNewData(mList_topic);
                mAdapter_activity.notifyDataSetChanged();
                mAdapter_topic.notifyDataSetChanged();
                mCampusActivityLayout.setVisibility(View.GONE);
                mDividerLine.setVisibility(View.GONE);
                mTopicLayout.setVisibility(View.GONE);
            }
        });
        mCancel.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                onBackPressed();
            }
        });
        mEmptyBack.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                onBackPressed();
            }
        });
        // The adapters start with null data; item taps open detail screens with the tapped row's
        // id plus the intent ids, where the activity detail gets isTeacher and the topic detail
        // gets user_id.
        mAdapter_activity = new CampusActivitySearchActivityAdapter(null);
        mAdapter_activity.setOnItemClickListener(new onMultiItemClickListener() {
            @Override
            public void onMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CampusActivitySearchActivity.this, CampusActivityDetailActivity.class);
                intent.putExtra("synth_activity_field_id", mAdapter_activity.getData().get(position).getSynth_activity_field_id());
                intent.putExtra("isTeacher", isTeacher);
                intent.putExtra("year", year);
                intent.putExtra("term_id", term_id);
                startActivity(intent);
            }
        });
        mCampusActivityRV.setLayoutManager(new LinearLayoutManager(this));
        mCampusActivityRV.setHasFixedSize(true);
        // The RecyclerViews sit inside the ScrollView mFuzzySearchResultLayout, and turning off
        // nested scrolling lets the outer view scroll them as one page.
        mCampusActivityRV.setNestedScrollingEnabled(false);
        mCampusActivityRV.setAdapter(mAdapter_activity);
        mAdapter_topic = new CampusActivitySearchTopicAdapter(null);
        mAdapter_topic.setOnItemClickListener(new onMultiItemClickListener() {
            @Override
            public void onMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CampusActivitySearchActivity.this, TopicDetailActivity.class);
                intent.putExtra("topic_manager_id", mAdapter_topic.getData().get(position).getTopic_manager_id());
                intent.putExtra("user_id", user_id);
                intent.putExtra("year", year);
                intent.putExtra("term_id", term_id);
                startActivity(intent);
            }
        });
        mTopicRV.setLayoutManager(new LinearLayoutManager(this));
        mTopicRV.setHasFixedSize(true);
        mTopicRV.setNestedScrollingEnabled(false);
        mTopicRV.setAdapter(mAdapter_topic);
        mAdapter = new MPagerAdapter(getSupportFragmentManager());
        mSearchResultVP.setAdapter(mAdapter);
        // Page 0 when activity rows exist, otherwise page 1, with the tab strip matched to the
        // same index.
        mSearchResultVP.setCurrentItem(mAdapter_activity.getData().size() > 0 ? 0 : 1);
        mSearchResultTab.setViewPager(mSearchResultVP);
        mSearchResultTab.setCurrentTab(mAdapter_activity.getData().size() > 0 ? 0 : 1, true);
        mSearchResultTab.notifyDataSetChanged();
    }

    private void initActivity() {
        mSearchCompleted = false;
        // The query is captured once, both for the request and for the stale-reply check below.
        String query = mSearchBar.getText().toString().trim();
        subscribeNet(CampusActivitiesNet.getActivitySpecialList(
                showCount, 0, query, null,
                user_id, school_id), list -> {
            // A reply whose query no longer matches the bar is dropped, since the newer text
            // already started its own lookup or cleared the preview.
            if (!query.equals(mSearchBar.getText().toString().trim())) {
                return;
            }
            if (list.getResponseStatus().getResultcode() == 0) {
                if (list.getActivitySpecialList().size() > 0) {
                    mList_activity.clear();
                    mList_activity.addAll(list.getActivitySpecialList());
                    // Fewer than showCount activities leaves room for topics, so topics are then
                    // fetched; a full page skips the topic request and clears topics, so 10
                    // activities show no topics.
                    if (mList_activity.size() < showCount) {
                        mAdapter_activity.setNewData(mList_activity);
                        mAdapter_activity.notifyDataSetChanged();
                        initTopic();
                    } else {
                        mAdapter_activity.setNewData(mList_activity);
                        mAdapter_activity.notifyDataSetChanged();
                        mList_topic.clear();
                        mAdapter_topic.setNewData(mList_topic);
                        mAdapter_topic.notifyDataSetChanged();
                        initLayout();
                    }
                } else {
                    // With no activities, topics are fetched to fill every row.
                    mList_activity.clear();
                    mAdapter_activity.setNewData(mList_activity);
                    mAdapter_activity.notifyDataSetChanged();
                    initTopic();
                }
            } else {
                // On an error code only a toast appears, and mSearchCompleted stays false, so the
                // search action is ignored until a later lookup finishes.
                ToastUtils.showShortSafe(list.getResponseStatus().getMsg());
            }
        });
    }

    private void initTopic() {
        String query = mSearchBar.getText().toString().trim();
        subscribeNet(CampusActivitiesNet.getTopicManagerList(
                0, showCount, 0, MyApplication.getCurrentGradeID(), query), it -> {
            if (!query.equals(mSearchBar.getText().toString().trim())) {
                return;
            }
            if (it.getResponseStatus().getResultcode() == 0) {
                if (it.getTopic_manager_lsit().size() > 0) {
                    mList_topic.clear();
                    // Topics fill the remaining slots, lowered to the number returned: with 4
                    // activities and 8 topics, 6 are added; with 4 activities and 3 topics, 3 - 6
                    // < 0, so all 3 are added.
                    int count = showCount - mList_activity.size();
                    if (it.getTopic_manager_lsit().size() - count < 0) {
                        count = it.getTopic_manager_lsit().size();
                    }
                    for (int i = 0; i < count; i++) {
                        mList_topic.add(it.getTopic_manager_lsit().get(i));
                    }
                    mAdapter_topic.setNewData(mList_topic);
                    mAdapter_topic.notifyDataSetChanged();
                } else {
                    mList_topic.clear();
                    mAdapter_topic.setNewData(mList_topic);
                    mAdapter_topic.notifyDataSetChanged();
                }
                // Reached for both non-empty and empty topic replies.
                initLayout();
            } else {
                ToastUtils.showShortSafe(it.getResponseStatus().getMsg());
                // A failed topic request still marks the search done, so the action can build tabs
                // from the current adapter data.
                mSearchCompleted = true;
            }
        });
    }

    private void initLayout() {
        mSearchResult.setText("".equals(mSearchBar.getText().toString().trim())
                ? "" : String.format(getString(R.string.search_result), mSearchBar.getText().toString().trim()));
        // When both lists are empty, the empty layout shows the query and the preview is hidden;
        // otherwise each section shows only if its adapter has rows.
        if (mList_activity.size() == 0 && mList_topic.size() == 0) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mEmptyHint.setText(String.format(getResources().getString(R.string.search_no_result), mSearchBar.getText().toString().trim()));
            mFuzzySearchResultLayout.setVisibility(View.GONE);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            mFuzzySearchResultLayout.setVisibility(View.VISIBLE);
            mCampusActivityLayout.setVisibility(mAdapter_activity.getData().size() == 0 ? View.GONE : View.VISIBLE);
            mTopicLayout.setVisibility(mAdapter_topic.getData().size() == 0 ? View.GONE : View.VISIBLE);
            mDividerLine.setVisibility(mAdapter_activity.getData().size() > 0
                    || mAdapter_topic.getData().size() > 0 ? View.VISIBLE : View.GONE);
        }
        // Set last, which enables the keyboard search action for this query.
        mSearchCompleted = true;
    }

    @Override
    public void onBackPressed() {
        // The result must be set before finishing, otherwise it is not delivered
        setResult(RESULT_OK);
        // Both the cancel button and the empty layout's back button route through here, so they
        // also set RESULT_OK.
        super.onBackPressed();
    }

    /**
     * Serves the fragments in mFragmentList and takes its titles from the activity adapter's data.
     */
    private class MPagerAdapter extends FragmentStatePagerAdapter {

        public MPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // With no activity rows, the list holds only the topic fragment, so every title is
            // tabTitle[1]; otherwise the title follows the index.
            if (mAdapter_activity.getData().size() == 0) {
                return tabTitle[1];
            }
            return tabTitle[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every page makes notifyDataSetChanged rebuild all pages,
            // which is needed because fragments are swapped for new instances with new arguments.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
