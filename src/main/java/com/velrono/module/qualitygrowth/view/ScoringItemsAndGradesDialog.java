/*
 * Shows a bottom-anchored dialog that lists scoring sub-types and their grade levels, lets the
 * user pick one, and hands the pick to the hosting activity. Fragment arguments supply the rating
 * type and the sub-type list. onCreate restores any pre-checked entry into the selection fields,
 * and the adapter callback updates check flags and those fields on each tap. The confirm button
 * checks that something is selected before calling the listener and dismissing. The host must
 * implement ScoringItemsAndGradesListener, because onAttach casts the context to it.
 */
package com.velrono.module.qualitygrowth.view;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.ScoringItemsAndGradesAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationDimensionEntity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import me.jessyan.autosize.utils.ScreenUtils;

public class ScoringItemsAndGradesDialog extends DialogFragment {
    /**
     * Selection mode: 1 picks a whole sub-type by its check flag, 2 picks one grade inside a
     * sub-type's score list. Tap callbacks overwrite it, and confirm may infer it when it is
     * neither.
     */
    private int mRatingType;
    /**
     * Holds the sub-type entries whose check flags carry the current selection. It is filled from
     * the arguments and mutated in place by the tap callback.
     */
    private ArrayList<EvaluationDimensionEntity.SynthTypeListBean.SynthSubtypeListBean.SynthSubtypesListBean> mSynthSubTypeList = new ArrayList<>();
    private ScoringItemsAndGradesAdapter mAdapter;
    private ScoringItemsAndGradesListener mListener; // 监听回调
    /**
     * The three selection fields below are exactly what confirm passes to the listener;
     * mTypeScoreId stays 0 for a mode-1 pick made by tapping or restored in onCreate.
     */
    private int mSynthTypeId;
    private int mTypeScoreId;
    private String mRemarks; // 备注说明

    //定义回调接口
    public interface ScoringItemsAndGradesListener {
        /**
         * Called once on confirm with the final mode, sub-type id, grade id and remark text, just
         * before the dialog dismisses itself.
         */
        void selectScoringItemsAndGrades(int ratingType, int synthTypeId, int typeScoreId, String remarks);
    }


