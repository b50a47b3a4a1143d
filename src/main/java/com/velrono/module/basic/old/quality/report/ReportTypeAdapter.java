/*
 * Shows a list of type names, one TextView row each from item_report_type. Tapping a row's text
 * reports only its position to the listener, so the caller maps the index back to its own list.
 * ReportTypeDialog feeds it its fixed names.
 */
package com.velrono.module.basic.old.quality.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.R;

import java.util.ArrayList;

/**
 * 选择举报类型
 */
public class ReportTypeAdapter extends RecyclerView.Adapter<ReportTypeAdapter.ReportTypeViewHolder> {


    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private ArrayList<String> mTypeNameList;
    private ItemClickListener mListener;

    public ReportTypeAdapter(ArrayList<String> typeNameList, ItemClickListener listener) {
        mTypeNameList = typeNameList;
        mListener = listener;
    }

    @Override
    public ReportTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_report_type, parent, false);
        return new ReportTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReportTypeViewHolder holder, final int position) {
        holder.mTypeName.setText(mTypeNameList.get(position));
        // The listener gets the position captured at bind time, so it matches the list as of the
        // last bind. Only the TextView reacts to taps.
        holder.mTypeName.setOnClickListener(view -> mListener.onItemClick(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached and never reads a
        // null list.
        if (mTypeNameList != null) {
            return mTypeNameList.size();
        } else {
            return 0;
        }

    }

    /**
     * ViewHolder类
     */
    static class ReportTypeViewHolder extends RecyclerView.ViewHolder {
        private TextView mTypeName;

        public ReportTypeViewHolder(View itemView) {
            super(itemView);
            mTypeName = itemView.findViewById(R.id.type_name);
        }
    }
}
