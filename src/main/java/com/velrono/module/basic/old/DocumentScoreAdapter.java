package com.velrono.module.basic.old;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrono.module.basic.R;

import java.util.List;

/**
 * Two-column score table of an archive item (subject and score); the first row is the heading
 * row and is shown in bold.
 */
public class DocumentScoreAdapter extends BaseQuickAdapter<DocumentAchievementEntity, BaseViewHolder> {

    public DocumentScoreAdapter(List<DocumentAchievementEntity> data) {
        super(R.layout.item_document_score, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DocumentAchievementEntity item) {
        boolean heading = !getData().isEmpty() && getData().get(0) == item;
        helper.setText(R.id.document_score_name, item.getName());
        helper.setText(R.id.document_score_value, item.getScore());
        Typeface typeface = heading ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
        ((TextView) helper.getView(R.id.document_score_name)).setTypeface(typeface);
        ((TextView) helper.getView(R.id.document_score_value)).setTypeface(typeface);
    }
}
