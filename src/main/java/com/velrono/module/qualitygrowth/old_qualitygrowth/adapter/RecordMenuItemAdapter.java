/*
 * Lists record menu entries, binding each UpLoadRecordType's name to the label and its resid to
 * the icon.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import com.velrono.module.basic.old.UpLoadRecordType;
import com.velrono.module.qualitygrowth.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecordMenuItemAdapter  extends BaseQuickAdapter<UpLoadRecordType, BaseViewHolder> {
    public RecordMenuItemAdapter(List<UpLoadRecordType> data) {
        super(R.layout.item_record_menuitem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UpLoadRecordType item) {
            helper.setText(R.id.tv_name,item.name);
            // resid is used as a drawable resource id, so it must point to a valid image resource.
            helper.setImageResource(R.id.img,item.resid);
    }
}
