/*
 * Hosts a topic square screen: a ViewPager of three TopicSquareFragment pages (all records, my
 * topic records, violation records), switched by a horizontal tab selector or a bottom navigation
 * bar, plus a comment input box and a filter drop-down that both act on whichever page is current.
 * onCreate reads the topic, term and category extras before initView builds the pages and
 * listeners, and initData then creates the cache config and the filter list adapter.
 * mCurrentFragment is kept in step by the page change listener and receives every filter pick,
 * comment and refresh. The add button either opens AddQualityRecordActivity for a result or, once
 * the activity has ended, shows a dialog whose action routes to the activities home screen.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.velrono.module.basic.glide.GlideUtils;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.ClassHour;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.OldBaseFragmentActivity;
import com.velrono.module.basic.old.ResourceGridItemInfo;
import com.velrono.module.basic.old.UpLoadRecordType;
import com.velrono.module.basic.old.onMultiItemClickListener;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.CampusActivityRecordSelectorAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.dialog.TopicEndActiveTimeDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.fragment.TopicSquareFragment;
import com.velrono.module.qualitygrowth.old_qualitygrowth.old.adapter.ResourceGridAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题广场的主界面
 */
public class TopicSquareActivity extends OldBaseFragmentActivity implements View.OnClickListener, BottomNavigationBar.OnTabSelectedListener, TopicEndActiveTimeDialog.OnClickShutDownListener {
    protected static final String TAG = "MainComprehensiveQualityStudentActivity";
    private final int REQUEST_CODE_ADD_RECORD = 1001;   //跳到添加页面发送一条活动记录
    private MyPageChangeListener myPageChange;
    private BottomNavigationBar bottomNavigationBar;
    private ViewPager mPager;
    private ArrayList<TopicSquareFragment> fragmentsList;
    /**
     * Only read in onCreate, where it selects the first bottom tab.
     */
    int type = 0;//哪个标签项被选中了
    /**
     * Passed unchanged to each of the three page fragments.
     */
    int type_record = 0;
    private String user_id;
    private CampusActivityRecordSelectorAdapter mCampusActivityRecordSelectorAdapter;
    private ImageView img_add_quality_record;
    public TopicSquareFragment qualityHomeFragmentAll;
    public TopicSquareFragment qualityHomeFragmentMy;
    public TopicSquareFragment qualityHomeFragmentViolation;
    /**
     * Starts as the all-records page and is reassigned in onPageSelected; the filter handler,
     * comment senders, refreshes and onActivityResult all act on it.
     */
    public TopicSquareFragment mCurrentFragment;
    private String label;
    private int big_id, small_id;
    private String small_name, big_name;
    private CacheConfig config;
    private boolean isFirstInsideDailyRecord = true;//记录引导提示，设置
    //提交评论
    private EditText commentContent;
    private TextView tv_reply_user;
    public ListView listview_second;//筛选的二级列表
    public View layout_choose_content; //全部下面的筛选项
    //第二个listview数据源
    public List<ResourceGridItemInfo> list_second;
    public ResourceGridAdapter adapter_second;
    private ImageView img_lead_publish_daily_record;
    private FragmentManager fManager;
    private MyFragmentPageAadpter mAdapter;
    private RecyclerView mPagerSelector;
    private ArrayList<ClassHour> mTabList = new ArrayList<>();

    int currentYear;    //学年第一年
    int currentTerm;
    /**
     * Created on the first tap after the activity has ended, then reused with fresh arguments on
     * every later tap.
     */
    private TopicEndActiveTimeDialog EndActivityActiveTimeDialog; //活动结束提示框
    /**
     * From the "end_activity_active_time" extra; when true, the add button shows the end dialog
     * instead of opening the editor.
     */
    private boolean mEndActivityActiveTime; //活动结束

