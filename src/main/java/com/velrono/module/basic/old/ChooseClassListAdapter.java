/*
 * Shows one list row per ClassGridItemInfo, with the item's name and member count, and passes taps
 * on the row's join button to OnChooseClassListener with that item's id. Recycled rows keep their
 * view references in a HoldView stored as the view tag. Only the three-argument constructor sets
 * the listener that the join button calls.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrono.module.basic.R;
import com.velrono.module.basic.utils.StringUtils;

import java.util.List;

public class ChooseClassListAdapter extends BaseAdapter {

    private List<ClassGridItemInfo> list;
    private Context context;
    private OnChooseClassListener listener;

    /**
     * Caches the row's text views so that recycled rows skip findViewById.
     */
    class HoldView {

        private TextView class_name;
        private TextView tv_join_class;
        private TextView tv_class_member_num;

    }
    public ChooseClassListAdapter(Context context, List<ClassGridItemInfo> list) {

        this.context = context;
        this.list = list;
    }


    public ChooseClassListAdapter(Context context, List<ClassGridItemInfo> list, OnChooseClassListener listener) {

        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are list positions, so they change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HoldView holdView = null;

        // A row is inflated only when none is recycled; otherwise its holder is read back from the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_class_list, null);

            holdView = new HoldView();

            holdView.class_name = (TextView) convertView.findViewById(R.id.tv_class_name);
            holdView.tv_join_class = (TextView) convertView.findViewById(R.id.tv_join_class);
            holdView.tv_class_member_num = (TextView) convertView.findViewById(R.id.tv_class_member_num);

            convertView.setTag(holdView);
        } else {

            holdView = (HoldView) convertView.getTag();
        }

        final ClassGridItemInfo classGridItemInfo = list.get(position);
        holdView.class_name.setText(classGridItemInfo.class_grid_item_name);

        // A count of "12" shows as "(12人)". When StringUtils.isTrimEmpty reports the count as
        // empty, the row shows "(0人)".
        if (!StringUtils.isTrimEmpty(classGridItemInfo.class_num))
            holdView.tv_class_member_num.setText("(" + classGridItemInfo.class_num + "人)");
        else
            holdView.tv_class_member_num.setText("(0人)");


        // A new handler is set on every bind, so a recycled row always joins the item it currently
        // shows.
        holdView.tv_join_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.joinClass(classGridItemInfo.class_grid_item_id);
            }
        });

        return convertView;

    }

    public interface OnChooseClassListener {

        public void joinClass(String classId);

    }
}
