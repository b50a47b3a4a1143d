/*
 * A full-width popup that lists ClassCommon items in a RecyclerView and reports a confirm tap. The
 * constructor runs init first, which inflates the layout and stores the context, height and
 * listener, and then finds the child views. refreshClassCommons has to be called before
 * showPopupWindow, because showPopupWindow passes its tag to the adapter, and only refreshItems
 * creates that adapter. Each call to showPopupWindow posts a BusCondition on RxBus carrying the
 * tag and whether the window is now open.
 */
package com.velrono.module.basic.old;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.R;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;

public class SelectCheckListBottomWindow extends PopupWindow {

    private ArrayList<? extends ClassCommon> classCommons = new ArrayList<>();
    public GradeInfoAdapter adapter;
    private RecyclerView recycler_list;
    private RelativeLayout rela_pop;
    private TextView txt_sure;
    private ImageView img_delete;
    private int statusBarHeight;
    private OnSureClickListener onSureClickListener;
    //赋值上下文和高度
    private Activity context;
    private int mHeight;

    private View contentView;

    public SelectCheckListBottomWindow(Activity context, int Height, final OnSureClickListener onSureClickListener) {
        init(context, Height, onSureClickListener);
        // getContentView is overridden to return the field set in init, so these lookups work only
        // because init has already run.
        recycler_list = (RecyclerView) getContentView().findViewById(R.id.recycler_list);
        ViewGroup.LayoutParams layoutParams1 = recycler_list.getLayoutParams();
        // The list is sized to a third of Constants.screenHeight, for example 600 on an 1800-pixel
        // screen.
        layoutParams1.height = Constants.screenHeight / 3;
        rela_pop = (RelativeLayout) getContentView().findViewById(R.id.rela_pop);
        txt_sure = (TextView) getContentView().findViewById(R.id.txt_sure);
        img_delete = (ImageView) getContentView().findViewById(R.id.img_delete);

        // The delete icon only dismisses the popup; it calls no listener.
        img_delete.setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            }
        });
        //确定按钮点击事件
        txt_sure.setOnClickListener(v -> {
            // The lambda captures the constructor argument, not the field, so
            // setOnSureClickListener does not change what this button calls. With a null listener
            // the tap does nothing and the window stays open.
            if (onSureClickListener == null) {
                return;
            }
            onSureClickListener.clickSure();
            if (isShowing()) {
                dismiss();
            }
        });
    }

    /**
     * 设置监听器的方法
     * 提供给外部的使用者调用从而获得监听器
     *
     * @param onSureClickListener
     */
    public void setOnSureClickListener(SelectCheckListBottomWindow.OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    public void refreshClassCommons(ArrayList<? extends ClassCommon> classCommons) {
        // A new LinearLayoutManager is set on each call, and then the items are loaded.
        recycler_list.setLayoutManager(new LinearLayoutManager(context));
        refreshItems(classCommons);
    }

    public void refreshItems(ArrayList<? extends ClassCommon> classCommons) {
        this.classCommons = classCommons;
        // The adapter is created once. The context must implement
        // GradeInfoAdapter.OnCommonSelectListener, or the cast throws ClassCastException. Later
        // calls swap the data through setNewData.
        if (adapter == null) {
            adapter = new GradeInfoAdapter(this.classCommons, (GradeInfoAdapter.OnCommonSelectListener) context);
            recycler_list.setAdapter(adapter);
        } else {
            adapter.setNewData(this.classCommons);
        }
    }

    /**
     * 初始化数据
     */
    public void init(Activity context, int Height, OnSureClickListener onSureClickListener) {
        this.context = context;
        this.mHeight = Height;
        this.onSureClickListener = onSureClickListener;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        statusBarHeight = UiUtil.getStatusHeight(context);
        this.contentView = inflater.inflate(R.layout.layout_select_check_bottom, null);
        this.setContentView(this.contentView);
        // The popup spans the full width.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is taken as given, in pixels; the width always matches the parent.
        this.setHeight(Height);
        // With a background drawable set, focusable and outside-touchable let an outside tap or
        // the back key dismiss the popup.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
        this.setAnimationStyle(R.style.AnimationPreview);
    }

    /**
     * 显示popupWindow
     *
     * @param parent PopupWindow依托的view，在他的底部弹出
     */
    public void showPopupWindow(View parent, int tag) {
        BusCondition requestCondition = new BusCondition();
        requestCondition.tag = tag;
        // Calling this while the window is open closes it, so the same call toggles.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent);
            adapter.setTag(tag);
            requestCondition.isWindowOpen = true;
        } else {
            this.dismiss();
            requestCondition.isWindowOpen = false;
        }
        // Only this method posts the event. Dismissals from the delete icon, the confirm button or
        // an outside tap post nothing.
        RxBus.get().post(requestCondition);
    }

    /**
     * 选择好了以后点击确定的监听器
     */
    public interface OnSureClickListener {
        void clickSure();
    }
}
