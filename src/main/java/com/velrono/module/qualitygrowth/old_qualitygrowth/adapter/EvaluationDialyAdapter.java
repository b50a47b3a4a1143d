/*
 * Shows daily-record entries as a title, a type name, the body text and a three-column grid of
 * attachments handled by a nested DialyAttachAdapter. Only one item type is registered, so an
 * entry gets this layout only when it reports EVALUATION_DETAIL_DIALY. The fields hold the views
 * and attachments of whichever row was bound last, and each convert call overwrites them.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.home.constant.ConstValue;
import com.velrono.module.qualitygrowth.evaluation.entity.AttachmentEntity;
import com.velrono.module.qualitygrowth.evaluation.entity.DailyRecordEntity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EvaluationDialyAdapter extends BaseMultiItemQuickAdapter<DailyRecordEntity, BaseViewHolder> {

    private DialyAttachAdapter dialyPicAdapter;
    private ArrayList<AttachmentEntity> dialyPicItems;
    private RecyclerView recycler_dialy;
    private TextView txt_content, txt_xtype_name, txt_title;

    public EvaluationDialyAdapter(List<DailyRecordEntity> data) {
        super(data);
        addItemType(ConstValue.EVALUATION_DETAIL_DIALY, R.layout.layout_evaluation_dialy);
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyRecordEntity item) {
        if (item == null) return;
        dialyPicItems = item.attachmentList;
        recycler_dialy = helper.getView(R.id.recycler_dialy);
        txt_content = helper.getView(R.id.txt_content);
        txt_xtype_name = helper.getView(R.id.txt_xtype_name);
        txt_title = helper.getView(R.id.txt_title);
        try {
            // The cast requires the context to be an OldBaseActivity. Otherwise the
            // ClassCastException is caught below, and none of the row's text or grid is set.
            OldBaseActivity activity = (OldBaseActivity) mContext;
            // A transparent highlight colour removes the visible selection highlight on the
            // content text.
            txt_content.setHighlightColor(activity.getIntColor(R.color.transparent));
            txt_title.setText(TextUtils.isEmpty(item.title) ? "" : item.title);
            // 设置日常内容
            txt_content.setText(TextUtils.isEmpty(item.contents) ? "" : item.contents);
            txt_xtype_name.setText(TextUtils.isEmpty(item.xtype_name) ? "" : item.xtype_name);

            // A new three-column grid manager is attached on every bind, replacing the one from an
            // earlier bind of a recycled row.
            GridLayoutManager manager = new GridLayoutManager(mContext, 3);
            recycler_dialy.setLayoutManager(manager);

            // A recycled row keeps its nested adapter, which is reused with the new attachment
            // list instead of being rebuilt.
            dialyPicAdapter = (DialyAttachAdapter) recycler_dialy.getAdapter();
            if (dialyPicAdapter == null) {
                dialyPicAdapter = new DialyAttachAdapter(dialyPicItems);
                recycler_dialy.setAdapter(dialyPicAdapter);
            } else {
                dialyPicAdapter.setNewData(dialyPicItems);
            }
        } catch (Exception e) {
            // Any failure while binding is only printed, which can leave the row partly filled.
            e.printStackTrace();
        }
    }
}
