/*
 * Popup list of IMenuData items with a checked flag on each, in single-choice or multi-choice
 * mode. The constructor inflates simple_rv_view, makes the popup full height with a fade animation
 * and attaches a MenuAdapter; setDatas supplies the items. A row click toggles the item in
 * multiple mode or selects it exclusively in single mode, both through changeCheck. changeCheck
 * stores the flag in the item and recolours the row, and then the OnCheckChangeListener gets the
 * position and the new state.
 */
package com.velrono.module.basic.old;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velrono.module.basic.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @Description : 自定义PopupWindow
 */
public class ActionTopMenu<T extends IMenuData> extends BaseMenu {

    /**
     * Fixed by the constructor; false means picking an item unchecks all the others.
     */
    private boolean isMultiple = false;

    public interface OnCheckChangeListener {
        void checkChange(int index, boolean isCheck);
    }



    private OnCheckChangeListener checkChangeListener;
    ActionTopMenu<T>.MenuAdapter mAdapter;
    /**
     * Holder of the most recently checked item; in single mode its row is shown unchecked when
     * another is picked.
     */
    private BaseViewHolder current;
    @BindView(R.id.simpleRecyclerView)
    RecyclerView mSimpleRecyclerView;
    /**
     * Null until setDatas, so the list shows nothing before then.
     */
    private List<T> mDatas;
    /**
     * Resolved once in the constructor: checked rows use colorPrimaryDark, unchecked rows use
     * app_main_txt_color.
     */
    private final int checkColor;
    private final int noCheckColor;

    public ActionTopMenu(Activity context) {
        this(context, false);
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void setDatas(List<T> mDatas) {
        this.mDatas = mDatas;
        mAdapter.setNewData(this.mDatas);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mSimpleRecyclerView.setLayoutManager(layoutManager);
    }

    public void setOnCheckChangeListener(OnCheckChangeListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }

    public ActionTopMenu(Activity context, boolean isMultiple) {
        super(context);
        initView(R.layout.simple_rv_view);
        this.isMultiple = isMultiple;
        this.popupWindow.setAnimationStyle(R.style.fadeIn);
        // The popup covers the full height; a tap on the content view outside the list
        // dismisses it.
        this.popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.popupWindow.getContentView().setOnClickListener(v -> dimiss());
        checkColor = context.getResources().getColor(R.color.colorPrimaryDark);
        noCheckColor = context.getResources().getColor(R.color.app_main_txt_color);
        mAdapter = new MenuAdapter(R.layout.item_resource_gridview, mDatas);
        mSimpleRecyclerView.setAdapter(mAdapter);
        mSimpleRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mSimpleRecyclerView.addItemDecoration(MUtils.spaceDivider(getContext(), 8));
    }


    //资源相关的内置菜单项
    class MenuAdapter extends BaseQuickAdapter<T, BaseViewHolder> {

        public MenuAdapter(int layoutResId, List<T> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, T iMenuData) {
            // A new listener is set on each bind, capturing this holder and item, so it always
            // acts on the item the row currently shows.
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isMultiple) {
                        changeCheck(baseViewHolder, iMenuData, !iMenuData.isChecked());
                    } else {
                        // In single mode a click on an item that is already checked changes
                        // nothing, but the listener below still fires with isCheck true.
                        if (!iMenuData.isChecked()) {
                            if (current != null) {
                                changeCheck(current, getItem(current.getAdapterPosition()), false);
                            }
                            // current may have been recycled for another item while the checked one
                            // is off screen; clearing every flag unchecks it, and its row rebinds so.
                            for (T item : getData()) {
                                item.setChecked(false);
                            }
                            changeCheck(baseViewHolder, iMenuData, true);

                        }
                    }
                    // Fires in both modes after the state change. index is the holder's current
                    // adapter position.
                    if (checkChangeListener != null) {
                        checkChangeListener.checkChange(baseViewHolder.getAdapterPosition(), iMenuData.isChecked());
                    }
                }
            });

            baseViewHolder.setText(R.id.resource_item_name, iMenuData.getName());
            baseViewHolder.setVisible(R.id.red_dot, iMenuData.isShowRedDot());
            // Rebinding restores the row's look from the item's stored flag; a checked item also
            // becomes current here.
            changeCheck(baseViewHolder, iMenuData, iMenuData.isChecked());
        }
    }


    /**
     * Ignores a null holder or item. The item's flag decides everything: the row's name color,
     * check mark and resource_line visibility follow it. current is set only when checking and
     * never cleared, so after an uncheck in multiple mode it still points at the last row that was
     * checked.
     */
    private void changeCheck(BaseViewHolder baseViewHolder, T iMenuData, boolean checked) {
        if (baseViewHolder == null || iMenuData == null) {
            return;
        }
        iMenuData.setChecked(checked);
        baseViewHolder.setTextColor(R.id.resource_item_name, iMenuData.isChecked() ? checkColor : noCheckColor);
        baseViewHolder.setVisible(R.id.resource_item_isChecked, iMenuData.isChecked());
        // INVISIBLE rather than GONE, so the line keeps its space in the layout.
        baseViewHolder.getView(R.id.resource_line).setVisibility(iMenuData.isChecked() ? View.VISIBLE : View.INVISIBLE);
        if (iMenuData.isChecked()) {
            current = baseViewHolder;
        }
    }

}
