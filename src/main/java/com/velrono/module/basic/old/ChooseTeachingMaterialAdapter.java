/*
 * Binds a list of ClassGridItemInfo entries to rows that show a name, a checked or unchecked icon
 * and a divider, and passes row taps to a listener the caller sets. Each getView call reuses a
 * recycled row through its HoldView tag, resets every visible state, and attaches a new click
 * handler that holds that row's position. The listener field is read only when a tap happens, so
 * it can be set before or after rows are bound.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrono.module.basic.R;

import java.util.List;

public class ChooseTeachingMaterialAdapter extends BaseAdapter {

    private List<ClassGridItemInfo> lists;
    private Context context;

    /**
     * Stored and returned for callers; getView draws the check icons from each item's isChecked
     * flag, not from this field.
     */
    private ClassGridItemInfo checkedClassGridItemInfo;

    public void setCheckedClassGridItemInfo(ClassGridItemInfo checkedClassGridItemInfo) {
        this.checkedClassGridItemInfo = checkedClassGridItemInfo;
    }

    public ClassGridItemInfo getCheckedClassGridItemInfo() {
        return checkedClassGridItemInfo;
    }

    public ChooseTeachingMaterialAdapter(Context context, List<ClassGridItemInfo> lists) {
        this.context = context;
        this.lists = lists;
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
        // A new row is inflated and its child views are looked up once, then cached in the tag so
        // recycled rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_teaching_material, null);
            holdView = new HoldView();
            holdView.layout_teaching_material = convertView.findViewById(R.id.layout_teaching_material);
            holdView.tv_material_material_name = convertView.findViewById(R.id.tv_material_material_name);
            holdView.iv_ischecked = convertView.findViewById(R.id.iv_ischecked);
            holdView.line = convertView.findViewById(R.id.line);
            convertView.setTag(holdView);
        } else {
            holdView = (HoldView) convertView.getTag();
        }
        // Both branches are needed because a recycled row keeps its old visibility; with 5 items,
        // positions 0 to 3 show the divider and position 4 hides it.
        if (position != lists.size() - 1) {
            holdView.line.setVisibility(View.VISIBLE);
        } else {
            holdView.line.setVisibility(View.GONE);
        }

        ClassGridItemInfo classGridItemInfo = lists.get(position);
        holdView.tv_material_material_name.setText(classGridItemInfo.class_grid_item_name);
        if (classGridItemInfo.isChecked) {
            holdView.iv_ischecked.setImageResource(R.drawable.icon_teaching_material_checked);
        } else {
            holdView.iv_ischecked.setImageResource(R.drawable.icon_teaching_material_unchecked);
        }
        // A new handler is attached on every bind because a recycled row may now show a different
        // position.
        holdView.layout_teaching_material.setOnClickListener(new MyTeachingMaterialOnCliclListener(position));

        return convertView;
    }

    class HoldView {
        private RelativeLayout layout_teaching_material;
        private TextView tv_material_material_name;
        private ImageView iv_ischecked;
        private View line;
    }

    public void setTeachingMaterialOnClickListener(TeachingMaterialOnClickListener listener) {
        this.listener = listener;
    }


    class MyTeachingMaterialOnCliclListener implements View.OnClickListener {

        private int position;

        public MyTeachingMaterialOnCliclListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Only taps on the row's container layout reach the listener, and nothing happens
            // while no listener is set.
            if (v.getId() == R.id.layout_teaching_material) {
                if (listener != null) {
                    listener.teachingMaterialOnClickListener(position);
                }
            }
        }
    }

    private TeachingMaterialOnClickListener listener;

    public interface TeachingMaterialOnClickListener {
        void teachingMaterialOnClickListener(int position);
    }

}
