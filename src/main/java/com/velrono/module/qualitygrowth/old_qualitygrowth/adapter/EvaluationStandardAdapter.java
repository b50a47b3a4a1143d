/*
 * Builds evaluation-standard sections, each with a title, a hint, an optional nested table and a
 * content text. When an item has a list, a nested RecyclerView in a one-column grid with a 1dp
 * main-color divider is bound to a new EvaluationStandardMainTableAdapter; otherwise the table
 * layout is hidden. For three specific titles, setSizeSpan shrinks characters at fixed positions
 * in the content to 70% size. For one of those titles, sectionName decides which position list is
 * used. Any other title shows its content unchanged.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.DensityUtil;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationStandardEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.Arrays;
import java.util.List;

/**
* @class describe:评价标准适配器
 */
public class EvaluationStandardAdapter extends BaseQuickAdapter<EvaluationStandardEntity, BaseViewHolder> {

    /**
     * Set only by the constructor and read only in the "毕业评价" branch to choose a position list.
     */
    private String sectionName;

    public EvaluationStandardAdapter(String sectionName, @Nullable List<EvaluationStandardEntity> data) {
        super(R.layout.item_evaluation_standard, data);
        this.sectionName = sectionName;
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationStandardEntity item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.hint, item.getHint());

        // A null or empty list hides the whole table area.
        if (item.getList() == null || item.getList().size() == 0) {
            helper.setVisible(R.id.table_layout, false);
        } else {
            helper.setVisible(R.id.table_layout, true);
            ((RecyclerView) helper.getView(R.id.table)).setLayoutManager(new GridLayoutManager(mContext, 1));
            // The divider is added only while the view has none, because the same RecyclerView is
            // reused on recycling and would otherwise collect one more divider per bind. The
            // layout manager and adapter, by contrast, are replaced on every bind.
            if (((RecyclerView) helper.getView(R.id.table)).getItemDecorationCount() == 0) {
                ((RecyclerView) helper.getView(R.id.table)).addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).size(DensityUtil.dip2px(mContext, 1)).color(ContextCompat.getColor(mContext, R.color.main_color)).showLastDivider().build());
            }
            // With nested scrolling off, the inner table does not scroll on its own inside the
            // outer list.
            helper.getView(R.id.table).setNestedScrollingEnabled(false);
            ((RecyclerView) helper.getView(R.id.table)).setHasFixedSize(true);
            EvaluationStandardMainTableAdapter adapter = new EvaluationStandardMainTableAdapter(item.getList());
            ((RecyclerView) helper.getView(R.id.table)).setAdapter(adapter);
        }

        // 按位置缩小内容中的部分字符
        SpannableString spannableString = new SpannableString(item.getContent());
        // The titles are matched by exact string equality.
        if (item.getTitle().equals("评分结果")) {
            Integer[] positions = {29, 32, 35, 38, 41};
            helper.setText(R.id.content, setSizeSpan(spannableString, Arrays.asList(positions)));
        } else if (item.getTitle().equals("学生互评")) {
            Integer[] positions = {150, 153, 166, 170, 184, 188, 220, 223};
            helper.setText(R.id.content, setSizeSpan(spannableString, Arrays.asList(positions)));
        } else if (item.getTitle().equals("毕业评价")) {
            // With the constant first, a null sectionName simply takes the else branch. The
            // shorter list is exactly the first 14 entries of the longer one.
            if ("800000".equals(sectionName)) {
                Integer[] positions = {40, 41, 44, 47, 50, 53, 56, 59, 62, 65, 68, 71, 74, 77, 80, 83, 86, 89, 92, 95, 98, 99, 102, 103, 106, 107, 110, 111, 114, 115, 118, 119};
                helper.setText(R.id.content, setSizeSpan(spannableString, Arrays.asList(positions)));
            } else {
                Integer[] positions = {40, 41, 44, 47, 50, 53, 56, 59, 62, 65, 68, 71, 74, 77};
                helper.setText(R.id.content, setSizeSpan(spannableString, Arrays.asList(positions)));
            }
        } else {
            helper.setText(R.id.content, item.getContent());
        }
    }

    /**
     * For each position p, shrinks the single character at index p-1 and returns the same
     * SpannableString it was given, now changed. The check reduces to length > p. Example: p = 29
     * on a 40-character text shrinks index 28. On a 29-character text it is skipped even though
     * index 28 exists, so the last character is never shrunk. A new span is created for each
     * position, because setting the same span object again only moves its range.
     */
    private SpannableString setSizeSpan(SpannableString spannableString, List<Integer> integers) {
        for (int i = 0; i < integers.size(); i++) {
            RelativeSizeSpan span = new RelativeSizeSpan(0.7f);
            if (spannableString.length() > integers.get(i) - 1 && spannableString.length() > integers.get(i)) {
                spannableString.setSpan(span, integers.get(i) - 1, integers.get(i), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }
}
