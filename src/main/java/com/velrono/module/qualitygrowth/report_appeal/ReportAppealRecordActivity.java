/*
 * Shows a two-tab pager of report and appeal record lists, with a subtitle for picking the school
 * year and term. The tab labels, tab types and title depend on whether the user is a teacher.
 * onCreate reads the launch extras, then initView builds both ReportAppealRecordFragment
 * instances, wires the MagicIndicator to the ViewPager, picks the starting tab and calls
 * getYearTerm. getYearTerm fills the subtitle and mYearTermList from the network. Tapping the
 * subtitle opens a YearTermDialog over that list, and picking an entry makes onItemClick push the
 * chosen year and term to every fragment through reLoadData.
 */
package com.velrono.module.qualitygrowth.report_appeal;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velrono.module.basic.old.ArchivesNet;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.quality.report.RARFragmentPageAdapter;
import com.velrono.module.basic.old.quality.report.ReportAppealRecordFragment;
import com.velrono.module.basic.old.quality.report.YearTermAdapter;
import com.velrono.module.basic.old.quality.report.YearTermDialog;
import com.velrono.module.basic.old.quality.report.YearTermEntity;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself as the YearTermAdapter item listener, so the year-term dialog reports
 * selections back through onItemClick.
 */
public class ReportAppealRecordActivity extends OldBaseActivity implements YearTermAdapter.ItemClickListener {

    private String mClassId;

    private MagicIndicator mIndicator;
    private ViewPager mViewPager;
    private ImageView mReturn;
    private TextView mTitle;
    private TextView mChooseYearTerm;


    /**
     * This one list instance is reused: it is handed to the dialog on first open, and each
     * successful getYearTerm clears and refills this same object rather than replacing it.
     */
    private ArrayList<YearTermEntity> mYearTermList = new ArrayList<>();

    /**
     * Both start empty, but onCreate overwrites them with intent extras, which are null when an
     * extra is absent. getYearTerm and onItemClick replace them later.
     */
    private String mCurrentYear = "";
    private String mCurrentTerm = "";

    private LinearLayout mLayout;

    /**
     * Tab labels by index. getCount uses the chosen array's length, so each role gets exactly two
     * tabs.
     */
    private String[] mIndicatorTextStudent = new String[]{"我的举报", "我的申诉"};
    private String[] mIndicatorTextTeacher = new String[]{"举报处理", "我的举报"};

    /**
     * isTeacher comes from the logged-in user's type id, and isHeadTeacher only from the launch
     * intent. Both are copied into each fragment's arguments.
     */
    private boolean isTeacher;
    private boolean isHeadTeacher;

    private ArrayList<ReportAppealRecordFragment> mFragmentList = new ArrayList<>();

    /**
     * Launch flags that decide which tab initView selects first.
     */
    private boolean mReturnAfterReporting;
    private boolean mPushEnter;

    /**
     * Created lazily on the first subtitle tap and kept for later taps.
     */
    private YearTermDialog mDialog;

