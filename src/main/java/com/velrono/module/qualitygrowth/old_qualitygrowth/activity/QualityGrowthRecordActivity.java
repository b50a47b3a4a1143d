/*
 * Shows a growth record for the signed-in student or for the current child: a header with avatar,
 * name and gender icon, a five-axis radar of daily-record scores, a pager of per-subject
 * fitness-test pages, and a list of activity-participation counts. onCreate reads the year and
 * term from the intent and picks the user id, then initView sets up the views and calls initData.
 * initData makes one network request and fills or hides each section from its result. Choosing a
 * fitness tab calls getPhysicalMeasurementData, which reloads that subject's scores into the
 * shared curve data and posts it on RxBus. The two loads share mWaveBean and the year labels in
 * mPhysicalXList, and initPhysicalData rebuilds both before each fill.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.CurveChart;
import com.velrono.module.basic.old.DensityUtil;
import com.velrono.module.basic.old.GrowthRecordBean;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.OnMultiClickListener;
import com.velrono.module.basic.old.QualityPhysicalBean;
import com.velrono.module.basic.old.RadarView;
import com.velrono.module.basic.old.RecordNet;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.ActivityParticipationAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.ParticipationBean;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.PhysicalEvent;
import com.velrono.module.qualitygrowth.old_qualitygrowth.fragment.QualityPhysicalFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.hwangjr.rxbus.RxBus;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description：素质成长记录 <br>
 */


public class QualityGrowthRecordActivity extends OldBaseActivity {
    @BindView(R.id.UserHeadImage)
    ImageView UserHeadImage;
    @BindView(R.id.UserGrowthRecord)
    TextView UserGrowthRecord;
    @BindView(R.id.UserInfoLayout)
    LinearLayout UserInfoLayout;
    @BindView(R.id.DailyRecordLayout)
    LinearLayout DailyRecordLayout;
    @BindView(R.id.ParticipationNumber)
    TextView ParticipationNumber;
    @BindView(R.id.DailyRecordNumber)
    TextView DailyRecordNumber;
    @BindView(R.id.UserGrowthRecordLeftLayout)
    LinearLayout UserGrowthRecordLeftLayout;
    @BindView(R.id.UserGrowthRecordRightLayout)
    LinearLayout UserGrowthRecordRightLayout;
    @BindView(R.id.QualityRadar)
    RadarView QualityRadar;
    @BindView(R.id.ActivityParticipation)
    RecyclerView ActivityParticipation;
    @BindView(R.id.ActivityParticipationLayout)
    LinearLayout ActivityParticipationLayout;
    @BindView(R.id.PhysicalFitnessTable)
    SlidingTabLayout PhysicalFitnessTable;
    @BindView(R.id.PhysicalFitnessLayout)
    ViewPager PhysicalFitnessLayout;
    @BindView(R.id.PhysicalLayout)
    LinearLayout PhysicalLayout;
    @BindView(R.id.ActivityLayout)
    LinearLayout ActivityLayout;
    @BindView(R.id.EmptyLayout)
    LinearLayout EmptyLayout;


