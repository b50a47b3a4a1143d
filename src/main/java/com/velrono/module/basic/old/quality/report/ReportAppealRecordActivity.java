/*
 * Shows a two-tab screen of report and appeal records, with the title, tab labels and the type
 * code each tab's fragment gets depending on whether the user is a teacher. onCreate reads the
 * intent extras and then initView builds both fragments, ties the MagicIndicator to the ViewPager
 * and fetches the current and available school years and terms. Tapping the subtitle opens a
 * YearTermDialog fed by mYearTermList. Picking an entry updates mCurrentYear and mCurrentTerm and
 * has every fragment reload. Going back always returns RESULT_OK.
 */
package com.velrono.module.basic.old.quality.report;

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

import com.velrono.module.basic.R;
import com.velrono.module.basic.old.ArchivesNet;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.utils.ToastUtils;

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

public class ReportAppealRecordActivity extends OldBaseActivity implements YearTermAdapter.ItemClickListener {
    private LinearLayout mLayout;
    private TextView mTitle, mChooseYearTerm;
    private ImageView mReturn;
    private MagicIndicator mIndicator;
    private ViewPager mViewPager;
    /**
     * Year-term choices that getYearTerm parses from the server's termFileList; the list is passed
     * to YearTermDialog when the subtitle is first tapped.
     */
    private final ArrayList<YearTermEntity> mYearTermList = new ArrayList<>();

    /**
     * Created on the first subtitle tap and reused after that, so its dismiss listener is attached
     * only once.
     */
    private YearTermDialog mDialog;

    /**
     * Start as the intent extras, are replaced by the server's current year and term in
     * getYearTerm, and by the user's pick in onItemClick.
     */
    private String mCurrentYear = "", mCurrentTerm = "";