    /**
     * The intent extras must be read before initView runs, because initView copies them into the
     * fragment arguments.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_appeal_record);
        mCurrentYear = getIntent().getStringExtra("year");
        mCurrentTerm = getIntent().getStringExtra("term_id");
        isHeadTeacher = getIntent().getBooleanExtra("head_teacher", false);
        mClassId = getIntent().getStringExtra("class_id");

        mReturnAfterReporting = getIntent().getBooleanExtra("return_after_reporting", false);

        mPushEnter = getIntent().getBooleanExtra("push_enter", false);

        // Teacher status is decided only by comparing the user's type id to this fixed value, and
        // the rest of the screen branches on the result.
        isTeacher = "600004".equals(MyApplication.getUserInfo().getUser_type_id());
        initView();
    }

    @Override
    public void initView() {
        View topBar = findViewById(R.id.top_bar_layout);
        mLayout = findViewById(R.id.root_layout);
        mTitle = topBar.findViewById(R.id.top_bar_title);
        mReturn = topBar.findViewById(R.id.top_bar_left_icon);
        mChooseYearTerm = topBar.findViewById(R.id.top_bar_subtitle);
        mIndicator = findViewById(R.id.magic_indicator);
        mViewPager = findViewById(R.id.view_pager);


        mTitle.setText(getString(isTeacher ? R.string.report_processing_record : R.string.report_appeal_record));
        mChooseYearTerm.setTextSize(12f);

        //teacher tabs: 1-举报处理 2-我的举报
        //student tabs: 1-我的举报 2-我的申诉
        ReportAppealRecordFragment firstTabFragment = new ReportAppealRecordFragment();
        Bundle firstTabArgs = new Bundle();
        // The first tab's type is 3 for teachers and 1 for students. The second tab's type is 1
        // for teachers and 2 for students, so the 我的举报 tab uses type 1 in both roles even though
        // its position differs.
        firstTabArgs.putInt("type", isTeacher ? 3 : 1);
        // Fragments receive the year and term held at creation time. Later values reach them only
        // through reLoadData in onItemClick.
        firstTabArgs.putString("year", mCurrentYear);
        firstTabArgs.putString("term_id", mCurrentTerm);
        firstTabArgs.putBoolean("is_teacher", isTeacher);
        firstTabArgs.putBoolean("head_teacher", isHeadTeacher);
        firstTabArgs.putString("class_id", mClassId);
        firstTabFragment.setArguments(firstTabArgs);

        ReportAppealRecordFragment secondTabFragment = new ReportAppealRecordFragment();
        Bundle secondTabArgs = new Bundle();
        secondTabArgs.putInt("type", isTeacher ? 1 : 2);
        secondTabArgs.putString("year", mCurrentYear);
        secondTabArgs.putString("term_id", mCurrentTerm);
        secondTabArgs.putBoolean("is_teacher", isTeacher);
        secondTabArgs.putBoolean("head_teacher", isHeadTeacher);
        secondTabArgs.putString("class_id", mClassId);
        secondTabFragment.setArguments(secondTabArgs);

        // The order here is the pager order and must match the label arrays: index 0 is the first
        // tab, index 1 the second.
        mFragmentList.add(firstTabFragment);
        mFragmentList.add(secondTabFragment);

        RARFragmentPageAdapter adapter = new RARFragmentPageAdapter(getSupportFragmentManager(), mFragmentList);

        mViewPager.setAdapter(adapter);

        mIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles across the full indicator width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return isTeacher ? mIndicatorTextTeacher.length : mIndicatorTextStudent.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                if (isTeacher) {
                    // Falls back to the first label if the index exceeds the array, though
                    // getCount keeps the index in range.
                    simplePagerTitleView.setText(mIndicatorTextTeacher.length > index ? mIndicatorTextTeacher[index] : mIndicatorTextTeacher[0]);
                } else {
                    simplePagerTitleView.setText(mIndicatorTextStudent.length > index ? mIndicatorTextStudent[index] : mIndicatorTextStudent[0]);
                }
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setNormalColor(Color.parseColor("#AAADB9"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#1C9AF2"));
                simplePagerTitleView.setTextSize(14);
                // Tapping a title scrolls the pager to that tab, and the page change listener
                // below then updates the indicator.
                simplePagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index, true));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setXOffset(-UIUtil.dip2px(context, 4));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#1C9AF2"));
                return indicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Forwards every pager event to the indicator, so the line and the title colors track both
        // swipes and taps.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                mIndicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                mIndicator.onPageSelected(i);
                // Forces the pager to measure and draw again after each page change.
                mViewPager.requestLayout();
                mViewPager.invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                mIndicator.onPageScrollStateChanged(i);
            }
        });

        // Returning from reporting selects index 1. The push-entry check runs afterwards, so when
        // both flags are set the push rule wins: teachers get tab 0 (举报处理) and students get tab 1
        // (我的申诉).
        if (mReturnAfterReporting) {
            mViewPager.setCurrentItem(1, true);
        }

        if (mPushEnter) {
            if (isTeacher) {
                mViewPager.setCurrentItem(0, true);
            } else {
                mViewPager.setCurrentItem(1, true);
            }
        }
        mReturn.setOnClickListener(v -> onBackPressed());

        // The dialog is shown at the bottom of the root layout and the window alpha is halved. Its
        // dismiss listener restores full alpha.
        mChooseYearTerm.setOnClickListener(v -> {
            if (mDialog == null) {
                mDialog = new YearTermDialog(mContext, mYearTermList, this);
                mDialog.setOnDismissListener(() -> {
                    darkenBackground(1f);
                });
            }
            mDialog.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
            darkenBackground(0.5f);

        });

        // The fetch runs last, after all views exist, because its callback writes the subtitle.
        getYearTerm();
    }

    /**
     * Teachers query by class id with an empty user id, and students by their own user id with an
     * empty class id. The loading indicator is started through MUtils.startnet before the request.
     */
    private void getYearTerm() {
        MUtils.startnet(this);
        String user_id = "";
        String class_id = "";
        if (isTeacher) {
            class_id = mClassId;
        } else {
            user_id = MyApplication.getUserId_2();
        }
        subscribeNet(ArchivesNet.getArchivesYearAndTerm(user_id, class_id), t -> {
            if (JsonUtil.getReturnCode(t) == 0) {
                try {
                    JSONObject obj1 = new JSONObject(t);
                    // optInt yields 0 for a missing key, so an absent field becomes "0" rather
                    // than failing.
                    mCurrentYear = String.valueOf(obj1.optInt("year"));
                    mCurrentTerm = String.valueOf(obj1.optInt("term_id"));

                    // Worked example: year 2023 gives afterYear "2024", trimmed to "24", so term
                    // 101000 shows "2023-24学年上学期". A missing year gives "0" and "1", which is too
                    // short to trim, so the text starts with "0-1学年".
                    String afterYear = String.valueOf(obj1.optInt("year") + 1);
                    if (afterYear.length() > 2) {
                        afterYear = afterYear.substring(2);
                    }
                    // Term id 101000 gets the 上学期 label, and any other id, including 0 for a
                    // missing one, gets 下学期.
                    String text = mCurrentYear + "-" + afterYear + "学年" + (mCurrentTerm.equals("101000") ? "上学期" : "下学期");
                    mChooseYearTerm.setText(text);

                    JSONArray array = obj1.optJSONArray("termFileList");
                    // The list is cleared before parsing. A missing or empty termFileList leaves
                    // it empty, and a parse error part-way keeps only the entries read so far.
                    mYearTermList.clear();
                    if (array != null && array.length() > 0) {
                        for (int index = 0; index < array.length(); index++) {
                            JSONObject obj2 = array.optJSONObject(index);
                            YearTermEntity yearTermEntity = new YearTermEntity();
                            yearTermEntity.year = String.valueOf(obj2.optInt("year"));
                            yearTermEntity.term_id = String.valueOf(obj2.optInt("term_id"));
                            yearTermEntity.term_name = "101000".equals(String.valueOf(obj2.optInt("term_id"))) ? "上学期" : "下学期";
                            mYearTermList.add(yearTermEntity);
                        }
                    }
                } catch (Exception ex) {
                    // A parse failure is only logged, and the subtitle and list keep whatever was
                    // set before the exception.
                    ex.printStackTrace();
                } finally {
                    // Ends the loading indicator whether parsing succeeds or throws.
                    MUtils.endnet();
                }
            } else {
                // A non-zero return code shows the server's message as a toast.
                ToastUtils.showShortSafe(JsonUtil.getReturnMsg(t));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Marks the result OK on every back exit, whether through the top bar icon or the system
        // back key, so the caller always sees RESULT_OK.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Dims the whole activity window by setting its alpha: 0.5 while the dialog is up and 1 to
     * restore.
     */
    private void darkenBackground(float bgcAlpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = bgcAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Stores the picked year and term, shows the name passed in on the subtitle, then asks each
     * fragment to reload for that pair before closing the dialog.
     */
    @Override
    public void onItemClick(YearTermEntity item, String termName) {
        mCurrentYear = item.year;
        mCurrentTerm = item.term_id;
        mChooseYearTerm.setText(termName);

        if (mFragmentList != null && mFragmentList.size() > 0) {
            for (int index = 0; index < mFragmentList.size(); index++) {
                mFragmentList.get(index).reLoadData(mCurrentYear, mCurrentTerm);
            }
        }

        // mDialog is set by the subtitle tap that creates the dialog and gives it this activity as
        // listener. Full alpha is set again here directly as well as through the dismiss listener.
        mDialog.dismiss();
        darkenBackground(1f);
    }
}
