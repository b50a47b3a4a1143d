/*
 * Lists comment templates, each with a check mark and a description that collapses to three lines.
 * Each bind lifts the line limit; a one-shot pre-draw listener then reads the real line count,
 * shows or hides the expand / pack-up toggle, and sets the three-line limit again unless the item
 * is expanded. Adapter positions whose text once ran past three lines are kept in mPosition, so
 * their toggle stays visible. Taps on the toggle go to BaseQuickAdapter's item child click
 * listener.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.CommentsTemplateEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择评价模板
 *
 */

public class CommentSelectAdapter extends BaseQuickAdapter<CommentsTemplateEntity.CommentsListBean, BaseViewHolder> {

    /**
     * Adapter positions recorded as holding text longer than three lines. Entries are added but
     * never removed, and the contains check keeps out duplicates.
     */
    private ArrayList<Integer> mPosition = new ArrayList<>();

    public CommentSelectAdapter(List<CommentsTemplateEntity.CommentsListBean> data) {
        super(R.layout.item_comment_select, data);
        mPosition.clear();
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentsTemplateEntity.CommentsListBean item) {
        if (mContext != null) {
            helper.setText(R.id.dimension_text, item.getComments_str());
            ((TextView) helper.getView(R.id.dimension_text)).setMaxLines(Integer.MAX_VALUE);
            // The line count is only known after layout, so the decision waits for the next
            // pre-draw pass. The listener removes itself after one run, so it does not repeat on
            // every frame.
            helper.getView(R.id.dimension_text).getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Expanded items keep unlimited lines and show the pack-up label.
                    if (item.isExpand()) {
                        ((TextView) helper.getView(R.id.dimension_text)).setMaxLines(Integer.MAX_VALUE);
                        helper.setVisible(R.id.text_option, true);
                        helper.setText(R.id.text_option, mContext.getString(R.string.pack_up));
                    } else {
                        boolean isVisible = false;  // 标记该位置曾记录为超过3行
                        // The cap is lifted on each bind, so a long text measures all its lines
                        // here. A recorded position also keeps its expand toggle visible.
                        if (((TextView) helper.getView(R.id.dimension_text)).getLineCount() <= 3) {
                            // Example: a row at position 4 that measured five lines on an earlier
                            // pass was recorded. Even if it now measures three or fewer, its
                            // expand label stays visible.
                            for (int position : mPosition) {
                                if (helper.getAdapterPosition() == position) {
                                    helper.setVisible(R.id.text_option, true);
                                    isVisible = true;
                                    break;
                                }
                            }
                            helper.setText(R.id.text_option, mContext.getString(R.string.expand));
                            if (!isVisible) {
                                helper.setVisible(R.id.text_option, false);
                            }
                        } else {
                            helper.setVisible(R.id.text_option, true);
                            helper.setText(R.id.text_option, mContext.getString(R.string.expand));
                            if (!mPosition.contains(helper.getAdapterPosition())) {
                                mPosition.add(helper.getAdapterPosition());
                            }
                        }
                        ((TextView) helper.getView(R.id.dimension_text)).setMaxLines(3);
                    }
                    helper.getView(R.id.dimension_text).getViewTreeObserver().removeOnPreDrawListener(this);
                    // Returning true lets this draw go ahead.
                    return true;
                }
            });
            // Registers the toggle with BaseQuickAdapter's child click callback, which receives
            // the clicked view and its position.
            helper.addOnClickListener(R.id.text_option);
            // 设置选中
            helper.setImageResource(R.id.check_tag, item.isChecked() ?
                    R.drawable.score_select_checked : R.drawable.score_select_normal);
        }
    }
}
