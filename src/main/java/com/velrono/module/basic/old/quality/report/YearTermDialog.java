/*
 * Builds a full-width popup that lists the caller's school years and terms with the same setup as
 * ReportTypeDialog: focus, outside-touch dismissal, background and animation. The caller's list
 * goes straight to a YearTermAdapter, whose listener gets the picked entity and its label.
 * Choosing an item leaves the popup open. The constructor does not show it.
 */
package com.velrono.module.basic.old.quality.report;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class YearTermDialog extends PopupWindow {

    private YearTermAdapter.ItemClickListener mListener;

    public YearTermDialog(Context context, ArrayList<YearTermEntity> yearTerms, YearTermAdapter.ItemClickListener listener) {
        super(context);
        mListener = listener;
        View rootView =
                LayoutInflater.from(context).inflate(R.layout.dialog_choose_year_term, null);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E6ECE7")));
        setAnimationStyle(R.style.dialogAnimation);


        RecyclerView yearTermList = (RecyclerView) getContentView().findViewById(R.id.year_term_list);
        TextView cancel = (TextView) getContentView().findViewById(R.id.cancel);
        yearTermList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        yearTermList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .size(1)
                .colorResId(R.color.divider_color)
                .showLastDivider()
                .build());
        // The adapter keeps the caller's list reference, and a null list just shows no rows.
        yearTermList.setAdapter(new YearTermAdapter(yearTerms, mListener));

        // Cancel closes the popup without calling the listener.
        cancel.setOnClickListener(view -> {
            dismiss();
        });
    }
}
