/*
 * Supplies grid cells for ClassGridItemInfo items, showing each name and styling the cell by the
 * item's own isChecked flag. Cells are reused through a HoldView tag. checkedClassGridItemInfo is
 * only stored and returned by its setter and getter; getView does not read it.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrono.module.basic.R;

import java.util.List;

public class ChooseGradeGridAdapter extends BaseAdapter {

    private List<ClassGridItemInfo> lists;
    private Context context;
    /**
     * Set and read by callers only; it does not affect how cells are drawn.
     */
    private ClassGridItemInfo checkedClassGridItemInfo;

    class HoldView {
        RelativeLayout rl_bg;
        TextView content;
    }


    public ChooseGradeGridAdapter(Context context, List<ClassGridItemInfo> lists) {

        this.context = context;
        this.lists = lists;
    }

    public void setCheckedClassGridItemInfo(ClassGridItemInfo classGridItemInfo) {
        checkedClassGridItemInfo = classGridItemInfo;
    }

    public ClassGridItemInfo getCheckedClassGridItemInfo(){
        return checkedClassGridItemInfo;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HoldView holdView = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_class_grid, null);

            holdView = new HoldView();

            holdView.rl_bg = (RelativeLayout) convertView.findViewById(R.id.rl_item_class_grid);
            holdView.content = (TextView) convertView.findViewById(R.id.tv_class_grid);

            convertView.setTag(holdView);
        } else {

            holdView = (HoldView) convertView.getTag();
        }

        ClassGridItemInfo classGridItemInfo = lists.get(position);

        holdView.content.setText(classGridItemInfo.class_grid_item_name);

        // Both branches set the background and the text colour, so a recycled cell never keeps the
        // previous item's highlight.
        if (classGridItemInfo.isChecked) {
            holdView.rl_bg.setBackgroundResource(R.drawable.shape_class_grid_checked);
            holdView.content.setTextColor(context.getResources().getColor(R.color.match_light_blue_color));
        } else {
            holdView.rl_bg.setBackgroundResource(R.drawable.shape_class_grid);
            holdView.content.setTextColor(context.getResources().getColor(R.color.fourth_text_color));
        }

        return convertView;

    }

}
