/*
 * Shows campus activity records on three pages (all records, my records, violation records), each
 * an ActivitySquareFragment built from the same launch extras and held in a ViewPager. The
 * horizontal tab strip, the ViewPager's page listener and the bottom bar keep mTabList's checked
 * flags and mCurrentFragment in step. mCurrentFragment receives the later actions: choices from
 * the pop-up list, comment sends and refreshes after a record is added. onCreate must read the
 * extras before initView, which passes them into the fragment constructors and checks
 * AlreadyReserved; initData then creates the pop-up list's adapter and the cache config used by
 * onClick.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.velrono.module.basic.glide.GlideUtils;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.ClassHour;
import com.velrono.module.basic.old.ResourceGridItemInfo;
import com.velrono.module.basic.old.onMultiItemClickListener;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.CampusActivityRecordSelectorAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.fragment.ActivitySquareFragment;
import com.velrono.module.qualitygrowth.old_qualitygrowth.old.adapter.ResourceGridAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.old.base.BaseFragmentActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles its own view clicks and bottom bar tab changes; a bottom tab position is passed straight
 * to the ViewPager as a page index.
 */
public class ActivitySquareActivity extends BaseFragmentActivity implements View.OnClickListener, BottomNavigationBar.OnTabSelectedListener {
    protected static final String TAG = "MainComprehensiveQualityStudentActivity";

    private EditText commentContent;
    private RecyclerView mPagerSelector;
    private CampusActivityRecordSelectorAdapter mCampusActivityRecordSelectorAdapter;
    private ViewPager mPager;
    private BottomNavigationBar bottomNavigationBar;

    /**
     * Read from the "year" and "term_id" extras (0 when absent) and passed to every fragment and
     * to the upload screen.
     */
    int currentYear;
    int currentTerm;
    private int mActivitySpecialID;
    /**
     * Comes from the "AlreadyReserved" extra; while it is false the add-record button stays
     * hidden, even when setCreateRecordShow(true) is called.
     */
    private boolean AlreadyReserved;
    private int mActivityFieldID;
    /**
     * Sent to the upload screen as strings under "type" and "xtype"; only mLargeType is also given
     * to the fragments.
     */
    private int mLargeType;
    private int mSmallType;
    private String mActivityTypeName;
    private String mActivityName;
    private String mActivityOrganizer;
    private String mActivityTutor;
    private String mActivityAddress;
    private String mActivityStartTime;
    private String mActivityEndTime;
    private boolean isDailyActivity;
    private ImageView img_lead_publish_daily_record;
    private ImageView img_add_quality_record;
    private TextView tv_reply_user;
    private ImageView top_sign;

    /**
     * Fragment以及ViewPager
     */
    private ArrayList<ActivitySquareFragment> fragmentsList;
    /**
     * The three pages, in the same order as the ViewPager pages and the mTabList entries.
     */
    public ActivitySquareFragment qualityHomeFragmentAll;
    public ActivitySquareFragment qualityHomeFragmentMy;
    public ActivitySquareFragment qualityHomeFragmentViolation;

    /**
     * Fragment of the page now showing; it starts as the all-records page and is reassigned in
     * onPageSelected. Pop-up list choices, comment sends and result refreshes all act on whichever
     * fragment this holds at that moment.
     */
    public ActivitySquareFragment mCurrentFragment;
    private FragmentManager fManager;
    private MyFragmentPageAadpter mAdapter;
    private MyPageChangeListener myPageChange;
    /**
     * Request code for the upload screen; onActivityResult does not check it and refreshes on any
     * RESULT_OK.
     */
    private final int REQUEST_CODE_ADD_RECORD = 1001;
    private final int REQUEST_CODE_EDIT_RECORD = 1002;
    private final int REQUEST_CODE_DELETE_RECORD = 1003;
    private CacheConfig config;

    /**
     * 九宫格布局
     */
    public View layout_choose_content;
    /**
     * Backing data for listview_second, created empty in initData and shared with adapter_second;
     * each list click marks exactly one item as checked.
     */
    public List<ResourceGridItemInfo> list_second;
    public ResourceGridAdapter adapter_second;
    public ListView listview_second;
    /**
     * type picks the bottom tab selected at start; type_record is handed unchanged to each
     * fragment.
     */
    int type = 0;
    int type_record = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras must be read before initView, which passes them into the fragment constructors
        // and hides the add button from AlreadyReserved; missing int extras become 0, missing
        // booleans false and missing strings null.
        type = getIntent().getIntExtra("type", 0);
        type_record = getIntent().getIntExtra("type_record", 0);

