/*
 * Shows the attachments of a reward-and-punishment record. For each item, its file type decides
 * whether the delete and play badges appear, and its review status decides whether the thumbnail
 * is a status icon or the loaded image. Taps on the thumbnail and on the delete badge are reported
 * through the adapter's child-click listener.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.widget.ImageView;

import com.velrono.module.basic.glide.GlideUtils;
import com.velrono.module.basic.old.quality.QualityRecordMedia;
import com.velrono.module.qualitygrowth.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UploadRewardAndPunishmentRecordAnnexAdapter extends BaseQuickAdapter<QualityRecordMedia, BaseViewHolder> {


    public UploadRewardAndPunishmentRecordAnnexAdapter(List<QualityRecordMedia> data) {
        super(R.layout.item_upload_reward_and_punishment_record_annex, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QualityRecordMedia item) {
        // A null file type hides both badges, and any non-null type shows the delete badge. The
        // play badge appears only for the video-like extensions below, matched without regard to
        // case, so "MP4" and "mp4" both count.
        if (item.filetype != null) {
            if (item.filetype.equalsIgnoreCase("jpg") || item.filetype.equalsIgnoreCase("jpeg") || item.filetype.equalsIgnoreCase("bmp")
                    || item.filetype.equalsIgnoreCase("png") || item.filetype.equalsIgnoreCase("gif")) {
                helper.setVisible(R.id.delete_annex, true);
                helper.setVisible(R.id.play, false);
            } else if (item.filetype.equalsIgnoreCase("mp4") || item.filetype.equalsIgnoreCase("avi") || item.filetype.equalsIgnoreCase("rm")
                    || item.filetype.equalsIgnoreCase("rmvb")
                    || item.filetype.equalsIgnoreCase("wmv")
                    || item.filetype.equalsIgnoreCase("flv")
                    || item.filetype.equalsIgnoreCase("mpg")
                    || item.filetype.equalsIgnoreCase("mkv")
                    || item.filetype.equalsIgnoreCase("wav")) {
                helper.setVisible(R.id.delete_annex, true);
                helper.setVisible(R.id.play, true);
            } else {
                helper.setVisible(R.id.delete_annex, true);
                helper.setVisible(R.id.play, false);
            }
        } else {
            helper.setVisible(R.id.delete_annex, false);
            helper.setVisible(R.id.play, false);
        }

        //审核状态（2：审核中 3：疑似违规）
        if (2 == item.examine_status) {
            helper.setImageResource(R.id.annex, R.drawable.icon_under_review);
        } else if (3 == item.examine_status) {
            helper.setImageResource(R.id.annex, R.drawable.icon_suspected_violation);
        } else {
            GlideUtils.LoadImageWithPlaceHolder(mContext, item.qcloud_url, R.drawable.add_image, (ImageView) helper.getView(R.id.annex));
        }

        // Listeners are added on every bind, so the child ids stay registered on recycled rows.
        helper.addOnClickListener(R.id.annex);
        helper.addOnClickListener(R.id.delete_annex);
    }
}