    private boolean mReturnAfterReporting, isHeadTeacher, isTeacher;
    private String mClassId;
    /**
     * Tab labels: each array has two entries, matching the two fragments in mFragmentList, and
     * getCount uses the length of whichever array applies.
     */
    private final String[] mIndicatorTextStudent = new String[]{"我的举报", "我的申诉"};
    private final String[] mIndicatorTextTeacher = new String[]{"举报处理", "我的举报"};
    /**
     * Holds the two tab fragments in tab order; onItemClick walks it to reload each one.
     */
    private final ArrayList<ReportAppealRecordFragment> mFragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_appeal_record);
        mCurrentYear = getIntent().getStringExtra("year");
        mCurrentTerm = getIntent().getStringExtra("term_id");
        isHeadTeacher = getIntent().getBooleanExtra("head_teacher", false);
        mClassId = getIntent().getStringExtra("class_id");
        mReturnAfterReporting = getIntent().getBooleanExtra("return_after_reporting", false);
        // isTeacher is true only when the user type id equals this fixed value; it drives the
        // title, tab labels, fragment types and the ids getYearTerm sends.
        isTeacher = "600004".equals(MyApplication.getUserInfo().getUser_type_id());
        initView();
    }

    @Override
    public void initView() {
        View view = findViewById(R.id.top_bar_layout);
        mLayout = findViewById(R.id.root_layout);
        mTitle = view.findViewById(R.id.top_bar_title);
        mReturn = view.findViewById(R.id.top_bar_left_icon);
        mChooseYearTerm = view.findViewById(R.id.top_bar_subtitle);
        mIndicator = findViewById(R.id.magic_indicator);
        mViewPager = findViewById(R.id.view_pager);

        mTitle.setText(getString(isTeacher ? R.string.report_processing_record : R.string.report_appeal_record));
        mChooseYearTerm.setTextSize(12F);
        // Fragment type codes: tab 0 gets 3 for a teacher and 1 for a student, and tab 1 gets 1
        // for a teacher and 2 for a student; the adapter uses these to pick row fields and button
        // text. Both fragments get the intent's year and term, which are set before getYearTerm
        // replaces them.
        ReportAppealRecordFragment reportRecordAppealFragment = new ReportAppealRecordFragment();
        Bundle reportRecordAppealFragmentBundle = new Bundle();
        reportRecordAppealFragmentBundle.putInt("type", isTeacher ? 3 : 1);
        reportRecordAppealFragmentBundle.putString("year", mCurrentYear);
        reportRecordAppealFragmentBundle.putString("term_id", mCurrentTerm);
        reportRecordAppealFragmentBundle.putBoolean("is_teacher", isTeacher);
        reportRecordAppealFragmentBundle.putBoolean("head_teacher", isHeadTeacher);
        reportRecordAppealFragmentBundle.putString("class_id", mClassId);
        reportRecordAppealFragment.setArguments(reportRecordAppealFragmentBundle);

        ReportAppealRecordFragment reportRecordAppealingFragment = new ReportAppealRecordFragment();
        Bundle reportRecordAppealingFragmentBundle = new Bundle();
        reportRecordAppealingFragmentBundle.putInt("type", isTeacher ? 1 : 2);
        reportRecordAppealingFragmentBundle.putString("year", mCurrentYear);
        reportRecordAppealingFragmentBundle.putString("term_id", mCurrentTerm);
        reportRecordAppealingFragmentBundle.putBoolean("is_teacher", isTeacher);
        reportRecordAppealingFragmentBundle.putBoolean("head_teacher", isHeadTeacher);
        reportRecordAppealingFragmentBundle.putString("class_id", mClassId);
        reportRecordAppealingFragment.setArguments(reportRecordAppealingFragmentBundle);
        mFragmentList.add(reportRecordAppealFragment);
        mFragmentList.add(reportRecordAppealingFragment);
        mViewPager.setAdapter(new RARFragmentPageAdapter(getSupportFragmentManager(), mFragmentList));

        mIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return isTeacher ? mIndicatorTextTeacher.length : mIndicatorTextStudent.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // The index check falls back to the first label if the navigator asks for more
                // titles than the array holds.
                if (isTeacher)
                    simplePagerTitleView.setText(mIndicatorTextTeacher.length > index ? mIndicatorTextTeacher[index] : mIndicatorTextTeacher[0]);
                else
                    simplePagerTitleView.setText(mIndicatorTextStudent.length > index ? mIndicatorTextStudent[index] : mIndicatorTextStudent[0]);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setNormalColor(Color.parseColor("#AAADB9"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#1C9AF2"));
                simplePagerTitleView.setTextSize(14);
                // Tapping a title scrolls the pager to that tab with animation.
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
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        mIndicator.setNavigator(commonNavigator);

        // Forwards every pager callback to the indicator so the line and the title colors follow
        // swipes as well as taps.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mIndicator.onPageSelected(position);
                // Re-measures and redraws the pager after each page change.
                mViewPager.requestLayout();
                mViewPager.invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mIndicator.onPageScrollStateChanged(state);
            }
        });
        // Opens the second tab when the caller sets return_after_reporting; the novice-guide check
        // further down runs later and can override this.
        if (mReturnAfterReporting)
            mViewPager.setCurrentItem(1, true);

        mReturn.setOnClickListener(v -> onBackPressed());
        mChooseYearTerm.setOnClickListener(v -> {
            if (mDialog == null) {
                mDialog = new YearTermDialog(mContext, mYearTermList, ReportAppealRecordActivity.this);
                // Restores full window opacity whenever the dialog closes, however it was closed.
                mDialog.setOnDismissListener(() -> darkenBackground(1F));
            }
            mDialog.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
            // Dims the activity to half opacity while the dialog is shown.
            darkenBackground(0.5F);
        });

        getYearTerm();

        // The guide flag is keyed per user and defaults to false, so until it is stored as true a
        // teacher lands on tab 0 and a student on tab 1; once it is set, the earlier selection
        // stays.
        if (isTeacher) {
            if(!SharedPreManager.getBoolean("show_teacher_judge_novice_guide_" + MyApplication.getUserInfo().getUser_id(), false))
                mViewPager.setCurrentItem(0);
        }else{
            if(!SharedPreManager.getBoolean("show_student_appeal_novice_guide_" + MyApplication.getUserInfo().getUser_id(), false))
                mViewPager.setCurrentItem(1);
        }
    }

    /**
     * Fetches the current year and term and the list of terms that can be picked. Teachers query
     * by class id with an empty user id, and students query by their own user id with an empty
     * class id. A nonzero return code only shows the server's message.
     */
    private void getYearTerm() {
        MUtils.startnet(this);
        subscribeNet(ArchivesNet.getArchivesYearAndTerm(isTeacher ? "" : MyApplication.getUserId_2(), isTeacher ? mClassId : ""),
                result -> {
                    if (JsonUtil.getReturnCode(result) == 0) {
                        try {
                            JSONObject json = new JSONObject(result);
                            String nextYear;
                            mCurrentYear = String.valueOf(json.optInt("year"));
                            mCurrentTerm = String.valueOf(json.optInt("term_id"));
                            // Builds the short end year: for year 2023, nextYear is "2024", which
                            // is trimmed to "24" to give 2023-24 in the subtitle. A missing year
                            // reads as 0 and gives "1", which has one character and stays
                            // untrimmed.
                            nextYear = String.valueOf(json.optInt("year") + 1);
                            if (nextYear.length() > 2)
                                nextYear = nextYear.substring(2);
                            // A term_id of 101000 gets the 上学期 label and any other value gets 下学期;
                            // the same rule labels each list entry below.
                            mChooseYearTerm.setText(mCurrentYear + "-" + nextYear + "学年" + (mCurrentTerm.equals("101000") ? "上学期" : "下学期"));
                            JSONArray termFileList = json.optJSONArray("termFileList");
                            // Clearing before refilling keeps a repeated fetch from duplicating
                            // entries. A missing or empty termFileList leaves the list empty.
                            mYearTermList.clear();
                            if (termFileList != null && termFileList.length() > 0) {
                                for (int i = 0; i < termFileList.length(); i++) {
                                    JSONObject object = termFileList.optJSONObject(i);
                                    YearTermEntity entity = new YearTermEntity();
                                    entity.year = String.valueOf(object.optInt("year"));
                                    entity.term_id = String.valueOf(object.optInt("term_id"));
                                    entity.term_name = "101000".equals(String.valueOf(object.optInt("term_id"))) ? "上学期" : "下学期";
                                    mYearTermList.add(entity);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // In finally so that endnet runs even when parsing throws.
                            MUtils.endnet();
                        }
                    } else {
                        ToastUtils.showShortSafe(JsonUtil.getReturnMsg(result));
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Every back press, including one from the top-bar arrow, returns RESULT_OK to the caller.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Sets the window alpha to 0.5 while the dialog is open and back to 1 afterwards;
     * FLAG_DIM_BEHIND is added on every call.
     */
    private void darkenBackground(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * The dialog calls this on a pick. It stores the entity's year and term, shows the given label
     * and has each fragment reload with the new pair before closing the dialog.
     */
    @Override
    public void onItemClick(YearTermEntity yearTermEntity, String yearTerm) {
        mCurrentYear = yearTermEntity.year;
        mCurrentTerm = yearTermEntity.term_id;
        mChooseYearTerm.setText(yearTerm);
        if (mFragmentList != null && mFragmentList.size() > 0) {
            for (int i = 0; i < mFragmentList.size(); i++)
                mFragmentList.get(i).reLoadData(mCurrentYear, mCurrentTerm);
        }
        mDialog.dismiss();
        darkenBackground(1F);
    }
}
