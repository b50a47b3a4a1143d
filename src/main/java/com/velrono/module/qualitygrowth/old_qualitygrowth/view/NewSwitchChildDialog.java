/*
 * Lets the parent pick which of their children the app works with. onCreateView wraps the
 * logged-in parent's child list in selectable Children entries, marks the one matching the current
 * child, and wires the add and item taps; onActivityCreated then sizes and positions the window. A
 * tap on a child moves the mark, saves that child through MyApplication, sets the cached
 * "isShowDocumentNotPassed" flag to "1", reports the position and dismisses; the add row reports
 * addChildCallBack and dismisses.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.BakHelper;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.onMultiItemClickListener;
import com.velrono.module.basic.old.userinfo.Child;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.SwitchChildAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.Children;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/*****
 * 切换孩子Dialog
 */
public class NewSwitchChildDialog extends DialogFragment {

    private RecyclerView mList;
    private List<Child> mChildList = new ArrayList<>();
    private List<Children> mChildrenList = new ArrayList<>();
    private SwitchChildAdapter mAdapter;
    /**
     * Index of the entry currently marked; stays 0 if no child matches the current one.
     */
    private int mLastPosition;
    private LinearLayout mAddChild;
    private OnSwitchChildListener onSwitchChildListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_new_switch_child, container, false);
        mList = (RecyclerView) view.findViewById(R.id.List);
        mAddChild = (LinearLayout) view.findViewById(R.id.AddChild);
        // The parent's child list is taken only when it exists and is non-empty; otherwise the
        // empty list is kept and the adapter shows its empty view.
        if (MyApplication.getUserInfo().getParent() != null && MyApplication.getUserInfo().getParent().getChild_list() != null && MyApplication.getUserInfo().getParent().getChild_list().size() > 0) {
            mChildList = MyApplication.getUserInfo().getParent().getChild_list();
        }
        // Clearing first stops entries being duplicated if the view is created again for the same
        // fragment.
        mChildrenList.clear();
        for (int i = 0; i < mChildList.size(); i++) {
            mChildrenList.add(new Children(false, mChildList.get(i)));
        }

        for (int i = 0; i < mChildrenList.size(); i++) {
            // Matching is by user_id; if several entries match, each is marked and the last one
            // sets mLastPosition.
            if (mChildrenList.get(i).getChild().getUser_id().equals(MyApplication.getCurrentChild().getUser_id())) {
                mChildrenList.get(i).setSelect(true);
                mLastPosition = i;
            }
        }
        mAdapter = new SwitchChildAdapter(R.layout.item_new_switch_child_list, mChildrenList);
        mAdapter.setEmptyView(BakHelper.getEmptyView(mList, ""));

        mList.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
        mList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).size(1).colorResId(R.color.divider_color).showLastDivider().build());
        mList.setAdapter(mAdapter);


        /** 添加孩子 */
        mAddChild.setOnClickListener(v -> {
            if (null != onSwitchChildListener) {
                onSwitchChildListener.addChildCallBack();
            }
            dismiss();
        });

        /** 切换孩子 */
        mAdapter.setOnItemClickListener(new onMultiItemClickListener() {
            @Override
            public void onMultiItemClick(BaseQuickAdapter adapter1, View view,
                                         int position) {
                // Unmarks the old entry before marking the tapped one; with no earlier match this
                // just unmarks entry 0.
                mChildrenList.get(mLastPosition).setSelect(false);
                mChildrenList.get(position).setSelect(true);
                mLastPosition = position;

                // Passing the same list back makes the adapter redraw the changed marks.
                mAdapter.setNewData(mChildrenList);

                MyApplication.saveChild(mChildrenList.get(position).getChild());
                // DocumentNotPassedDialog resets this flag to empty when it is constructed.
                CacheConfig.setMemberName("isShowDocumentNotPassed", "1");
                if (null != onSwitchChildListener) {
                    // The position is the index in this dialog's list, which follows the order of
                    // the user info's child list.
                    onSwitchChildListener.switchChildCallBack(position);
                }
                dismiss();

            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Returns without calling super when there is no dialog window to style.
        if ((getDialog() == null) || (getDialog().getWindow() == null)) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (null == getActivity()) return;
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics ds = new DisplayMetrics();
        // Without a window manager the metrics stay zero, giving y 0 and width 0 below.
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(ds);
        }
        WindowManager.LayoutParams localLayoutParams = getDialog().getWindow().getAttributes();
        localLayoutParams.gravity = Gravity.TOP;
        // Top-anchored a sixth of the screen height down: 1920px gives y 320.
        localLayoutParams.y = ds.heightPixels / 6;
        getDialog().getWindow().setAttributes(localLayoutParams);
        // More than five children get a fixed height of two thirds of the screen (1920px gives
        // 1280px) so the list scrolls inside it; otherwise the height wraps the content. Width is
        // four fifths either way, 1080px gives 864px.
        if (mChildrenList.size() > 5) {
            int width = ds.widthPixels * 4 / 5;
            int height = ds.heightPixels * 2 / 3;
            getDialog().getWindow().setLayout(width, height);
        } else {
            int width = ds.widthPixels * 4 / 5;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setLayout(width, height);

        }

    }


    public void setOnSwitchChildListener(OnSwitchChildListener onSwitchChildListener) {
        this.onSwitchChildListener = onSwitchChildListener;
    }

    public interface OnSwitchChildListener {

        void switchChildCallBack(int position);

        void addChildCallBack();

    }

}
