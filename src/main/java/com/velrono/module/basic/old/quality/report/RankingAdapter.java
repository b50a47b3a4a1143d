/*
 * Shows a list of strings as RecyclerView rows, one TextView each, and hands the text of a tapped
 * row to an ItemClickListener. The list is kept by reference and read on each bind and click; a
 * null list gives zero rows.
 */
package com.velrono.module.basic.old.quality.report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.R;

import java.util.ArrayList;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.RankingViewHolder> {

    private ArrayList<String> mRankingList;
    private ItemClickListener mListener;

    public interface ItemClickListener {
        void onItemClick(String ranking);
    }

    public RankingAdapter(ArrayList<String> rankingList, ItemClickListener listener) {
        mRankingList = rankingList;
        mListener = listener;
    }

    @Override
    public RankingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout is inflated against the parent with attachToRoot false, so it gets the
        // parent's layout params while RecyclerView itself attaches the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking, parent, false);
        return new RankingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RankingViewHolder holder, int position) {
        holder.mRanking.setText(mRankingList.get(position));
        // The click reads the list at the position captured at bind time, so a tap on the second
        // row passes the string at index 1.
        holder.mRanking.setOnClickListener(v -> mListener.onItemClick(mRankingList.get(position)));
    }

    @Override
    public int getItemCount() {
        if (mRankingList != null) {
            return mRankingList.size();
        }
        return 0;
    }

    static class RankingViewHolder extends RecyclerView.ViewHolder {

        private TextView mRanking;

        public RankingViewHolder(View itemView) {
            super(itemView);
            mRanking = itemView.findViewById(R.id.ranking);
        }

    }

}
