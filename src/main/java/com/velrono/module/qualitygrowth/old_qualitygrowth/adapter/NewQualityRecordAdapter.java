/*
 * Shows quality records preceded by upload-failure hint rows, all in one RecyclerView. The first
 * mHead.size() positions are hints, and the rest map to mData through getRealPosition; the hint
 * methods keep the cached count and the notifications in step with mHead. Record rows are
 * RecordItemView instances set up in convert from the display settings stored by the setters, so
 * those setters take effect at the next bind. Taps go out through OnClickUploadFailHintListener
 * for hints and OnItemClickListener for records.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.OnMultiClickListener;
import com.velrono.module.basic.old.RecordItemView;
import com.velrono.module.basic.old.UploadFailEntity;
import com.velrono.module.basic.old.quality.QualityRecord;
import com.velrono.module.qualitygrowth.R;

import java.util.List;

public class NewQualityRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    private int ITEM_TYPE_NORMAL = 0;
    private int ITEM_TYPE_UPLOAD_FAIL = 1; // 上传失败提示
    private List<UploadFailEntity> mHead;
    private List<QualityRecord> mData;
    /**
     * Cached total of hints plus records; getItemCount and the hint methods recompute it, so it is
     * only as fresh as the last of those calls.
     */
    private int mItemCount;
    private boolean isShowOptionImg = true;
    private Boolean isShowCommentAndSupply = true;
    /**
     * Stays -1 until setQuality_document_status is called, and is passed to every record row.
     */
    private int mQuality_document_status = -1;
    private OnClickUploadFailHintListener mClickUploadFailHintListener;
    private RecordItemView.RecordOptionListener listener;
    private RecordItemView.RecordUploadFailListener mUploadFailListener;
    /**
     * choose_left and checkedStatus are copied onto each RecordItemView in convert.
     */
    private int choose_left;
    private boolean checkedStatus;
    /**
     * When true, convert and the record click handler subtract one from the adapter position
     * before using it.
     */
    private boolean isXRV = true;
    OnItemClickListener onItemClicklistener;

    /**
     * @param head 若无则传入new ArrayList<UploadFailEntity>()
     */
    public NewQualityRecordAdapter(List<UploadFailEntity> head, List<QualityRecord> data) {
        this.mHead = head;
        this.mData = data;
    }

    public void addUploadFailHint(UploadFailEntity entry) {
        mHead.add(entry);
        // Notifies an insertion at row 0 and then rebinds all mItemCount rows, because hint click
        // listeners keep the position they were bound at.
        mItemCount = (mHead != null ? mHead.size() : 0) + (mData != null ? mData.size() : 0);
        notifyItemInserted(0);
        notifyItemRangeChanged(0, mItemCount);
    }

    public void removeUploadFailHint(int index) {
        // Does nothing when there are no hints; otherwise index must lie within mHead or remove
        // throws.
        if (mHead.size() > 0) {
            mHead.remove(index);
            mItemCount = (mHead != null ? mHead.size() : 0) + (mData != null ? mData.size() : 0);
            // The notification uses index + 1. With 3 hints and 5 records, removing hint 0 leaves
            // mItemCount at 7, notifies a removal at row 1 and rebinds 6 rows from row 1.
            index = 1 + index;
            notifyItemRemoved(index);
            notifyItemRangeChanged(index, mItemCount - index);
        }
    }

    public void removeAllUploadFailHint() {
        mHead.clear();
        mItemCount = (mHead != null ? mHead.size() : 0) + (mData != null ? mData.size() : 0);
        // Clearing changes many rows at once, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    /**
     * @return 上传失败提示列表
     */
    public List<UploadFailEntity> getUploadFailHintList() {
        // Returns the live list, so changes the caller makes to it bypass the notifications above.
        return mHead;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 hints, positions 0 and 1 are hints and position 2 is the first record.
        if (mHead.size() > 0 && position < mHead.size()) {
            return ITEM_TYPE_UPLOAD_FAIL;
        } else {
            return ITEM_TYPE_NORMAL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_UPLOAD_FAIL) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_upload_record_fail_hint, parent, false);
            return new UploadFailHintHolder(itemView);
        } else {
            // Record rows are built in code as RecordItemView instead of being inflated from a
            // layout.
            RecordItemView mRecordItemView = new RecordItemView(parent.getContext());
            return new QualityRecordHolder(mRecordItemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder.getItemViewType() == ITEM_TYPE_UPLOAD_FAIL) {
            UploadFailHintHolder mHintHolder = (UploadFailHintHolder) holder;
            // A new listener is attached on every bind and reads mHead at the captured position
            // when clicked, so hints must be rebound after their indexes shift.
            mHintHolder.mUploadFailHint.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // Fires only when a listener is set, mHead is non-empty and the hint at the
                    // bound position is not null.
                    if (mClickUploadFailHintListener != null
                            && mHead.size() > 0
                            && mHead.get(position) != null
                            && !TextUtils.isEmpty(String.valueOf(mHead.get(position).getLink_id()))) {
                        mClickUploadFailHintListener.clickUploadFailHintComplete(mHead.get(position).getLink_id());
                    }
                }
            });
        } else {
            // getRealPosition skips the hints: with 2 hints, position 3 binds mData.get(1).
            convert((QualityRecordHolder) holder, mData.get(getRealPosition(position)));
        }
    }

    private int getRealPosition(int position) {
        return position - (mHead != null ? mHead.size() : 0);
    }

    @Override
    public int getItemCount() {
        // Recomputes the total on every call, so the cache matches the lists even after they are
        // changed directly.
        mItemCount = (mHead != null ? mHead.size() : 0) + (mData != null ? mData.size() : 0);
        return mItemCount;
    }

    public class QualityRecordHolder extends RecyclerView.ViewHolder {
        RecordItemView mRecordItemView;

        public QualityRecordHolder(RecordItemView recordItemView) {
            super(recordItemView);
            this.mRecordItemView = recordItemView;
            // The view carries its holder as a tag, so code that holds only the view can reach the
            // holder.
            mRecordItemView.setTag(QualityRecordHolder.this);
        }
    }

    public class UploadFailHintHolder extends RecyclerView.ViewHolder {
        LinearLayout mUploadFailHint;

        public UploadFailHintHolder(View view) {
            super(view);
            mUploadFailHint = view.findViewById(R.id.failed_layout);
        }
    }

    public void setClickUploadFailHintLinstener(OnClickUploadFailHintListener listener) {
        this.mClickUploadFailHintListener = listener;
    }

    public interface OnClickUploadFailHintListener {
        void clickUploadFailHintComplete(int link_id);
    }

    protected void convert(QualityRecordHolder holder, QualityRecord item) {
        // This position, not the data index, is passed to setData. With isXRV true and adapter
        // position 3 it is 2, and the hints are not subtracted.
        int position = isXRV ? holder.getAdapterPosition() - 1 : holder.getAdapterPosition();
        // Every setting is pushed on each bind because the RecordItemView may be recycled from a
        // row bound with other values.
        holder.mRecordItemView.setQuality_document_status(mQuality_document_status);
        holder.mRecordItemView.setIsShowCommentAndSupply(isShowCommentAndSupply);
        holder.mRecordItemView.setCheckedStatus(checkedStatus);
        holder.mRecordItemView.setChooseLeft(choose_left);
        holder.mRecordItemView.setShowOptionImg(isShowOptionImg);
        holder.mRecordItemView.setRecordOptionListener(listener);
        holder.mRecordItemView.setRecordUploadFailListener(mUploadFailListener);
        holder.mRecordItemView.setData(item, position);
        // Evidence material type display is turned off after setData on every bind.
        holder.mRecordItemView.setShowUploadEvidenceMaterialType(false);

        holder.mRecordItemView.setOnClickListener(v -> {
            if (onItemClicklistener != null) {
                // The position is read at click time; with isXRV, adapter position 4 with 2 hints reports 1.
                onItemClicklistener.onClick(item, (isXRV ? holder.getAdapterPosition() - 1 : holder.getAdapterPosition()) - mHead.size());
            }
        });
    }

    public void setQuality_document_status(int status) {
        this.mQuality_document_status = status;
    }

    public void setShowOptionImg(boolean showOptionImg) {
        isShowOptionImg = showOptionImg;
    }

    public void setRecordOptionListener(RecordItemView.RecordOptionListener listener) {
        this.listener = listener;
    }

    public void setRecordUploadFailListener(RecordItemView.RecordUploadFailListener uploadFailListener) {
        this.mUploadFailListener = uploadFailListener;
    }

    public void setChooseLeft(int choose_left) {
        this.choose_left = choose_left;
    }

    public void setCheckedStatus(boolean checkedStatus) {
        this.checkedStatus = checkedStatus;
    }

    public void setIsShowCommentAndSupply(boolean showCommentAndSupply) {
        this.isShowCommentAndSupply = showCommentAndSupply;
    }

    /**
     * Affects the positions computed at the next bind or click.
     */
    public void isXRV(boolean xrv) {
        isXRV = xrv;
    }

    public interface OnItemClickListener {
        void onClick(QualityRecord bean, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClicklistener = listener;
    }

}
