/*
 * Turns each YearTermEntity into a school-year label such as 2023-24学年上学期 in item_choose_year_term
 * rows. A tap hands the listener both the entity and that same label, so the caller can display
 * the choice without rebuilding it. YearTermDialog supplies the list.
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
 * 选择学年学期
 */
public class YearTermAdapter extends RecyclerView.Adapter<YearTermAdapter.YearTermViewHolder> {


    public interface ItemClickListener {
        void onItemClick(YearTermEntity yearTermEntity, String yearTermText);
    }

    private ArrayList<YearTermEntity> mYearTermList;
    private ItemClickListener mListener;

    public YearTermAdapter(ArrayList<YearTermEntity> yearTermList, ItemClickListener listener) {
        mYearTermList = yearTermList;
        mListener = listener;
    }

    @Override
    public YearTermViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_choose_year_term, parent, false);
        return new YearTermViewHolder(view);
    }

    @Override
    public void onBindViewHolder(YearTermViewHolder holder, final int position) {

        // year must parse as an int, or parseInt throws. The next year is cut to its last digits
        // only when it is longer than two characters. For example, "2023" gives 2024, which
        // becomes "24", while "9" gives "10" and is kept as is.
        String nextYear = String.valueOf(Integer.parseInt(mYearTermList.get(position).year) + 1);
        if (nextYear.length() > 2) {
            nextYear = nextYear.substring(2);
        }
        // term_id must be non-null. Only "101000" gives 上学期, and every other id gives 下学期.
        String text = mYearTermList.get(position).year + "-" + nextYear + "学年" + (mYearTermList.get(position).term_id.equals("101000") ? "上学期" : "下学期");
        holder.mYearTerm.setText(text);
        // Passing the label along saves the caller from formatting the year and term again.
        holder.mYearTerm.setOnClickListener(view -> {
            mListener.onItemClick(mYearTermList.get(position), text);
        });
    }

    @Override
    public int getItemCount() {
        if (mYearTermList != null) {
            return mYearTermList.size();
        } else {
            return 0;
        }

    }

    /**
     * ViewHolder类
     */
    static class YearTermViewHolder extends RecyclerView.ViewHolder {
        private TextView mYearTerm;

        public YearTermViewHolder(View itemView) {
            super(itemView);
            mYearTerm = itemView.findViewById(R.id.year_term);
        }
    }
}
