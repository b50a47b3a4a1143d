/*
 * Popup that lists grade choices and passes the tapped one to a RankingAdapter.ItemClickListener.
 * The constructor builds everything once: it inflates the layout, sets the popup's width, focus
 * and look, fills mRankingNameList from one of two fixed arrays, and attaches a RankingAdapter
 * over that list. It does not show itself, so callers must display it, and tapping a grade only
 * calls the listener, so closing after a choice is up to that listener; here only the cancel view
 * dismisses it.
 */
package com.velrono.module.basic.old.quality.report;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.R;
import com.velrono.module.basic.old.MyApplication;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;

public class RankingDialog extends PopupWindow {

    private RankingAdapter.ItemClickListener mListener;
    /**
     * The first array is used when the current grade's section id is "800000" and the second
     * otherwise; both hold four entries, so the popup always lists four rows.
     */
    private String[] mRankingPriList = {"A+", "A", "A-", "B"};
    private String[] mRankingMidList = {"A", "B", "C", "D"};
    private ArrayList<String> mRankingNameList = new ArrayList<>();

    public RankingDialog(Context context, RankingAdapter.ItemClickListener listener) {
        super(context);
        mListener = listener;
        // Inflated with a null root, so layout params on the root of dialog_ranking are not
        // applied; width is set to MATCH_PARENT below and height stays at the PopupWindow default.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ranking, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E6ECE7")));
        setAnimationStyle(R.style.dialogAnimation);

        // the grade list depends on the section of the current grade
        if (String.valueOf(MyApplication.getCurrentSectionByGrade(MyApplication.getCurrentGradeID())).equals("800000")) {
            Collections.addAll(mRankingNameList, mRankingPriList);
        } else {
            Collections.addAll(mRankingNameList, mRankingMidList);
        }

        LinearLayout rankingLayout = getContentView().findViewById(R.id.ranking_layout);
        RecyclerView rankingView = getContentView().findViewById(R.id.ranking_list);
        TextView cancelView = getContentView().findViewById(R.id.cancel);

        rankingView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rankingView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                        .size(1)
                        .colorResId(R.color.divider_color)
                        .showLastDivider()
                        .build());
        RankingAdapter ranking = new RankingAdapter(mRankingNameList, mListener);
        rankingView.setAdapter(ranking);

        cancelView.setOnClickListener(v -> dismiss());

    }

}
