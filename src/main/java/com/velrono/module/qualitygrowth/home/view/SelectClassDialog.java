/*
 * Shows a bottom-anchored, full-width dialog listing classes taken from the fragment arguments and
 * lets the user pick one. onCreate loads the list and finds the record matching the current id;
 * onCreateView builds the adapter with that id. Row taps update both the id and the record and
 * redraw the list; confirm passes the record to the listener. Only the selected id is saved across
 * recreation, and the record is looked up again from the arguments.
 */
package com.velrono.module.qualitygrowth.home.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.home.entity.ClassList;

import java.util.ArrayList;

public class SelectClassDialog extends DialogFragment {
    private ImageView mCancel;
    private TextView mConfirm;
    private RecyclerView mClassList;

    private ArrayList<ClassList.ClassListBean> mClassInfoList;
    private OnConfirmListener mListener;
    private String mSelectClassId;
    private SelectClassAdapter mAdapter;

    /**
     * Stays null until a record with the selected id is found or a row is tapped, so confirm can
     * pass null.
     */
    private ClassList.ClassListBean mSelectClassInfo;

    public SelectClassDialog() {
    }

    /**
     * The id and listener are held only in fields; after recreation through the no-arg constructor
     * the listener is null and the id comes from saved state.
     */
    public SelectClassDialog(String selectClassId, OnConfirmListener listener) {
        this.mSelectClassId = selectClassId;
        this.mListener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        // 设置图层透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams lps = window.getAttributes();
        // 设置底部显示
        lps.gravity = Gravity.BOTTOM;
        // 填充屏幕宽
        lps.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 设置窗口高度为包裹内容
        lps.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Edits to lps take effect only once the attributes are set back on the window.
        window.setAttributes(lps);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the selection saved in onSaveInstanceState, overriding any id given to the
        // constructor.
        if (savedInstanceState != null) {
            mSelectClassId = savedInstanceState.getString("select_class_id");
        }
        mClassInfoList = new ArrayList<>();
        if (getArguments() != null) {
            // The caller must put the list under this exact key; with no arguments the list stays
            // empty and nothing is shown.
            mClassInfoList.addAll(getArguments().getParcelableArrayList("clsss_info_list"));
        }

        // The loop does not stop at the first match, so if two records share a class id the last
        // one becomes the selection; mSelectClassId must be non-null here.
        for (int i = 0; i < mClassInfoList.size(); i++) {
            if (mSelectClassId.equals(mClassInfoList.get(i).getClass_id())) {
                mSelectClassInfo = mClassInfoList.get(i);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_select_class, container, false);
        mCancel = rootView.findViewById(R.id.cancel);
        mConfirm = rootView.findViewById(R.id.confirm);
        mClassList = rootView.findViewById(R.id.class_list);

        mCancel.setOnClickListener(view -> {
            dismiss();
        });

        // Without a listener the tap does nothing and the dialog stays open.
        mConfirm.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onConfirm(mSelectClassInfo);
                dismiss();
            }
        });

        mAdapter = new SelectClassAdapter(mClassInfoList, mSelectClassId);
        mClassList.setLayoutManager(new LinearLayoutManager(rootView.getContext(), RecyclerView.VERTICAL, false));
        mClassList.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position indexes mClassInfoList, the same list handed to the adapter, so the
            // record and id stay in step.
            mSelectClassInfo = mClassInfoList.get(position);
            mSelectClassId = mClassInfoList.get(position).getClass_id();
            mAdapter.setSelectClassId(mSelectClassId);
            // A full refresh is needed so the previously selected row loses its highlight as the
            // new one gains it.
            mAdapter.notifyDataSetChanged();
        });

        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves only the id; the record is rebuilt from the arguments in onCreate.
        outState.putString("select_class_id", mSelectClassId);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lets a tap outside the dialog dismiss it, the same as the cancel button.
        if (getDialog() != null)
            getDialog().setCanceledOnTouchOutside(true);
    }

    public interface OnConfirmListener {
        void onConfirm(ClassList.ClassListBean selectClassInfo);
    }
}
