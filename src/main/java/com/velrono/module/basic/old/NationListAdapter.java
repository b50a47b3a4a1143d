/*
 * Adapts a list of Nation objects for an adapter-backed list. getView inflates or reuses a row,
 * shows the name, shows a check mark when is_checked is true, and wires a row click to the
 * optional NationOnClickListener with that row's position. The adapter never changes is_checked
 * itself, so the check mark moves only after the data is changed and the list is redrawn.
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

/**
 * 民族选择列表
 */
public class NationListAdapter extends BaseAdapter {
    private List<Nation> lists;
    private Context context;
    public NationOnClickListener listener;

    public NationListAdapter(Context context, List<Nation> lists) {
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
        HoldView holdView;
        // Rows are recycled: a new view is inflated and its child views cached in a HoldView tag
        // only when none is passed in.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_nation, null);
            holdView = new HoldView();
            holdView.layout_nation = (RelativeLayout) convertView.findViewById(R.id.layout_nation);
            holdView.tv_nation_name = (TextView) convertView.findViewById(R.id.tv_nation_name);
            holdView.iv_ischecked = (ImageView) convertView.findViewById(R.id.iv_ischecked);
            convertView.setTag(holdView);
        } else {
            holdView = (HoldView) convertView.getTag();
        }
        Nation nation = lists.get(position);
        holdView.tv_nation_name.setText(nation.nation_name);
        if(nation.is_checked){
            holdView.iv_ischecked.setVisibility(View.VISIBLE);
        }else{
            holdView.iv_ischecked.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind, so a recycled row reports its current position
        // rather than the one it was first built for.
        holdView.layout_nation.setOnClickListener(new MyNationOnClickListener(position));

        return convertView;
    }

    class MyNationOnClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // Clicks are ignored while no listener has been set.
            if(listener != null){
                listener.nationOnClickListener(position);
            }
        }
        private int position;
        public MyNationOnClickListener(int p) {
            position = p;
        }
    }

    class HoldView {
        private RelativeLayout layout_nation;
        private TextView tv_nation_name;
        private ImageView iv_ischecked;
    }


    public void setNationOnClickListener(NationOnClickListener listener){
        this.listener = listener;
    }

    public interface NationOnClickListener{
        void nationOnClickListener(int position);
    }
}
