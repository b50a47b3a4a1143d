/*
 * Bottom-sheet dialog for picking students from one class for a reward or punishment record.
 * Fragment arguments supply the class options, the student list, the starting class id and whether
 * evaluation results are already published; onCreate marks the starting class. Each student's own
 * checked flag and the working list mTempSelectedStudentList are kept in step by every click path:
 * the full list shows in a vertical recycler and the working list in a horizontal one. Confirm
 * copies the working list into mSelectedStudentList and hands it to the host activity, which
 * onAttach requires to implement SelectStudentListener. The class can only be switched while
 * nothing is selected, and setStudentList then loads the new class's students and re-checks any
 * that are still selected.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.dialog;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.DensityUtil;
import com.velrono.module.basic.old.ResourceGridItemInfo;
import com.velrono.module.basic.old.onMultiItemClickListener;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.RewardAndPunishmentRecordSelectStudentAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.RewardAndPunishmentRecordSelectedStudentAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.RewardAndPunishmentRecordSelectStudentEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.view.ActionTopTabMenu;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.ArrayList;

public class RewardAndPunishmentRecordSelectStudentDialog extends DialogFragment {

    /**
     * Class options for the top menu; an item's isChecked flag marks the current class, and
     * mSelectedClass points at that same item.
     */
    private final ArrayList<ResourceGridItemInfo> mClassList = new ArrayList<>();
    /**
     * Students of the current class; each bean's checked flag drives its row in mSelectAdapter and
     * is the source that the working selection is rebuilt from.
     */
    private final ArrayList<RewardAndPunishmentRecordSelectStudentEntity.StudentListBean>
            mStudentList = new ArrayList<>();
    /**
     * Working selection and backing list of mSelectedAdapter, so every edit must be followed by a
     * notify call to show up; cleared in onDestroy.
     */
    private final ArrayList<RewardAndPunishmentRecordSelectStudentEntity.StudentListBean>
            mTempSelectedStudentList = new ArrayList<>();
    /**
     * Snapshot handed to onConfirm; rebuilt from the working selection on each confirm.
     */
    private final ArrayList<RewardAndPunishmentRecordSelectStudentEntity.StudentListBean>
            mSelectedStudentList = new ArrayList<>();
    private SelectStudentListener mListener;
    private RewardAndPunishmentRecordSelectStudentAdapter mSelectAdapter;
    private RewardAndPunishmentRecordSelectedStudentAdapter mSelectedAdapter;
    private String mClassId;
    private ResourceGridItemInfo mSelectedClass;
    /**
     * True when every student is checked; recomputed by comparing the working list size with the
     * full list size.
     */
    private boolean mAllSelectStatus = false;
    //是否已发布综合素质评价结果
    private boolean mIsPublishEvaluationResult;

    @Override
    public void onStart() {
        super.onStart();

        // Without a dialog window there is nothing to size, so the default layout is kept.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }

        Window dialogWindow = getDialog().getWindow();

        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 获取屏幕宽、高
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null && getActivity().getWindowManager() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // Anchored to the bottom, full width, 80% of the screen height, e.g. a 2000 px tall screen
        // gives a 1600 px dialog.
        lp.gravity = Gravity.BOTTOM;

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        if (getContext() != null) {
            lp.height = (int) (0.8f * DensityUtil.getHeightInPx(getContext()));
        }

        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing argument keys leave the lists empty and the published flag false.
            mClassId = getArguments().getString("class_id", "");

            mClassList.clear();
            if (getArguments().getParcelableArrayList("class_list") != null) {
                mClassList.addAll(getArguments().getParcelableArrayList("class_list"));
            }

            mStudentList.clear();
            if (getArguments().getParcelableArrayList("student_list") != null) {
                mStudentList.addAll(getArguments().getParcelableArrayList("student_list"));
            }

            mIsPublishEvaluationResult = getArguments().getBoolean("is_publish_evaluation_result", false);
        }

        // There is no break, so every class whose id matches is checked, and mSelectedClass ends
        // up as the last match.
        if (mClassList.size() > 0) {
            for (int i = 0; i < mClassList.size(); i++) {
                if (mClassList.get(i).resource_grid_item_id.equals(mClassId)) {
                    mClassList.get(i).isChecked = true;
                    mSelectedClass = mClassList.get(i);
                }
            }
        }

        // When no id matched, the first class becomes the current one, so mSelectedClass is null
        // only when the class list is empty.
        if (mSelectedClass == null && mClassList.size() > 0) {
            mClassList.get(0).isChecked = true;
            mSelectedClass = mClassList.get(0);
        }
    }

    @Override
    public void onDestroy() {
        // Only the working selection is cleared; students' checked flags are left unchanged.
        mTempSelectedStudentList.clear();
        super.onDestroy();
    }

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_upload_reward_and_punishment_record_select_student, container, false);

        TextView cancelText = view.findViewById(R.id.cancel);
        TextView confirmText = view.findViewById(R.id.confirm);
        TextView classSelector = view.findViewById(R.id.class_selector);
        TextView selectedStudentText = view.findViewById(R.id.selected_student_text);
        RecyclerView selectedStudentRecycler = view.findViewById(R.id.selected_student_rv);
        ConstraintLayout allSelectorLayout = view.findViewById(R.id.all_selector_layout);
        ImageView allSelectorIcon = view.findViewById(R.id.all_selector_icon);
        RecyclerView studentRecycler = view.findViewById(R.id.student_rv);

        cancelText.setOnClickListener(v -> dismiss());
        // The dialog is dismissed even when there is no listener; onConfirm receives
        // mSelectedStudentList itself, which is refilled on the next confirm.
        confirmText.setOnClickListener(v -> {
            if (mListener != null) {
                mSelectedStudentList.clear();
                if (mTempSelectedStudentList.size() > 0) {
                    mSelectedStudentList.addAll(mTempSelectedStudentList);
                }
                mListener.onConfirm(mSelectedStudentList);
            }
            dismiss();
        });
        if (mSelectedClass != null) {
            classSelector.setText(mSelectedClass.resource_grid_item_name);
        }

        if (getActivity() != null) {
            // The menu is created once per view, but its data is set again on each opening so the
            // latest isChecked flags show.
            ActionTopTabMenu menu = new ActionTopTabMenu(getActivity());
            classSelector.setOnClickListener(v -> {
                menu.setData(mClassList);
                menu.showAsDown(classSelector);
            });

            menu.setOnItemClickListener((parent, view1, position, id) -> {
                // With a selection present, picking a different class than the first selected
                // student's shows a toast and keeps the current class, and picking the same class
                // changes nothing.
                if (mTempSelectedStudentList.size() > 0) {
                    if (!mTempSelectedStudentList.get(0).getClass_id().equals(mClassList.get(position).resource_grid_item_id)) {
                        ToastUtils.showShortSafe("不同班级的学生不能同时选择");
                    }
                } else {
                    // With no selection, the check flags are made exclusive and the host hears
                    // switchClass and then selectClass with the new id.
                    for (int k = 0; k < mClassList.size(); k++) {
                        mClassList.get(k).isChecked = k == position;
                    }
                    mSelectedClass = mClassList.get(position);
                    if (mListener != null) {
                        mListener.switchClass(mSelectedClass.resource_grid_item_id);
                        mListener.selectClass(mSelectedClass.resource_grid_item_id);
                    }
                    classSelector.setText(mSelectedClass.resource_grid_item_name);
                }
                // The menu closes in every branch, including when the switch is refused.
                menu.dimiss();
            });
        }

        allSelectorLayout.setOnClickListener(v -> {
            // Once results are published, select-all is refused and nothing changes.
            if (mIsPublishEvaluationResult) {
                ToastUtils.showShortSafe(mSelectedClass.resource_grid_item_name + "本学期综合素质评价结果已发布，不支持调整学生");
            } else {
                // Select-all sets every student's flag to the new state, and the working list is
                // then rebuilt from the flags, so it becomes the whole list or empty.
                mAllSelectStatus = !mAllSelectStatus;
                allSelectorIcon.setImageResource(mAllSelectStatus ?
                        R.drawable.score_select_checked :
                        R.drawable.score_select_normal);

                if (mStudentList.size() > 0) {
                    for (int j = 0; j < mStudentList.size(); j++) {
                        mStudentList.get(j).setIs_checked(mAllSelectStatus);
                    }
                }
                mSelectAdapter.notifyDataSetChanged();

                mTempSelectedStudentList.clear();
                if (mStudentList.size() > 0) {
                    for (int j = 0; j < mStudentList.size(); j++) {
                        // The contains check keeps a student from being added twice.
                        if (mStudentList.get(j).isIs_checked() && !mTempSelectedStudentList.contains(mStudentList.get(j))) {
                            mTempSelectedStudentList.add(mStudentList.get(j));
                        }
                    }
                }
                mSelectedAdapter.notifyDataSetChanged();
                if (getContext() != null) {
                    selectedStudentText.setText(String.format(getContext().getString(R.string.selected_student), mTempSelectedStudentList.size()));
                }
            }
        });

        // The initial selection comes from the checked flags in the arguments; with an empty
        // student list both sizes are 0, so the all-select icon starts checked.
        if (getContext() != null) {
            if (mStudentList.size() > 0) {
                for (int i = 0; i < mStudentList.size(); i++) {
                    if (mStudentList.get(i).isIs_checked() && !mTempSelectedStudentList.contains(mStudentList.get(i))) {
                        mTempSelectedStudentList.add(mStudentList.get(i));
                    }
                }
            }
            selectedStudentText.setText(String.format(getContext().getString(R.string.selected_student), mTempSelectedStudentList.size()));
            mAllSelectStatus = mStudentList.size() == mTempSelectedStudentList.size();
            allSelectorIcon.setImageResource(mAllSelectStatus ?
                    R.drawable.score_select_checked :
                    R.drawable.score_select_normal);
        }

        // The adapter wraps mTempSelectedStudentList directly rather than a copy, which is why the
        // click handlers only call notify.
        mSelectedAdapter = new RewardAndPunishmentRecordSelectedStudentAdapter(mTempSelectedStudentList);
        if (getContext() != null) {
            //设置RecycleView管理器
            selectedStudentRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            //设置item之间的间隔
            selectedStudentRecycler.addItemDecoration(new VerticalDividerItemDecoration
                    .Builder(getContext())
                    .size(25)
                    .colorResId(android.R.color.transparent)
                    .showLastDivider()
                    .build());
            selectedStudentRecycler.setAdapter(mSelectedAdapter);
        }

        // The click handlers set above call mSelectAdapter, which is assigned here before any
        // click can happen.
        mSelectAdapter = new RewardAndPunishmentRecordSelectStudentAdapter(mStudentList);
        mSelectAdapter.setOnItemClickListener(new onMultiItemClickListener() {
            @Override
            public void onMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mIsPublishEvaluationResult) {
                    ToastUtils.showShortSafe(mSelectedClass.resource_grid_item_name + "本学期综合素质评价结果已发布，不支持调整学生");
                } else {
                    // The tapped student's flag is flipped; on uncheck the first working entry
                    // with the same user_id is removed, and on check the student is appended, so
                    // the horizontal list keeps the order in which students were picked.
                    mStudentList.get(position).setIs_checked(!mStudentList.get(position).isIs_checked());
                    mSelectAdapter.notifyItemChanged(position);

                    if (!mStudentList.get(position).isIs_checked()) {
                        for (int j = 0; j < mTempSelectedStudentList.size(); j++) {
                            if (mTempSelectedStudentList.get(j).getUser_id() == mStudentList.get(position).getUser_id()) {
                                mTempSelectedStudentList.remove(j);
                                break;
                            }
                        }
                    } else {
                        mTempSelectedStudentList.add(mStudentList.get(position));
                    }

                    mSelectedAdapter.notifyDataSetChanged();
                    if (getContext() != null) {
                        selectedStudentText.setText(String.format(getContext().getString(R.string.selected_student), mTempSelectedStudentList.size()));
                    }
                    // E.g. 30 students with 30 selected turns the icon checked, and unchecking one
                    // makes 29 != 30, so it goes back to normal.
                    mAllSelectStatus = mTempSelectedStudentList.size() == mStudentList.size();
                    allSelectorIcon.setImageResource(mAllSelectStatus ?
                            R.drawable.score_select_checked :
                            R.drawable.score_select_normal);
                }
            }
        });
        if (getContext() != null) {
            //设置RecycleView管理器
            studentRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            //设置item之间的间隔
            studentRecycler.addItemDecoration(new HorizontalDividerItemDecoration
                    .Builder(getContext())
                    .size(1)
                    .colorResId(R.color.color_listview_divider)
                    .build());
            studentRecycler.setAdapter(mSelectAdapter);
        }

        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface fails right here with a
            // ClassCastException, not later on confirm.
            mListener = (SelectStudentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implements SelectStudentListener");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            // Tapping outside the dialog dismisses it without calling onConfirm.
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Needs onCreateView to have run, since mSelectAdapter is used at the end; new students whose
     * user_id matches a selected one are checked, and the others keep the flag they came with.
     */
    public void setStudentList(ArrayList<RewardAndPunishmentRecordSelectStudentEntity.StudentListBean> studentList) {
        mStudentList.clear();
        mStudentList.addAll(studentList);

        for (int i = 0; i < mTempSelectedStudentList.size(); i++) {
            for (int j = 0; j < mStudentList.size(); j++) {
                if (mStudentList.get(j).getUser_id() == mTempSelectedStudentList.get(i).getUser_id()) {
                    mStudentList.get(j).setIs_checked(true);
                }
            }
        }
        mSelectAdapter.notifyDataSetChanged();
    }

    /**
     * The flag is read at click time, so a change takes effect on the next tap.
     */
    public void setIsPublishEvaluationResult(boolean isPublishEvaluationResult) {
        mIsPublishEvaluationResult = isPublishEvaluationResult;
    }

    /**
     * The host activity implements this; switchClass and selectClass both receive the new class
     * id, in that order.
     */
    public interface SelectStudentListener {
        void onConfirm(ArrayList<RewardAndPunishmentRecordSelectStudentEntity.StudentListBean> studentList);

        void switchClass(String classId);

        void selectClass(String classId);
    }
}
