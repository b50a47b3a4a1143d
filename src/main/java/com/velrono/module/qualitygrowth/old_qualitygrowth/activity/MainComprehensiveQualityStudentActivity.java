/*
 * Hosts a two-page student screen: a ViewPager with the home fragment on page 0 and the document
 * fragment on page 1, kept in step with a two-tab bottom bar in both directions. Launch extras
 * choose the opening tab, configure the home fragment and can lock out the add-record button. The
 * activity also owns views that the home fragment drives: a choice-list overlay whose selection
 * writes filter values straight into the fragment, and a bottom comment box whose send button
 * passes the typed text back to the fragment. Results from the add-record screen and from the
 * scoring dialog are likewise forwarded to the home fragment.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.velrono.module.basic.glide.GlideUtils;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.ResourceGridItemInfo;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.fragment.QualityDocumentFragment;
import com.velrono.module.qualitygrowth.old_qualitygrowth.fragment.QualityHomeFragment;
import com.velrono.module.qualitygrowth.old_qualitygrowth.old.adapter.ResourceGridAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.old.base.BaseFragmentActivity;
import com.velrono.module.qualitygrowth.view.ScoringItemsAndGradesDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生端综合素质主页
 */
public class MainComprehensiveQualityStudentActivity extends BaseFragmentActivity implements View.OnClickListener, BottomNavigationBar.OnTabSelectedListener, ScoringItemsAndGradesDialog.ScoringItemsAndGradesListener {
    protected static final String TAG = "MainComprehensiveQualityStudentActivity";
    /**
     * Created in initData; its settings store the flag that is cleared when the lead image is
     * tapped.
     */
    private CacheConfig config;
    //BottomNavigationBar
    private BottomNavigationBar bottomNavigationBar;


    //ViewPager
    private ViewPager mPager;
    /**
     * Pages in display order, index 0 home and index 1 document, matching the tab order added in
     * initView.
     */
    private ArrayList<Fragment> fragmentsList;
    private QualityDocumentFragment qualityDocumentFragment;
    /**
     * Reassigned in the adapter's instantiateItem, so after the pager restores fragments this
     * points at the instance actually shown rather than the one built in initView.
     */
    public QualityHomeFragment qualityHomeFragment;

    //Fragment的FragmentManager
    private FragmentManager fManager;

    private ImageView img_lead_publish_daily_record;
    private ImageView img_add_quality_record;
    //ViewPager的适配器
    private MyFragmentPageAadpter mAdapter;

    private MyPageChangeListener myPageChange;
    private EditText commentContent;
    private TextView tv_reply_user;
    /**
     * Matched in onActivityResult so that only a successful return from the upload screen
     * refreshes the home records.
     */
    private final int REQUEST_CODE_ADD_RECORD = 1001;
    private boolean isFirstInsideDailyRecord = true;
    /**
     * Passed to selectTab at the end of onCreate, so 0 opens on daily records and 1 opens on the
     * archive.
     */
    int type = 0; //0 日常记录列表   1 我的档案列表
    /**
     * Passed unchanged into the QualityHomeFragment constructor.
     */
    int type_record = 0;
    /**
     * Read from the "year" extra, then handed to the home fragment and to the upload screen.
     */
    String currentYear; //传入的学年
    String currentTerm; //传入的学期
    /**
     * Rows are ResourceGridItemInfo entries from list_second; a click marks exactly one row
     * checked and applies it as a filter.
     */
    public ListView listview_second; //弹出框的listview
    public View layout_choose_content;
    public List<ResourceGridItemInfo> list_second;

