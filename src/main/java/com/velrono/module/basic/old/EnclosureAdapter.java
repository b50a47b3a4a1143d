package com.velrono.module.basic.old;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrono.module.basic.R;

import java.util.List;
import java.util.Locale;

/**
 * Attachment rows of a notification: an icon for the kind of file (picture or document), the
 * file name, and a "预览" action. Taps on the name or the action go to the item-child click
 * listener with the row's position.
 */
public class EnclosureAdapter extends BaseQuickAdapter<NotificationDetail.AttachListBean, BaseViewHolder> {

    public EnclosureAdapter(int layoutResId, List<NotificationDetail.AttachListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotificationDetail.AttachListBean item) {
        helper.setText(R.id.enclosure_name, item.getAttach_name());
        helper.setText(R.id.enclosure_preview, "预览");
        helper.setImageResource(R.id.enclosure_icon, isPicture(item.getAttach_type()) ? R.drawable.default_image : R.drawable.quality_record_doc);
        helper.addOnClickListener(R.id.enclosure_name, R.id.enclosure_preview);
    }

    private static boolean isPicture(String type) {
        if (type == null) {
            return false;
        }
        switch (type.toLowerCase(Locale.US)) {
            case "jpg":
            case "jpeg":
            case "png":
            case "bmp":
            case "gif":
                return true;
            default:
                return false;
        }
    }
}
