/*
 * Side-panel dialog for choosing a scoring item, shown as a four-column grid. Fragment arguments
 * supply a manual list, a system list and the starting type; mObservationPointList holds whichever
 * list is showing and backs the grid adapter, so a type change refills it in place. The two toggle
 * buttons appear only when the system list is non-empty, and each maps its position to a type.
 * Tapping an item passes the item and the current type to the host activity, which onAttach
 * requires to implement SwitchObservationPointListener, and closes the dialog.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.onMultiItemClickListener;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.SwitchScoringItemsAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.SwitchScoringItemsBtnAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.RatingDetailsEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.SwitchScoringItemsBtnEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import me.jessyan.autosize.utils.ScreenUtils;

public class SwitchScoringItemsDialog extends DialogFragment {
    /**
     * Backing list of mAdapter; it is cleared and refilled, never replaced, so the adapter keeps
     * seeing the current items.
     */
    private final ArrayList<RatingDetailsEntity.EvaluationTypeListBean>
            mObservationPointList = new ArrayList<>();
    private SwitchObservationPointListener mListener;
    private SwitchScoringItemsAdapter mAdapter;
    private final ArrayList<RatingDetailsEntity.EvaluationTypeListBean>
            mArtificialScoringList = new ArrayList<>();
    private final ArrayList<RatingDetailsEntity.EvaluationTypeListBean>
            mSystemScoringList = new ArrayList<>();
    // type: 切换的观测点类型 1-人工评分项 2-系统评分项
    private int mType = 1;

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }

        Window dialogWindow = getDialog().getWindow();

        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 获取屏幕宽、高
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null && getActivity().getWindowManager() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // Pinned to the right edge at full height and 52% of the screen width, e.g. 1080 px wide
        // gives (int) 561.6 = 561 px.
        lp.gravity = Gravity.END;
        if (getContext() != null) {
            lp.width = (int) (0.52f * ScreenUtils.getScreenSize(getContext())[0]);
        }
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mArtificialScoringList.clear();
            mSystemScoringList.clear();
            mObservationPointList.clear();
            if (getArguments().getParcelableArrayList("artificial_scoring_list") != null) {
                mArtificialScoringList.addAll(getArguments().getParcelableArrayList("artificial_scoring_list"));
            }
            if (getArguments().getParcelableArrayList("system_scoring_list") != null) {
                mSystemScoringList.addAll(getArguments().getParcelableArrayList("system_scoring_list"));
            }
            // Any type other than 1 shows the system list.
            mType = getArguments().getInt("scoring_type", 1);
            if (1 == mType) {
                mObservationPointList.addAll(mArtificialScoringList);
            } else {
                mObservationPointList.addAll(mSystemScoringList);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_switch_scoring_items, container, false);

        TextView hintText = view.findViewById(R.id.switch_scoring_item_hint);
        RecyclerView btnRecycler = view.findViewById(R.id.switch_scoring_item_btn_rv);
        RecyclerView scoringItemsRecycler = view.findViewById(R.id.scoring_items_rv);

        // The hint text is one of two string resources, chosen by whether a stored string equals a
        // fixed code.
        String versionCode = SharedPreManager.getString("", "");
        if (versionCode.equals("0477")) {
            hintText.setText(R.string.toggle_scoring_items_eeds);
        } else {
            hintText.setText(R.string.toggle_scoring_items);
        }

        if (getContext() != null) {
            // Without system items there is nothing to switch to, so the toggle row is hidden and
            // only the starting list shows.
            if (mSystemScoringList.size() == 0) {
                btnRecycler.setVisibility(View.GONE);
            } else {
                btnRecycler.setVisibility(View.VISIBLE);
                ArrayList<SwitchScoringItemsBtnEntity> mSwitchScoringItemSBtnList = new ArrayList<>();
                // Button checked states follow mType; button positions 0 and 1 map back to types 1
                // and 2 through position + 1.
                mSwitchScoringItemSBtnList.add(new SwitchScoringItemsBtnEntity("人工评分项", 1 == mType));
                mSwitchScoringItemSBtnList.add(new SwitchScoringItemsBtnEntity("系统评分项", 2 == mType));
                SwitchScoringItemsBtnAdapter mBtnAdapter = new SwitchScoringItemsBtnAdapter(mSwitchScoringItemSBtnList);
                mBtnAdapter.setOnItemClickListener(new onMultiItemClickListener() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Clearing all flags before checking the tapped one keeps exactly one
                        // button checked.
                        for (int j = 0; j < mSwitchScoringItemSBtnList.size(); j++) {
                            mSwitchScoringItemSBtnList.get(j).setCheck(false);
                        }
                        mSwitchScoringItemSBtnList.get(position).setCheck(true);
                        mType = position + 1;
                        mObservationPointList.clear();
                        if (1 == mType) {
                            mObservationPointList.addAll(mArtificialScoringList);
                        } else {
                            mObservationPointList.addAll(mSystemScoringList);
                        }
                        mBtnAdapter.notifyDataSetChanged();
                        // mAdapter is assigned further down, but it exists by the time a button
                        // can be tapped.
                        mAdapter.notifyDataSetChanged();
                    }
                });
                //设置RecycleView管理器
                btnRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                btnRecycler.setAdapter(mBtnAdapter);
            }

            mAdapter = new SwitchScoringItemsAdapter(mObservationPointList);
            mAdapter.setOnItemClickListener(new onMultiItemClickListener() {
                @Override
                public void onMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (mListener != null) {
                        // The type passed is mType at tap time, so it reflects any toggle made
                        // since the dialog opened.
                        mListener.switchObservationPoint(mObservationPointList.get(position), mType);
                    }
                    // The dialog closes after any item tap, even without a listener.
                    dismiss();
                }
            });

            // Four items per row, with 40 px transparent horizontal dividers spacing the rows
            // apart.
            scoringItemsRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
            //设置item之间的间隔
            scoringItemsRecycler.addItemDecoration(new HorizontalDividerItemDecoration
                    .Builder(getContext())
                    .size(40)
                    .color(ContextCompat.getColor(getContext(), android.R.color.transparent))
                    .build());
            scoringItemsRecycler.setAdapter(mAdapter);
        }

        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface fails when the dialog attaches.
            mListener = (SwitchObservationPointListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implements SwitchObservationPointListener");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            // Tapping outside closes the panel without reporting an item.
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    public interface SwitchObservationPointListener {
        void switchObservationPoint(RatingDetailsEntity.EvaluationTypeListBean evaluationType, int type);
    }
}
