/*
 * Supplies rows for a list view of selectable resource entries, each showing a name, a check mark
 * and a divider. getView inflates a row once and caches its child views in a HoldView tag, so
 * recycled rows skip the lookups. It then applies the entry's checked state and hides the divider
 * under the final row.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.module.basic.old.ResourceGridItemInfo;
import com.velrono.module.qualitygrowth.R;

import java.util.List;

public class TermListAdapter extends BaseAdapter {
	private Context context;
	private List<ResourceGridItemInfo> list;

	public TermListAdapter(Context context, List<ResourceGridItemInfo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The row position serves as the id.
		return arg0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		HoldView holdView;
		// A null view means no row is available to reuse. Otherwise the tag set here on first
		// inflation already holds the cached children.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.item_term_list, null);
			holdView = new HoldView();
			holdView.resource_item_name = (TextView) view
					.findViewById(R.id.resource_item_name);
			holdView.resource_item_isChecked = (ImageView) view
					.findViewById(R.id.resource_item_isChecked);
			holdView.resource_line = view.findViewById(R.id.resource_line);
			view.setTag(holdView);
		} else {
			holdView = (HoldView) view.getTag();
		}
		ResourceGridItemInfo resourceGridItemInfo = list.get(position);
		holdView.resource_item_name
				.setText(resourceGridItemInfo.resource_grid_item_name);
		// Checked entries get light-blue text and a visible mark. INVISIBLE rather than GONE keeps
		// the mark's space in the row.
		if (resourceGridItemInfo.isChecked) {
			holdView.resource_item_name.setTextColor(context.getResources().getColor(R.color.match_light_blue_color));
			holdView.resource_item_isChecked.setVisibility(View.VISIBLE);
		} else {
            holdView.resource_item_name.setTextColor(context.getResources().getColor(R.color.main_text_color));
			holdView.resource_item_isChecked.setVisibility(View.INVISIBLE);
		}
		// With three entries, rows 0 and 1 show the divider and row 2 hides it. Both branches run
		// every time because a reused view may come from a different position.
		if (position != list.size() - 1) {
			holdView.resource_line.setVisibility(View.VISIBLE);
		} else {
			holdView.resource_line.setVisibility(View.INVISIBLE);
		}
		return view;
	}

	class HoldView {
		/**
		 * 名称
		 */
		private TextView resource_item_name;
		/**
		 * 是否选中
		 */
		private ImageView resource_item_isChecked;
		/**
		 * 分割线
		 */
		private View resource_line;
	}
}
