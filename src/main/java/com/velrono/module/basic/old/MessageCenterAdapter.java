/*
 * Binds each message-center entry to a list row. The sender name, formatted time and avatar are
 * set on every row, while the middle of the row depends on two review statuses. When both
 * daily_examine_status and examine_status are 1, the row shows either the good icon or the
 * discussion text, then either the image from qcloud_url or the text contents. Otherwise the good
 * icon and discussion text are hidden, and the record slot shows a status drawable or the
 * contents, with a fixed replacement message when daily_examine_status is 3.
 */
package com.velrono.module.basic.old;

import android.text.TextUtils;
import android.widget.ImageView;

import com.velrono.module.basic.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MessageCenterAdapter extends BaseQuickAdapter<MessageCenterBean.SynthDynamicListBean, BaseViewHolder> {

    public MessageCenterAdapter(int layoutResId, List<MessageCenterBean.SynthDynamicListBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, final MessageCenterBean.SynthDynamicListBean item) {
        ((UserNameView)helper.getView(R.id.user_name)).setNameWithLimit( item.send_user_name ,"",""+item.user_type_id);
        helper.setText(R.id.message_time, BakDateUtil.formatDate(item.create_time, true));
        // Every branch sets both members of each shown/hidden pair, because rows are reused and
        // would otherwise keep the previous item's state.
        if ( 1  == item.daily_examine_status && 1 == item.examine_status ) {
            if ( item.type == 2) {
                helper.setVisible(R.id.good_icon, true) ;
                helper.setVisible(R.id.message_content, false) ;
            } else {
                helper.setVisible(R.id.good_icon, false) ;
                helper.setVisible(R.id.message_content, true) ;
                helper.setText(R.id.message_content, item.discussion_content) ;
            }
            if (!TextUtils.isEmpty(item.qcloud_url)) {
               helper.setVisible(R.id.record_content_text, false) ;
               helper.setVisible(R.id.record_content_img, true) ;
                MUtils.loadImage(mContext, item.qcloud_url, R.drawable.default_team_cover, helper.<ImageView>getView(R.id.record_content_img));
            } else {
                helper.setVisible(R.id.record_content_text, true) ;
                helper.setVisible(R.id.record_content_img, false) ;
                helper.setText(R.id.record_content_text, item.contents );
            }

        } else {
            helper.setVisible(R.id.good_icon, false) ;
            helper.setVisible(R.id.message_content, false) ;
            if (!TextUtils.isEmpty(item.qcloud_url)) {
                helper.setVisible(R.id.record_content_text, false) ;
                helper.setVisible(R.id.record_content_img, true) ;
                // In this branch the URL is never loaded: examine_status 2 shows
                // icon_under_review, 3 shows icon_suspected_violation, and any other value shows
                // the default team cover.
                int resId = R.drawable.default_team_cover;
                if(2 == item.examine_status) {
                    resId = R.drawable.icon_under_review;
                } else if( 3 == item.examine_status ) {
                    resId = R.drawable.icon_suspected_violation;
                }
                helper.setImageResource(R.id.record_content_img, resId);
            } else {
                String content = item.contents;
                helper.setVisible(R.id.record_content_text, true) ;
                helper.setVisible(R.id.record_content_img, false) ;
                if (3 == item.daily_examine_status) {
                    content = "内容违规，已被清除";
                }
                helper.setText(R.id.record_content_text,content);
            }
        }
        // The avatar placeholder and error image both come from send_user_type_id, and getImage_id
        // falls back to id_photo when image_id is empty.
        int resId = BakHelper.getDefUserIcon( item.send_user_type_id);
        Glide.with(mContext).asBitmap().load(item.getImage_id()).apply(new RequestOptions().placeholder(resId)
                .error(resId)
        ).into((ImageView)helper.getView(R.id.user_icon));
    }
}
