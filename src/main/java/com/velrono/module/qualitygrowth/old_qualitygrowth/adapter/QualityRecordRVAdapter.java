/*
 * A plain RecyclerView adapter whose rows are RecordItemView instances built in code rather than
 * inflated. The setters only store display flags and listeners. convert copies all of them into
 * the row view and then calls setData, so a flag changed after binding only shows once the row is
 * bound again. The position given to the row and to the click callback is shifted down by one
 * while isXRV is true, which is the default.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.RecordItemView;
import com.velrono.module.basic.old.quality.QualityRecord;

import java.util.List;

/**
 * 质量成长记录RV适配器
 */

public class QualityRecordRVAdapter extends RecyclerView.Adapter<QualityRecordRVAdapter.QualityRecordHolder>{

    private List<QualityRecord> list;
    private boolean isShowOptionImg=true;//是否显示选项图标[默认显示]
    /**
     * Boxed Boolean, unboxed when passed to the row view.
     */
    private Boolean isShowCommentAndSupply=true;//是否显示点赞、评论[默认显示]
    private RecordItemView.RecordOptionListener listener;
    //质量材料的状态
    private int mQuality_document_status=-1;
    private int choose_left;
    private boolean checkedStatus;
    /**
     * True by default, which makes every reported position one less than the adapter position.
     */
    private boolean isXRV=true;//是否使用此布局的XRV
    private boolean isActivityOrTopic;
    private boolean isTopicRecord=false;//是否是风采集活动
    private boolean isShowLabel = true;//是否展示标签
    private boolean isShowCircleRadius = false;//是否大圆角
    public QualityRecordRVAdapter(List<QualityRecord> data) {
        this.list=data;
    }
    public void setTopicRecord(boolean topicRecord) {
        isTopicRecord = topicRecord;
    }
    public void setQuality_document_status(int quality_document_status) {
        mQuality_document_status = quality_document_status;
    }
    public void setShowOptionImg(boolean showOptionImg) {
        isShowOptionImg = showOptionImg;
    }
    public void setRecordOptionListener(RecordItemView.RecordOptionListener listener) {
        this.listener = listener;
    }
    public void setChooseLeft(int choose_left) {
        this.choose_left = choose_left;
    }
    public void setCheckedStatus(boolean checkedStatus) {
        this.checkedStatus = checkedStatus;
    }
    public void setActivityOrTopic(boolean activityOrTopic) {
        isActivityOrTopic = activityOrTopic;
    }
    public void setIsShowCommentAndSupply(boolean isShowCommentAndSupply) {
        this.isShowCommentAndSupply = isShowCommentAndSupply;
    }
    /**
     * Must be set before binding. It decides whether positions are shifted by one.
     */
    public void isXRV(boolean isXRV) {
        this.isXRV=isXRV;
    }

    public void setShowLabel(boolean showLabel) {isShowLabel = showLabel;}
    public void setShowCircleRadius(boolean showCircleRadius) {isShowCircleRadius = showCircleRadius;}

    /**
     * Each bind pushes every stored flag before setData, so a recycled row never keeps flags from
     * an earlier configuration.
     */
    protected void convert(QualityRecordHolder helper, QualityRecord item) {
        int position=0;
        if(isXRV){
            // With isXRV, adapter position 3 is reported as 2. If nothing comes before the data,
            // the first item would be reported as -1.
            position=helper.getAdapterPosition()-1;
        }else if(!isXRV){
            position=helper.getAdapterPosition();
        }
        helper.mRecordItemView.setQuality_document_status(mQuality_document_status);
        helper.mRecordItemView.setIsShowCommentAndSupply(isShowCommentAndSupply);
        helper.mRecordItemView.setCheckedStatus(checkedStatus);
        helper.mRecordItemView.setActivityOrTopic(isActivityOrTopic);
        helper.mRecordItemView.setChooseLeft(choose_left);
        helper.mRecordItemView.setShowOptionImg(isShowOptionImg);
        helper.mRecordItemView.setRecordOptionListener(listener);
        helper.mRecordItemView.setTopicRecord(isTopicRecord);
        helper.mRecordItemView.setShowLabel(isShowLabel);
        helper.mRecordItemView.setShowCircleRadius(isShowCircleRadius);
        helper.mRecordItemView.setData(item, position);
        // The position is captured at bind time, so a row that moves without being rebound reports
        // its old position when clicked.
        final int itemPosition=position;
        // Setting a fresh click listener replaces the one from the row's previous item. The
        // callback field is read at click time, so a listener set later still reaches rows that
        // are already bound.
        helper.mRecordItemView.setOnClickListener(v->{
            if (onItemClicklistener!=null){
                onItemClicklistener.onClick(item,itemPosition);
            }
        });
    }
    OnItemClickListener onItemClicklistener;
    public void setOnItemClickListener(OnItemClickListener listener1){
        this.onItemClicklistener=listener1;
    }
    public interface OnItemClickListener{
        public void onClick(QualityRecord item,int position);
    }


    public QualityRecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecordItemView recordItemView=new RecordItemView(parent.getContext());
        return new QualityRecordHolder(recordItemView);
    }

    @Override
    public void onBindViewHolder(QualityRecordHolder holder, int position) {
        // Binding indexes the list directly, so the list must hold at least getItemCount() items.
        convert(holder, list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than failing.
        return list != null ? list.size() : 0;
    }

    public class QualityRecordHolder extends RecyclerView.ViewHolder {
        RecordItemView mRecordItemView;

        QualityRecordHolder(RecordItemView itemView) {
            super(itemView);
            mRecordItemView=itemView;
            // Tagging the view with its holder lets code that only has the view reach the holder.
            itemView.setTag(this);
        }

    }


}