    /**
     * Whose record is shown: the signed-in user when isStudent, otherwise the current child. Both
     * requests use it, and so does the per-user "viewed" preference key.
     */
    private String UserId;
    private boolean isStudent;
    /**
     * Screen density cut down to an int, so a density of 2.75 becomes 2. It is then multiplied
     * into every pixel size passed to DensityUtil below.
     */
    private int mDensity;
    /**
     * Request code for the record screens opened from the left header block and from the radar.
     */
    private final int REFRESH = 1;
    private ActivityParticipationAdapter mAdapter;
    /**
     * Two radar title sets of five names each. Both follow the order in which initData adds the
     * five daily-record scores, and initView copies one of them into mRadarTitle.
     */
    private final String[] mRadarStrSY = {"思想品德", "学业发展", "身心发展", "审美素养", "劳动与社会实践"};
    private final String[] mRadarStrEEDS = {"思想品德", "学业水平", "身心健康", "艺术素养", "社会实践"};
    private List<String> mRadarTitle;
    private List<Double> mRadarData;
    /**
     * Holds mPhysicalYear curve values, one per label in mPhysicalXList with the same index.
     * initPhysicalData replaces it and each load posts it in a PhysicalEvent.
     */
    private CurveChart.WaveConfigData mWaveBean;//折线图
    private ArrayList<String> mPhysicalXList;//折线图X轴点
    private ArrayList<String> mPhysicalYList;//折线图Y轴点
    /**
     * Subjects from the growth record, in tab and fragment order. A tab position therefore picks
     * the subject id that getPhysicalMeasurementData requests.
     */
    private List<GrowthRecordBean.TermScoreListBean> mPhysicalDataList;
    private List<QualityPhysicalBean.TermScoreListBean> mOtherPhysicalDataList;
    private List<String> mTabTitles;
    /**
     * One page fragment per subject. The same list instance is cleared, refilled and handed to
     * PhysicalAdapter on every load.
     */
    private List<QualityPhysicalFragment> mFragmentList;
    private PhysicalAdapter mPhysicalAdapter;
    /**
     * 体测有六年级信息
     */
    private final int mPhysicalYear = 6;
    /**
     * Only the length of this array is used: initData checks that many leading activity entries to
     * decide whether the section is empty.
     */
    private final String[] mActivityName = {"考察探究活动", "社会服务活动", "设计制作活动", "职业体验活动", "其他活动"};
    private String mCurrentYear;//本学年
    /**
     * Only compared with the code 101001, which moves mCurrentYear one year ahead.
     */
    private String mCurrentTerm;