    /**
     * Runs after the dialog exists, so the window can be restyled: transparent background, pinned
     * to the bottom, full width.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            DisplayMetrics metrics = new DisplayMetrics();
            if (getActivity() != null && getActivity().getWindowManager() != null) {
                (getActivity()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            if (getContext() != null) {
                // Height is 80% of the second screen dimension the library reports, e.g. 2000 px
                // becomes 1600 px; without a context the height stays at the window default.
                params.height = (int) (ScreenUtils.getScreenSize(getContext())[1] * 0.8f);
            }
            window.setAttributes(params);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the list stays empty and mRemarks stays null rather than "".
        if (getArguments() != null) {
            mRatingType = getArguments().getInt("rating_type", 0);
            // An empty list argument is ignored, leaving the list empty.
            if (getArguments().getParcelableArrayList("synth_subtype_list") != null && getArguments().getParcelableArrayList("synth_subtype_list").size() > 0) {
                mSynthSubTypeList.clear();
                mSynthSubTypeList.addAll(getArguments().getParcelableArrayList("synth_subtype_list"));
            }
            //初始传进来的值，之后有更改
            mSynthTypeId = 0;
            mTypeScoreId = 0;
            mRemarks = "";
        }
        // Restores a prior selection from the incoming flags. The loops never break, so when
        // several entries are checked the last one wins; e.g. if entries 0 and 2 are checked,
        // entry 2's ids and remark are kept.
        if (1 == mRatingType) {
            for (int i = 0; i < mSynthSubTypeList.size(); i++) {
                if (mSynthSubTypeList.get(i).isCheck()) {
                    mSynthTypeId = mSynthSubTypeList.get(i).getSynth_type_id();
                    mTypeScoreId = 0;
                    // Remark is the constant value and evaluation standard joined by a hyphen,
                    // e.g. "A" and "Good" give "A-Good".
                    mRemarks = mSynthSubTypeList.get(i).getConstant_value() + "-" + mSynthSubTypeList.get(i).getEvaluation_standard();
                }
            }
        } else if (2 == mRatingType) {
            for (int i = 0; i < mSynthSubTypeList.size(); i++) {
                if (mSynthSubTypeList.get(i).getType_score_list().size() > 0) {
                    for (int j = 0; j < mSynthSubTypeList.get(i).getType_score_list().size(); j++) {
                        if (mSynthSubTypeList.get(i).getType_score_list().get(j).isChecked()) {
                            mSynthTypeId = mSynthSubTypeList.get(i).getSynth_type_id();
                            mTypeScoreId = mSynthSubTypeList.get(i).getType_score_list().get(j).getSynth_type_score_id();
                            // Mode 2 takes the grade's own id and joins the sub-type's constant
                            // value with the grade's remarks.
                            mRemarks = mSynthSubTypeList.get(i).getConstant_value() + "-" + mSynthSubTypeList.get(i).getType_score_list().get(j).getRemarks();
                        }
                    }
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_material_standard, container, false);
        TextView title = view.findViewById(R.id.title);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView confirm = view.findViewById(R.id.confirm);
        RecyclerView recyclerView = view.findViewById(R.id.scoring_items_and_grades_rv);
        // The title text is chosen by comparing a stored string with a fixed code; any other value
        // falls back to the generic title.
        String code = SharedPreManager.getString("", "");
        if (code.equals("0477")) {//鄂尔多斯
            title.setText(R.string.select_scoring_items_and_grades_eeds);
        } else {
            title.setText(R.string.select_scoring_items_and_grades);
        }
        cancel.setOnClickListener(v -> {
            dismiss();
        });

        confirm.setOnClickListener(v -> {
            // With an empty list, confirm does nothing: no toast and no dismiss.
            if (mSynthSubTypeList != null && mSynthSubTypeList.size() > 0) {
                boolean hasSelection = false;
                //判断用户是否做了计分项与等级选择操作，没有，提示
                if (1 == mRatingType) {
                    // Mode 1 only needs some sub-type flagged as checked; the ids were already set
                    // by onCreate or the tap callback.
                    for (int i = 0; i < mSynthSubTypeList.size(); i++) {
                        if (mSynthSubTypeList.get(i).isCheck()) {
                            hasSelection = true;
                            break;
                        } else {
                            hasSelection = false;
                        }
                    }
                } else if (2 == mRatingType) {
                    for (int i = 0; i < mSynthSubTypeList.size(); i++) {
                        if (mSynthSubTypeList.get(i).getType_score_list() != null && mSynthSubTypeList.get(i).getType_score_list().size() > 0) {
                            for (int j = 0; j < mSynthSubTypeList.get(i).getType_score_list().size(); j++) {
                                if (mSynthSubTypeList.get(i).getType_score_list().get(j).isChecked()) {
                                    hasSelection = true;
                                    // This break leaves only the inner loop; hasSelection stays
                                    // true while the outer loop keeps scanning.
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // Any other mode infers the mode from the flags. A checked sub-type sets mode
                    // 1 and stops the whole scan. A checked grade sets mode 2 but only ends its
                    // inner loop, so a later checked sub-type can still overwrite the fields.
                    for (int i = 0; i < mSynthSubTypeList.size(); i++) {
                        if (mSynthSubTypeList.get(i).isCheck()) {
                            hasSelection = true;
                            mRatingType = 1;
                            mSynthTypeId = mSynthSubTypeList.get(i).getSynth_type_id();
                            mTypeScoreId = mSynthSubTypeList.get(i).getSynth_type_score_id();
                            // This branch stores the sub-type's own score id and the bare
                            // evaluation standard, without the constant-value prefix used
                            // elsewhere.
                            mRemarks = mSynthSubTypeList.get(i).getEvaluation_standard();
                            break;
                        } else {
                            if (mSynthSubTypeList.get(i).getType_score_list() != null && mSynthSubTypeList.get(i).getType_score_list().size() > 0) {
                                for (int j = 0; j < mSynthSubTypeList.get(i).getType_score_list().size(); j++) {
                                    if (mSynthSubTypeList.get(i).getType_score_list().get(j).isChecked()) {
                                        hasSelection = true;
                                        mRatingType = 2;
                                        mSynthTypeId = mSynthSubTypeList.get(i).getSynth_type_id();
                                        mTypeScoreId = mSynthSubTypeList.get(i).getType_score_list().get(j).getSynth_type_score_id();
                                        mRemarks = mSynthSubTypeList.get(i).getType_score_list().get(j).getRemarks();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                if (hasSelection) { //用户做了操作
                    // The listener was set in onAttach, so it is present once the fragment is
                    // attached.
                    mListener.selectScoringItemsAndGrades(mRatingType, mSynthTypeId, mTypeScoreId, mRemarks);
                    dismiss();
                } else {//用户没有做操作，提示用户
                    ToastUtils.showShortSafe("请选择计分项及等级");
                }
            }
        });

        //设置recyclerView
        if (getContext() != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            // Adds a transparent 25-unit gap between rows instead of a visible divider line.
            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                    .color(ContextCompat.getColor(getContext(), android.R.color.transparent))
                    .size(25)
                    .build());
            mAdapter = new ScoringItemsAndGradesAdapter(mSynthSubTypeList, new ScoringItemsAndGradesAdapter.ScoringItemsAndGradesListener() {
                @Override
                public void clickGrades(int ratingType, int scoreId) {
                    mRatingType = ratingType;
                    //进行选择操作
                    if (1 == ratingType) {
                        // Single choice: the matching sub-type is checked and every other one is
                        // cleared, so at most one flag is set when ids are unique.
                        for (int j = 0; j < mSynthSubTypeList.size(); j++) {
                            if (mSynthSubTypeList.get(j).getSynth_type_id() == scoreId) {//选中的子类型相同，修改对应的check
                                mSynthTypeId = mSynthSubTypeList.get(j).getSynth_type_id();
                                mTypeScoreId = 0;
                                mRemarks = mSynthSubTypeList.get(j).getConstant_value() + "-" + mSynthSubTypeList.get(j).getEvaluation_standard();
                                mSynthSubTypeList.get(j).setCheck(true);
                            } else {
                                mSynthSubTypeList.get(j).setCheck(false);
                            }
                        }
                    } else if (2 == ratingType) {
                        for (int j = 0; j < mSynthSubTypeList.size(); j++) {
                            // Sub-types with grades clear or set each grade by id match. Sub-types
                            // without grades fall back to matching their own id, with a remark
                            // that has no prefix.
                            if (mSynthSubTypeList.get(j).getType_score_list().size() > 0) {
                                for (int k = 0; k < mSynthSubTypeList.get(j).getType_score_list().size(); k++) {
                                    mSynthSubTypeList.get(j).getType_score_list().get(k).setChecked(mSynthSubTypeList.get(j).getType_score_list().get(k).getSynth_type_score_id() == scoreId);
                                    if (mSynthSubTypeList.get(j).getType_score_list().get(k).getSynth_type_score_id() == scoreId) {
                                        mSynthTypeId = mSynthSubTypeList.get(j).getSynth_type_id();
                                        mTypeScoreId = mSynthSubTypeList.get(j).getType_score_list().get(k).getSynth_type_score_id();
                                        mRemarks = mSynthSubTypeList.get(j).getConstant_value() + "-" + mSynthSubTypeList.get(j).getType_score_list().get(k).getRemarks();
                                        mSynthSubTypeList.get(j).getType_score_list().get(k).setChecked(true);
                                    } else {
                                        mSynthSubTypeList.get(j).getType_score_list().get(k).setChecked(false);
                                    }
                                }
                            } else {
                                if (mSynthSubTypeList.get(j).getSynth_type_id() == scoreId) {//选中的子类型相同，修改对应的check
                                    mSynthTypeId = mSynthSubTypeList.get(j).getSynth_type_id();
                                    mTypeScoreId = 0;
                                    mRemarks = mSynthSubTypeList.get(j).getEvaluation_standard();
                                    mSynthSubTypeList.get(j).setCheck(true);
                                } else {
                                    mSynthSubTypeList.get(j).setCheck(false);
                                }
                            }
                        }
                    }
                    // Rebinds every row so the check marks on screen match the flags just changed.
                    refresh();
                }
            });
            recyclerView.setAdapter(mAdapter);
        }
        return view;
    }

    //刷新adapter数据
    private void refresh() {
        // The adapter exists only after onCreateView ran with a non-null context.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The hosting context must implement the callback. Otherwise the cast fails and a
            // ClassCastException with a clearer message is thrown, so the dialog cannot open
            // without a receiver.
            mListener = (ScoringItemsAndGradesListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("You must implements ScoringItemsAndGradesDialog");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //点击非对话框区域时，是否取消自定义dialog显示;true是在界面外单击取消Dialog显示，false是不返回直接display
        if (getDialog() != null) {
            // Tapping outside the dialog cancels it, and no listener call is made.
            getDialog().setCanceledOnTouchOutside(true);
        }
    }


}
