/*
 * A popup menu listing ResourceGridItemInfo entries. The constructor inflates the list layout
 * through initView and then uses listView right away, so listView must be bound by the time
 * initView returns. It sets up the inherited popupWindow to fill the height and fade, dismisses it
 * when its content is clicked, and attaches ResourceGridAdapter over an initially empty list.
 * setData swaps the adapter's list, and callers supply item clicks through setOnItemClickListener.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.view;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.velrono.module.basic.old.BaseMenu;
import com.velrono.module.basic.old.ResourceGridItemInfo;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.old.adapter.ResourceGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部菜单
 */

public class ActionTopTabMenu extends BaseMenu {

    private final static String TAG = "ActionTopTabMenu";

    @BindView(R.id.simple_listview)
    ListView listView;

    public ResourceGridAdapter resourceGridAdapter;

    private List<ResourceGridItemInfo> resources;

    public ActionTopTabMenu(Activity context) {
        super(context);
        initView(R.layout.simple_list_view);
        //初始化PopupWindow
        popupWindow.setAnimationStyle(R.style.fadeIn);
        // Outside touches do not dismiss the popup, and it does not take focus; the content click
        // listener is what closes it.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(false);
        popupWindow.getContentView().setOnClickListener(v -> dimiss());
        resources = new ArrayList<>();
        resourceGridAdapter = new ResourceGridAdapter(mContext, resources);
        listView.setAdapter(resourceGridAdapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setData(List<ResourceGridItemInfo> resources) {
        // The field and the adapter hold the same list reference, then the adapter redraws.
        this.resources = resources;
        resourceGridAdapter.setList(resources);
        resourceGridAdapter.notifyDataSetChanged();
    }
}
