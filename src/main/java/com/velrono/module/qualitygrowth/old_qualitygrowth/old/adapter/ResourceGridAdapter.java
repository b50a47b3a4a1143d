/*
 * Supplies grid cells for a list of ResourceGridItemInfo. Each cell shows the item name, a red dot
 * when flagged, and a marker and line when checked. Cell views are reused through a HoldView
 * stored as the view tag, and the two text colors are resolved once in the constructor.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.old.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velrono.module.basic.old.ResourceGridItemInfo;
import com.velrono.module.qualitygrowth.R;

import java.util.List;

public class ResourceGridAdapter extends BaseAdapter {
    private Context context;
    private List<ResourceGridItemInfo> list;
    /**
     * Resolved once so getView skips resource lookups per cell. Checked items use
     * match_light_blue_color and the others use main_text_color.
     */
    private final int checkColor;
    private final int noCheckColor;

    public ResourceGridAdapter(Context context, List<ResourceGridItemInfo> list) {
        this.context = context;
        this.list = list;
        checkColor=this.context.getResources().getColor(R.color.match_light_blue_color);
        noCheckColor=this.context.getResources().getColor(R.color.main_text_color);
    }

    /**
     * Only replaces the reference; the grid shows the new list after notifyDataSetChanged is
     * called.
     */
    public void setList(List<ResourceGridItemInfo> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero cells, so getItem and getView are not asked for any position.
        int num = 0;
        if (list != null) {
            num=list.size();
        }
        return num;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HoldView holdView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_resource_gridview, null);
            holdView = new HoldView();
            holdView.resource_item_name = (TextView) convertView
                    .findViewById(R.id.resource_item_name);
            holdView.resource_item_isChecked = (ImageView) convertView
                    .findViewById(R.id.resource_item_isChecked);
            holdView.resource_line=convertView.findViewById(R.id.resource_line);
            holdView.red_dot=convertView.findViewById(R.id.red_dot);
            convertView.setTag(holdView);
        } else {
            holdView = (HoldView) convertView.getTag();
        }

        ResourceGridItemInfo info=list.get(position);
        holdView.resource_item_name.setText(info.resource_grid_item_name);
        // Each bind sets every view state, since a reused cell still holds the previous item's
        // dot, colors and markers.
        holdView.red_dot.setVisibility(info.isShowRedDot?View.VISIBLE:View.GONE);
        changeCheck(holdView, info.isChecked);
        // Runs after changeCheck, so this color overrides the checked or unchecked color.
        // resource_grid_item_id must be non-null here.
        if (info.resource_grid_item_id.equals("-4")){
            holdView.resource_item_name.setTextColor(ContextCompat.getColor(context, R.color.document_uncommit));
        }
        return convertView;
    }

    /**
     * 修改选中状态的颜色
     */
    private void changeCheck(HoldView holdView, boolean isCheck) {
        holdView.resource_item_name.setTextColor(isCheck?checkColor:noCheckColor);
        // INVISIBLE rather than GONE keeps the space of the marker and line, so a cell has the
        // same layout whether checked or not.
        holdView.resource_item_isChecked.setVisibility(isCheck ? View.VISIBLE:View.INVISIBLE);
        holdView.resource_line.setVisibility(isCheck ? View.VISIBLE:View.INVISIBLE);
    }

    class HoldView {
        private TextView resource_item_name;
        private ImageView resource_item_isChecked;
        private View red_dot,resource_line;
    }

}
