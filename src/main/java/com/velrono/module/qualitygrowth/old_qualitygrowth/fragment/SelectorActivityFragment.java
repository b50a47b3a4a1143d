/*
 * Presents a bottom dialog where the user picks either the current activity time slot or one
 * alternative from a list, then confirms with Join. onCreate reads every input from the arguments
 * bundle, onCreateView renders the current-slot card and the filtered list, and onStart styles the
 * window. The selection lives in isClick, which is true for the current card, and in mPosition, an
 * index into the filtered list. The card and row click handlers keep these in step with each
 * bean's isclick flag. Join hands both values to the host activity, which onAttach requires to
 * implement ItemSelectorListener.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.BakDateUtil;
import com.velrono.module.basic.old.BakHelper;
import com.velrono.module.basic.old.OnMultiClickListener;
import com.velrono.module.basic.old.onMultiItemClickListener;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.SelectorActivityAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.SelectorActivityBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Date;

public class SelectorActivityFragment extends DialogFragment{
    private RecyclerView mUnReservedActivity;

    private LinearLayout xCurrentFieldCard;
    private LinearLayout xRightLayout;
    private LinearLayout xRemainingNumberLayout;

    private int mActivityFieldID;
    private SelectorActivityAdapter mUnReservedAdapter;
    private ArrayList<SelectorActivityBean.ActivityFieldListBean> mUnReservedList = new ArrayList<SelectorActivityBean.ActivityFieldListBean>();
    private ImageView mClose;
    private LinearLayout xSelectorCard;
    private TextView xTimeDay;
    private TextView xTimeHour;
    private TextView xRemainingNumber;
    private TextView xAlreadyReserved;
    private String mStartTime;
    private String mEndTime;
    private Button mJoin;
    /**
     * True when the current-slot card is chosen and false when a list row is. It starts false, so
     * the card first renders in its unselected style.
     */
    private boolean isClick;
    private boolean isReserved;
    /**
     * Indexes the adapter's data after the current field was removed, not the bundle's original
     * list. It stays 0 when no row was tapped, so Join then reports position 0 with isCurrent
     * false.
     */
    private int mPosition;
    private int mResidueNum;
    private boolean mAlreadyReserved;

    /**
     * Makes the dialog window transparent, pins it to the bottom edge, and sizes it to full width
     * and content height.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * Requires non-null arguments. Missing int or boolean keys read as 0 or false, and the list
     * from the bundle replaces the field's initial empty list.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityFieldID = getArguments().getInt("synth_activity_field_id");
        mAlreadyReserved = getArguments().getBoolean("mAlreadyReserved");
        mStartTime = getArguments().getString("StartTime");
        mEndTime = getArguments().getString("EndTime");
        isReserved = getArguments().getBoolean("isReserved");
        mResidueNum = getArguments().getInt("mResidueNum");
        mUnReservedList = getArguments().getParcelableArrayList("UnReservedActivityList");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_activity_times, container, false);
        mClose = (ImageView) view.findViewById(R.id.close_dialog);
        xCurrentFieldCard = (LinearLayout) view.findViewById(R.id.CurrentFieldCard);
        xTimeDay = (TextView) view.findViewById(R.id.time_day);
        xTimeHour = (TextView) view.findViewById(R.id.time_hour);
        xRemainingNumber = (TextView) view.findViewById(R.id.RemainingNumber);
        xRightLayout = (LinearLayout) view.findViewById(R.id.RightLayout);
        xSelectorCard = (LinearLayout) view.findViewById(R.id.selector_card);
        xAlreadyReserved = (TextView) view.findViewById(R.id.AlreadyReserved);
        xRemainingNumberLayout = (LinearLayout) view.findViewById(R.id.RemainingNumberLayout);
        mUnReservedActivity = (RecyclerView) view.findViewById(R.id.selector_activity_list);
        mJoin = (Button) view.findViewById(R.id.Join);
        mClose.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                SelectorActivityFragment.this.dismiss();
            }
        });
        // Tapping the card sets isClick even when isReserved. The colours then stay in the
        // reserved styling, but Join still reports the current slot.
        xCurrentFieldCard.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                isClick = true;
                if (!isReserved){
                    xRightLayout.setBackgroundColor(isClick ? getResources().getColor(R.color.yellow_normal) : getResources().getColor(R.color.blue));
                    xSelectorCard.setBackgroundResource(isClick ? R.drawable.bg_reservation_activity_time_selected : R.drawable.bg_reservation_activity_time_unselected);
                }
                // Clears every row's flag so that no list row shows as selected alongside the
                // card.
                for (SelectorActivityBean.ActivityFieldListBean fieldListBean:mUnReservedAdapter.getData()){
                    fieldListBean.setIsclick(false);
                }
                mUnReservedAdapter.notifyDataSetChanged();
            }
        });
        if (mAlreadyReserved) {// 已预约参与时间
            xCurrentFieldCard.setVisibility(View.GONE);
        }else {
            // The day text is the start date followed by its weekday in parentheses. The hour text
            // joins start and end as HH:mm, so 08:00 and 09:30 give 08:00-09:30.
            String date = BakDateUtil.modifyStrFormat(mStartTime,"yyyy-MM-dd");
            Date strTime = BakDateUtil.strToDateTime(mStartTime, "yyyy-MM-dd HH:mm:ss");
            String startDate = BakDateUtil.dateToStr(strTime, "yyyy-MM-dd");
            String day = BakDateUtil.getWeek(startDate);
            String starHour = BakDateUtil.dateToStr(BakDateUtil.strToDateTime(mStartTime, "yyyy-MM-dd HH:mm:ss"),"HH:mm");
            String endHour = BakDateUtil.dateToStr(BakDateUtil.strToDate(mEndTime,"yyyy-MM-dd HH:mm:ss"),"HH:mm");
            String hours = starHour+"-"+endHour;
            xTimeDay.setText(date + "(" + day + ")");
            xTimeHour.setText(hours);

            // An unreserved slot shows the remaining count in the selectable styling. A reserved
            // slot hides the count, shows the already-reserved label and uses the reserved
            // background.
            if (!isReserved){
                xTimeDay.setTextColor(Color.parseColor("#77808C"));
                xTimeHour.setTextColor(Color.parseColor("#77808C"));
                SpannableString spannableString = new SpannableString(mResidueNum+"人");
                RelativeSizeSpan stringAttribute = new RelativeSizeSpan(1.4f);
                // The span stops one character short of the end, so only the digits grow 1.4 times
                // and the trailing unit character keeps its size. For 12 the string has three
                // characters and the span covers 0 to 2.
                spannableString.setSpan(stringAttribute, 0, spannableString.length()-1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                xRemainingNumber.setText(spannableString);
                xRightLayout.setBackgroundColor(isClick ? getResources().getColor(R.color.yellow_normal) : getResources().getColor(R.color.blue));
                xSelectorCard.setBackgroundResource(isClick ? R.drawable.bg_reservation_activity_time_selected : R.drawable.bg_reservation_activity_time_unselected);
            }else {
                xTimeDay.setTextColor(Color.parseColor("#333333"));
                xTimeHour.setTextColor(Color.parseColor("#333333"));
                xAlreadyReserved.setVisibility(View.VISIBLE);
                xRightLayout.setBackgroundColor(getResources().getColor(R.color.divider));
                xRemainingNumberLayout.setVisibility(View.GONE);
                xSelectorCard.setBackgroundResource(R.drawable.bg_reservation_activity_time_already);
            }
        }

        for (int i = 0; i < mUnReservedList.size(); i++) { // drop the current field from the selectable list
            if (mActivityFieldID == mUnReservedList.get(i).getSynth_activity_field_id()) {
                mUnReservedList.remove(i);
            }
        }
        // The list is filtered before the adapter is built, so positions from item clicks index
        // the reduced list.
        mUnReservedAdapter = new SelectorActivityAdapter(mUnReservedList);
        mUnReservedAdapter.setEmptyView(BakHelper.getEmptyView(mUnReservedActivity, ""));
        mUnReservedActivity.setLayoutManager(new LinearLayoutManager(getActivity()));
        HorizontalDividerItemDecoration dividerItem = new HorizontalDividerItemDecoration.Builder(getActivity())
                .size(32)
                .colorResId(android.R.color.transparent)
                .showLastDivider()
                .build();
        mUnReservedActivity.addItemDecoration(dividerItem);
        mUnReservedActivity.setAdapter(mUnReservedAdapter);
        // Selecting a row clears the card selection and every row flag, marks only the tapped row,
        // and stores its position for Join.
        mUnReservedAdapter.setOnItemClickListener(new onMultiItemClickListener() {
            @Override
            public void onMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                isClick = false;
                if (!isReserved){
                    xRightLayout.setBackgroundColor(isClick ? getResources().getColor(R.color.yellow_normal) : getResources().getColor(R.color.blue));
                    xSelectorCard.setBackgroundResource(isClick ? R.drawable.bg_reservation_activity_time_selected : R.drawable.bg_reservation_activity_time_unselected);
                }
                for (SelectorActivityBean.ActivityFieldListBean fieldListBean:mUnReservedAdapter.getData()){
                    fieldListBean.setIsclick(false);
                }
                mUnReservedAdapter.getData().get(position).setIsclick(true);
                mUnReservedAdapter.notifyDataSetChanged();
                mPosition = position;
            }
        });
        // Passes the latest selection to the host and does nothing when mListener is null. The
        // dialog is not dismissed here.
        mJoin.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mListener != null){
                    mListener.onItemSelector(mPosition,isClick);
                }
            }
        });

        return view;
    }

    /**
     * Implemented by the host activity to receive the chosen index and whether the current slot,
     * rather than a list row, was picked. When isCurrent is true, the position is whatever
     * mPosition last held.
     */
    public interface ItemSelectorListener{
        void onItemSelector(int position, boolean isCurrent);
    }
    private ItemSelectorListener mListener;
    /**
     * Fails fast with a ClassCastException naming the context when the host does not implement
     * ItemSelectorListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (ItemSelectorListener) context;
        }catch (ClassCastException e){
            throw new ClassCastException(context.toString() + "must implements ItemSelectorListener");
        }
    }

    /**
     * Lets a tap outside the window dismiss the dialog. The null check covers a fragment that is
     * not being shown as a dialog.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null){
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

}
