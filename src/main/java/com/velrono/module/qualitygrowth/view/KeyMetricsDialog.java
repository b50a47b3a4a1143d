/*
 * Offers a bottom-anchored picker for a key indicator, with one ViewPager page per dimension from
 * the arguments. onCreate copies the arguments and registers on RxBus. onCreateView builds the
 * tabs and KeyMetricsFragment pages and opens the page whose constant id matches the large
 * category. onKeyPointSelected keeps the latest NewKeyPointSelectEvent. Confirm forwards it as a
 * KeyPointDetailEvent and dismisses. The RxBus registration lasts until onDestroy.
 */
package com.velrono.module.qualitygrowth.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velrono.module.basic.old.CategoryTabStrip;
import com.velrono.module.basic.old.ClassHour;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationDimensionEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.event.KeyPointDetailEvent;
import com.velrono.module.qualitygrowth.old_qualitygrowth.event.NewKeyPointSelectEvent;
import com.velrono.module.qualitygrowth.old_qualitygrowth.fragment.KeyMetricsFragment;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.List;

/**
 * 关键指标选择: one tab per evaluation dimension of "synth_type_list", each a KeyMetricsFragment
 * listing its key indicators. "type" and "xtype" are the current large and small category ("0"
 * for none). The pages report a pick with NewKeyPointSelectEvent; confirm posts the last pick as
 * KeyPointDetailEvent on RxBus for the screen that opened the dialog.
 */
public class KeyMetricsDialog extends DialogFragment {

    /**
     * Filled in onCreate. An empty list gives no tabs and no pages.
     */
    private final ArrayList<EvaluationDimensionEntity.SynthTypeListBean> mSynthTypeList = new ArrayList<>();
    private String mLargeCategory = "0";
    private String mSmallCategory = "0";
    /**
     * The latest pick from any page. It is null until a page reports one, and confirm refuses to
     * continue while it is null.
     */
    private NewKeyPointSelectEvent mSelectedEvent;

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // Anchored to the bottom and stretched to the full width.
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset so no earlier pick or list carries into this creation.
        mSynthTypeList.clear();
        mSelectedEvent = null;
        if (getArguments() != null) {
            mLargeCategory = getArguments().getString("type", "0");
            mSmallCategory = getArguments().getString("xtype", "0");
            ArrayList<EvaluationDimensionEntity.SynthTypeListBean> list = getArguments().getParcelableArrayList("synth_type_list");
            if (list != null) {
                mSynthTypeList.addAll(list);
            }
        }
        if (mLargeCategory == null) {
            mLargeCategory = "0";
        }
        if (mSmallCategory == null) {
            mSmallCategory = "0";
        }
        // Registered before the pages are created, so their initial selection events arrive here.
        RxBus.get().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_key_metrics, container, false);
        CategoryTabStrip tabStrip = view.findViewById(R.id.top_navigation_bar);
        ViewPager viewPager = view.findViewById(R.id.view_pager);

        ArrayList<ClassHour> tabs = new ArrayList<>();
        List<Fragment> pages = new ArrayList<>();
        // Stays 0 when no constant id matches, so the first tab opens.
        int currentPage = 0;
        for (int i = 0; i < mSynthTypeList.size(); i++) {
            EvaluationDimensionEntity.SynthTypeListBean synthType = mSynthTypeList.get(i);
            tabs.add(new ClassHour(synthType.getConstant_id(), synthType.getConstant_value()));
            // Compared as strings: id 12 matches "12" only. If several ids match, the last one
            // wins.
            boolean isCurrent = String.valueOf(synthType.getConstant_id()).equals(mLargeCategory);
            if (isCurrent) {
                currentPage = i;
            }
            KeyMetricsFragment fragment = new KeyMetricsFragment();
            Bundle args = new Bundle();
            args.putParcelable("KeyPoint", synthType);
            // Only the current dimension's page starts with an item checked.
            args.putString("LargeCategory", isCurrent ? mLargeCategory : "0");
            args.putString("SmallCategory", isCurrent ? mSmallCategory : "0");
            fragment.setArguments(args);
            pages.add(fragment);
        }
        tabStrip.notifyDataSetChanged(tabs);
        // With this behaviour only the visible page is resumed, and the other pages stay started.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Hands back the pages built above instead of creating new ones.
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        // A limit equal to the page count keeps every page alive once created. It is at least 1,
        // the smallest limit ViewPager accepts.
        viewPager.setOffscreenPageLimit(Math.max(1, pages.size()));
        // Tab clicks move the pager, and page changes are passed back to the tab strip, so the two
        // stay in step.
        tabStrip.setLessonPeroidOnItemClickListener((position, viewId) -> viewPager.setCurrentItem(position));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabStrip.performClick(position);
            }
        });
        // Set after the adapter and listeners are in place, so the opening page is shown on the
        // tab strip too.
        viewPager.setCurrentItem(currentPage);

        view.findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.confirm).setOnClickListener(v -> {
            if (mSelectedEvent == null) {
                ToastUtils.showShortSafe(getString(R.string.please_select_key_metrics));
                return;
            }
            // Only the four fields of the stored pick are carried into the event.
            RxBus.get().post(new KeyPointDetailEvent(mSelectedEvent.LargeCategory, mSelectedEvent.SmallCategory,
                    mSelectedEvent.CategoryText, mSelectedEvent.SynthSubTypeList));
            dismiss();
        });
        return view;
    }

    /**
     * Delivered on the main thread, the same thread as the confirm click that reads the stored
     * pick.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onKeyPointSelected(NewKeyPointSelectEvent event) {
        mSelectedEvent = event;
    }

    @Override
    public void onDestroy() {
        // Unregistering in onDestroy, rather than onDestroyView, pairs with the registration in
        // onCreate.
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}
