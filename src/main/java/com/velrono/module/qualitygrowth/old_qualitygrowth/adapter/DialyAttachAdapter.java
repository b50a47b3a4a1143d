/*
 * Shows attachment entities as fixed-size picture cells, using the layout registered for the
 * DIALY_PIC item type. Each bind sizes the cell and its image from Constants, loads qcloud_url
 * through Glide, and passes taps to the hosting context when that context implements
 * OnAttachmentClickListener.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velrono.module.basic.old.Constants;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.home.constant.ConstValue;
import com.velrono.module.qualitygrowth.evaluation.entity.AttachmentEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.interfaze.OnAttachmentClickListener;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DialyAttachAdapter extends BaseMultiItemQuickAdapter<AttachmentEntity, BaseViewHolder> {

    private List<AttachmentEntity> data;

    public DialyAttachAdapter(List<AttachmentEntity> data) {
        super(data);
        addItemType(ConstValue.DIALY_PIC, R.layout.layout_dialy_pic);
    }

    private void refresh(List<AttachmentEntity> data){
        getData();
    }

    @Override
    protected void convert(BaseViewHolder helper, final AttachmentEntity item) {
        RelativeLayout rela_pic = helper.getView(R.id.rela_pic);
        // The cell is forced square at Constants.dialyPicSize and the image inside it square at
        // Constants.imgSize, before the item check, so even an empty cell keeps the grid size.
        rela_pic.getLayoutParams().width = Constants.dialyPicSize;
        rela_pic.getLayoutParams().height = Constants.dialyPicSize;
        ImageView img_attachment = helper.getView(R.id.img_dialy);
        RelativeLayout.LayoutParams attachment_params = (RelativeLayout.LayoutParams) img_attachment.getLayoutParams();
        attachment_params.width =  attachment_params.height = Constants.imgSize;
        // A null item keeps that sizing but gets no image and no click handler.
        if (item == null) {

            return;
        }

        if (!TextUtils.isEmpty(item.qcloud_url)) {
            Glide.with(mContext).load(item.qcloud_url).into(img_attachment);
        }

        rela_pic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps do nothing when the context does not implement OnAttachmentClickListener.
                if (mContext != null && mContext instanceof OnAttachmentClickListener) {
                    ((OnAttachmentClickListener) mContext).clickAttachment(item);
                }
            }
        });


    }


}
