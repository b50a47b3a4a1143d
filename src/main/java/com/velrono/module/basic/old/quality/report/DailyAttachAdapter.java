/*
 * Binds attachment pictures into a RecyclerView grid. Each item gets the layout_dialy_pic layout,
 * has its frame and image sized from Constants, and has its picture loaded with Glide from
 * qcloud_url. A tap is handed to the hosting context when that context implements
 * OnAttachmentClickListener.
 */
package com.velrono.module.basic.old.quality.report;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velrono.module.basic.R;
import com.velrono.module.basic.old.Constants;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.velrono.module.qualitygrowth.evaluation.entity.AttachmentEntity;
import java.util.List;

public class DailyAttachAdapter extends BaseMultiItemQuickAdapter<AttachmentEntity, BaseViewHolder> {
    private List<AttachmentEntity> data;

    public DailyAttachAdapter(List<AttachmentEntity> data) {
        super(data);
        // Only items whose getItemType returns 6 have a registered layout here.
        // EvaluationDailyAdapter builds this adapter from each daily record's attachmentList.
        addItemType(6, R.layout.layout_dialy_pic);
    }

    private void refresh(List<AttachmentEntity> list) {
        List<AttachmentEntity> data = getData();

    }

    @Override
    protected void convert(BaseViewHolder helper, AttachmentEntity item) {
        RelativeLayout rela_pic = helper.getView(R.id.rela_pic);
        // Sizing happens before the null check, so a null item still gets a correctly sized, empty
        // cell.
        rela_pic.getLayoutParams().width = Constants.dialyPicSize;
        rela_pic.getLayoutParams().height = Constants.dialyPicSize;

        ImageView img_dialy = helper.getView(R.id.img_dialy);

        RelativeLayout.LayoutParams imgParam = ((RelativeLayout.LayoutParams) img_dialy
                .getLayoutParams());

        imgParam.width = Constants.imgSize;
        imgParam.height = Constants.imgSize;

        if (item == null) {
            return;
        }

        // With an empty URL no image is fetched, and the view is cleared of any earlier picture.
        if (!TextUtils.isEmpty(item.qcloud_url)) {
            Glide.with(mContext).load(item.qcloud_url).into(img_dialy);
        } else {
            Glide.with(mContext).load((String) null).into(img_dialy);
        }

        rela_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored unless the adapter's context is itself the listener, since no
                // other callback path is set.
                if (mContext != null) {
                    if (mContext instanceof OnAttachmentClickListener)
                        ((OnAttachmentClickListener) mContext).clickAttachment(item);
                }
            }
        });

    }
}
