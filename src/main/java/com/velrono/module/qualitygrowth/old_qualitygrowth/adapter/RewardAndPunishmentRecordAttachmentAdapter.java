/*
 * Fills each attachment row of a reward-and-punishment record with a cover image chosen by file
 * extension: video types load with the quality_record_vedio placeholder, listed image types load
 * directly, and any other extension loads nothing.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import com.velrono.module.basic.glide.GlideUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.RewardAndPunishmentRecordEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 奖惩记录里格、附件的adapter
 */
public class RewardAndPunishmentRecordAttachmentAdapter extends BaseQuickAdapter<RewardAndPunishmentRecordEntity.RewardPunishmentListBean.AttachmentListBean, BaseViewHolder> {
    public RewardAndPunishmentRecordAttachmentAdapter(List<RewardAndPunishmentRecordEntity.RewardPunishmentListBean.AttachmentListBean> data) {
        // Uses the same attachment row layout as the rating-details attachment adapter, so both
        // lists look alike.
        super(R.layout.item_reward_and_punishment_record_attachment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardAndPunishmentRecordEntity.RewardPunishmentListBean.AttachmentListBean item) {
        // Rows stay unfilled when no context is set, because each Glide call needs one.
        if (mContext != null) {
            // Matching ignores case, so "JPG" or "Mp4" count; "wav" is treated as a video type.
            if (item.getFiletype().equalsIgnoreCase("mp4") || item.getFiletype().equalsIgnoreCase("avi") || item.getFiletype().equalsIgnoreCase("rm") || item.getFiletype().equalsIgnoreCase("rmvb")
                    || item.getFiletype().equalsIgnoreCase("wmv") || item.getFiletype().equalsIgnoreCase("flv") || item.getFiletype().equalsIgnoreCase("mpg") || item.getFiletype().equalsIgnoreCase("mkv")
                    || item.getFiletype().equalsIgnoreCase("wav")) {
                GlideUtils.LoadImageWithPlaceHolder(mContext, item.getQcloud_url(), R.drawable.quality_record_vedio, helper.getView(R.id.attachment_cover));
            } else if (item.getFiletype().equalsIgnoreCase("jpg") || item.getFiletype().equalsIgnoreCase("jpeg") || item.getFiletype().equalsIgnoreCase("bmp") || item.getFiletype().equalsIgnoreCase("png")
                    || item.getFiletype().equalsIgnoreCase("gif")) {
                // "jpeg" and "jpg" are both listed, so either spelling loads the image.
                GlideUtils.loadImage(mContext, item.getQcloud_url(), helper.getView(R.id.attachment_cover));
            }
        }
    }
}
