/*
 * Shows a list of string rows followed by one extra footer row that displays an average score.
 * getItemCount adds one to the list size, and getItemViewType gives the footer type to the
 * position equal to that size, so positions 0 to size-1 bind from the list and the last position
 * binds the score. Each data row uses its first string as a tag and shows up to three more, hiding
 * the cells and dividers a short row lacks. onCreateViewHolder stores the parent's context, and
 * onBindViewHolder later uses it to scale the footer width from the item size.
 */
package com.velrono.module.qualitygrowth.evaluation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.DensityUtil;
import com.velrono.module.qualitygrowth.R;

import java.util.List;

/**
 * 平均分
 *
 */

public class AverageScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for a data row, bound from one inner list of mDataList.
     */
    private static final int TYPE_ONE = 1;
    /**
     * View type for the single trailing footer row that holds the average score.
     */
    private static final int TYPE_TWO = 2;
    private Context mContext;
    /**
     * Controls only the footer: zero hides the score, and any other value sets the score view's
     * width.
     */
    private int mItemSize;
    private List<List<String>> mDataList;
    /**
     * Printed through String.valueOf, so the footer shows the Double's default text form.
     */
    private Double mAverageScore;

    public AverageScoreAdapter(List<List<String>> dataList, int itemSize, Double averageScore) {
        this.mDataList = dataList;
        this.mItemSize = itemSize;
        this.mAverageScore = averageScore;
    }


    @Override
    public int getItemViewType(int position) {
        // For a list of 3 rows, positions 0, 1 and 2 are TYPE_ONE and position 3 is TYPE_TWO, the
        // extra row that getItemCount adds.
        if (mDataList.size() == position) {
            return TYPE_TWO;
        } else {
            return TYPE_ONE;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept for onBindViewHolder, which needs it for the mm2px width; RecyclerView always
        // creates a holder before it binds one, so the field is set by then.
        mContext = parent.getContext();
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ONE) {
            holder = new AverageScoreTypeOneViewHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.item_average_score_type_one, parent, false));
        } else if (viewType == TYPE_TWO) {
            holder = new AverageScoreTypeTwoViewHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.item_average_score_type_two, parent, false));
        } else {
            holder = new AverageScoreTypeOneViewHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.item_average_score_type_one, parent, false));
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type stored on the holder picks the cast, and it matches the class that
        // onCreateViewHolder built for that type.
        int type = holder.getItemViewType();
        switch (type) {
            case TYPE_ONE:
                ((AverageScoreTypeOneViewHolder) holder).item_name_tag.setText(mDataList.get(position).get(0));
                // A recycled holder keeps the text of an earlier row, so the second cell is
                // cleared when this row has only a tag.
                if (mDataList.get(position).size() > 1) {
                    ((AverageScoreTypeOneViewHolder) holder).item_name_one.setText(mDataList.get(position).get(1));
                } else {
                    ((AverageScoreTypeOneViewHolder) holder).item_name_one.setText("");
                }
                // The third cell and its divider become GONE rather than INVISIBLE, so a row with
                // fewer strings takes no space for them; only indexes 0 to 3 of a row are ever
                // shown.
                if (mDataList.get(position).size() > 2) {
                    ((AverageScoreTypeOneViewHolder) holder).item_divider_two.setVisibility(View.VISIBLE);
                    ((AverageScoreTypeOneViewHolder) holder).item_name_two.setVisibility(View.VISIBLE);
                    ((AverageScoreTypeOneViewHolder) holder).item_name_two.setText(mDataList.get(position).get(2));
                } else {
                    ((AverageScoreTypeOneViewHolder) holder).item_divider_two.setVisibility(View.GONE);
                    ((AverageScoreTypeOneViewHolder) holder).item_name_two.setVisibility(View.GONE);
                }
                // Same rule for the fourth string: a row of exactly 3 strings shows the tag and
                // two cells, with the last divider and cell gone.
                if (mDataList.get(position).size() > 3) {
                    ((AverageScoreTypeOneViewHolder) holder).item_divider_three.setVisibility(View.VISIBLE);
                    ((AverageScoreTypeOneViewHolder) holder).item_name_three.setVisibility(View.VISIBLE);
                    ((AverageScoreTypeOneViewHolder) holder).item_name_three.setText((mDataList.get(position).get(3)));
                } else {
                    ((AverageScoreTypeOneViewHolder) holder).item_divider_three.setVisibility(View.GONE);
                    ((AverageScoreTypeOneViewHolder) holder).item_name_three.setVisibility(View.GONE);
                }
                break;
            case TYPE_TWO:
                if (mContext != null) {
                    ((AverageScoreTypeTwoViewHolder) holder).name_tag.setText("师评平均分");
                }
                // When mItemSize is 0 the score is hidden and no width is computed.
                if (mItemSize == 0) {
                    ((AverageScoreTypeTwoViewHolder) holder).average_score.setVisibility(View.GONE);
                } else {
                    ((AverageScoreTypeTwoViewHolder) holder).average_score.setVisibility(View.VISIBLE);
                    ((AverageScoreTypeTwoViewHolder) holder).average_score.setText(String.valueOf(mAverageScore));
                    ViewGroup.LayoutParams layoutParams = ((AverageScoreTypeTwoViewHolder) holder).average_score.getLayoutParams();
                    // The width is itemSize columns of 150 plus itemSize-1 units between them,
                    // converted by DensityUtil.mm2px. For example, itemSize 3 gives 3*150 + 3 - 1
                    // = 452 before conversion.
                    layoutParams.width =DensityUtil.mm2px(mContext, mItemSize * 150 + mItemSize - 1);
                    ((AverageScoreTypeTwoViewHolder) holder).average_score.setLayoutParams(layoutParams);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows at all, not even the footer; an empty list gives 1 row, the
        // footer alone.
        if (mDataList != null) {
            return mDataList.size() + 1;
        } else {
            return 0;
        }
    }

    /**
     * Looks up the views of a data row once, so binding can reuse them without further searches.
     */
    static class AverageScoreTypeOneViewHolder extends RecyclerView.ViewHolder {
        private final TextView item_name_tag;
        private final TextView item_name_one;
        private final View item_divider_two;
        private final TextView item_name_two;
        private final View item_divider_three;
        private final TextView item_name_three;

        public AverageScoreTypeOneViewHolder(@NonNull View itemView) {
            super(itemView);
            item_name_tag = itemView.findViewById(R.id.item_name_tag);
            item_name_one = itemView.findViewById(R.id.item_name_one);
            item_divider_two = itemView.findViewById(R.id.item_divider_two);
            item_name_two = itemView.findViewById(R.id.item_name_two);
            item_divider_three = itemView.findViewById(R.id.item_divider_three);
            item_name_three = itemView.findViewById(R.id.item_name_three);
        }
    }

    /**
     * Holds the label and score views of the footer row.
     */
    static class AverageScoreTypeTwoViewHolder extends RecyclerView.ViewHolder {
        private final TextView name_tag;
        private final TextView average_score;

        public AverageScoreTypeTwoViewHolder(@NonNull View itemView) {
            super(itemView);
            name_tag = itemView.findViewById(R.id.name_tag);
            average_score = itemView.findViewById(R.id.average_score);
        }
    }
}
