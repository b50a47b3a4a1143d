/*
 * Shows a centred dialog describing one honour item, passed in as a serialized QualityDocument
 * under "honor_items". onCreate turns that document into a heading, a description and a list of
 * level rows. onCreateView then binds those prepared fields to the layout, so the arguments must
 * be set before the fragment is created. onStart sizes the window to 80% of the screen width with
 * wrap-content height, and onActivityCreated lets a tap outside cancel it.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.dialog;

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
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.QualityDocument;
import com.velrono.module.basic.old.TypeScoreEntity;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.HonorItemsLevelAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.HonorItemsLevelEntity;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * 该类功能: 荣誉项描述dialog
 */
public class HonorItemsDialog extends DialogFragment {
    /**
     * Null when there are no arguments or no "honor_items" entry; the name and description fields
     * then stay null and the views show empty text.
     */
    private QualityDocument mHonorItems;
    private final List<TypeScoreEntity> mLevelScoreList = new ArrayList<>();
    /**
     * Rows handed to HonorItemsLevelAdapter; this same list instance goes to the adapter, so it
     * must be filled in onCreate before onCreateView runs.
     */
    private final List<HonorItemsLevelEntity> mHonorItemsLevelList = new ArrayList<>();
    private String mHonorItemsName;
    private String mHonorItemsDescribe;

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                Window window = getDialog().getWindow();
                // A transparent window background means only the inflated layout's own drawing
                // shows around the content.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                DisplayMetrics dm = new DisplayMetrics();
                if (getActivity() != null && getActivity().getWindowManager() != null) {
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                }
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.CENTER;
                if (getContext() != null) {
                    // Index 0 of ScreenUtils.getScreenSize is the screen width, so 1080 px gives
                    // (int)(1080 × 0.8) = 864 px; without a context the theme's width is kept.
                    params.width = (int) (ScreenUtils.getScreenSize(getContext())[0] * 0.8f);
                }
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mHonorItems = (QualityDocument) getArguments().getSerializable("honor_items");
        }
        mHonorItemsLevelList.clear();
        if (mHonorItems != null) {
            // The heading joins the sort identifier and the title with a dot, e.g. "2" and
            // "Reading" give "2.Reading".
            mHonorItemsName = mHonorItems.sort_identification + "." + mHonorItems.title;
            mHonorItemsDescribe = mHonorItems.synopsis;
            // A null or empty score list copies nothing, so the level list stays empty and the
            // RecyclerView shows no rows.
            if (mHonorItems.typeScoreList != null && mHonorItems.typeScoreList.size() > 0) {
                mLevelScoreList.clear();
                mLevelScoreList.addAll(mHonorItems.typeScoreList);
            }
        }
        if (mLevelScoreList.size() > 0) {
            mHonorItemsLevelList.clear();
            for (int i = 0; i < mLevelScoreList.size(); i++) {
                HonorItemsLevelEntity honorItemsLevelEntity = new HonorItemsLevelEntity();
                honorItemsLevelEntity.itemLevelName = mLevelScoreList.get(i).remarks;
                // Each TypeScoreEntity becomes one row in the same order, with remarks as the
                // level name and the score turned into text by String.valueOf.
                honorItemsLevelEntity.itemLevelScore = String.valueOf(mLevelScoreList.get(i).score);
                mHonorItemsLevelList.add(honorItemsLevelEntity);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_honor_items, container, false);
        if (getContext() != null) {
            TextView qualityItemsName = view.findViewById(R.id.honor_items_name);
            TextView qualityItemsDescribe = view.findViewById(R.id.honor_items_describe);
            TextView qualityItemsScoreHint = view.findViewById(R.id.honor_items_score_hint);
            RecyclerView qualityItemsScoreRv = view.findViewById(R.id.honor_items_score_rv);
            qualityItemsName.setText(mHonorItemsName);
            qualityItemsDescribe.setText(mHonorItemsDescribe);
            // The hint is the score_num string cut before its first colon, e.g. "Score: %s" yields
            // "Score"; the resource must contain a colon, because otherwise indexOf returns -1 and
            // substring(0, -1) throws.
            qualityItemsScoreHint.setText(getContext().getString(R.string.score_num).substring(0, getContext().getString(R.string.score_num).indexOf(":")));
            qualityItemsScoreRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            HonorItemsLevelAdapter honorItemsLevelAdapter = new HonorItemsLevelAdapter(mHonorItemsLevelList);
            qualityItemsScoreRv.setAdapter(honorItemsLevelAdapter);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            // A tap outside the dialog cancels and dismisses it.
            getDialog().setCanceledOnTouchOutside(true);
        }
    }
}
