/*
 * Fills a list of quality records, using one RecordItemView per row as both the row view and the
 * only thing its holder keeps. Display flags and listeners are stored through setters and pushed
 * into each RecordItemView on every getView, before setData gives it the record. A row tap is
 * forwarded to OnRecordItemListener with the record, the view and the position. The setters do not
 * call notifyDataSetChanged, so a changed flag reaches only rows bound afterwards unless the
 * caller refreshes the list.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velrono.module.basic.old.RecordItemView;
import com.velrono.module.basic.old.quality.QualityRecord;

import java.util.List;

public class QualityRecordAdapter extends BaseAdapter {

    private static final String TAG = "QualityRecordAdapter";
    /**
     * Optional; while it is null, this adapter does nothing with row taps.
     */
    OnRecordItemListener onRecordItemListener;
    private boolean isShowOptionImg = true;
    private Boolean isShowCommentAndSupply = true;
    private boolean isShowReport = false;
    private int rating_type = 0;
    private Context context;
    /**
     * Must be non-null, since getCount calls size() without a check.
     */
    private List<QualityRecord> list;
    /**
     * choose_left and checkedStatus are only forwarded to each RecordItemView on bind.
     */
    private int choose_left;
    private boolean checkedStatus;
    public static final int SUPPLY_RECORD = 1;
    public static final int REMOVE_SUPPLY_RECORD = 0;
    // 我已补记过了
    public static final int I_HAVE_SUPPLY = 1;
    // 我没有补记过
    public static final int I_HAVE_NOT_SUPPLY = 0;
    /**
     * Shared by all rows: the same RecordOptionListener is set on each RecordItemView.
     */
    private RecordItemView.RecordOptionListener listener;

    public void setChooseLeft(int choose_left) {
        this.choose_left = choose_left;
    }

    public void setCheckedStatus(boolean checkedStatus) {
        this.checkedStatus = checkedStatus;
    }

    /**
     * 是否显示补记和点评
     *
     * @param showCommentAndSupply
     */
    public void setIsShowCommentAndSupply(boolean showCommentAndSupply) {
        isShowCommentAndSupply = showCommentAndSupply;
    }

    public void setShowReport(boolean isShowReport) {
        this.isShowReport = isShowReport;
    }

    public void setRatingType(int rating_type) {
        this.rating_type = rating_type;
    }

    public QualityRecordAdapter(Context context, List<QualityRecord> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private boolean showUploadEvidenceMaterialType = false;

    public boolean isShowUploadEvidenceMaterialType() {
        return showUploadEvidenceMaterialType;
    }

    public void setShowUploadEvidenceMaterialType(boolean showUploadEvidenceMaterialType) {
        this.showUploadEvidenceMaterialType = showUploadEvidenceMaterialType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HoldView holdView = null;
        if (convertView == null) {
            // Rows are built in code rather than inflated. The HoldView constructor tags the view
            // with the holder, which the else branch reads back.
            convertView = new RecordItemView(parent.getContext());
            holdView = new HoldView(convertView);
        } else {
            holdView = (HoldView) convertView.getTag();
        }
        QualityRecord mQualityRecordInfo = list.get(position);
        //是否有举报按钮
        holdView.mRecordItemView.setShowReport(isShowReport);
        //   是否显示补记和评论
        holdView.mRecordItemView.setIsShowCommentAndSupply(isShowCommentAndSupply);
        //   是否显示复选框
        holdView.mRecordItemView.setCheckedStatus(checkedStatus);
        // Every setting is applied on each bind, not only when the view is created, because a
        // recycled RecordItemView still holds the previous row's settings.
        holdView.mRecordItemView.setChooseLeft(choose_left);
        holdView.mRecordItemView.setRatingType(rating_type);
        holdView.mRecordItemView.setShowOptionImg(isShowOptionImg);
        holdView.mRecordItemView.setRecordOptionListener(listener);
        // 显示上传佐证材料本地校验展示状态
        holdView.mRecordItemView.setShowUploadEvidenceMaterialType(showUploadEvidenceMaterialType);
        holdView.mRecordItemView.setData(mQualityRecordInfo, position);
        // holdView is assigned in two branches and so cannot be captured by the lambda; this
        // effectively final local can.
        RecordItemView mRecordItemView = holdView.mRecordItemView;
        // Each bind replaces the click listener, so a recycled view reports the current record and
        // position, not those of the row it showed before.
        holdView.mRecordItemView.setOnClickListener(v -> {
            if (onRecordItemListener != null) {
                onRecordItemListener.onItemClick(mQualityRecordInfo, mRecordItemView, position);
            }
        });

        return convertView;
    }

    public boolean getShowOptionImg() {
        return isShowOptionImg;
    }

    public void setShowOptionImg(boolean isShowOptionImg) {
        this.isShowOptionImg = isShowOptionImg;
    }

    class HoldView {
        RecordItemView mRecordItemView;

        public HoldView(View view) {
            mRecordItemView = (RecordItemView) view;
            mRecordItemView.setTag(this);
        }
    }

    /**
     * Callback for row taps. It receives the record, the tapped RecordItemView and the adapter
     * position.
     */
    public interface OnRecordItemListener {
        void onItemClick(QualityRecord qualityRecord, RecordItemView itemView, int position);
    }

    /**
     * Stored here and handed to every row on its next bind.
     */
    public void setRecordOptionListener(RecordItemView.RecordOptionListener listener) {
        this.listener = listener;
    }

    public void setOnRecordItemListener(OnRecordItemListener listener) {
        this.onRecordItemListener = listener;
    }
}
