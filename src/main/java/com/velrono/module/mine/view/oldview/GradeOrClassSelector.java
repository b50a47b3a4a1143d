/*
 * Shows a bottom-sheet style dialog that lists either grades or classes and reports the single row
 * the user confirms back to the host Activity. onCreate turns the parcelable list in the arguments
 * into display rows, onCreateView wires the list and the close and confirm buttons, and onAttach
 * captures the host as the callback. A tap on a row only records and highlights it; nothing is
 * reported until confirm is pressed. mSelectedPosition is the state shared between the row click
 * handler and the confirm handler.
 */
package com.velrono.module.mine.view.oldview;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.ChooseGradeOrClassAdapter;
import com.velrono.module.basic.old.ChooseGradeOrClassEntity;
import com.velrono.module.basic.old.ClassEntity;
import com.velrono.module.basic.old.DensityUtil;
import com.velrono.module.basic.old.GradeEntity;
import com.velrono.module.basic.old.OnMultiClickListener;
import com.velrono.module.basic.old.onMultiItemClickListener;
import com.velrono.module.mine.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class GradeOrClassSelector extends DialogFragment {
    /**
     * Callback the host Activity must implement. index is the row position, which equals the index
     * into the source grade or class list because rows are built in that order. isGrade echoes the
     * "isGrade" argument, 1 for grades and 0 for classes.
     */
    public interface ItemSelectorListener {
        void onItemSelector(int index, int isGrade);
    }

    private LinearLayout close_layout;

    private TextView title;
    private TextView confirm;
    private String mTitle;

    private RecyclerView selector_item;
    private ChooseGradeOrClassAdapter mAdapter;
    private ItemSelectorListener mListener;
    private ArrayList<GradeEntity.GradeList> mGradeList = new ArrayList<>();
    private ArrayList<ClassEntity.ClassInfoDto> mClassList = new ArrayList<>();
    private ArrayList<ChooseGradeOrClassEntity> mItemList = new ArrayList<>();
    /**
     * -1 means no row is chosen. Confirm ignores taps while it holds -1, and both close and a
     * successful confirm reset it to -1.
     */
    private int mSelectedPosition = -1;

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A transparent window background means only the inflated layout's own drawing shows
        // around the list.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Anchors the dialog to the bottom edge at full screen width, with height following the
        // content.
        layoutParams.gravity = Gravity.BOTTOM;
        //让dialog 宽度全屏
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGradeList = new ArrayList<>();
        mClassList = new ArrayList<>();
        // Clearing first means that if onCreate runs again it does not append a second copy of
        // every row.
        mItemList.clear();
        mTitle = getArguments().getString("Selector_Title");
        // The "isGrade" argument picks the source list, 1 for grades and 0 for classes. Any other
        // value, or a missing one (-1), leaves mItemList empty, so the dialog opens with no rows.
        if (getArguments().getInt("isGrade", -1) == 1){
            mGradeList = getArguments().getParcelableArrayList("Selector_Item");
            if(mGradeList.size() > 0){
                for (int i = 0; i < mGradeList.size(); i++){
                    ChooseGradeOrClassEntity chooseGradeOrClassEntity = new ChooseGradeOrClassEntity();
                    chooseGradeOrClassEntity.name = mGradeList.get(i).grade_name;
                    chooseGradeOrClassEntity.selected = false;
                    mItemList.add(chooseGradeOrClassEntity);
                }
            }
        }else if (getArguments().getInt("isGrade", -1) == 0){
            mClassList = getArguments().getParcelableArrayList("Selector_Item");
            if(mClassList.size() > 0){
                for (int i = 0; i < mClassList.size(); i++){
                    ChooseGradeOrClassEntity chooseGradeOrClassEntity = new ChooseGradeOrClassEntity();
                    chooseGradeOrClassEntity.name = mClassList.get(i).class_name;
                    chooseGradeOrClassEntity.selected = false;
                    mItemList.add(chooseGradeOrClassEntity);
                }
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pop_radio_selector, container, false);
        close_layout = view.findViewById(R.id.close_layout);
        title = view.findViewById(R.id.title);
        selector_item = view.findViewById(R.id.selector_item);
        confirm = view.findViewById(R.id.confirm);

        title.setText(mTitle);
        close_layout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                mSelectedPosition = -1;
                dismiss();
            }
        });
        confirm.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // With no row chosen, a confirm tap does nothing and the dialog stays open. After
                // a confirm with row 2 chosen in grade mode, the host receives onItemSelector(2,
                // 1).
                if(mListener != null && mSelectedPosition != -1){
                    mListener.onItemSelector(mSelectedPosition, getArguments().getInt("isGrade", -1));
                    mSelectedPosition = -1;
                    dismiss();
                }
            }
        });
        mAdapter = new ChooseGradeOrClassAdapter(mItemList);
        mAdapter.setOnItemClickListener(new onMultiItemClickListener() {
            @Override
            public void onMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                mSelectedPosition = position;
                // Keeps the selection single. If row 0 was marked and row 2 is tapped, every flag
                // is cleared and only row 2 is set. notifyDataSetChanged then redraws all rows so
                // the old highlight disappears.
                for (int i = 0; i < mItemList.size(); i++){
                    mAdapter.getData().get(i).selected = false;
                }
                mAdapter.getData().get(position).selected = true;
                mAdapter.notifyDataSetChanged();
            }
        });

        selector_item.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Draws 2 px dividers in divider_color, inset 12 dp on both sides; the dp value is
        // converted to pixels for the current screen.
        selector_item.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).size(2).color(getResources().getColor(R.color.divider_color)).margin(DensityUtil.dip2px(getActivity(), 12), DensityUtil.dip2px(getActivity(), 12)).build());
        selector_item.setHasFixedSize(true);
        selector_item.setNestedScrollingEnabled(false);
        selector_item.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The host Activity must implement ItemSelectorListener. Otherwise attaching fails
            // with a ClassCastException whose message starts with the context's text.
            mListener = (ItemSelectorListener) context;
        }catch (ClassCastException e){
            throw new ClassCastException(context.toString() + "must implements ItemSelectorListener");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getDialog() != null){
            // A tap outside the dialog dismisses it without calling the listener.
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

}
