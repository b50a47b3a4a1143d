/*
 * Builds a full-width popup listing the fixed report categories. Picking one calls the caller's
 * listener with its index. The constructor inflates dialog_report_type, sets focus, outside-touch
 * dismissal, a background and an animation, then wires a ReportTypeAdapter. It does not show
 * itself. Choosing a category leaves the popup open, so only the cancel text or an outside touch
 * closes it.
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
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;

public class ReportTypeDialog extends PopupWindow {

    private ArrayList<String> mTypeNameList = new ArrayList<>();
    private ReportTypeAdapter.ItemClickListener mListener;
    private String[] mReportTypeNameList = {
            "材料内容失真", "政治敏感言论", "材料内容夸大", "涉嫌违法内容", "其它"
    };

    public ReportTypeDialog(Context context, ReportTypeAdapter.ItemClickListener listener) {
        super(context);
        mListener = listener;
        View rootView =
                LayoutInflater.from(context).inflate(R.layout.dialog_report_type, null);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focus plus outside-touch dismissal, with the background drawable set next, lets a tap
        // outside the popup close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E6ECE7")));
        setAnimationStyle(R.style.dialogAnimation);

        // The array order fixes the indices the listener receives: the first name gives 0 and the
        // fifth gives 4.
        Collections.addAll(mTypeNameList, mReportTypeNameList);
        LinearLayout layout = (LinearLayout) getContentView().findViewById(R.id.report_type_layout);
        RecyclerView typeList = (RecyclerView) getContentView().findViewById(R.id.report_type_list);
        TextView cancel = (TextView) getContentView().findViewById(R.id.cancel);
        typeList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        typeList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .size(1)
                .colorResId(R.color.divider_color)
                .showLastDivider()
                .build());
        typeList.setAdapter(new ReportTypeAdapter(mTypeNameList,mListener));

        // Cancel only dismisses and never calls the listener.
        cancel.setOnClickListener(view -> {
            dismiss();
        });
    }
}