    public ResourceGridAdapter adapter_second;
    /**
     * When true, setCreateRecordShow hides the add button whatever its argument is.
     */
    boolean prohibit_adding; //true则隐藏添加记录按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before initView because initView passes type_record, currentYear and
        // currentTerm into the home fragment's constructor.
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 0);
        type_record = getIntent().getIntExtra("type_record", 0);
        currentYear = getIntent().getStringExtra("year");
        currentTerm = getIntent().getStringExtra("term_id");
        prohibit_adding = getIntent().getBooleanExtra("prohibit_adding", false);
        setContentView(R.layout.activity_main_quality_student);
        initView();
        initData();
        // Runs after initView has registered the tab listener, so onTabSelected moves the pager to
        // the requested page even though the bar was initialised on tab 0.
        bottomNavigationBar.selectTab(type);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An existing instance that receives an intent carrying "exit" = true closes itself; any
        // other new intent is ignored.
        boolean isExit = intent.getBooleanExtra("exit", false);
        if (isExit) {
            finish();
        }
    }

    @Override
    public void initView() {
        findViewById(R.id.title_bar).setVisibility(View.GONE);
        img_lead_publish_daily_record = findViewById(R.id.img_lead_publish_daily_record);
        img_lead_publish_daily_record.setOnClickListener(this);
        findViewById(R.id.articleReplyBox).setOnClickListener(this);
        //初始化bottomNaviagtionBar
        bottomNavigationBar = findViewById(R.id.bottom_navigation_bar);
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_DEFAULT);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        // Tab positions equal page positions, which both page-sync listeners rely on.
        bottomNavigationBar
                .addItem(new BottomNavigationItem(R.drawable.img_daily_record_shadow, "日常记录").setActiveColorResource(R.color.navigation_item))
                .addItem(new BottomNavigationItem(R.drawable.img_my_file_shadow, "我的档案").setActiveColorResource(R.color.navigation_item))
                .setFirstSelectedPosition(0)
                .initialise();
        //初始化viewpager
        mPager = (ViewPager) findViewById(R.id.vPager);
        // 创建一个集合，装填Fragment
        fragmentsList = new ArrayList<Fragment>();
        // 装填
        fragmentsList.add(qualityHomeFragment = new QualityHomeFragment(type_record, currentYear, currentTerm));
        fragmentsList.add(qualityDocumentFragment = new QualityDocumentFragment());
        //创建Fragment的FragmentManager
        fManager = getSupportFragmentManager();
        //给ViewPager设置适配器
        mAdapter = new MyFragmentPageAadpter(fManager, fragmentsList);
        mPager.setAdapter(mAdapter);
        //注册一个监听器
        myPageChange = new MyPageChangeListener();
        // Pager settling selects the tab, and tab selection sets the pager page, so either control
        // can drive the other.
        mPager.addOnPageChangeListener(myPageChange);
        bottomNavigationBar.setTabSelectedListener(this);

        //底部
        commentContent = (EditText) findViewById(R.id.articleEdit);
        // The listener is attached by id lookup before the field is assigned; both refer to the
        // same view.
        findViewById(R.id.img_add_quality_record).setOnClickListener(this);
        img_add_quality_record = (ImageView) findViewById(R.id.img_add_quality_record);
        // Used as a hint overlay: the TextWatcher below shows it only while the comment field is
        // empty.
        tv_reply_user = (TextView) findViewById(R.id.tv_reply_user);
        //弹出框内容
        layout_choose_content = findViewById(R.id.layout_choose_content);
        layout_choose_content.setOnClickListener(this);
        listview_second = (ListView) findViewById(R.id.listview_second);
        listview_second.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id) {
                ResourceGridItemInfo info = null;
                // Leaves exactly the clicked row checked and the rest unchecked, with info ending
                // as the clicked row.
                for (int i = 0; i < list_second.size(); i++) {
                    if (i == position) {
                        list_second.get(i).isChecked = true;
                        info = list_second.get(i);
                    } else {
                        list_second.get(i).isChecked = false;
                    }
                }
                // last_point on the home fragment decides which filter gets the value: 1 circle, 2
                // school year and term, 3 record type; any other value writes nothing, but the
                // overlay still closes.
                if (qualityHomeFragment.last_point == 1) {
                    qualityHomeFragment.circle_id = info.resource_grid_item_id;
                    qualityHomeFragment.tv_circle.setVisibility(View.GONE);
                    qualityHomeFragment.tv_circle.setVisibility(View.VISIBLE);
                    qualityHomeFragment.tv_circle.setText(info.resource_grid_item_name);
                } else if (qualityHomeFragment.last_point == 2) {
                    // The id is split on a literal pipe, escaped because split takes a regex; for
                    // example "A|B" sets year to "A" and term_id to "B", while an id with no pipe
                    // sets only year and leaves term_id as it was.
                    String ids[] = info.resource_grid_item_id.split("\\|");
                    qualityHomeFragment.year = ids[0];
                    if (ids.length >= 2) {
                        qualityHomeFragment.term_id = ids[1];
                    }
                    qualityHomeFragment.tv_time.setVisibility(View.GONE);
                    qualityHomeFragment.tv_time.setVisibility(View.VISIBLE);
                    qualityHomeFragment.tv_time.setText(info.resource_grid_item_name);
                } else if (qualityHomeFragment.last_point == 3) {
                    qualityHomeFragment.type = info.resource_grid_item_id;
                    qualityHomeFragment.tv_record.setVisibility(View.GONE);
                    qualityHomeFragment.tv_record.setVisibility(View.VISIBLE);
                    qualityHomeFragment.tv_record.setText(info.resource_grid_item_name);
                }
                // Routes through onClick's overlay branch, which hides the panel and reloads the
                // fragment data using the filter just written.
                layout_choose_content.performClick();
            }
        });

        commentContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field brings back the hint label; any typed text hides it.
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
        GlideUtils.loadImage(MainComprehensiveQualityStudentActivity.this, "drawable://" + R.drawable.img_lead_publish_daily_record, img_lead_publish_daily_record);
        // The choice list starts empty here.
        list_second = new ArrayList<>();
        adapter_second = new ResourceGridAdapter(this, list_second);
        listview_second.setAdapter(adapter_second);
    }


    /**
     * 选择我的档案tab
     */
    public void selectDocumentTab() {
        // Goes through the tab listener, which moves the pager to page 1.
        bottomNavigationBar.selectTab(1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_lead_publish_daily_record) {
            findViewById(R.id.layout_lead_publish_record).setVisibility(View.GONE);
            // commit writes the flag synchronously under the key "isFirstInsideDailyRecord".
            config.getSettings().edit().putBoolean("isFirstInsideDailyRecord", false).commit();
        } else if (id == R.id.img_add_quality_record) {
            Intent intent = new Intent(MainComprehensiveQualityStudentActivity.this, UpLoadCampusActivityListActivity.class);
            intent.putExtra("user_id", MyApplication.getUserInfo().getUser_id());
            // String.valueOf turns a missing extra into the text "null" rather than a null extra.
            intent.putExtra("term_id", String.valueOf(currentTerm));
            intent.putExtra("year", String.valueOf(currentYear));
            intent.putExtra("school_id", MyApplication.getUserInfo().getStudent().getClass_info().getSchool_id());
            startActivityForResult(intent, REQUEST_CODE_ADD_RECORD);
        } else if (id == R.id.articleReplyBox) {
            // Closes the comment box: hides it, dismisses the keyboard, then restores the add
            // button according to the home fragment's graduation edit-time check. The send buttons
            // reach this same branch through performClick.
            findViewById(R.id.articleReplyBox).setVisibility(View.GONE);
            EditText editText = (EditText) findViewById(R.id.articleEdit);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            setCreateRecordShow(qualityHomeFragment.isInGraduationDocumentEditTime());
        } else if (id == R.id.layout_choose_content) {
            // Closes the choice panel, resets the fragment's open flag and highlight, then reloads
            // document details and the violation count.
            layout_choose_content.setVisibility(View.GONE);
            qualityHomeFragment.is_open = false;
            qualityHomeFragment.setChooseItemBackground();
            qualityHomeFragment.getDocumentDetails();
            qualityHomeFragment.getViolationRecordCount();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed uploads leave the list as it is.
        if (REQUEST_CODE_ADD_RECORD == requestCode && resultCode == RESULT_OK) {
            qualityHomeFragment.refreshRecordData();
        }
    }

    public void refreshDataScroll() {
        qualityHomeFragment.refreshRecordDataScroll();
    }

    /**
     * With adding allowed, the button's visibility simply follows isShow.
     */
    public void setCreateRecordShow(boolean isShow) {
        if (prohibit_adding) {
            //隐藏添加记录按钮
            img_add_quality_record.setVisibility(View.GONE);
        } else {
            if (isShow) {
                img_add_quality_record.setVisibility(View.VISIBLE);
            } else {
                img_add_quality_record.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示评论输入框
     */
    public void showReplyEditText(final int positionItem) {
        tv_reply_user.setText("请输入评论");
        tv_reply_user.setVisibility(View.VISIBLE);
        findViewById(R.id.articleReplyBox).setVisibility(View.VISIBLE);
        TextView tv_comment_send = (TextView) findViewById(R.id.tv_comment_send);
        tv_comment_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发表评论
                if (TextUtils.isEmpty(MainComprehensiveQualityStudentActivity.this.commentContent.getText().toString())) {
                    return;
                }
                // The box is closed first, then the text is sent and cleared.
                findViewById(R.id.articleReplyBox).performClick();
                qualityHomeFragment.sendComment(positionItem, commentContent.getText().toString());
                commentContent.setText("");
            }
        });
        commentContent.requestFocus();
        //用户点击输入文章,弹出键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(commentContent, 0);
        // The add button stays hidden while the box is open; closing the box decides whether it
        // returns.
        img_add_quality_record.setVisibility(View.GONE);

    }

    /**
     * 回复别人的评论
     */
    public void replyOtherShowEditText(final int position, final int synth_discussion_id, String name) {
        tv_reply_user.setText("回复" + name + ":");
        tv_reply_user.setVisibility(View.VISIBLE);
        findViewById(R.id.articleReplyBox).setVisibility(View.VISIBLE);
        TextView tv_comment_send = (TextView) findViewById(R.id.tv_comment_send);
        tv_comment_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(MainComprehensiveQualityStudentActivity.this.commentContent.getText().toString())) {
                    return;
                }
                findViewById(R.id.articleReplyBox).performClick();
                qualityHomeFragment.sendCommentOthers(position, synth_discussion_id, commentContent.getText().toString());
                commentContent.setText("");
            }
        });
        commentContent.requestFocus();
        //用户点击输入文章,弹出键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(commentContent, 0);
        img_add_quality_record.setVisibility(View.GONE);
    }

    /**
     * 自定义的PageAdapter
     */
    class MyFragmentPageAadpter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragmentsList;

        public MyFragmentPageAadpter(FragmentManager fm) {
            super(fm);
        }

        public MyFragmentPageAadpter(FragmentManager fm, ArrayList<Fragment> fragmentsList) {
            super(fm);
            this.fragmentsList = fragmentsList;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance from the shared list rather than creating a new
            // fragment.
            return this.fragmentsList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return a fragment already attached to the FragmentManager, which
            // is why the activity's fields are updated from the returned item.
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                qualityHomeFragment = (QualityHomeFragment) item;
            } else if (position == 1) {
                qualityDocumentFragment = (QualityDocumentFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            return fragmentsList.size();
        }
    }

    /**
     * 自定义 的监听类继承ViewPager的监听器
     */
    class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            //页面进入自动滑向目标位置的状态时，同步底部导航栏
            if (state == ViewPager.SCROLL_STATE_SETTLING) {
                int position = mPager.getCurrentItem();
                bottomNavigationBar.selectTab(position);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            //当ViewPager中的Fragment发生切换时调用
            //arg0 是Page的位置
        }
    }

    @Override
    public void onTabSelected(int position) {
        // Tab taps and programmatic selectTab calls both arrive here and move the pager.
        mPager.setCurrentItem(position);
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK to the caller before closing.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void selectScoringItemsAndGrades(int ratingType, int synthTypeId, int typeScoreId, String remarks) {
        // ratingType is not forwarded; only the type id, score id and remarks reach the fragment.
        qualityHomeFragment.selectScoringItemsAndGrades(synthTypeId, typeScoreId, remarks);
    }
}