    //话题讨论广场传来的数据
    private int mTopicID;            //话题id
    private int mTopicType;          //话题类型
    /**
     * Overwritten by the "link_to_document" extra, which also defaults to true, and forwarded to
     * the record editor.
     */
    private boolean mLinkToDocument = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before initView because initView passes them to the fragment
        // constructors; missing values become 0, except topic_type, which becomes 1.
        currentYear = getIntent().getIntExtra("year", 0);   //学年第一年
        currentTerm = getIntent().getIntExtra("term_id", 0); //学期
        user_id = getIntent().getStringExtra("user_id");
        mTopicID = getIntent().getIntExtra("topic_manager_id", 0);
        mTopicType = getIntent().getIntExtra("topic_type", 1);
        big_id = getIntent().getIntExtra("big_id", 0);  //大类id
        small_id = getIntent().getIntExtra("small_id", 0); //小类id
        big_name = getIntent().getStringExtra("big_name");
        small_name = getIntent().getStringExtra("small_name");
        label = getIntent().getStringExtra("label");
        mEndActivityActiveTime = getIntent().getBooleanExtra("end_activity_active_time", false);
        mLinkToDocument = getIntent().getBooleanExtra("link_to_document", true);
        setContentView(R.layout.activity_main_quality_student);
        initView();
        initData();
        // Runs after initView has attached this activity as the tab listener.
        bottomNavigationBar.selectTab(type);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An incoming intent with "exit" set to true finishes this instance; its other extras are
        // ignored.
        boolean isExit = intent.getBooleanExtra("exit", false);
        if (isExit)
            finish();
    }

    @Override
    public void initView() {
        //初始化日常记录首次引导教程

        img_lead_publish_daily_record = findViewById(R.id.img_lead_publish_daily_record);
        img_lead_publish_daily_record.setOnClickListener(this);
        //设置动态输入框的setOnClickListener
        findViewById(R.id.articleReplyBox).setOnClickListener(this);

        bottomNavigationBar = findViewById(R.id.bottom_navigation_bar);
        //设置BottomNavigationBar属性
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_DEFAULT);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        // Two bottom items; onTabSelected uses the bottom position directly as a pager index, so
        // item 1 moves the pager to its second page.
        bottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.img_daily_record_shadow, "日常记录").setActiveColorResource(R.color.navigation_item))
                .addItem(new BottomNavigationItem(R.drawable.img_my_file_shadow, "我的档案").setActiveColorResource(R.color.navigation_item))
                .setFirstSelectedPosition(0)
                .initialise();

        mPagerSelector = findViewById(R.id.pager_selector);
        mPager = findViewById(R.id.vPager);//页卡内容
        mTabList.clear();
        // The ids -3, -4 and -5 match the string ids given to the three fragments, and list order
        // equals page order, so a tab position is also a page index.
        mTabList.add(new ClassHour(-3, "全部记录"));
        mTabList.add(new ClassHour(-4, "我的话题记录"));
        mTabList.add(new ClassHour(-5, "违规记录"));
        mTabList.get(0).setChecked(true);
        mPagerSelector.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mCampusActivityRecordSelectorAdapter = new CampusActivityRecordSelectorAdapter(mTabList);
        mCampusActivityRecordSelectorAdapter.setOnItemClickListener(new onMultiItemClickListener() {
            @Override
            public void onMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Checks only the tapped tab, then moves the pager; onPageSelected repeats the
                // check update and also switches mCurrentFragment.
                for (int i = 0; i < mTabList.size(); i++) {
                    mTabList.get(i).setChecked(i == position);
                }
                mCampusActivityRecordSelectorAdapter.notifyDataSetChanged();
                mPager.setCurrentItem(position);
            }
        });
        mPagerSelector.setAdapter(mCampusActivityRecordSelectorAdapter);

        //下面fragment的话题
        fragmentsList = new ArrayList<>();
        //需要把topic_manager_id，mTopicType一并传递到Fragment里面
        qualityHomeFragmentAll = new TopicSquareFragment("-3", type_record, mTopicID, mTopicType, currentYear, currentTerm, String.valueOf(big_id), String.valueOf(small_id));
        qualityHomeFragmentMy = new TopicSquareFragment("-4", type_record, mTopicID, mTopicType, currentYear, currentTerm, String.valueOf(big_id), String.valueOf(small_id));
        qualityHomeFragmentViolation = new TopicSquareFragment("-5", type_record, mTopicID, mTopicType, currentYear, currentTerm, String.valueOf(big_id), String.valueOf(small_id));
        fragmentsList.add(qualityHomeFragmentAll);
        fragmentsList.add(qualityHomeFragmentMy);
        fragmentsList.add(qualityHomeFragmentViolation);
        mCurrentFragment = qualityHomeFragmentAll;
        fManager = getSupportFragmentManager();
        // The adapter holds this same list, so page i is always fragmentsList.get(i).
        mAdapter = new MyFragmentPageAadpter(fManager, fragmentsList);
        mPager.setAdapter(mAdapter);

        myPageChange = new MyPageChangeListener();
        //下面要配合viewPager改变fragments的信息
        mPager.addOnPageChangeListener(myPageChange);
        bottomNavigationBar.setTabSelectedListener(this);

        commentContent = (EditText) findViewById(R.id.articleEdit);
        findViewById(R.id.img_add_quality_record).setOnClickListener(this);
        img_add_quality_record = findViewById(R.id.img_add_quality_record);
        tv_reply_user = findViewById(R.id.tv_reply_user);                   //评论

        //筛选二级下拉
        layout_choose_content = findViewById(R.id.layout_choose_content);
        layout_choose_content.setOnClickListener(this);
        listview_second = (ListView) findViewById(R.id.listview_second);

        //设置二级ListView item点击事件
        listview_second.setOnItemClickListener((parent, view, position, id) -> {
            ResourceGridItemInfo item = null;
            for (int j = 0; j < list_second.size(); j++) {
                if (j == position) {
                    list_second.get(j).isChecked = true;
                    item = list_second.get(j);
                } else {
                    list_second.get(j).isChecked = false;
                }
            }
            if (mCurrentFragment.last_point == 1) {
                mCurrentFragment.circle_id = item.resource_grid_item_id;
                // Hiding then showing leaves the label visible with the new text.
                mCurrentFragment.tv_circle.setVisibility(View.GONE);
                mCurrentFragment.tv_circle.setVisibility(View.VISIBLE);
                mCurrentFragment.tv_circle.setText(item.resource_grid_item_name);
            } else if (mCurrentFragment.last_point == 2) {//年度
                //格式是 年|学期
                String[] years = item.resource_grid_item_id.split("\\|");
                mCurrentFragment.year = years[0];
                if (years.length >= 2) {
                    mCurrentFragment.term_id = years[1];
                }
                mCurrentFragment.tv_time.setVisibility(View.GONE);
                mCurrentFragment.tv_time.setVisibility(View.VISIBLE);
                mCurrentFragment.tv_time.setText(item.resource_grid_item_name);
            } else if (mCurrentFragment.last_point == 3) {    //类别
                mCurrentFragment.type = item.resource_grid_item_id;
                mCurrentFragment.tv_record.setVisibility(View.GONE);
                mCurrentFragment.tv_record.setVisibility(View.VISIBLE);
                mCurrentFragment.tv_record.setText(item.resource_grid_item_name);
            }
            //点击筛选的子项，布局隐藏就好了，不用点身边随便哪个部位了
            layout_choose_content.performClick();
        });

        commentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The hint label shows only while the input is empty and hides as soon as text is
                // typed.
                if (TextUtils.isEmpty(s.toString())) {
                    tv_reply_user.setVisibility(View.VISIBLE);
                } else {
                    tv_reply_user.setVisibility(View.GONE);
                }
            }
        });
    }

    public void initData() {
        config = new CacheConfig(this);
        GlideUtils.loadImage(this, "drawable://" + R.drawable.img_lead_publish_daily_record, img_lead_publish_daily_record);

        //第二个listview数据源
        list_second = new ArrayList<>();
        adapter_second = new ResourceGridAdapter(this, list_second);
        listview_second.setAdapter(adapter_second);
    }


    public void selectDocumentTab() {
        bottomNavigationBar.selectTab(1);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.img_lead_publish_daily_record) {
            //点击首次日常记录引导界面的点击事件
            findViewById(R.id.layout_lead_publish_record).setVisibility(View.GONE);
            // commit writes the flag synchronously, so the guide's dismissal is stored before this
            // handler returns.
            config.getSettings().edit().putBoolean("isFirstInsideDailyRecord", false).commit();
        } else if (viewId == R.id.img_add_quality_record) {//增加一条日常记录
            if (!mEndActivityActiveTime) {
                // Passes the term, topic id and type, and both category ids, so the new record is
                // filed under this topic.
                Intent intent_daily_record = new Intent(this, AddQualityRecordActivity.class);
                intent_daily_record.putExtra("year", currentYear);
                intent_daily_record.putExtra("term", currentTerm);
                intent_daily_record.putExtra("isCreateNewRecord", true);
                intent_daily_record.putExtra("topic_manager_id", mTopicID);  //话题的id
                intent_daily_record.putExtra("topic_type", mTopicType); //话题的种类
                // Carries the category: label becomes the name and small_name the title, while
                // small_id is converted to a string.
                UpLoadRecordType upLoadRecordType = new UpLoadRecordType();
                upLoadRecordType.setName(label);
                upLoadRecordType.setBig_id(big_id);
                upLoadRecordType.setSmall_id(String.valueOf(small_id));
                upLoadRecordType.setBig_name(big_name);
                upLoadRecordType.setTitle(small_name);
                intent_daily_record.putExtra("upLoadRecordType", upLoadRecordType);
                intent_daily_record.putExtra("is_topic", true);
                intent_daily_record.putExtra("type", String.valueOf(big_id));
                intent_daily_record.putExtra("xtype", String.valueOf(small_id));
                intent_daily_record.putExtra("link_to_document", mLinkToDocument);

                // The result is handled in onActivityResult, which refreshes the current page on
                // RESULT_OK.
                startActivityForResult(intent_daily_record, REQUEST_CODE_ADD_RECORD);
            } else {
                // The dialog is created once and reused; its arguments are replaced on every show.
                // This activity implements the dialog's shut-down listener through clickShutDown.
                if (EndActivityActiveTimeDialog == null)
                    EndActivityActiveTimeDialog = new TopicEndActiveTimeDialog();
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.hint));
                bundle.putString("content", getString(R.string.this_activity_is_finished));
                bundle.putString("shut_down_text", getString(R.string.go_to_look));
                EndActivityActiveTimeDialog.setArguments(bundle);
                EndActivityActiveTimeDialog.show(getSupportFragmentManager(), this.getClass().getSimpleName());
            }
        } else if (viewId == R.id.articleReplyBox) {//隐藏评论框
            // Hiding the reply box also closes the keyboard; the send handlers call performClick
            // on this box to reuse that step.
            findViewById(R.id.articleReplyBox).setVisibility(View.GONE);
            EditText editText = findViewById(R.id.articleEdit);
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); //强制隐藏键盘
        } else if (viewId == R.id.layout_choose_content) { //筛选
            // Closing the drop-down marks the current page's filter as closed and reloads its data
            // with whatever filters are now set on that page.
            layout_choose_content.setVisibility(View.GONE);
            mCurrentFragment.is_open = false;
            //设定选择哪一项的背景
            mCurrentFragment.setChooseItemBackground();
            //请求数据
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
        // Any RESULT_OK refreshes the current page, whatever the request code.
        if (resultCode == RESULT_OK) {
            mCurrentFragment.refreshRecordData();
        }
    }

    public void refreshDataScroll() {
        // Delegates to the current page, so it refreshes whichever tab is showing when it is
        // called.
        mCurrentFragment.refreshRecordDataScroll();
    }


    //设置是否显示创建记录的按钮
    public void setCreateRecordShow(boolean isShow) {
        // Controls the floating add-record button, which the reply methods also hide while the
        // reply box is open.
        if (isShow) {
            img_add_quality_record.setVisibility(View.VISIBLE);
        } else {
            img_add_quality_record.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the reply box for a new comment on the record at position. Each call replaces the send
     * listener, so a send always targets the position from the latest call.
     */
    public void showReplyEditText(int position) {
        tv_reply_user.setText("请输入评论");
        tv_reply_user.setVisibility(View.VISIBLE);
        findViewById(R.id.articleReplyBox).setVisibility(View.VISIBLE);
        TextView tv_comment_send = findViewById(R.id.tv_comment_send);
        // Empty input is ignored; otherwise the box closes first, then the comment goes to the
        // current page and the input is cleared.
        tv_comment_send.setOnClickListener(v -> {
            //发表评论
            if (TextUtils.isEmpty(commentContent.getText().toString())) {
                return;
            }
            findViewById(R.id.articleReplyBox).performClick();
            mCurrentFragment.sendComment(position, commentContent.getText().toString());
            commentContent.setText("");
        });
        //弹出键盘
        commentContent.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(commentContent, InputMethodManager.SHOW_FORCED);

        // Hides the add-record button so it does not sit over the open reply box.
        img_add_quality_record.setVisibility(View.GONE);
    }

    //回复别人的评论
    public void replyOtherShowEditText(int position, int synth_discussion_id, String name) {
        tv_reply_user.setText("回复" + name + ":");
        tv_reply_user.setVisibility(View.VISIBLE);

        findViewById(R.id.articleReplyBox).setVisibility(View.VISIBLE);
        TextView tv_comment_send = findViewById(R.id.tv_comment_send);
        // Replaces any earlier send listener, so a send always uses the position, id and name from
        // the latest call.
        tv_comment_send.setOnClickListener(v -> {
            if (TextUtils.isEmpty(commentContent.getText().toString())) {
                return;
            }
            findViewById(R.id.articleReplyBox).performClick();
            mCurrentFragment.sendCommentOthers(position, synth_discussion_id, commentContent.getText().toString());
            commentContent.setText("");
        });
        //弹出键盘
        commentContent.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(commentContent, InputMethodManager.SHOW_FORCED);

        img_add_quality_record.setVisibility(View.GONE);
    }


    class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < mTabList.size(); i++) {
                mTabList.get(i).setChecked(i == position);
            }
            // Switching pages by swipe, top tab or bottom tab all passes through here, which keeps
            // mCurrentFragment equal to the visible page.
            mCurrentFragment = fragmentsList.get(position);
            mCampusActivityRecordSelectorAdapter.notifyDataSetChanged();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public void onTabSelected(int position) {
        mPager.setCurrentItem(position);
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

    class MyFragmentPageAadpter extends FragmentPagerAdapter {
        private ArrayList<TopicSquareFragment> fragmentsList;

        /**
         * Leaves fragmentsList null, so getItem and getCount would fail; only the two-argument
         * constructor is used in this file.
         */
        public MyFragmentPageAadpter(FragmentManager fm) {
            super(fm);
        }

        public MyFragmentPageAadpter(FragmentManager fm, ArrayList<TopicSquareFragment> fragmentsList) {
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


    @Override
    public void onBackPressed() {
        // Sets RESULT_OK before finishing, so a caller that started this screen for a result
        // always sees success on back.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void clickShutDown() {
        // The school id comes from the current child when the user type id equals "600005";
        // otherwise from the student's org if both student and org exist; otherwise it is "".
        String schoolID = MyApplication.getUserInfo().getUser_type_id().equals("600005") ? MyApplication.getCurrentChild().getSchool_id() :
                (MyApplication.getUserInfo().getStudent() != null && MyApplication.getUserInfo().getStudent().getOrg() != null) ? MyApplication.getUserInfo().getStudent().getOrg().getSchool_id() : "";
        // FLAG_ACTIVITY_CLEAR_TOP means that if the activities home screen is already in the task,
        // the activities above it, this one included, are finished.
        ARouter.getInstance().
                build("/qualitygrowth/activity/activities_home")
                .withString("user_id", MyApplication.getUserId_2())
                .withString("school_id", schoolID)
                .withString("grade_id", MyApplication.getCurrentGradeID())
                .withString("year", String.valueOf(currentYear))
                .withString("term_id", String.valueOf(currentTerm))
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation();
    }
}
