/*
 * Lists audit records for a file, each with its creation time reformatted to minutes and a name
 * text colored by outcome. A name containing "审核不通过" gets a red tint on its leading part, a name
 * equal to "审核通过" is tinted green in full, and any other name is shown plain.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;

import com.velrono.module.basic.old.BakDateUtil;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.AuditFileRecordEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AuditFileRecordAdapter extends BaseQuickAdapter<AuditFileRecordEntity.StufileRecordsListBean, BaseViewHolder> {
    public AuditFileRecordAdapter(@Nullable List<AuditFileRecordEntity.StufileRecordsListBean> data) {
        super(R.layout.item_audit_records, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuditFileRecordEntity.StufileRecordsListBean item) {
        helper.setText(R.id.record_time, BakDateUtil.modifyStrFormat(item.getCreate_time(), "yyyy-MM-dd HH:mm"));
        // Matching uses contains here but equals for the pass case, so longer failure messages are
        // still colored.
        if (item.getName().contains("审核不通过")) {
            SpannableString spannableString = new SpannableString(item.getName());
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#F46060"));
            // The red span ends two characters before the last "档案": if "档案" starts at index 6,
            // indices 0 to 4 are red. If "档案" is absent, -1 - 1 is clamped to 0, giving an empty
            // span and no color.
            spannableString.setSpan(foregroundColorSpan, 0, Math.max(0, item.getName().lastIndexOf("档案") - 1), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            helper.setText(R.id.record_detail, spannableString);
        } else if (item.getName().equals("审核通过")) {
            SpannableString spannableString = new SpannableString(item.getName());
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#1FCDAC"));
            // The green span covers the whole text, from 0 to its length.
            spannableString.setSpan(foregroundColorSpan, 0, item.getName().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            helper.setText(R.id.record_detail, spannableString);
        } else {
            helper.setText(R.id.record_detail, item.getName());
        }
    }
}
