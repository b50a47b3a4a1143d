/*
 * Binds activity search results to a title and a type label, hiding the label for type 0 and
 * otherwise showing the name getTypeName returns for the item's type. Unlike the existing
 * comment's list, type 4 maps to the labour-technology design variant and type 7 to the
 * information-technology one.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import androidx.annotation.Nullable;

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.CampusActivityList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CampusActivitySearchActivityAdapter extends BaseQuickAdapter<CampusActivityList.ActivitySpecialListBean, BaseViewHolder> {
    public CampusActivitySearchActivityAdapter(@Nullable List<CampusActivityList.ActivitySpecialListBean> data) {
        super(R.layout.layout_campus_activity_search_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CampusActivityList.ActivitySpecialListBean item) {
        helper.setText(R.id.title, item.getTitle());
        // Any nonzero type shows the label, so a type outside 1 to 7 shows it with empty text from
        // getTypeName.
        if (0 == item.getType()) {
            helper.setVisible(R.id.type, false);
        } else {
            helper.setVisible(R.id.type, true);
            helper.setText(R.id.type, getTypeName(item.getType()));
        }
    }

    //对应活动类型 1-日常活动，2-考察探究活动，3-社会服务活动，4-设计制作活动，5-职业体验活动，6-其他活动 7-设计制作活动（信息技术）
    private String getTypeName(int type) {
        // Stays empty for 0 and for every unlisted value, such as 8 or a negative type, since
        // default leaves it unchanged.
        String result = "";
        switch (type) {
            case 0:
                result = "";
                break;
            case 1:
                result = "日常活动";
                break;
            case 2:
                result = "考察探究活动";
                break;
            case 3:
                result = "社会服务活动";
                break;
            case 4:
                result = "设计制作活动(劳动技术)";
                break;
            case 5:
                result = "职业体验活动";
                break;
            case 6:
                result = "其他活动";
                break;
            case 7:
                result = "设计制作活动(信息技术)";
                break;
            default:
                break;
        }
        return result;
    }
}
