/*
 * Screen where the user picks one of their classes and a semester, then sees that choice's
 * evaluation dimensions in a tab bar and a pager with one fragment per dimension. The starting
 * class, year, term and date window come from the intent. Picking a class reloads the semester
 * list, and that result selects a semester and reloads the dimensions. Picking a semester reloads
 * the dimensions directly. One drop-down menu serves both pickers, and mTopMenuType tells its
 * click handler which list a position belongs to. The tabs, the pager and mCurrentPosition are
 * kept in step, so appraisers chosen in the dialog reach the fragment on screen.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velrono.module.basic.old.AppraiserEntity;
import com.velrono.module.basic.old.BakDateUtil;
import com.velrono.module.basic.old.DensityUtil;
import com.velrono.module.basic.old.EvaluationCriterionStatus;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.NewEvaluationCriterion;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.OnMultiClickListener;
import com.velrono.module.basic.old.ResourceGridItemInfo;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.onMultiItemClickListener;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.home.entity.ClassList;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.AssignEvaluationTasksDimensionAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.dialog.AssignEvaluationTasksDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.NewTermYearEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.fragment.AssignEvaluationTasksFragment;
import com.velrono.module.qualitygrowth.old_qualitygrowth.net.QualityNet;
import com.velrono.module.qualitygrowth.old_qualitygrowth.view.ActionTopTabMenu;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Implements the dialog's appraiser listener, so appraiser choices come back through
 * selectedAppraiser.
 */
