/*
 * Shows a bottom sheet that lets the user choose appraisers from either a teacher tab or a student
 * tab, but not from both. `onCreate` reads the two candidate lists from the arguments and collects
 * the already-checked entries into two selected lists. `onCreateView` builds one
 * `AppraiserFragment` per tab, and each fragment reports its current picks back through a
 * callback. That callback also records which group owns the selection in `mSelectedTabPosition`.
 * When the user moves to the other tab while the owning group has picks, a prompt offers to clear
 * them or go back. Confirm hands exactly one list (student, teacher or empty) and `synth_type_id`
 * to the host activity, which must implement `SelectedAppraiserListener`.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velrono.module.basic.old.AppraiserEntity;
import com.velrono.module.basic.old.ClassHour;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.OnMultiClickListener;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.fragment.AppraiserFragment;

import java.util.ArrayList;

import me.jessyan.autosize.utils.ScreenUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class AssignEvaluationTasksDialog extends DialogFragment {
    private SelectedAppraiserListener mListener;
    private final ArrayList<ClassHour> mTabList = new ArrayList<>();
    private ViewPager mAppraiserTypeVP;
    private final ArrayList<AppraiserFragment> mFragmentList = new ArrayList<>();
    private ArrayList<AppraiserEntity> mTeacherAppraiserList;
    private ArrayList<AppraiserEntity> mStudentAppraiserList;
    private final ArrayList<AppraiserEntity> mSelectedTeacherAppraiserList = new ArrayList<>();
    private final ArrayList<AppraiserEntity> mSelectedStudentAppraiserList = new ArrayList<>();
    /**
     * Group that currently owns the selection, 0 for teachers and 1 for students; this can differ
     * from the page on screen.
     */
    private int mSelectedTabPosition;
    private MyRemindDialog mSelectedDialog;
    /**
     * Read from the arguments with a default of 0 and passed back unchanged with every confirm.
     */
    private int synth_type_id;

    public interface SelectedAppraiserListener {
        void selectedAppraiser(int synth_type_id, ArrayList<AppraiserEntity> appraiserEntityList);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null && getActivity().getWindowManager() != null) {
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            }
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;

            if (getContext() != null) {
                // Height is 80% of the screen height, e.g. 2000 px gives 1600 px; without a
                // context the existing height is kept.
                params.height = (int) (ScreenUtils.getScreenSize(getContext())[1] * 0.8f);
            }
            window.setAttributes(params);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTeacherAppraiserList = getArguments().getParcelableArrayList("appraiser_list_teacher");
            mStudentAppraiserList = getArguments().getParcelableArrayList("appraiser_list_student");
            synth_type_id = getArguments().getInt("synth_type_id", 0);
            mSelectedTeacherAppraiserList.clear();
            // Both argument lists are iterated directly, so the arguments must carry both keys
            // when they are present at all.
            for (AppraiserEntity appraiserEntity : mTeacherAppraiserList) {
                if (appraiserEntity.checked) {
                    mSelectedTeacherAppraiserList.add(appraiserEntity);
                }
            }

            mSelectedStudentAppraiserList.clear();
            for (AppraiserEntity studentAppraiserEntity : mStudentAppraiserList) {
                if (studentAppraiserEntity.checked) {
                    mSelectedStudentAppraiserList.add(studentAppraiserEntity);
                }
            }

            // When both groups arrive with checked entries, the student check runs second and
            // wins, so the position becomes 1; with none checked it stays at its default of 0.
            if (mSelectedTeacherAppraiserList.size() > 0) {
                mSelectedTabPosition = 0;
            }

            if (mSelectedStudentAppraiserList.size() > 0) {
                mSelectedTabPosition = 1;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_assign_evaluation_tasks, container, false);
        TextView cancel = rootView.findViewById(R.id.cancel);
        TextView confirm = rootView.findViewById(R.id.confirm);
        MagicIndicator mAppraiserTypeTab = rootView.findViewById(R.id.appraiser_type_tab);
        mAppraiserTypeVP = rootView.findViewById(R.id.appraiser_type_vp);
        cancel.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                mSelectedTeacherAppraiserList.clear();
                mSelectedStudentAppraiserList.clear();
                // The loop index doubles as the appraiser type, which works because fragment 0 is
                // the teacher list and fragment 1 the student list.
                for (int i = 0; i < mFragmentList.size(); i++) {
                    mFragmentList.get(i).clearSelectedAppraiserList(i);
                }
                AssignEvaluationTasksDialog.this.dismiss();
            }
        });

        confirm.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mListener != null) {
                    // Students take precedence, matching the order used when picking the initial
                    // tab, so only one group is ever reported.
                    if (mSelectedStudentAppraiserList.size() > 0) {
                        mListener.selectedAppraiser(synth_type_id, mSelectedStudentAppraiserList);
                    } else if (mSelectedTeacherAppraiserList.size() > 0) {
                        mListener.selectedAppraiser(synth_type_id, mSelectedTeacherAppraiserList);
                    }
                    // With nothing selected in either group, an empty list is still sent so the
                    // host learns that no appraiser was chosen.
                    if (mSelectedStudentAppraiserList.isEmpty() && mSelectedTeacherAppraiserList.isEmpty()) {
                        mListener.selectedAppraiser(synth_type_id, new ArrayList<>());
                    }
                    AssignEvaluationTasksDialog.this.dismiss();
                }
            }
        });

        mTabList.clear();
        // Tab ids 0 and 1 line up with the `appraiser_type` values and with the fragment order in
        // `mFragmentList`.
        mTabList.add(new ClassHour(0, "教师"));
        mTabList.add(new ClassHour(1, "学生"));
        if (getContext() != null) {
            mAppraiserTypeTab.setBackgroundColor(Color.parseColor("#FFFFFF"));
            CommonNavigator commonNavigator = new CommonNavigator(getContext());
            commonNavigator.setAdjustMode(true);

            CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return mTabList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView tabView = new ColorTransitionPagerTitleView(context);
                    tabView.setText(mTabList.get(index).class_hour_name);
                    tabView.getPaint().setFakeBoldText(true);
                    tabView.setNormalColor(Color.parseColor("#8B95A2"));
                    tabView.setSelectedColor(Color.parseColor("#1C9AF2"));
                    tabView.setTextSize(16);
                    // A tab tap moves the pager, which runs the same `onPageSelected` check as a
                    // swipe.
                    tabView.setOnClickListener(v -> mAppraiserTypeVP.setCurrentItem(index, true));
                    return tabView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineWidth(50);
                    indicator.setLineHeight(10);
                    indicator.setRoundRadius(5);
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    indicator.setColors(Color.parseColor("#1C9AF2"));
                    return indicator;
                }
            };
            commonNavigator.setAdapter(adapter);
            mAppraiserTypeTab.setNavigator(commonNavigator);
        }

        mFragmentList.clear();
        AppraiserFragment teacherAppraiserFragment = new AppraiserFragment((appraiserType, appraiserList) -> {
            // Any change in a fragment makes its group the owner of the selection, even if the
            // change left that group's list empty.
            this.mSelectedTabPosition = appraiserType;
            mSelectedTeacherAppraiserList.clear();
            mSelectedTeacherAppraiserList.addAll(appraiserList);
        });
        Bundle teacherAppraiserBundle = new Bundle();
        teacherAppraiserBundle.putParcelableArrayList("appraiser_list", mTeacherAppraiserList);
        teacherAppraiserBundle.putInt("appraiser_type", 0);
        teacherAppraiserFragment.setArguments(teacherAppraiserBundle);

        AppraiserFragment studentAppraiserFragment = new AppraiserFragment((appraiserType, appraiserList) -> {
            this.mSelectedTabPosition = appraiserType;
            mSelectedStudentAppraiserList.clear();
            mSelectedStudentAppraiserList.addAll(appraiserList);
        });
        Bundle studentAppraiserBundle = new Bundle();
        studentAppraiserBundle.putParcelableArrayList("appraiser_list", mStudentAppraiserList);
        studentAppraiserBundle.putInt("appraiser_type", 1);
        studentAppraiserFragment.setArguments(studentAppraiserBundle);

        mFragmentList.add(teacherAppraiserFragment);
        mFragmentList.add(studentAppraiserFragment);


        // Page count comes from the tab list, so the two lists must stay the same length.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mTabList.size();
            }
        };
        mAppraiserTypeVP.setAdapter(adapter);


        mAppraiserTypeVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                mAppraiserTypeTab.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                // For example, with two teachers picked (`mSelectedTabPosition` 0), swiping to
                // page 1 shows the prompt; with no teacher picks the switch is silent.
                if (mSelectedTabPosition != i) {
                    if (0 == mSelectedTabPosition && mSelectedTeacherAppraiserList.size() > 0) {
                        showSelectDialog();
                    } else {
                        if (1 == mSelectedTabPosition && mSelectedStudentAppraiserList.size() > 0) {
                            showSelectDialog();
                        }
                    }
                }
                // The indicator is driven by hand from these callbacks because it is not bound to
                // the pager directly.
                mAppraiserTypeTab.onPageSelected(i);
                mAppraiserTypeVP.requestLayout();
                mAppraiserTypeVP.invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                mAppraiserTypeTab.onPageScrollStateChanged(i);
            }
        });

        return rootView;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A host context that does not implement the interface fails fast here with a
            // `ClassCastException` instead of failing later on confirm.
            mListener = (SelectedAppraiserListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("You must implements SelectedAppraiserListener");
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
        // The pager exists by this point, so the tab chosen in `onCreate` can now be shown,
        // without animation.
        mAppraiserTypeVP.setCurrentItem(mSelectedTabPosition);
    }

    private void showSelectDialog() {
        // The prompt is built only once and then reused; its handler reads `mSelectedTabPosition`
        // at click time, not at creation.
        if (mSelectedDialog == null && getActivity() != null) {
            mSelectedDialog = new MyRemindDialog(getActivity(), new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (v.getId() == R.id.done) {
                        mSelectedDialog.dismiss();
                        // Declining returns the pager to the group that still holds the selection,
                        // so nothing is lost.
                        mAppraiserTypeVP.setCurrentItem(mSelectedTabPosition);
                    }
                    if (v.getId() == R.id.sure) {
                        if (mSelectedTabPosition == 0) {
                            mSelectedTeacherAppraiserList.clear();
                        }

                        if (1 == mSelectedTabPosition) {
                            mSelectedStudentAppraiserList.clear();
                        }
                        // Accepting clears the owning group's picks both here and in its fragment,
                        // and leaves the user on the newly selected page.
                        mFragmentList.get(mSelectedTabPosition).clearSelectedAppraiserList(mSelectedTabPosition);
                        mSelectedDialog.dismiss();
                    }
                }
            }, "教师和学生不能同时选择，切换后将清空当前已选评分人，是否确认清空？", "确认", "取消", false);

        }
        mSelectedDialog.show();
    }
}
