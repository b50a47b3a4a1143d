/*
 * Shows daily records as list rows, each with title, content and type-name text and a nested
 * three-column grid of its attachment pictures. When a recycled row's grid already has a
 * DailyAttachAdapter, binding feeds it the new record's attachmentList; otherwise a new adapter is
 * created for that list.
 */
package com.velrono.module.basic.old.quality.report;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.R;
import com.velrono.module.basic.old.OldBaseActivity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.velrono.module.qualitygrowth.evaluation.entity.AttachmentEntity;
import java.util.ArrayList;
import java.util.List;

public class EvaluationDailyAdapter extends BaseMultiItemQuickAdapter<DailyRecordEntity, BaseViewHolder> {

    /**
     * These fields hold only the views and data of the row bound last, since each convert call
     * overwrites them.
     */
    private DailyAttachAdapter dialyPicAdapter;

    private ArrayList<AttachmentEntity> dialyPicItems;

    private RecyclerView recycler_dialy;

    private TextView txt_content, txt_xtype_name, txt_title;

    public EvaluationDailyAdapter(List<DailyRecordEntity> data) {
        super(data);
        addItemType(5, R.layout.layout_evaluation_dialy);
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyRecordEntity item) {
        if (item == null) {
            return;
        }

        dialyPicItems = item.attachmentList;

        recycler_dialy = helper.getView(R.id.recycler_dialy);
        txt_content = helper.getView(R.id.txt_content);
        txt_xtype_name = helper.getView(R.id.txt_xtype_name);
        txt_title = helper.getView(R.id.txt_title);

        try {
            // Relies on the adapter's context being an OldBaseActivity for getIntColor. Any
            // exception during binding is caught and printed, which can leave the row partly
            // filled.
            OldBaseActivity baseActivity = (OldBaseActivity) mContext;

            txt_content.setHighlightColor(baseActivity.getIntColor(R.color.transparent));
            // Null or empty strings become "", so a recycled row never keeps the previous record's
            // text.
            txt_title.setText(!TextUtils.isEmpty(item.title) ? item.title : "");
            txt_content.setText(!TextUtils.isEmpty(item.contents) ? item.contents : "");
            txt_xtype_name.setText(!TextUtils.isEmpty(item.xtype_name) ? item.xtype_name : "");

            //日常记录的附件图片
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
            recycler_dialy.setLayoutManager(layoutManager);
            // The nested adapter stays attached to the row's RecyclerView, so after recycling it
            // is given the new data rather than rebuilt.
            dialyPicAdapter = (DailyAttachAdapter) recycler_dialy.getAdapter();

            if (dialyPicAdapter == null) {
                dialyPicAdapter = new DailyAttachAdapter(dialyPicItems);
                recycler_dialy.setAdapter(dialyPicAdapter);
            } else {
                dialyPicAdapter.setNewData(dialyPicItems);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
