/*
 * Binds each ChooseGradeOrClassEntity to a pop_radio_selector_item row through BaseQuickAdapter,
 * showing the entity's name and making the selector tag visible only when selected is true.
 */
package com.velrono.module.basic.old;

import com.velrono.module.basic.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChooseGradeOrClassAdapter extends BaseQuickAdapter<ChooseGradeOrClassEntity, BaseViewHolder> {
	public ChooseGradeOrClassAdapter(List<ChooseGradeOrClassEntity> l) {
		super(R.layout.pop_radio_selector_item, l);
	}

	@Override
	protected void convert(BaseViewHolder helper, ChooseGradeOrClassEntity item) {
		helper.setText(R.id.selector_name, item.name);
		helper.setVisible(R.id.selector_tag, item.selected);
	}
}
