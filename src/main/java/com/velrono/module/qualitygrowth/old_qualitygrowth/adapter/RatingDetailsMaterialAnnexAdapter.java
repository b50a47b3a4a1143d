/*
 * Fills each attachment row of a rating-details record with a cover image chosen by file
 * extension: the base adapter inflates the attachment layout per row and calls convert, which
 * loads video types with a video placeholder and image types directly.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import com.velrono.module.basic.glide.GlideUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.RatingDetailsEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

// 评分详情里格、附件的adapter
public class RatingDetailsMaterialAnnexAdapter extends BaseQuickAdapter<RatingDetailsEntity.DailyRecordListBean.AttachmentListBean, BaseViewHolder> {
    /**
     * Shares its row layout with the reward-and-punishment attachment adapter.
     */
    public RatingDetailsMaterialAnnexAdapter(List<RatingDetailsEntity.DailyRecordListBean.AttachmentListBean> data) {
        super(R.layout.item_reward_and_punishment_record_attachment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RatingDetailsEntity.DailyRecordListBean.AttachmentListBean item) {
        // Glide loads need a context, so rows are left unfilled without one.
        if (mContext != null) {
            // Extensions match case-insensitively, so "MP4" counts; "wav" sits in the video group.
            if (item.getFiletype().equalsIgnoreCase("mp4") || item.getFiletype().equalsIgnoreCase("avi") || item.getFiletype().equalsIgnoreCase("rm") || item.getFiletype().equalsIgnoreCase("rmvb")
                    || item.getFiletype().equalsIgnoreCase("wmv") || item.getFiletype().equalsIgnoreCase("flv") || item.getFiletype().equalsIgnoreCase("mpg") || item.getFiletype().equalsIgnoreCase("mkv")
                    || item.getFiletype().equalsIgnoreCase("wav")) {
                GlideUtils.LoadImageWithPlaceHolder(mContext, item.getQcloud_url(), R.drawable.quality_record_vedio, helper.getView(R.id.attachment_cover));
            } else if (item.getFiletype().equalsIgnoreCase("jpg") || item.getFiletype().equalsIgnoreCase("jpeg") || item.getFiletype().equalsIgnoreCase("bmp") || item.getFiletype().equalsIgnoreCase("png")
                    || item.getFiletype().equalsIgnoreCase("gif")) {
                // Extensions in neither list load nothing into the cover.
                GlideUtils.loadImage(mContext, item.getQcloud_url(), helper.getView(R.id.attachment_cover));
            }
        }
    }
}