        currentYear = getIntent().getIntExtra("year", 0);
        currentTerm = getIntent().getIntExtra("term_id", 0);
        mActivitySpecialID = getIntent().getIntExtra("Activity_id", 0);
        AlreadyReserved = getIntent().getBooleanExtra("AlreadyReserved", false);
        mActivityFieldID = getIntent().getIntExtra("synth_activity_field_id", 0);
        mLargeType = getIntent().getIntExtra("ActivityType", 0);
        mSmallType = getIntent().getIntExtra("ActivityXType", 0);
        mActivityTypeName = getIntent().getStringExtra("typeName");
        mActivityName = getIntent().getStringExtra("activityName");
        mActivityOrganizer = getIntent().getStringExtra("activityOrganizer");
        mActivityTutor = getIntent().getStringExtra("activityTutor");
        mActivityAddress = getIntent().getStringExtra("activityAddress");
        mActivityStartTime = getIntent().getStringExtra("start_time");
        mActivityEndTime = getIntent().getStringExtra("end_time");
        isDailyActivity = getIntent().getBooleanExtra("isDailyActivity", false);


        setContentView(R.layout.activity_main_quality_student);
        initView();
        // Runs after initView because it attaches the adapter to listview_second and loads an
        // image into img_lead_publish_daily_record, both looked up in initView.
        initData();
        //选中传入的底部标签
        bottomNavigationBar.selectTab(type);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch that carries "exit" set to true closes this screen instead of updating it.
        boolean isExitApp = intent.getBooleanExtra("exit", false);
        if (isExitApp) {
            finish();
        }
    }

    @Override
    public void initView() {

        top_sign = findViewById(R.id.top_sign);
        top_sign.setOnClickListener(this);

        /**
         * 首次进入此页面弹层的ImageView视图及其事件
         * */
        img_lead_publish_daily_record = findViewById(R.id.img_lead_publish_daily_record);
        img_lead_publish_daily_record.setOnClickListener(this);

        /**
         * 输入框布局内的点击事件（输入框布局）
         * */
        findViewById(R.id.articleReplyBox).setOnClickListener(this);

        // Only two bottom items exist; the tab listener is set further down before onCreate calls
        // selectTab(type), so selecting the starting tab also moves the ViewPager through
        // onTabSelected.
        bottomNavigationBar = (BottomNavigationBar) findViewById(R.id.bottom_navigation_bar);
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_DEFAULT);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        bottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.img_daily_record_shadow, "日常记录").setActiveColorResource(R.color.navigation_item))
                .addItem(new BottomNavigationItem(R.drawable.img_my_file_shadow, "我的档案").setActiveColorResource(R.color.navigation_item))
                .setFirstSelectedPosition(0).initialise();

        /*
         * 活动记录 tab 选择
         * **/
        mPagerSelector = (RecyclerView) findViewById(R.id.pager_selector);
        mPager = (ViewPager) findViewById(R.id.vPager);
        // Clearing first keeps exactly three entries. The ids -3, -4 and -5 match the string ids
        // given to the three fragments below, and positions 0 to 2 match the pager pages; only the
        // first starts checked.
        mTabList.clear();
        mTabList.add(new ClassHour(-3, "全部记录"));
        mTabList.add(new ClassHour(-4, "我的活动记录"));
        mTabList.add(new ClassHour(-5, "违规记录"));
        mTabList.get(0).setChecked(true);

        mPagerSelector.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mCampusActivityRecordSelectorAdapter = new CampusActivityRecordSelectorAdapter(mTabList);
        mCampusActivityRecordSelectorAdapter.setOnItemClickListener(new onMultiItemClickListener() {
            @Override
            public void onMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Checks only the tapped tab, so tapping position 2 leaves the -5 entry checked
                // and the other two unchecked, then moves the pager; onPageSelected repeats the
                // marking and updates mCurrentFragment.
                for (int i = 0; i < mTabList.size(); i++) {
                    if (i == position)
                        mTabList.get(i).setChecked(true);
                    else
                        mTabList.get(i).setChecked(false);
                }
                mCampusActivityRecordSelectorAdapter.notifyDataSetChanged();
                mPager.setCurrentItem(position);
            }
        });
        mPagerSelector.setAdapter(mCampusActivityRecordSelectorAdapter);

        /**
         * 创建Fragment
         * 添加到Fragment的集合里
         * 为ViewPager添加Fragment集合
         */
        fragmentsList = new ArrayList<ActivitySquareFragment>();
        // All three fragments get the same launch values; only the first argument, the tab id,
        // differs.
        qualityHomeFragmentAll = new ActivitySquareFragment("-3", type_record, mActivitySpecialID, currentYear, currentTerm,
                mActivityFieldID, mLargeType, mActivityTypeName, mActivityName, mActivityTutor, mActivityAddress, mActivityStartTime, mActivityEndTime, isDailyActivity, mActivityOrganizer);
        qualityHomeFragmentMy = new ActivitySquareFragment("-4", type_record, mActivitySpecialID, currentYear, currentTerm,
                mActivityFieldID, mLargeType, mActivityTypeName, mActivityName, mActivityTutor, mActivityAddress, mActivityStartTime, mActivityEndTime, isDailyActivity, mActivityOrganizer);
        qualityHomeFragmentViolation = new ActivitySquareFragment("-5", type_record, mActivitySpecialID, currentYear, currentTerm,
                mActivityFieldID, mLargeType, mActivityTypeName, mActivityName, mActivityTutor, mActivityAddress, mActivityStartTime, mActivityEndTime, isDailyActivity, mActivityOrganizer);

        fragmentsList.add(qualityHomeFragmentAll);
        fragmentsList.add(qualityHomeFragmentMy);
        fragmentsList.add(qualityHomeFragmentViolation);
        // Matches the pager's starting page 0; onPageSelected keeps it current after that.
        mCurrentFragment = qualityHomeFragmentAll;

        // 实例化FragmentManager
        fManager = getSupportFragmentManager();
        // 实例化适配器
        mAdapter = new MyFragmentPageAadpter(fManager, fragmentsList);
        // 把适配器链接到ViewPager上
        mPager.setAdapter(mAdapter);
        //页面改变监听
        myPageChange = new MyPageChangeListener();
        // This listener, not the tab strip handler, is what reassigns mCurrentFragment, so swipes
        // and tab taps end in the same state.
        mPager.addOnPageChangeListener(myPageChange);
        bottomNavigationBar.setTabSelectedListener(this);

        /**
         * 底部评论
         */
        commentContent = (EditText) findViewById(R.id.articleEdit);

        /**
         * 创建新纪录入口
         */
        findViewById(R.id.img_add_quality_record).setOnClickListener(this);
        img_add_quality_record = (ImageView) findViewById(R.id.img_add_quality_record);
        // Without a reservation the create-record entry starts hidden.
        if (!AlreadyReserved)
            img_add_quality_record.setVisibility(View.GONE);

        tv_reply_user = (TextView) findViewById(R.id.tv_reply_user);

        /**
         * 九宫格弹层视图
         */
        layout_choose_content = findViewById(R.id.layout_choose_content);
        layout_choose_content.setOnClickListener(this);
        listview_second = (ListView) findViewById(R.id.listview_second);
        // A choice is applied to the filter that the current fragment's last_point names: 1 sets
        // circle_id, 2 splits the item id on '|' into year and term_id, 3 sets type. For example,
        // an id of "5|2" gives year "5" and term_id "2", while an id with no '|' sets only year
        // and leaves term_id as it was.
        listview_second.setOnItemClickListener((parent, view, position, id) -> {
            ResourceGridItemInfo mCurrentInfo = null;
            for (int i = 0; i < list_second.size(); i++) {
                if (i == position) {
                    list_second.get(i).isChecked = true;
                    mCurrentInfo = list_second.get(i);
                } else
                    list_second.get(i).isChecked = false;
            }
            if (mCurrentFragment.last_point == 1) {
                mCurrentFragment.circle_id = mCurrentInfo.resource_grid_item_id;
                mCurrentFragment.tv_circle.setVisibility(View.GONE);
                mCurrentFragment.tv_circle.setVisibility(View.VISIBLE);
                mCurrentFragment.tv_circle.setText(mCurrentInfo.resource_grid_item_name);
            } else if (mCurrentFragment.last_point == 2) {
                String[] split = mCurrentInfo.resource_grid_item_id.split("\\|");
                mCurrentFragment.year = split[0];
                if (split.length >= 2)
                    mCurrentFragment.term_id = split[1];
                mCurrentFragment.tv_time.setVisibility(View.GONE);
                mCurrentFragment.tv_time.setVisibility(View.VISIBLE);
                mCurrentFragment.tv_time.setText(mCurrentInfo.resource_grid_item_name);
            } else if (mCurrentFragment.last_point == 3) {
                mCurrentFragment.type = mCurrentInfo.resource_grid_item_id;
                mCurrentFragment.tv_record.setVisibility(View.GONE);
                mCurrentFragment.tv_record.setVisibility(View.VISIBLE);
                mCurrentFragment.tv_record.setText(mCurrentInfo.resource_grid_item_name);
            }
            // Clicking the overlay runs the layout_choose_content branch of onClick, which hides
            // the list, resets the fragment's choose state and reloads with the new filter.
            layout_choose_content.performClick();
        });

        /**
         * 判断输入框内是否有文字 动态显示提示文字
         * */
        commentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The hint label shows only while the box is empty, so it acts as a placeholder
                // that also names the user being replied to.
                if (TextUtils.isEmpty(s.toString()))
                    tv_reply_user.setVisibility(View.VISIBLE);
                else
                    tv_reply_user.setVisibility(View.GONE);
            }
        });


    }

    public void initData() {
        config = new CacheConfig(this);
        GlideUtils.loadImage(this, "drawable://" + R.drawable.img_lead_publish_daily_record, img_lead_publish_daily_record);

        list_second = new ArrayList<>();
        // The adapter is built on list_second itself, so items later added to that list show once
        // the adapter is notified.
        adapter_second = new ResourceGridAdapter(this, list_second);
        listview_second.setAdapter(adapter_second);
    }

    /**
     * Selects bottom tab 1; through onTabSelected this also moves the ViewPager to page 1.
     */
    public void selectDocumentTab() {
        bottomNavigationBar.selectTab(1);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.top_sign) {
            onBackPressed();
        } else if (i == R.id.img_lead_publish_daily_record) {
            // Dismisses the first-visit guide and stores isFirstInsideDailyRecord as false in the
            // cache settings; commit writes the change synchronously.
            findViewById(R.id.layout_lead_publish_record).setVisibility(View.GONE);
            config.getSettings().edit().putBoolean("isFirstInsideDailyRecord", false).commit();
        } else if (i == R.id.img_add_quality_record) {
            // Opens the upload screen with the launch values, sending the large and small types as
            // strings; its RESULT_OK triggers a refresh in onActivityResult.
            Intent mIntent = new Intent(this, UpLoadCampusActivityRecordActivity.class);
            mIntent.putExtra("synth_activity_field_id", mActivityFieldID);
            mIntent.putExtra("year", currentYear);
            mIntent.putExtra("term_id", currentTerm);
            mIntent.putExtra("type", String.valueOf(mLargeType));
            mIntent.putExtra("xtype", String.valueOf(mSmallType));
            mIntent.putExtra("typeName", mActivityTypeName);
            mIntent.putExtra("activityName", mActivityName);
            mIntent.putExtra("activityOrganizer", mActivityOrganizer);
            mIntent.putExtra("activityTutor", mActivityTutor);
            mIntent.putExtra("activityAddress", mActivityAddress);
            mIntent.putExtra("start_time", mActivityStartTime);
            mIntent.putExtra("end_time", mActivityEndTime);
            mIntent.putExtra("isDailyActivity", isDailyActivity);
            startActivityForResult(mIntent, REQUEST_CODE_ADD_RECORD);
        } else if (i == R.id.articleReplyBox) {
            // Hides the input box along with the keyboard; showReplyEditText or
            // replyOtherShowEditText shows it again.
            findViewById(R.id.articleReplyBox).setVisibility(View.GONE);
            EditText editText = (EditText) findViewById(R.id.articleEdit);
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); //隐藏键盘
        } else if (i == R.id.layout_choose_content) {
            // Closing the overlay also resets the current fragment's choose state and reloads its
            // records, which is how list choices take effect.
            layout_choose_content.setVisibility(View.GONE);
            mCurrentFragment.is_open = false;
            mCurrentFragment.setChooseItemBackground();
            mCurrentFragment.getDocumentDetails();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen started for a result that returns RESULT_OK refreshes only the page currently
        // showing, whatever the request code.
        if (resultCode == RESULT_OK) {
            mCurrentFragment.refreshRecordData();
        }
    }

    /**
     * Forwards to the page now showing only; the other two pages keep their data.
     */
    public void refreshDataScroll() {
        mCurrentFragment.refreshRecordDataScroll();
    }

    /**
     * Showing also requires AlreadyReserved, while hiding applies whatever its value.
     */
    public void setCreateRecordShow(boolean isShow) {
        if (isShow) {
            if (AlreadyReserved)
                img_add_quality_record.setVisibility(View.VISIBLE);
        } else
            img_add_quality_record.setVisibility(View.GONE);
    }

    /**
     * Each call replaces the send button's listener, so the most recently opened box decides
     * whether a send is a new comment at position or a reply.
     */
    public void showReplyEditText(int position) {
        tv_reply_user.setText("请输入评论");
        tv_reply_user.setVisibility(View.VISIBLE);
        findViewById(R.id.articleReplyBox).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_comment_send)).setOnClickListener(v -> {
            // Empty text sends nothing and leaves the box open.
            if (TextUtils.isEmpty(commentContent.getText().toString())) {
                return;
            }
            // Clicking the box hides it and the keyboard through onClick; the text is read after
            // that, then cleared so the next comment starts empty.
            findViewById(R.id.articleReplyBox).performClick();
            mCurrentFragment.sendComment(position, commentContent.getText().toString());
            commentContent.setText("");
        });

        //设置可以获取焦点
        commentContent.requestFocus();
        //打开键盘
        InputMethodManager inputManager = (InputMethodManager) getSystemService
                (INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which the
        // articleReplyBox click does.
        inputManager.showSoftInput(commentContent, InputMethodManager.SHOW_FORCED);
        // The add button is hidden while typing and is not shown again here;
        // setCreateRecordShow(true) brings it back.
        img_add_quality_record.setVisibility(View.GONE);

    }

    /**
     * Same flow as showReplyEditText, but the send targets synth_discussion_id and the hint names
     * the user being answered.
     */
    public void replyOtherShowEditText(int position, int synth_discussion_id, String userName) {
        tv_reply_user.setText("回复" + userName + ":");
        tv_reply_user.setVisibility(View.VISIBLE);
        findViewById(R.id.articleReplyBox).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_comment_send)).setOnClickListener(v -> {
            if (TextUtils.isEmpty(commentContent.getText().toString())) {
                return;
            }
            // Hides the box and keyboard, as for a new comment, before sending the reply.
            findViewById(R.id.articleReplyBox).performClick();
            mCurrentFragment.sendCommentOthers(position, synth_discussion_id, commentContent.getText().toString());
            commentContent.setText("");
        });
        //设置可以获取焦点
        commentContent.requestFocus();
        //打开键盘
        InputMethodManager inputManager = (InputMethodManager) getSystemService
                (INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(commentContent, InputMethodManager.SHOW_FORCED);
        img_add_quality_record.setVisibility(View.GONE);

    }

    /**
     * 页卡切换监听
     */
    class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Marking by page index keeps the tab strip highlight in step when the page changes by
            // swipe or by a bottom tab.
            for (int i = 0; i < mTabList.size(); i++) {
                if (i == arg0)
                    mTabList.get(i).setChecked(true);
                else
                    mTabList.get(i).setChecked(false);
            }
            // The page index maps directly into fragmentsList, in the order built in initView.
            mCurrentFragment = fragmentsList.get(arg0);
            mCampusActivityRecordSelectorAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onTabSelected(int position) {
        // Bottom tab positions 0 and 1 select pager pages 0 and 1; the third page is reached only
        // through the tab strip or by swiping.
        mPager.setCurrentItem(position);

    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set on every back press, including the top_sign click, so a screen that
        // started this one for a result always sees success.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

    /**
     * Keeps the list it is given rather than a copy, so getItem and getCount follow the activity's
     * fragmentsList.
     */
    class MyFragmentPageAadpter extends FragmentPagerAdapter {
        private ArrayList<ActivitySquareFragment> fragmentsList;

        public MyFragmentPageAadpter(FragmentManager fm) {
            super(fm);
        }

        public MyFragmentPageAadpter(FragmentManager fm, ArrayList<ActivitySquareFragment> fragmentsList) {
            super(fm);
            this.fragmentsList = fragmentsList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentsList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentsList.size();
        }

    }

    /**
     * The checked flags in these entries drive the tab strip highlight and are updated by both the
     * strip's click listener and onPageSelected.
     */
    private ArrayList<ClassHour> mTabList = new ArrayList<>();

    private boolean isFirstInsideDailyRecord = true;


}
