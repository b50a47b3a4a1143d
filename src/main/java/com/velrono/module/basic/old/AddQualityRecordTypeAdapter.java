/*
 * Shows a grid of record type chips from a list of QualityRecordType, one TextView per entry
 * labelled with its content. Each chip's colours depend on two flags. A checkable type is drawn
 * selected or unselected according to isChecked. A non-checkable one always gets the unchecked
 * shape with white text. The adapter only reads the list, so code that changes isChecked must call
 * notifyDataSetChanged before the chips redraw.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrono.module.basic.R;
import com.velrono.module.basic.old.quality.QualityRecordType;

import java.util.List;

public class AddQualityRecordTypeAdapter extends BaseAdapter {
    private List<QualityRecordType> list;
    private Context context;

    public AddQualityRecordTypeAdapter(Context context, List<QualityRecordType> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions in the list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AddQualityRecordTypeAdapter.HoldView holdView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_quality_record_type_grid, null);
            holdView = new AddQualityRecordTypeAdapter.HoldView();
            holdView.tv_quality_record_type_name = view.findViewById(R.id.tv_quality_record_type_name);
            // The holder is stored as the tag so reused views skip the lookup.
            view.setTag(holdView);
        } else {
            holdView = (AddQualityRecordTypeAdapter.HoldView) view.getTag();
        }
        QualityRecordType recordType = list.get(i);
        holdView.tv_quality_record_type_name.setText(recordType.content);
        // isChecked is read only for checkable types; a non-checkable entry looks the same whether
        // or not it is checked.
        if (recordType.checkable) { //可编辑
            if (recordType.isChecked) {
                // Every branch sets both text colour and background, so a reused view never keeps
                // the previous chip's style.
                holdView.tv_quality_record_type_name.setTextColor(context.getResources().getColorStateList(R.color.white));
                holdView.tv_quality_record_type_name.setBackgroundResource(R.drawable.shape_quality_type_selected);

            } else {
                holdView.tv_quality_record_type_name.setTextColor(context.getResources().getColorStateList(R.color.third_text_color));
                holdView.tv_quality_record_type_name.setBackgroundResource(R.drawable.shape_quality_type_unselected);

            }
        } else { //不可用
            // The text is white here just as for a selected chip; only the background shape tells
            // the two apart.
            holdView.tv_quality_record_type_name.setTextColor(context.getResources().getColorStateList(R.color.white));
            holdView.tv_quality_record_type_name.setBackgroundResource(R.drawable.shape_quality_type_unchecked);
        }
        return view;
    }

    class HoldView {
        private TextView tv_quality_record_type_name;
    }
}
