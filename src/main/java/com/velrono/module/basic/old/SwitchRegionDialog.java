/*
 * Shows a bottom-anchored dialog listing two fixed regions for single choice and reports the
 * confirmed region to its host. onCreate builds the list and preselects the region whose id equals
 * a stored string. onCreateView hands that same list to SwitchRegionAdapter, so row clicks flip
 * the shared checked flags and update mRegion. The host context must implement
 * SwitchRegionListener, which onAttach enforces, and confirm passes mRegion to it before
 * dismissing.
 */
package com.velrono.module.basic.old;

import android.content.Context;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.R;

import java.util.ArrayList;

import me.jessyan.autosize.utils.ScreenUtils;

public class SwitchRegionDialog extends DialogFragment {

    private SwitchRegionListener mListener;

    public interface SwitchRegionListener {
        void onSwitchRegion(RegionEntity region);
    }

    /**
     * Shared with the adapter by reference, so flag changes made here are exactly what the rows
     * draw.
     */
    private final ArrayList<RegionEntity> mRegionList = new ArrayList<>();
    /**
     * Currently selected region; null until a stored id matches or a row is tapped.
     */
    private RegionEntity mRegion;

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        final Window window = getDialog().getWindow();
        // Clears the window background so only the inflated layout is drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null && getActivity().getWindowManager() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口的重力，即窗口在屏幕中的位置*
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (getContext() != null) {
            // Height is 81% of the second value from ScreenUtils.getScreenSize, truncated to int;
            // for example 2000 gives 1620.
            lp.height = (int) (ScreenUtils.getScreenSize(getContext())[1] * 0.81f);
        } else {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        window.setAttributes(lp);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //固定的地区列表
        RegionEntity ordos_region = new RegionEntity();
        ordos_region.regionName = "鄂尔多斯地区";
        ordos_region.regionId = "0477";
        // Both entries compare against the same stored string, so at most one starts checked.
        ordos_region.checked = SharedPreManager.getString("", "").equals("0477");
        RegionEntity local_region = new RegionEntity();
        local_region.regionName = "邵阳地区";
        local_region.regionId = "0739";
        local_region.checked = SharedPreManager.getString("", "").equals("0739");
        // Clearing first keeps the list at exactly two entries if onCreate runs again on this
        // instance.
        mRegionList.clear();
        mRegionList.add(ordos_region);
        mRegionList.add(local_region);

        //get checked
        for (int i = 0; i < mRegionList.size(); i++) {
            // If no stored id matched, mRegion stays null until a row is tapped.
            if (mRegionList.get(i).checked) {
                mRegion = mRegionList.get(i);
            }
        }

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_switch_region, container, false);
        RecyclerView rv = view.findViewById(R.id.region_rv);
        //防护空指针
        if (getContext() != null) {
            rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        }
        SwitchRegionAdapter adapter = new SwitchRegionAdapter(mRegionList);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            for (int i = 0; i < mRegionList.size(); i++) {
                // Exclusive selection: tapping position 1 leaves the flags as [false, true] and
                // mRegion on the second region, and notifyDataSetChanged then redraws every icon.
                mRegionList.get(i).checked = position == i;
                if (position == i) {
                    mRegion = mRegionList.get(position);
                }
            }
            adapter.notifyDataSetChanged();
        });
        rv.setAdapter(adapter);

        TextView confirm = view.findViewById(R.id.confirm);
        confirm.setOnClickListener(v -> {
           // Without a listener the tap does nothing and the dialog stays open; mRegion may still
           // be null here.
           if (mListener != null) {
               mListener.onSwitchRegion(mRegion);
               dismiss();
           }
        });

        return view;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that doesn't implement the listener makes attaching fail with a
        // ClassCastException naming the context.
        try {
            mListener = (SwitchRegionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implements SwitchRegionListener");
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Touching outside the dialog closes it; this is skipped when no dialog window exists.
        getDialog().setCanceledOnTouchOutside(true);
    }

}
