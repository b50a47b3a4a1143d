/*
 * Shows a checkable list of appraisers of one type and reports the current selection to an
 * AppraiserListener whenever a tap keeps it within the allowed size. onCreate reads the list and
 * its type from the arguments. onCreateView builds a RecyclerView whose adapter holds that same
 * list. The click handler flips each entity's checked flag in place, so the adapter and this
 * fragment share those objects. mSelectedAppraiserList is rebuilt from the flags on each tap, and
 * clearSelectedAppraiserList resets it, which depends on mAdapter having been set in onCreateView.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.AppraiserEntity;
import com.velrono.module.basic.old.DensityUtil;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.onMultiItemClickListener;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.AssignEvaluationTasksAppraiserAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class AppraiserFragment extends OldBaseFragment {

    private AssignEvaluationTasksAppraiserAdapter mAdapter;
    /**
     * Comes from the arguments; the checked flags of its entities are the selection state that the
     * adapter displays and the click handler changes.
     */
    private ArrayList<AppraiserEntity> mAppraiserList;
    /**
     * Holds the checked entities of mAppraiserList, rebuilt on every tap; the listener receives
     * this same instance.
     */
    private final ArrayList<AppraiserEntity> mSelectedAppraiserList = new ArrayList<>();

    /**
     * Tells which appraiser group this instance shows, 0 when absent; it is reported to the
     * listener and compared in clearSelectedAppraiserList.
     */
    private int mAppraiserType;

    /**
     * Null when built through the no-argument constructor, in which case selections are never
     * reported.
     */
    private final AppraiserListener mListener;

    /**
     * Android recreates fragments through this constructor, so after recreation the listener is
     * null.
     */
    public AppraiserFragment() {
        this(null);
    }

    public AppraiserFragment(AppraiserListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The key names must match those the creator put into the bundle.
            mAppraiserList = getArguments().getParcelableArrayList("appraiser_list");
            mAppraiserType = getArguments().getInt("appraiser_type", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appraiser, container, false);
        RecyclerView appraiserRv = view.findViewById(R.id.appraiser_rev);

        // Without a context no layout manager or adapter is set and mAdapter stays null.
        if (getContext() != null) {
            appraiserRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            appraiserRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                    .size(1).margin(DensityUtil.dip2px(getContext(), 16))
                    .color(ContextCompat.getColor(getContext(), R.color.divider_color)).build());
            mAdapter = new AssignEvaluationTasksAppraiserAdapter(mAppraiserList, mAppraiserType);
            appraiserRv.setAdapter(mAdapter);

            mAdapter.setOnItemClickListener(new onMultiItemClickListener() {
                @Override
                public void onMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Toggles the shared entity in place, then redraws only that row.
                    mAppraiserList.get(position).checked = !mAppraiserList.get(position).checked;
                    mAdapter.notifyItemChanged(position);

                    // Rebuilding from every flag, rather than adding or removing one entry, keeps
                    // the selection in list order and in step with the flags.
                    mSelectedAppraiserList.clear();
                    for (AppraiserEntity entity : mAppraiserList) {
                        if (entity.checked) {
                            mSelectedAppraiserList.add(entity);
                        }
                    }

                    // The cap is 3, or 7 when a stored preference string matches a fixed code.
                    int count = 3;
                    if (SharedPreManager.getString("","").equals("0477")){
                        count = 7;
                    }
                    // Example: with a cap of 3 and three already checked, checking a fourth gives
                    // size 4 > 3, so the toast shows, the tapped item is unchecked and dropped
                    // from the selection, and the listener is not called, keeping its last report
                    // of three.
                    if (mSelectedAppraiserList.size() > count) {
                        ToastUtils.showShortSafe("最多只允许添加"+count+"位评分人");
                        mAppraiserList.get(position).checked = false;
                        mAdapter.notifyItemChanged(position);
                        // The tapped item was checked when the list was rebuilt, so a matching
                        // user_id is found here; the last match wins.
                        int pos = -1;
                        for (int i = 0; i < mSelectedAppraiserList.size(); i++) {
                            if (mAppraiserList.get(position).user_id == mSelectedAppraiserList.get(i).user_id) {
                                pos = i;
                            }
                        }
                        if (-1 != pos) {
                            mSelectedAppraiserList.remove(pos);
                        }
                    } else {
                        // Reached on unchecks as well as checks, including when the selection
                        // becomes empty.
                        if (mListener != null) {
                            mListener.selectedAppraiser(mAppraiserType, mSelectedAppraiserList);
                        }
                    }
                }
            });
        }

        return view;
    }

    /**
     * 清空被选中的评分人列表
     * @param appraiserType 评分人类型
     */
    public void clearSelectedAppraiserList(int appraiserType) {
        // Other types are ignored, so a host can send the reset to several instances and only the
        // matching one clears.
        if (appraiserType == mAppraiserType) {
            mSelectedAppraiserList.clear();
            for (AppraiserEntity bean : mAppraiserList) {
                bean.checked = false;
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Implemented by the host to receive the type together with the live selection list.
     */
    public interface AppraiserListener {
        void selectedAppraiser(int appraiserType, ArrayList<AppraiserEntity> selectedAppraiserList);
    }
}
