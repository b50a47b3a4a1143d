/*
 * Fills one row of the self and peer score table from a TableItem, copying six of its public score
 * fields, in order, into six TextViews.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.TableItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelfPeerAdapter extends BaseQuickAdapter<TableItem, BaseViewHolder> {
    public SelfPeerAdapter(List<TableItem> data) {
        super(R.layout.layout_self_peer_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TableItem item) {

        // Binding stops at the first exception, which is only printed. Fields set before it keep
        // their new text, and later ones keep whatever the recycled row showed.
        try {
            helper.setText(R.id.txt_sixaingpinde, item.scoreSixiangpingde);
            helper.setText(R.id.txt_xueyeshuiping, item.scoreXueyeshuiping);
            helper.setText(R.id.txt_shenxinjiankang, item.scoreShenxinjiankang);
            helper.setText(R.id.txt_yishuxiuyang, item.scoreYishusuyang);
            helper.setText(R.id.txt_shehuishijian, item.scoreShehuishijian);
            helper.setText(R.id.txt_zipingzongfen, item.scoreZipingzongfen);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
