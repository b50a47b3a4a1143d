/*
 * Binds message rows from a list owned by the activity. Each row's read state picks its tag
 * background, red-dot visibility and text colour. In selection mode, a per-row tag toggles the
 * message id in the adapter's own selection, and every toggle is reported through
 * OnDeleteListener. Outside selection mode, a row tap is passed to OnClickListener with its
 * position. Flags set through the setters take effect only when rows rebind.
 */
package com.velrono.module.mine.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.SystemInfoEntity;
import com.velrono.module.mine.R;

import java.util.ArrayList;
import java.util.List;

public class SystemInfoAdapter extends RecyclerView.Adapter<SystemInfoAdapter.SystemInfoViewHolder> {
    private Context mContext;

    private final OnDeleteListener mDeleteListener;
    private final OnClickListener mClickListener;

    private final List<SystemInfoEntity.MessageListBean> mDataList;
    private boolean showSelectTag;
    private boolean selectAll;
    /**
     * The adapter's own selection, separate from the activity's list. This same instance is passed
     * to onDelete on every tag tap.
     */
    private final List<String> mSelectMessageIDList = new ArrayList<>();

    public SystemInfoAdapter(Context mContext, List<SystemInfoEntity.MessageListBean> mDataList, OnDeleteListener mDeleteListener, OnClickListener mClickListener) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        this.mDeleteListener = mDeleteListener;
        this.mClickListener = mClickListener;
    }

    @NonNull
    @Override
    public SystemInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_info, parent, false);
        return new SystemInfoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SystemInfoViewHolder holder, int position) {
        // The handlers capture the position at bind time. Row taps are ignored in selection mode,
        // so such a tap does not mark the message read.
        holder.mItemLayout.setOnClickListener(v -> {
            if (!showSelectTag) {
                if (mClickListener != null) {
                    mClickListener.onClick(position);
                }
            }
        });

        holder.mSelectTag.setVisibility(showSelectTag ? View.VISIBLE : View.GONE);
        // With selectAll set, each bound row adds its id once. With it clear, the icon shows
        // whether the row's id is in the selection.
        if (selectAll) {
            holder.mSelectTag.setImageResource(R.drawable.svg_select_active);
            if (!mSelectMessageIDList.contains(mDataList.get(position).getMessage_id())) {
                mSelectMessageIDList.add(mDataList.get(position).getMessage_id());
            }
        } else {
            holder.mSelectTag.setImageResource(mSelectMessageIDList.contains(mDataList.get(position).getMessage_id()) ? R.drawable.svg_select_active : R.drawable.svg_select_normal);
        }
        // Toggles this row's id and redraws only this row's icon, then reports the whole
        // selection. For example, selecting id 4 and then id 8 reports [4, 8], and tapping 4 again
        // reports [8].
        holder.mSelectTag.setOnClickListener(v -> {
            if (mSelectMessageIDList.contains(mDataList.get(position).getMessage_id())) {
                mSelectMessageIDList.remove(mDataList.get(position).getMessage_id());
                holder.mSelectTag.setImageResource(R.drawable.svg_select_normal);
            } else {
                mSelectMessageIDList.add(mDataList.get(position).getMessage_id());
                holder.mSelectTag.setImageResource(R.drawable.svg_select_active);
            }
            if (mDeleteListener != null) {
                mDeleteListener.onDelete(mSelectMessageIDList);
            }
        });

        // A read message gets the grey tag, no red dot and the faded text colour. An unread one
        // gets the blue tag, the red dot and the title colour.
        holder.mTag.setBackground(mDataList.get(position).isIs_read() ? ContextCompat.getDrawable(mContext, R.drawable.bg_circle_radius_6_gray_solid) : ContextCompat.getDrawable(mContext, R.drawable.bg_circle_radius_6_blue_solid));
        holder.mReaDot.setVisibility(mDataList.get(position).isIs_read() ? View.GONE : View.VISIBLE);
        holder.mTime.setText(mDataList.get(position).getSend_time());
        holder.mContent.setText(mDataList.get(position).getMessage_content());
        holder.mContent.setTextColor(mDataList.get(position).isIs_read() ? ContextCompat.getColor(mContext, R.color.system_info_have_read) : ContextCompat.getColor(mContext, R.color.text_title));
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list.
        if (mDataList != null && mDataList.size() > 0) {
            return mDataList.size();
        }
        return 0;
    }

    /**
     * Looks up each row's views once, when the holder is created, so binding does not search the
     * view tree again.
     */
    public static class SystemInfoViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout mItemLayout;
        ImageView mSelectTag;
        TextView mTag;
        TextView mReaDot;
        TextView mTime;
        TextView mContent;


        public SystemInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemLayout = itemView.findViewById(R.id.msg_item_layout);
            mSelectTag = itemView.findViewById(R.id.msg_select_tag);
            mTag = itemView.findViewById(R.id.msg_tag);
            mReaDot = itemView.findViewById(R.id.red_dot);
            mTime = itemView.findViewById(R.id.msg_time);
            mContent = itemView.findViewById(R.id.msg_content);
        }
    }

    /**
     * Does not notify. The activity calls notifyDataSetChanged after setting this.
     */
    public void setShowSelectTag(boolean showSelectTag) {
        this.showSelectTag = showSelectTag;
    }

    /**
     * Does not notify. The flag takes effect only when rows rebind; clearing it also empties the
     * selection.
     */
    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
        if (!selectAll) {
            mSelectMessageIDList.clear();
        }
    }

    /**
     * Receives the adapter's live selection list, which the activity copies.
     */
    public interface OnDeleteListener {
        void onDelete(List<String> message);
    }

    /**
     * Receives the bound position of a tapped row, and only outside selection mode.
     */
    public interface OnClickListener {
        void onClick(int position);
    }
}