    /**
     * Rows for the activity list, rebuilt from the statistics on each successful load.
     */
    private List<ParticipationBean> mActivitiyData;
    /**
     * Read once in onCreate. While false, tapping the radar shows the criteria dialog instead of
     * opening the record list.
     */
    private boolean isPublishCriteria;
    /**
     * Created on the first radar tap and reused for later taps.
     */
    private MyRemindDialog mEvaluationCriteriaDialog;
    private String publishCriteriaTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_growth_record);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the bus registration lasts exactly as
        // long as the activity.
        RxBus.get().register(this);
        mRadarTitle = new ArrayList<>();
        mRadarData = new ArrayList<>();
        mPhysicalXList = new ArrayList<>();
        mPhysicalYList = new ArrayList<>();
        mPhysicalDataList = new ArrayList<>();
        mOtherPhysicalDataList = new ArrayList<>();
        mTabTitles = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mActivitiyData = new ArrayList<>();
        // The year extra must parse as an integer. Integer.valueOf here and in initPhysicalData
        // throws NumberFormatException otherwise.
        mCurrentYear = getIntent().getStringExtra("mRealCurrentYear");
        mCurrentTerm = getIntent().getStringExtra("mRealCurrentTerm");
        // When the term equals 101001, the year moves up by one, so the six fitness year labels
        // also end one year later. An empty or different term leaves the year unchanged.
        if (!TextUtils.isEmpty(mCurrentTerm) && mCurrentTerm.equals("101001")) {
            mCurrentYear = String.valueOf(Integer.valueOf(mCurrentYear) + 1);
        }
        // User type 600003 means the signed-in user is the subject. Any other type shows the
        // current child, whose id, name and gender are used instead.
        isStudent = MyApplication.getUserInfo().getUser_type_id().equals("600003");
        UserId = isStudent ? MyApplication.getUserInfo().getUser_id() : MyApplication.getCurrentChild().getUser_id();

        mDensity = (int) getResources().getDisplayMetrics().density;
        // Marks this record as viewed. The key includes the user id, so each student or child has
        // its own flag.
        SharedPreManager.putBoolean("quality_growth_record_status" + UserId, true);
        isPublishCriteria = SharedPreManager.getBoolean("IsPublishEvaluationCriteria", false);
        publishCriteriaTitle = SharedPreManager.getString("mPublishEvaluationCriteriaTitle", "");
        // initView ends by calling initData, so all the lists above must already exist at this
        // point.
        initView();

    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK to the caller on every back press before the default handling finishes
        // the screen.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void initView() {
        setTitle("");
        new CacheConfig(this);
        String AvatarUrl = CacheConfig.getMemberName("quality_evaluation_head_url");

        LinearLayout.LayoutParams UserHeadImageParams = (LinearLayout.LayoutParams) UserHeadImage.getLayoutParams();
        // The size is built from the truncated mDensity. With mDensity 3, px2dip gets 360 and its
        // result is doubled for both width and height.
        UserHeadImageParams.width = DensityUtil.px2dip(this, 120 * mDensity) * 2;
        UserHeadImageParams.height = DensityUtil.px2dip(this, 120 * mDensity) * 2;
        UserHeadImage.setLayoutParams(UserHeadImageParams);
        MUtils.loadImage2Round(this, AvatarUrl, R.drawable.default_head_img, UserHeadImage);

        UserGrowthRecord.setText(String.format(
                getResources().getString(com.velrono.module.qualitygrowth.R.string.user_growth_record),
                isStudent ? MyApplication.getUserInfo().getFull_name() : MyApplication.getCurrentChild().getFull_name()));
        String Gender = isStudent ? MyApplication.getUserInfo().getGender() : MyApplication.getCurrentChild().getGender();
        // A gender of "女" selects the female icon and any other value the male one. The gender
        // value must not be null, since equals is called on it.
        Drawable drawable = ContextCompat.getDrawable(mContext, Gender.equals("女") ? R.drawable.icon_gender_female : R.drawable.icon_gender_male);
        // setCompoundDrawables draws the drawable within its own bounds, so the bounds must be set
        // first or the icon has zero size.
        drawable.setBounds(0, 0, DensityUtil.px2dip(this, 36 * mDensity), DensityUtil.px2dip(this, 36 * mDensity));//左、上为0，后两个参数分别是宽高
        UserGrowthRecord.setCompoundDrawables(null, null, drawable, null);//只放右边
        UserGrowthRecord.setCompoundDrawablePadding(DensityUtil.px2dip(this, 24 * mDensity));//设置图片和text之间的间距

        // Opens the student's record list or the child's record list for result REFRESH. The radar
        // click below chooses between the same two targets with the same extras.
        UserGrowthRecordLeftLayout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent;
                if (isStudent) {
                    intent = new Intent(QualityGrowthRecordActivity.this, MainComprehensiveQualityStudentActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("type_record", 0);
                    startActivityForResult(intent, REFRESH);
                } else {
                    intent = new Intent(QualityGrowthRecordActivity.this, ParentChildRecordListActivity.class);
                    intent.putExtra("type", 0);
                    startActivityForResult(intent, REFRESH);
                }

            }
        });
        UserGrowthRecordRightLayout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(QualityGrowthRecordActivity.this, ActivityTrailActivity.class);
                startActivity(intent);
            }
        });

        // The stored tag chooses the radar titles: 0477 gives mRadarStrEEDS and any other value
        // gives mRadarStrSY.
        String tag = SharedPreManager.getString("", "");
        if (tag.equals("0477")) {
            Collections.addAll(mRadarTitle, mRadarStrEEDS);
        } else {
            Collections.addAll(mRadarTitle, mRadarStrSY);
        }
        /**雷达图*/
        LinearLayout.LayoutParams QualityRadarParams = (LinearLayout.LayoutParams) QualityRadar.getLayoutParams();
        QualityRadarParams.setMargins(0, DensityUtil.px2dip(this, 30 * 2 * mDensity), 0, DensityUtil.px2dip(this, 26 * 2 * mDensity));
        QualityRadar.setLayoutParams(QualityRadarParams);
        // Without published criteria, a tap shows the reminder dialog, creating it on first use.
        // With published criteria, it opens the same record list as the left header block.
        QualityRadar.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent;
                if (!isPublishCriteria) {
                    if (mEvaluationCriteriaDialog != null) {
                        mEvaluationCriteriaDialog.show();
                    } else {
                        createEvaluationCriteriaDialog();
                    }
                } else {
                    if (isStudent) {
                        intent = new Intent(QualityGrowthRecordActivity.this, MainComprehensiveQualityStudentActivity.class);
                        intent.putExtra("type", 0);
                        intent.putExtra("type_record", 0);
                    } else {
                        intent = new Intent(QualityGrowthRecordActivity.this, ParentChildRecordListActivity.class);
                        intent.putExtra("type", 0);
                    }
                    startActivityForResult(intent, REFRESH);
                }
            }
        });

        /**活动分布*/
        ActivityParticipation.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A transparent divider only adds vertical space between rows.
        ActivityParticipation.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(android.R.color.transparent)
                .size(DensityUtil.px2dip(this, 21 * 2 * mDensity))
                .build());
        ActivityParticipation.setHasFixedSize(true);
        // Turning off nested scrolling means this list does not handle scroll gestures as nested
        // scrolling, so scrolling is left to whatever contains it.
        ActivityParticipation.setNestedScrollingEnabled(false);
        RelativeLayout.LayoutParams participationParams = (RelativeLayout.LayoutParams) ActivityParticipation.getLayoutParams();
        participationParams.setMargins(DensityUtil.px2dip(this, 15 * 2 * mDensity), DensityUtil.px2dip(this, 22 * 2 * mDensity), DensityUtil.px2dip(this, 15 * 2 * mDensity), DensityUtil.px2dip(this, 26 * 2 * mDensity));
        ActivityParticipation.setLayoutParams(participationParams);
        ActivityParticipationLayout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(QualityGrowthRecordActivity.this, ActivityTrailActivity.class);
                startActivity(intent);
            }
        });
        // Called last so every view is configured before response data is applied to it.
        initData();
    }

    /**
     * Builds the reminder dialog once, putting the stored criteria title into its message and
     * giving it a click listener that dismisses it while showing. It then shows the dialog.
     */
    private void createEvaluationCriteriaDialog() {
        if (mEvaluationCriteriaDialog == null) {
            mEvaluationCriteriaDialog = new MyRemindDialog(this, new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (mEvaluationCriteriaDialog.isShowing())
                        mEvaluationCriteriaDialog.dismiss();
                }
            }, String.format(getString(R.string.evaluation_criterion_dialog_message), publishCriteriaTitle), getString(R.string.understood), "", true);
        }
        mEvaluationCriteriaDialog.show();
    }

    /**
     * 初始化体测数据
     */
    private void initPhysicalData() {
        // A fresh zero array on each call, so years with no matching record plot as 0 and no score
        // from an earlier subject remains.
        float[] value = new float[mPhysicalYear];
        mWaveBean = new CurveChart.WaveConfigData(ContextCompat.getColor(this, R.color.quality_growth_record_physical_background), true, value);//设置曲线的颜色
        mPhysicalXList.clear();
        for (int i = 0; i < mPhysicalYear; i++)
            mPhysicalXList.add(0, (Integer.valueOf(mCurrentYear) - i) + "年");
        mPhysicalYList.clear();
        // Fixed axis labels. The curve values are not scaled against them here.
        mPhysicalYList.add("0");
        mPhysicalYList.add("50");
        mPhysicalYList.add("100");
    }

    private void initData() {
        MUtils.startnet(this);
        // The callback receives the parsed record. A nonzero result code only shows the server
        // message and leaves every section unchanged.
        subscribeNet(RecordNet.getGrowthRecord(UserId), (bean) -> {
            if (bean.getResponseStatus().getResultcode() == 0) {
                /*每日签到*/
                String Complete_Activity_Total = bean.getComplete_activity_total() + " 次";
                SpannableString Complete_Activity_Spannable = new SpannableString(Complete_Activity_Total);
                Complete_Activity_Spannable.setSpan(new RelativeSizeSpan(1.8f),
                        0,
                        Complete_Activity_Total.indexOf(" 次"),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                DailyRecordNumber.setText(Complete_Activity_Spannable);

                /*活动参与*/
                String Join_Activity_Total = bean.getJoin_activity_total() + " 次";
                SpannableString Join_Activity_Spannable = new SpannableString(Join_Activity_Total);
                Join_Activity_Spannable.setSpan(new RelativeSizeSpan(1.8f),
                        0,
                        Join_Activity_Total.indexOf(" 次"),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ParticipationNumber.setText(Join_Activity_Spannable);

                /*评价*/
                if (bean.getUser_statistics().getDailyrecord_moral() == 0 && bean.getUser_statistics().getDailyrecord_stulevel() == 0 && bean.getUser_statistics().getDailyrecord_health() == 0
                        && bean.getUser_statistics().getDailyrecord_artistic() == 0 && bean.getUser_statistics().getDailyrecord_social() == 0) {
                    DailyRecordLayout.setVisibility(View.GONE);
                } else {
                    mRadarData.clear();
                    mRadarData.add((double) bean.getUser_statistics().getDailyrecord_moral());//思想品德
                    mRadarData.add((double) bean.getUser_statistics().getDailyrecord_stulevel());//学业
                    mRadarData.add((double) bean.getUser_statistics().getDailyrecord_health());//身心发展
                    mRadarData.add((double) bean.getUser_statistics().getDailyrecord_artistic());//审美
                    mRadarData.add((double) bean.getUser_statistics().getDailyrecord_social());//劳动与社会实践
                    // The largest of the five scores sets the radar's outer edge. For scores 2, 5,
                    // 0, 3, 1 the maximum is 5.
                    QualityRadar.setMaxValue((float) getMaxValue_double(mRadarData));
                    QualityRadar.setTitles(mRadarTitle);
                    QualityRadar.setData(mRadarData);
                }

                /*体测*/
                mPhysicalDataList = bean.getTermScore_list();
                // With no subjects, the whole fitness section is hidden and no fragments or tabs
                // are built.
                if (mPhysicalDataList == null || mPhysicalDataList.size() == 0) {
                    PhysicalLayout.setVisibility(View.GONE);
                } else {
                    initPhysicalData();
                    if (mFragmentList == null)
                        mFragmentList = new ArrayList<>();
                    else
                        mFragmentList.clear();
                    // One fragment per subject. Every fragment gets the same arguments: the
                    // pager's current item at this moment, the shared curve bean and the year
                    // labels.
                    for (int i = 0; i < bean.getTermScore_list().size(); i++) {
                        QualityPhysicalFragment fragment = new QualityPhysicalFragment();
                        Bundle b = new Bundle();
                        b.putInt("PhysicalType", PhysicalFitnessLayout.getCurrentItem());
                        b.putParcelable("PhysicalTrendBean", mWaveBean);
                        b.putStringArrayList("PhysicalYear", mPhysicalXList);
                        fragment.setArguments(b);
                        mFragmentList.add(fragment);
                    }
                    // The adapter is created once. Every load, including the first, goes through
                    // setNewFragments, which removes the fragments from a previous load before
                    // swapping in the list.
                    if (mPhysicalAdapter == null)
                        mPhysicalAdapter = new PhysicalAdapter(getSupportFragmentManager(), mFragmentList);

                    mPhysicalAdapter.setNewFragments(mFragmentList);
                    PhysicalFitnessLayout.setCurrentItem(PhysicalFitnessLayout.getCurrentItem());
                    PhysicalFitnessLayout.setAdapter(mPhysicalAdapter);
                    // The limit equals the subject count, which covers every page on both sides,
                    // so the pager keeps all subject pages alive.
                    PhysicalFitnessLayout.setOffscreenPageLimit(bean.getTermScore_list().size());
                    // Selecting a page reloads that subject's scores through
                    // getPhysicalMeasurementData.
                    PhysicalFitnessLayout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {//fragment监听
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            getPhysicalMeasurementData(position);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });

                    /**获取科目名称*/
                    mTabTitles.clear();
                    for (int i = 0; i < bean.getTermScore_list().size(); i++)
                        mTabTitles.add(bean.getTermScore_list().get(i).getSubject_name());
                    LinearLayout.LayoutParams TableParams = (LinearLayout.LayoutParams) PhysicalFitnessTable.getLayoutParams();
                    TableParams.height = DensityUtil.px2dip(this, 24 * 2 * mDensity) * 2 + DensityUtil.dip2px(this, 8);
                    PhysicalFitnessTable.setLayoutParams(TableParams);
                    // Tab titles are the subject names in list order, so tab i matches fragment i
                    // and subject i.
                    PhysicalFitnessTable.setViewPager(PhysicalFitnessLayout, mTabTitles.toArray(new String[mTabTitles.size()]));
                    // A click on the tab strip reloads the subject of the currently selected tab.
                    PhysicalFitnessTable.setOnClickListener(view -> getPhysicalMeasurementData(PhysicalFitnessTable.getCurrentTab()));

                    /**体测曲线赋值*/
                    for (int i = 0; i < mPhysicalDataList.get(0).getPerson_list().size(); i++) {
                        for (int j = 0; j < mPhysicalXList.size(); j++)
                            if (mPhysicalDataList.get(0).getPerson_list().get(i).getYear().equals(mPhysicalXList.get(j).substring(0, mPhysicalXList.get(j).indexOf("年")))) {
                                // An empty total score is stored back as "0" before parsing, so
                                // Float.parseFloat gets a number.
                                if (mPhysicalDataList.get(0).getPerson_list().get(i).getTotal_score().equals(""))
                                    mPhysicalDataList.get(0).getPerson_list().get(i).setTotal_score("0");
                                mWaveBean.getValues()[j] = Float.parseFloat(mPhysicalDataList.get(0).getPerson_list().get(i).getTotal_score());
                                mWaveBean.setValues(mWaveBean.getValues());
                            }
                    }
                    // The filled curve is posted on the bus after all slots are set.
                    RxBus.get().post(new PhysicalEvent(mWaveBean));
                }

                /*活动分布*/
                int Empty_Count = 0;
                // Only the first mActivityName.length entries (five) are checked, so the
                // statistics list must hold at least five entries. The section hides when all five
                // totals are zero.
                for (int i = 0; i < mActivityName.length; i++) {
                    if (bean.getActivity_statistics_list().get(i).getTotal() == 0)
                        Empty_Count++;
                }
                if (mActivityName.length == Empty_Count) {
                    ActivityLayout.setVisibility(View.GONE);
                } else {
                    mActivitiyData.clear();
                    for (int i = 0; i < bean.getActivity_statistics_list().size(); i++) {
                        // Types 2 to 6 each add one titled row. Type 7 adds nothing new; it is
                        // merged into the design-and-make row, and any other type is skipped.
                        if (bean.getActivity_statistics_list().get(i).getType() == 2) {
                            ParticipationBean participationBean = new ParticipationBean();
                            participationBean.setTitle("考察探究活动");
                            participationBean.setNumber(bean.getActivity_statistics_list().get(i).getTotal());
                            mActivitiyData.add(participationBean);
                        } else if (bean.getActivity_statistics_list().get(i).getType() == 3) {
                            ParticipationBean participationBean = new ParticipationBean();
                            participationBean.setTitle("社会服务活动");
                            participationBean.setNumber(bean.getActivity_statistics_list().get(i).getTotal());
                            mActivitiyData.add(participationBean);
                        } else if (bean.getActivity_statistics_list().get(i).getType() == 5) {
                            ParticipationBean participationBean = new ParticipationBean();
                            participationBean.setTitle("职业体验活动");
                            participationBean.setNumber(bean.getActivity_statistics_list().get(i).getTotal());
                            mActivitiyData.add(participationBean);
                        } else if (bean.getActivity_statistics_list().get(i).getType() == 6) {
                            ParticipationBean participationBean = new ParticipationBean();
                            participationBean.setTitle("其他活动");
                            participationBean.setNumber(bean.getActivity_statistics_list().get(i).getTotal());
                            mActivitiyData.add(participationBean);
                        } else if (bean.getActivity_statistics_list().get(i).getType() == 4) {
                            ParticipationBean participationBean = new ParticipationBean();
                            participationBean.setTitle("设计制作活动");
                            participationBean.setNumber(bean.getActivity_statistics_list().get(i).getTotal());
                            mActivitiyData.add(participationBean);
                        } else if (bean.getActivity_statistics_list().get(i).getType() == 7) {
                            // The type 7 total is added only to a design-and-make row already
                            // present. Because of that, a type 7 entry that comes before the type
                            // 4 entry in the list is not counted.
                            for (int j = 0; j < mActivitiyData.size(); j++) {
                                if (mActivitiyData.get(j).getTitle().contains("设计制作活动"))
                                    mActivitiyData.get(j).setNumber(mActivitiyData.get(j).getNumber() + bean.getActivity_statistics_list().get(i).getTotal());
                            }
                        }
                    }
                    mAdapter = new ActivityParticipationAdapter(mActivitiyData);
                    // The largest count scales the list's bars through setMax. For counts 3, 0, 7
                    // the maximum is 7.
                    int max = getMaxValue_int(mActivitiyData);
                    mAdapter.setMax(max);
                    ActivityParticipation.setAdapter(mAdapter);
                }

                /*搜索结果为空样式*/
                if (DailyRecordLayout.getVisibility() == View.GONE && PhysicalLayout.getVisibility() == View.GONE && ActivityLayout.getVisibility() == View.GONE) {
                    LinearLayout.LayoutParams UserInfoLayoutParams = (LinearLayout.LayoutParams) UserInfoLayout.getLayoutParams();
                    LinearLayout.LayoutParams BackgroundParams = (LinearLayout.LayoutParams) EmptyLayout.getLayoutParams();
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    // The height is the screen height minus the converted header height, the
                    // user-info block height and a converted 26. It is clamped at 0 so the layout
                    // never gets a negative height.
                    BackgroundParams.height = dm.heightPixels - DensityUtil.dip2px(this, getResources().getDimension(R.dimen.head_top_height)) - UserInfoLayoutParams.height - DensityUtil.dip2px(this, 26);
                    if (BackgroundParams.height < 0)
                        BackgroundParams.height = 0;
                    EmptyLayout.setLayoutParams(BackgroundParams);
                    EmptyLayout.setVisibility(View.VISIBLE);
                }
            } else {

                ToastUtils.showShortSafe(bean.getResponseStatus().getMsg());
            }
        });
    }

    /**
     * Returns the largest value. An all-zero list returns 1, so dividing by the maximum never
     * divides by zero, and an empty list returns 0.
     */
    private double getMaxValue_double(List<Double> data) {
        if (data.size() > 0) {
            double max = data.get(0);
            for (int i = 0; i < data.size(); i++)
                if (max < data.get(i))
                    max = data.get(i);
            if (0 == max)
                max = 1;

            return max;
        } else {
            return 0;
        }
    }

    /**
     * Same rule applied to the row counts: for 0, 0, 0 it returns 1, for 4, 9 it returns 9, and
     * for an empty list it returns 0.
     */
    private int getMaxValue_int(List<ParticipationBean> data) {
        if (data.size() > 0) {
            int max = data.get(0).getNumber();
            for (int i = 0; i < data.size(); i++)
                if (max < data.get(i).getNumber())
                    max = data.get(i).getNumber();
            if (0 == max)
                max = 1;
            return max;
        } else {
            return 0;
        }
    }

    /**
     * 获取各项科目体测数据
     */
    final void getPhysicalMeasurementData(int tabPosition) {
        MUtils.startnet(this);
        // tabPosition indexes mPhysicalDataList, so it must be within the subject count from the
        // last initData.
        subscribeNet(RecordNet.getStatisticsTermScoreList(mPhysicalDataList.get(tabPosition).getSubject_id(), UserId), (bean) -> {
            if (bean.getResponseStatus().getResultcode() == 0) {
                // Resets the curve and the year labels before filling, so the posted bean holds
                // only this subject's scores.
                initPhysicalData();
                mOtherPhysicalDataList.clear();
                mOtherPhysicalDataList = bean.getTermScore_list();
                if (mOtherPhysicalDataList == null || mOtherPhysicalDataList.size() == 0) {
                    // An empty reply hides the entire fitness section, not just the current tab.
                    PhysicalLayout.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < mOtherPhysicalDataList.size(); i++) {
                        for (int j = 0; j < mPhysicalXList.size(); j++) {
                            if (mOtherPhysicalDataList.get(i).getYear().equals(mPhysicalXList.get(j).substring(0, mPhysicalXList.get(j).indexOf("年")))) {
                                // Tab 0 plots total scores and every other tab plots sub-scores.
                                // An empty score becomes "0" before it is parsed.
                                if (tabPosition == 0) {
                                    if (mOtherPhysicalDataList.get(i).getTotal_score().equals(""))
                                        mOtherPhysicalDataList.get(i).setTotal_score("0");
                                    mWaveBean.getValues()[j] = Float.parseFloat(mOtherPhysicalDataList.get(i).getTotal_score());
                                    mWaveBean.setValues(mWaveBean.getValues());
                                } else {
                                    if (mOtherPhysicalDataList.get(i).getSub_score().equals(""))
                                        mOtherPhysicalDataList.get(i).setSub_score("0");
                                    mWaveBean.getValues()[j] = Float.parseFloat(mOtherPhysicalDataList.get(i).getSub_score());
                                    mWaveBean.setValues(mWaveBean.getValues());

                                }
                            }
                        }
                    }
                    // A new PhysicalEvent carries the freshly rebuilt curve bean.
                    RxBus.get().post(new PhysicalEvent(mWaveBean));
                }
            } else {
                ToastUtils.showShortSafe(bean.getResponseStatus().getMsg());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Pager adapter that tracks the tags of the fragments it instantiates, so setNewFragments can
     * remove them from the FragmentManager. It hides and shows pages instead of detaching them,
     * and reports every item as changed so the pager rebuilds all pages after a swap.
     */
    private class PhysicalAdapter extends FragmentPagerAdapter {
        private List<QualityPhysicalFragment> mFragments;
        private FragmentManager mFragmentManager;
        private List<String> mTags;

        public PhysicalAdapter(FragmentManager fm, List<QualityPhysicalFragment> fragments) {
            super(fm);
            mFragments = fragments;
            mFragmentManager = fm;
            // Starts empty and collects one tag for each instantiateItem call.
            mTags = new ArrayList<>();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }


        public void setNewFragments(List<QualityPhysicalFragment> fragments) {
            if (mTags != null) {
                FragmentTransaction ft = mFragmentManager.beginTransaction();
                for (int i = 0; i < mTags.size(); i++) {
                    // Removes every fragment instantiated so far in a single transaction, so
                    // fragments from an earlier load cannot be found again under the same tags.
                    ft.remove(mFragmentManager.findFragmentByTag(mTags.get(i)));
                }
                ft.commit();
                // Runs the removal immediately. Without this, notifyDataSetChanged could
                // re-instantiate pages while the old fragments are still registered under their
                // tags, and the superclass would reattach them instead of the new ones.
                mFragmentManager.executePendingTransactions();
                mTags.clear();
            }

            mFragments = fragments;
            // Works together with POSITION_NONE in getItemPosition: the pager drops all current
            // pages and asks getItem for the new fragments.
            notifyDataSetChanged();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Records the tag before calling the superclass. It uses the same name format
            // FragmentPagerAdapter gives its fragments, and the id comes from getItemId, which
            // defaults to the position.
            mTags.add(makeFragmentName(container.getId(), getItemId(position)));

            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            // Shows the fragment again in case destroyItem hid it earlier.
            ft.show(fragment).commit();
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Hides the fragment instead of calling super.destroyItem, so it stays in the
            // FragmentManager and keeps its tag for setNewFragments to remove.
            final Fragment f = mFragments.get(position);
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.hide(f).commit();
        }

        private String makeFragmentName(int viewId, long id) {
            // Must match the tag format FragmentPagerAdapter uses internally, or findFragmentByTag
            // in setNewFragments finds nothing.
            return "android:switcher:" + viewId + ":" + id;
        }


        @Override
        public int getItemPosition(Object object) {

            // Every item counts as changed, so notifyDataSetChanged always recreates each page.
            return POSITION_NONE;

        }
    }
}
