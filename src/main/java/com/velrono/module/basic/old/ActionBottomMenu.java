/*
 * Menu that pops up from the bottom, built on BaseMenu. init inflates action_bottom_menu and sets
 * up the RecyclerView with a divider and an ActionAdaper, which renders each MenuItem as a
 * centred, padded TextView and reports row clicks to ActionItemClick by position. Builder creates
 * the menu, then sets the items if given and a header title if non-empty. The cancel view
 * dismisses the popup without calling the callback.
 */
package com.velrono.module.basic.old;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrono.module.basic.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @Description : 从底部弹出的菜单
 */
public class ActionBottomMenu extends BaseMenu {


    /**
     * Receives the clicked row's position; while it is null, clicks do nothing.
     */
    private ActionItemClick actionItemClick;
    private ActionAdaper adapter;
    /**
     * 16dp converted to pixels in init, applied to all four sides of every row and of the title.
     */
    private int padding;
    /**
     * List last passed to setMenu, the same one handed to the adapter.
     */
    public List<MenuItem> menuItems;
    private int[] colors;

    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.action_list)
    RecyclerView actionList;

    public void setActionItemClick(ActionItemClick actionItemClick) {
        this.actionItemClick = actionItemClick;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public ActionBottomMenu(Activity context) {
        super(context);
    }

    @Override
    protected void init() {
        // actionList is used right after initView, so initView must bind it first.
        super.init();
        initView(R.layout.action_bottom_menu);
        // Must run before addTitle or convert, which both read padding.
        padding = MyTools.dip2px(mContext, 16);
        actionList.setLayoutManager(new LinearLayoutManager(mContext));
        actionList.addItemDecoration(MUtils.defDivider(mContext));
        // Starts with null data, so there are no rows until setMenu. simple_list_item_1 is a
        // single TextView, which convert depends on when it casts convertView.
        adapter = new ActionAdaper(android.R.layout.simple_list_item_1, null);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (actionItemClick != null) {
                actionItemClick.actionItemClick(position);
            }
        });
        actionList.setAdapter(adapter);
    }

    /**
     * Replaces every row with the given list. Builder.build only calls this with a non-null list.
     */
    public void setMenu(List<MenuItem> menuItems) {
        this.menuItems = menuItems;
        adapter.setNewData(this.menuItems);
    }

    /**
     * Each call adds one more header above the rows. The header uses the dimen_sp_14 size,
     * sixth_text_color and the same padding as the rows.
     */
    public void addTitle(String title) {
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_sp_14));
        textView.setBackgroundResource(R.drawable.setting_list_item_selector);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setTextColor(getResources().getColor(R.color.sixth_text_color));
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(layoutParams);
        textView.setText(title);
        adapter.addHeaderView(textView);
    }

    class ActionAdaper extends BaseQuickAdapter<MenuItem, BaseViewHolder> {

        public ActionAdaper(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, MenuItem item) {
            // The whole row view is the TextView from simple_list_item_1, so the cast holds for
            // this layout only.
            TextView convertView = (TextView) holder.convertView;
            convertView.setBackgroundResource(R.drawable.setting_list_item_selector);
            // A color of 0, as left by the one-argument MenuItem constructor, falls back to the
            // main text color; any other value is used as given.
            convertView.setTextColor(item.color != 0 ? item.color : getResources().getColor(R.color.app_main_txt_color));
            convertView.setPadding(padding, padding, padding, padding);
            convertView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_sp_16));
            convertView.setGravity(Gravity.CENTER);
            convertView.setText(item.content);
        }

    }

    /**
     * Plain holder whose public fields convert reads directly; both fields can be changed after
     * construction.
     */
    public static class MenuItem {
        public MenuItem(String content) {
            this.content = content;
        }

        public MenuItem(String content, int color) {
            this.content = content;
            this.color = color;
        }

        public String content;
        public int color;
    }

    /**
     * Bound to the cancel view's click; it only dismisses the popup.
     */
    @OnClick(R.id.cancel)
    public void onViewClicked() {
        this.popupWindow.dismiss();
    }

    /**
     * title and menus are both optional. build applies menus first and then the title, and a null
     * or empty title adds no header.
     */
    public static class Builder {

        Activity activity;
        String title;
        private List<MenuItem> menus;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder setMenu(List<MenuItem> menus) {
            this.menus = menus;
            return this;
        }

        public ActionBottomMenu build() {
            ActionBottomMenu actionBottomMenu = new ActionBottomMenu(activity);
            if (this.menus != null) {
                actionBottomMenu.setMenu(menus);
            }
            if (!TextUtils.isEmpty(title)) {
                actionBottomMenu.addTitle(title);
            }
            return actionBottomMenu;
        }
    }

    /**
     * i is the position given by the adapter's item click listener.
     */
    public interface ActionItemClick {
        void actionItemClick(int i);
    }

}