public class AssignEvaluationTasksActivity extends OldBaseActivity implements AssignEvaluationTasksDialog.SelectedAppraiserListener {
    private String mSchoolId;
    private String mClassId;
    /**
     * Year and term chosen in the semester picker; together with mClassId they form the query sent
     * by assignGradingTasks.
     */
    private int mTermId;
    private int mYear;
    /**
     * Stays 0 when no criterion status is stored under the preference key.
     */
    private int synth_evaluation_criterion_id;
    /**
     * Year and term passed in the intent; a chosen semester is compared against them to set
     * mNotCurrentSemester.
     */
    private int mCurrentTermId;
    private int mCurrentYear;
    private ActionTopTabMenu mTopChooseMenu;
    /**
     * Rows for the class picker; isChecked marks the selected row, and the list is handed to the
     * shared menu when the class bar is tapped.
     */
    private final List<ResourceGridItemInfo> mClassInfoDropDownList = new ArrayList<>();
    /**
     * Rows for the semester picker; each id is the year, a hyphen, then the term id, and it is
     * split apart again when the row is selected.
     */
    private final List<ResourceGridItemInfo> mSemesterDropDownList = new ArrayList<>();
    /**
     * Dimensions from the last load that have at least one sub-item with its own non-empty list;
     * index i here pairs with tab i and fragment i.
     */
    private final List<NewEvaluationCriterion.EvaluationCriterionBean.TypeListBean> mTypeList = new ArrayList<>();
    private TextView mClassDropDown;
    private TextView mSemesterDropDown;
    private ViewPager mViewPager;
    /**
     * 0 while the menu shows classes and 1 while it shows semesters; the menu's click handler uses
     * it to choose which list a position indexes.
     */
    private int mTopMenuType = 0;
    private FragmentPagerAdapter mPagerAdapter;
    private AssignEvaluationTasksDimensionAdapter mAdapter;
    /**
     * Grows but never shrinks; entries past the size of mTypeList are kept, and the pager
     * adapter's count hides them.
     */
    private final List<AssignEvaluationTasksFragment> mFragmentList = new ArrayList<>();
    /**
     * True when the chosen semester differs from the intent's year or term; loaded sub-items then
     * get is_show set to false.
     */
    private boolean mNotCurrentSemester = false;
    /**
     * Set once in onCreate and copied into the arguments of each newly created fragment.
     */
    private boolean withinTheSpecifiedTime = false;
    /**
     * Static, so the value from the latest load is shared by every instance and can be read from
     * other classes. It is true when the loaded criterion's examine status is 0 and is left
     * unchanged when the response has no criterion.
     */
    public static boolean mExamineStatus = false;
    /**
     * Index of the selected dimension; it is checked again after a reload and picks the fragment
     * that receives appraiser results.
     */
    private int mCurrentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_evaluation_tasks);

        // The stored criterion supplies the id sent with every assignGradingTasks request.
        EvaluationCriterionStatus criterionStatus = SharedPreManager.getObject("PingJiaBiaoZhun", EvaluationCriterionStatus.class);
        if (null != criterionStatus) {
            synth_evaluation_criterion_id = criterionStatus.getSynth_evaluation_criterion_id();
        }
        ArrayList<ClassList.ClassListBean> classList = getIntent().getParcelableArrayListExtra("class_list");
        mSchoolId = getIntent().getStringExtra("schoolId");
        mClassId = getIntent().getStringExtra("classId");
        // Year and term id arrive as strings; Integer.parseInt throws if either extra is missing
        // or not numeric, so the caller must supply both.
        mCurrentYear = Integer.parseInt(getIntent().getStringExtra("year"));
        mCurrentTermId = Integer.parseInt(getIntent().getStringExtra("termId"));
        String semester_start_time = getIntent().getStringExtra("semester_start_time");
        String review_dead_line = getIntent().getStringExtra("review_dead_line");

        // Both comparisons format the current time in the same pattern as the intent's date
        // strings. The window flag is set only when each compare_date call returns 1; any other
        // result leaves it false.
        int start = BakDateUtil.compare_date(BakDateUtil.dateToStr(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss"), semester_start_time);
        int end = BakDateUtil.compare_date(review_dead_line, BakDateUtil.dateToStr(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss"));
        if (1 == start && 1 == end) {
            withinTheSpecifiedTime = true;
        }

        mTopChooseMenu = new ActionTopTabMenu(this);

        ImageView shutDownView = findViewById(R.id.shut_down);
        LinearLayout chooseClassBar = findViewById(R.id.choose_class_bar);
        LinearLayout chooseSemesterBar = findViewById(R.id.choose_semester_bar);
        mClassDropDown = findViewById(R.id.class_dropdown);
        mSemesterDropDown = findViewById(R.id.semester_dropdown);
        final RecyclerView dimensionSelectBar = findViewById(R.id.dimension_select_bar);
        mViewPager = findViewById(R.id.view_pager);

        // The same listener serves both pickers. mTopMenuType, set when a bar is tapped, decides
        // whether position indexes the class rows or the semester rows.
        mTopChooseMenu.setOnItemClickListener((adapter, view, position, id) -> {
            if (mTopMenuType == 0) {
                mClassId = mClassInfoDropDownList.get(position).resource_grid_item_id;
                mClassDropDown.setText(mClassInfoDropDownList.get(position).resource_grid_item_name);
                for (int i = 0; i < mClassInfoDropDownList.size(); i++) {
                    mClassInfoDropDownList.get(i).isChecked = i == position;
                }
                // A new class triggers a semester-list reload, which then reselects a semester and
                // reloads the dimensions.
                getNewTermYearList();
                mTopChooseMenu.dimiss();
            } else if (1 == mTopMenuType) {
                // The row id is split at its first hyphen: "2023-101000" gives mYear 2023 and
                // mTermId 101000.
                String years = mSemesterDropDownList.get(position).resource_grid_item_id;
                mYear = Integer.parseInt(years.substring(0, years.indexOf("-")));
                mTermId = Integer.parseInt(years.substring(years.indexOf("-") + 1));
                // Same label format as in getNewTermYearList: for year 2023 the middle part is
                // "24", the last two digits of 2024, and the suffix depends on whether the term id
                // is 101000.
                String name = mYear + "-" + String.valueOf(mYear + 1).substring(2) + (mTermId == 101000 ? "学年上学期" : "学年下学期");
                mSemesterDropDown.setText(name);
                // A different year, or the same year with a different term, marks the semester as
                // not current.
                if (mCurrentYear != mYear) {
                    mNotCurrentSemester = true;
                } else {
                    mNotCurrentSemester = mCurrentTermId != mTermId;
                }

                // The dimensions reload before the check marks move; the request reads only the
                // fields set just above.
                assignGradingTasks();

                for (int i = 0; i < mSemesterDropDownList.size(); i++) {
                    mSemesterDropDownList.get(i).isChecked = i == position;
                }
                mTopChooseMenu.dimiss();
            }
        });

        // Only classes whose class_teacher_id equals the numeric user id from MyApplication go
        // into the class picker.
        mClassInfoDropDownList.clear();
        int index = -1;
        if (classList != null) {
            for (int i = 0; i < classList.size(); i++) {
                if (classList.get(i).getClass_teacher_id() == Integer.parseInt(MyApplication.getUserId_2())) {
                    ResourceGridItemInfo info = new ResourceGridItemInfo();
                    info.resource_grid_item_id = classList.get(i).getClass_id();
                    info.resource_grid_item_name = classList.get(i).getClass_name();

                    // index records the position in classList, not in the drop-down list, and
                    // serves only as a found or not-found marker.
                    if (info.resource_grid_item_id.equals(mClassId)) {
                        info.isChecked = true;
                        mClassDropDown.setText(classList.get(i).getClass_name());
                        index = i;
                    } else {
                        info.isChecked = false;
                    }
                    mClassInfoDropDownList.add(info);
                }
            }
        }

        // When the intent's class id matches no listed class, the first row gets the check mark,
        // but mClassId and the class label keep their existing values.
        if (mClassInfoDropDownList.size() > 0) {
            if (-1 == index) {
                mClassInfoDropDownList.get(0).isChecked = true;
            }
        }

        // Bounds of 0 to 14dp across and 2dp to 16dp down give a 14dp square arrow shifted down by
        // 2dp; setCompoundDrawables draws it at exactly these bounds.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.switch_arrow_down);
        if (drawable != null) {
            drawable.setBounds(0, DensityUtil.dip2px(this, 2), DensityUtil.dip2px(this, 14), DensityUtil.dip2px(this, 16));
            mClassDropDown.setCompoundDrawables(null, null, drawable, null);
            mClassDropDown.setCompoundDrawablePadding(DensityUtil.dip2px(this, 8));
        }

        chooseClassBar.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Switching over from the semester picker closes the open menu before it is
                // refilled with class rows.
                if (1 == mTopMenuType) {
                    if (mTopChooseMenu.isShown()) {
                        mTopChooseMenu.dimiss();
                    }
                }
                mTopMenuType = 0;
                mTopChooseMenu.setData(mClassInfoDropDownList);
                mTopChooseMenu.showAsDown(mClassDropDown);
            }
        });
        chooseSemesterBar.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Same as the class bar: an open class menu is closed before the semester rows are
                // loaded.
                if (mTopMenuType == 0) {
                    if (mTopChooseMenu.isShown()) {
                        mTopChooseMenu.dimiss();
                    }
                }
                mTopMenuType = 1;
                mTopChooseMenu.setData(mSemesterDropDownList);
                mTopChooseMenu.showAsDown(mSemesterDropDown);
            }
        });

        shutDownView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                onBackPressed();
            }
        });

        // The tab and pager adapters are created only when mContext is set; assignGradingTasks
        // later uses both of them.
        if (mContext != null) {
            dimensionSelectBar.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mAdapter = new AssignEvaluationTasksDimensionAdapter(mTypeList);
            mAdapter.setOnItemClickListener(new onMultiItemClickListener() {
                @Override
                public void onMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A tapped tab becomes the only checked dimension, moves the pager and updates
                    // mCurrentPosition; onPageSelected below does the same sync for swipes.
                    for (int i = 0; i < mTypeList.size(); i++) {
                        mTypeList.get(i).setChecked(i == position);
                    }
                    mAdapter.notifyDataSetChanged();
                    mViewPager.setCurrentItem(position);
                    mCurrentPosition = position;
                }
            });
            dimensionSelectBar.setAdapter(mAdapter);
            // Pages come straight from mFragmentList; getCount is limited to the dimensions
            // currently loaded.
            mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return mFragmentList.get(position);
                }

                @Override
                public int getCount() {
                    return Math.min(mFragmentList.size(), mTypeList.size());
                }

                @Override
                public int getItemPosition(Object object) {
                    // A fragment at an index at or beyond getCount reports POSITION_NONE, so after
                    // a reload with fewer dimensions the pager drops those pages. Every other
                    // object stays in place, including one that is not found (index -1).
                    return mFragmentList.indexOf(object) < getCount() ? POSITION_UNCHANGED : POSITION_NONE;
                }
            };
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Swipes keep the tab check marks and mCurrentPosition matched to the visible
                    // page.
                    for (int i = 0; i < mTypeList.size(); i++) {
                        mTypeList.get(i).setChecked(i == position);
                    }
                    mAdapter.notifyDataSetChanged();
                    mCurrentPosition = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        getNewTermYearList();
    }

    /**
     * Fetches the school's semesters, rebuilds the semester picker, selects the intent's year and
     * term and then reloads the dimensions for that semester.
     */
    private void getNewTermYearList() {
        if (mContext != null) {
            MUtils.startnet(mContext);
        }

        // startnet before the request is paired with endnet, which runs on either error or
        // completion of the stream.
        addSub(QualityNet.getNewTermYearList(mSchoolId).subscribe(entity ->
        {
            if (entity.getResponseStatus().getResultcode() == 0) {
                if (entity.getTermFileList() != null && entity.getTermFileList().size() > 0) {
                    // The old rows are cleared only when the response has at least one semester;
                    // an empty response keeps the previous list and triggers no reload.
                    mSemesterDropDownList.clear();

                    // Falls back to the first semester when none matches the intent's year and
                    // term. It matches against the intent's values, so a class change resets the
                    // semester instead of keeping the user's earlier pick.
                    int index = 0;
                    for (int i = 0; i < entity.getTermFileList().size(); i++) {
                        NewTermYearEntity.TermFileListBean bean = entity.getTermFileList().get(i);
                        ResourceGridItemInfo info = new ResourceGridItemInfo();
                        info.resource_grid_item_id = bean.getYear() + "-" + bean.getTerm_id();
                        info.resource_grid_item_name = bean.getYear() + "-" + String.valueOf(bean.getYear() + 1).substring(2) + (bean.getTerm_id() == 101000 ? "学年上学期" : "学年下学期");

                        if (bean.getYear() == mCurrentYear && bean.getTerm_id() == mCurrentTermId) {
                            info.isChecked = true;
                            index = i;
                        } else {
                            info.isChecked = false;
                        }
                        mSemesterDropDownList.add(info);
                    }

                    mSemesterDropDown.setText(mSemesterDropDownList.get(index).resource_grid_item_name);
                    mYear = entity.getTermFileList().get(index).getYear();
                    mTermId = entity.getTermFileList().get(index).getTerm_id();
                    // mYear and mTermId come from the selected entry, so the assignGradingTasks
                    // call below queries that semester.
                    mNotCurrentSemester = mCurrentYear != mYear || mCurrentTermId != mTermId;

                    Drawable drawable = ContextCompat.getDrawable(this, R.drawable.switch_arrow_down);
                    if (drawable != null) {
                        drawable.setBounds(0, DensityUtil.dip2px(this, 2), DensityUtil.dip2px(this, 14), DensityUtil.dip2px(this, 16));
                        mSemesterDropDown.setCompoundDrawables(null, null, drawable, null);
                        mSemesterDropDown.setCompoundDrawablePadding(DensityUtil.dip2px(this, 8));
                    }

                    assignGradingTasks();
                }
            } else {
                // A non-zero result code shows the server message, and the picker and dimensions
                // stay as they were.
                ToastUtils.showShortSafe(entity.getResponseStatus().getMsg());
            }
        }, throwable -> { ToastUtils.showShortSafe(throwable.getMessage()); MUtils.endnet(); }, () -> MUtils.endnet()));
    }

    /**
     * Loads the criterion's dimensions for mClassId, mYear and mTermId, rebuilds mTypeList, and
     * updates or creates one fragment per dimension.
     */
    public void assignGradingTasks() {
        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        addSub(QualityNet.assignGradingTasks(synth_evaluation_criterion_id, mClassId, mYear, mTermId).subscribe(entity ->
        {
            if (entity.getResponseStatus().resultcode == 0) {
                if (entity.getEvaluation_criterion() != null) {
                    mExamineStatus = entity.getEvaluation_criterion().getExamine_status() == 0;
                }
                mTypeList.clear();
                // indexList gets the dimension index once for each of its sub-items that has a
                // non-empty list of its own, so it can hold repeats. Two such sub-items in
                // dimension 0, none in 1 and one in 2 give [0, 0, 2], which becomes [0, 2] below.
                List<Integer> indexList = new ArrayList<>();
                if (entity.getEvaluation_criterion() != null && entity.getEvaluation_criterion().getType_list() != null && entity.getEvaluation_criterion().getType_list().size() > 0) {
                    for (int i = 0; i < entity.getEvaluation_criterion().getType_list().size(); i++) {
                        for (int j = 0; j < entity.getEvaluation_criterion().getType_list().get(i).getXtype_list().size(); j++) {
                            NewEvaluationCriterion.EvaluationCriterionBean.TypeListBean.XtypeListBean bean = entity.getEvaluation_criterion().getType_list().get(i).getXtype_list().get(j);
                            if (bean.getXtype_list() != null && bean.getXtype_list().size() > 0) {
                                indexList.add(i);
                            }
                        }
                    }

                    // keep each dimension that has sub-items only once, in original order
                    if (indexList.size() > 0) {
                        Set<Integer> uniqueElements = new LinkedHashSet<>(indexList);
                        ArrayList<Integer> uniqueList = new ArrayList<>(uniqueElements);
                        if (uniqueList.size() > 0) {
                            for (int i = 0; i < uniqueList.size(); i++) {
                                mTypeList.add(entity.getEvaluation_criterion().getType_list().get(uniqueList.get(i)));
                            }
                        }
                    }

                    // The earlier tab index is checked again if it is still in range; when the new
                    // list is shorter, this step checks no tab.
                    if (mTypeList.size() > 0) {
                        if (mCurrentPosition < mTypeList.size()) {
                            mTypeList.get(mCurrentPosition).setChecked(true);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }

                // Third-level items are marked for display only for the intent's own semester; for
                // any other year or term, each one gets is_show false.
                if (mTypeList.size() > 0) {
                    for (int i = 0; i < mTypeList.size(); i++) {
                        for (int j = 0; j < mTypeList.get(i).getXtype_list().size(); j++) {
                            NewEvaluationCriterion.EvaluationCriterionBean.TypeListBean.XtypeListBean info = mTypeList.get(i).getXtype_list().get(j);
                            for (int k = 0; info.getXtype_list() != null && k < info.getXtype_list().size(); k++) {
                                NewEvaluationCriterion.EvaluationCriterionBean.TypeListBean.XtypeListBean.XtypesListBean detailInfo = info.getXtype_list().get(k);
                                detailInfo.setIs_show(!mNotCurrentSemester);
                            }
                        }
                    }

                    // Fragments are created on the first load. Later loads reuse them, pass each
                    // one the dimension at the same index, and add fragments for any extra
                    // dimensions.
                    if (mFragmentList.size() == 0) {
                        for (int i = 0; i < mTypeList.size(); i++) {
                            mFragmentList.add(newDimensionFragment(i));
                        }

                        // The adapter is attached only on the first load that yields dimensions; a
                        // load with none leaves the pager without an adapter.
                        mViewPager.setAdapter(mPagerAdapter);
                    } else {
                        // Reused fragments get the new class, year, term and dimension through
                        // their own setArguments overload; the time-window flag stays as it was in
                        // their creation bundle.
                        for (int i = 0; i < mTypeList.size(); i++) {
                            if (i < mFragmentList.size()) {
                                mFragmentList.get(i).setArguments(mClassId, mYear, mTermId, mTypeList.get(i));
                            } else {
                                mFragmentList.add(newDimensionFragment(i));
                            }
                        }
                    }
                }
                // Runs even when no dimensions were found, so the count falls to the smaller of
                // the two list sizes and stale pages are removed.
                mPagerAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showShortSafe(entity.getResponseStatus().getMsg());
            }
        }, throwable -> { ToastUtils.showShortSafe(throwable.getMessage()); MUtils.endnet(); }, () -> MUtils.endnet()));
    }

    /** A page for the dimension at index i of mTypeList, with the current class, term and time-window flag. */
    private AssignEvaluationTasksFragment newDimensionFragment(int i) {
        AssignEvaluationTasksFragment fragment = new AssignEvaluationTasksFragment();

        Bundle bundle = new Bundle();
        bundle.putString("class_id", mClassId);
        bundle.putInt("year", mYear);
        bundle.putInt("term_id", mTermId);
        bundle.putParcelable("dimension_info", mTypeList.get(i));
        bundle.putBoolean("with_in_the_specified_time", withinTheSpecifiedTime);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onBackPressed() {
        // Closes an open picker and then, in the same press, runs the inherited back handling.
        if (mTopChooseMenu != null && mTopChooseMenu.isShown()) {
            mTopChooseMenu.dimiss();
        }
        super.onBackPressed();
    }

    @Override
    public void selectedAppraiser(int synth_type_id, ArrayList<AppraiserEntity> appraiserList) {
        // User ids are joined with commas and no trailing comma, so ids 7, 9 and 12 give "7,9,12";
        // an empty selection sends an empty string.
        if (appraiserList.size() > 0) {
            StringBuilder selectedAppraisers = new StringBuilder();
            for (int i = 0; i < appraiserList.size(); i++) {
                if (i == appraiserList.size() - 1) {
                    selectedAppraisers.append(appraiserList.get(i).user_id);
                } else {
                    selectedAppraisers.append(appraiserList.get(i).user_id).append(",");
                }
            }
            // The result goes to the fragment at mCurrentPosition, the page on screen, together
            // with the synth_type_id from the dialog.
            mFragmentList.get(mCurrentPosition).addOrModifyAppraiser(synth_type_id, selectedAppraisers.toString());
        } else {
            mFragmentList.get(mCurrentPosition).addOrModifyAppraiser(synth_type_id, "");
        }
    }
}
