/*
 * A dropdown popup the full width of the screen that holds a RecyclerView list of ClassCommon
 * items. The constructor inflates the layout and makes a tap on linear_pop close the window.
 * refreshClassCommons supplies or replaces the list, and showPopupWindow toggles visibility and
 * posts a BusCondition on RxBus with the new state and tag. The host Activity must implement
 * GradeInfoAdapter.OnCommonSelectListener, because it is cast to that type and given to the
 * adapter as its selection callback. refreshClassCommons must run before the first
 * showPopupWindow, since showing calls adapter.setTag and the adapter is only created in
 * refreshClassCommons.
 */
package com.velrono.module.basic.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.R;
import com.velrono.module.basic.old.BusCondition;
import com.velrono.module.basic.old.ClassCommon;
import com.velrono.module.basic.old.GradeInfoAdapter;
import com.velrono.module.basic.old.UiUtil;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;

public class SelectCheckCommonWindow extends PopupWindow {
    private View contentView;
    private int statusBarHeight;
    private Activity context;
    private ArrayList<? extends ClassCommon> classCommons = new ArrayList<>();
    public GradeInfoAdapter adapter;
    private LinearLayout linear_pop;
    private RecyclerView recycler_book_type;
    private int mHeight;

    /**
     * Returns the view inflated in init, which the constructor then searches for its child views.
     */
    @Override
    public View getContentView() {
        return contentView;
    }

    public void refreshClassCommons(ArrayList<? extends ClassCommon> classCommons){
        recycler_book_type.setLayoutManager(new LinearLayoutManager(context));
        this.classCommons = classCommons;
        //refresh recycleView
        if (this.adapter == null){
            this.adapter = new GradeInfoAdapter(this.classCommons, (GradeInfoAdapter.OnCommonSelectListener) context);
            recycler_book_type.setAdapter(this.adapter);
        }else {
            this.adapter.setNewData(this.classCommons);
        }
    }

    public SelectCheckCommonWindow(Activity context, int mHeight) {
        init(context,mHeight);
        recycler_book_type = getContentView().findViewById(R.id.recycler_book_type);
        linear_pop = getContentView().findViewById(R.id.linear_pop);
        // A tap on linear_pop closes the window only if it is showing.
        linear_pop.setOnClickListener(view -> {
            if(isShowing()){
                dismiss();
            }
        });
    }

    /**
     * Sets the content view first, then the size and flags; the width matches the parent and the
     * height is fixed to the pixel value passed in.
     */
    public void init(Activity context, int mHeight) {
        this.context = context;
        this.mHeight = mHeight;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        statusBarHeight = UiUtil.getStatusHeight(context);
        contentView = inflater.inflate(R.layout.layout_book_type_select_pop, null);

        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        setHeight(mHeight);

        // Being focusable and touchable outside lets a tap outside the window, or the back key,
        // dismiss it.
        setFocusable(true);

        this.setOutsideTouchable(true);

        this.update();

        /**
         * 设置PopupWindow以外部分的背景颜色
         */
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
        setAnimationStyle(R.style.AnimationPreview);
    }

    /**
     * 使用rxbus传递信息
     * @param anchor
     * @param tag
     */
    public void showPopupWindow(View anchor,int tag){
        // Each call toggles the window. A first call with tag 2 shows it, gives the adapter tag 2
        // and posts isWindowOpen true; the next call dismisses it and posts false with tag 2. An
        // event is posted in both cases, so subscribers can track whether the window is open.
        BusCondition condition = new BusCondition();
        condition.tag = tag;
        if (!isShowing()) {
            showAsDropDown(anchor);
            adapter.setTag(tag);
            condition.isWindowOpen = true;
        } else {
            dismiss();
            condition.isWindowOpen = false;
        }
        RxBus.get().post(condition);
    }
}
