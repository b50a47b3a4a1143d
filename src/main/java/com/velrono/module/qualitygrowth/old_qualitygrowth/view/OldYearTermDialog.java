/*
 * Builds a full-width popup menu on top of BaseMenu with one list offering either school terms
 * (QualityYearTerm) or class hours (ClassHour), depending on which constructor is used. Each
 * constructor fills the ButterKnife-bound list with its own adapter and click handler; a tap
 * dismisses the popup, hands the picked item to OnTermChooseListener and redraws the rows. init
 * sets the window width, animation and layout, and the show methods measure the content first so
 * the position can be worked out from its width.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velrono.module.basic.old.BaseMenu;
import com.velrono.module.basic.old.ClassHour;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.QualityYearTerm;
import com.velrono.module.qualitygrowth.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OldYearTermDialog extends BaseMenu implements View.OnClickListener {

    Activity activity;
    OnTermChooseListener listener;
    @BindView(R.id.list)
    RecyclerView list;
    public ChildAdaper adapter;
    public ChildTypeAdaper childTypeAdaper;
    List<QualityYearTerm> qualityYearTerms;
    List<ClassHour> classHours;

    /**
     * 品质成长-学期选择内容框
     */
    public OldYearTermDialog(Activity activity, OnTermChooseListener listener, List<QualityYearTerm> qualityYearTerms) {
        // list is used straight after super returns, so the base constructor must already have
        // inflated the layout and bound it.
        super(activity);
        this.activity = activity;
        this.qualityYearTerms = qualityYearTerms;
        adapter = new ChildAdaper(R.layout.item_old_year_term, qualityYearTerms);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(adapter);
        list.addItemDecoration(MUtils.defDivider(mContext));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the listener passed to this constructor; with a null listener a tap does
                // nothing and the popup stays open.
                if (null != listener) {
                    // Dismisses before the callback, then redraws the rows so any checked flag the
                    // callback changed shows the next time.
                    dimiss();
                    listener.onTermChoose(qualityYearTerms.get(position));
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * 课时选择内容框
     */
    public OldYearTermDialog(OnTermChooseListener listener, Activity activity, List<ClassHour> classHours) {
        super(activity);
        this.activity = activity;
        this.classHours = classHours;
        childTypeAdaper = new ChildTypeAdaper(R.layout.item_old_year_term, classHours);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(childTypeAdaper);
        list.addItemDecoration(MUtils.defDivider(mContext));
        childTypeAdaper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (null != listener) {
                    dimiss();
                    listener.onTermChooseType(classHours.get(position));
                    childTypeAdaper.notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    protected void init() {
        super.init();
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.fadeIn);
        initView(R.layout.dialog_old_year_term);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_sign_dialog) {
            dimiss();
        } else if (id == R.id.i_know) {
            dimiss();
        }
    }

    @Override
    public void showAsDown(View anchor) {
        // Measures once with unspecified specs when no width is known yet, since the x offset
        // below depends on it.
        if (getMeasuredWidth() == 0) {
            measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        }
        changeWindowAlpha();
        // xoff is the anchor width minus the popup width: a 1080px popup and a 200px anchor give
        // -880; the y offset is 8.
        showAsDown(anchor, -getMeasuredWidth() + anchor.getWidth(), 8);
    }

    public void showAsCenter(View anchor) {
        // Measures as showAsDown does, though both centre offsets below are 0.
        if (getMeasuredWidth() == 0) {
            measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        }
        changeWindowAlpha();
        showAsCenter(anchor, 0, 0);
    }

    @Override
    public void showAsDown(View anchor, int xoff, int yoff) {
        super.showAsDown(anchor, xoff, yoff);
    }

    public interface OnTermChooseListener {
        void onTermChoose(QualityYearTerm yearTerm);

        void onTermChooseType(ClassHour classHour);

    }


    class ChildAdaper extends BaseQuickAdapter<QualityYearTerm, BaseViewHolder> {


        public ChildAdaper(int layoutResId, @Nullable List<QualityYearTerm> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, QualityYearTerm item) {
            // studentfile_type "2" shows term_name and anything else, null included, shows
            // getName(); calling equals on the literal keeps a null type from throwing.
            if (!"2".equals(item.studentfile_type)) {
                helper.setText(R.id.tv_year_term, item.getName());
            } else {
                helper.setText(R.id.tv_year_term, item.term_name);
            }

            // Both branches set the line, tick and colour, so a recycled row never keeps the
            // previous item's checked look; INVISIBLE rather than GONE keeps every row the same
            // height.
            if (item.isChecked()) {
                helper.getView(R.id.resource_line).setVisibility(View.VISIBLE);
                helper.getView(R.id.resource_item_isChecked).setVisibility(View.VISIBLE);
                helper.setTextColor(R.id.tv_year_term, activity.getResources().getColor(R.color.match_light_blue_color));
            } else {
                helper.getView(R.id.resource_line).setVisibility(View.INVISIBLE);
                helper.getView(R.id.resource_item_isChecked).setVisibility(View.INVISIBLE);
                helper.setTextColor(R.id.tv_year_term, activity.getResources().getColor(R.color.main_text_color));
            }

        }
    }

    class ChildTypeAdaper extends BaseQuickAdapter<ClassHour, BaseViewHolder> {


        public ChildTypeAdaper(int layoutResId, @Nullable List<ClassHour> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassHour item) {
            // Same checked styling as the term rows, with the class hour name as the text.
            helper.setText(R.id.tv_year_term, item.class_hour_name);
            if (item.isChecked()) {
                helper.getView(R.id.resource_line).setVisibility(View.VISIBLE);
                helper.getView(R.id.resource_item_isChecked).setVisibility(View.VISIBLE);
                helper.setTextColor(R.id.tv_year_term, activity.getResources().getColor(R.color.match_light_blue_color));
            } else {
                helper.getView(R.id.resource_line).setVisibility(View.INVISIBLE);
                helper.getView(R.id.resource_item_isChecked).setVisibility(View.INVISIBLE);
                helper.setTextColor(R.id.tv_year_term, activity.getResources().getColor(R.color.main_text_color));
            }

        }
    }
}
