/*
 * Popup menu listing QualityYearTerm entries in a RecyclerView, with a title and the
 * dialog_year_term layout set up through BaseMenu. Tapping a row or its checkbox dismisses the
 * popup, passes the term to the listener and then marks that term as the only checked one so the
 * icons refresh. It opens below an anchor with an x offset of anchor width minus popup width, or
 * through showAsCenter with zero offsets.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velrono.module.basic.old.BaseMenu;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.QualityYearTerm;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.R2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class YearTermDialog extends BaseMenu implements View.OnClickListener {
    ChildAdaper adapter;

    Activity activity;
    OnTermChooseListener listener;
    @BindView(R2.id.list_term)
    RecyclerView list;
    List<QualityYearTerm> qualityYearTerms;


    public YearTermDialog(Activity activity, OnTermChooseListener onTermChooseListener, List<QualityYearTerm> qualityYearTerms, String title) {
        super(activity, title);
        this.activity = activity;
        this.listener = onTermChooseListener;
        this.qualityYearTerms = qualityYearTerms;
        adapter = new ChildAdaper(R.layout.item_year_term, qualityYearTerms);
        // list is used right after the superclass constructor returns, so it must already be bound
        // by then.
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(adapter);
        list.addItemDecoration(MUtils.defDivider(mContext));

        // Row taps do nothing when no listener was given.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (onTermChooseListener != null) {
                dimiss();
                onTermChooseListener.onTermChoose(qualityYearTerms.get(position));
                setChecked(qualityYearTerms.get(position));
            }
        });

    }

    class ChildAdaper extends BaseQuickAdapter<QualityYearTerm, BaseViewHolder>{

        public ChildAdaper(int layoutResId, List<QualityYearTerm> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final QualityYearTerm item) {
            // "2".equals also handles a null type, which falls to getName like any other value.
            if (!"2".equals(item.studentfile_type)) {
                helper.setText(R.id.tv_year_term, item.getName());
            }else {
                helper.setText(R.id.tv_year_term, item.term_name);
            }

            // Bound anew on every convert because rows are recycled; this path calls listener
            // directly, so checkbox taps need a non-null listener.
            helper.getView(R.id.cb_year).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dimiss();
                    listener.onTermChoose(item);
                    setChecked(item);
                }
            });

            CheckBox cbYear = helper.getView(R.id.cb_year);
            // Only the background shows the selection; the CheckBox's own checked state is not set
            // here.
            if (item.isChecked()) {
                cbYear.setBackgroundResource(R.drawable.icon_year_selected);
            }else{
                cbYear.setBackgroundResource(R.drawable.icon_year_unselect);
            }
        }
        
    }

    /**
     * Compares by reference, so only that very instance is checked; an item not in the list leaves
     * every term unchecked. The whole list is then rebound.
     */
    public void setChecked(QualityYearTerm item) {
        for (QualityYearTerm term : qualityYearTerms) {
            if (term == item) {
                term.setChecked(true);
            }else {
                term.setChecked(false);
            }
        }
        adapter.notifyDataSetChanged();
    }


    public interface OnTermChooseListener {
        void onTermChoose(QualityYearTerm item);
    }

    @Override
    protected void init() {
        super.init();
        // Width wraps the content, which the show methods measure to place the popup.
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.fadeIn);
        initView(R.layout.dialog_year_term);
    }

    @Override
    public void setTitle(View contentView, String title) {
        TextView tv = (TextView) contentView.findViewById(R.id.tv);
        tv.setText(title);
    }


    @Override
    public void onClick(View v) {
        // Both handled ids only dismiss the popup.
        int i = v.getId();
        if (i == R.id.close_sign_dialog) {
            dimiss();

        } else if (i == R.id.i_know) {
            dimiss();

        }
    }


    @Override
    public void showAsDown(View anchor) {
        // Measures once when no width is known yet, since the offset below needs it.
        if (getMeasuredWidth() == 0) {
            measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        }
        changeWindowAlpha();
        // offX is anchor width minus popup width: an anchor of 200 px and a popup of 300 px give
        // -100; offY is 8.
        int offX = -getMeasuredWidth() + anchor.getWidth();
        int offY = 8;
        showAsDown(anchor, offX, offY);
    }

    public void showAsCenter(View anchor) {
        // Same one-time measuring as showAsDown before delegating with zero offsets.
        if (getMeasuredWidth() == 0) {
            measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        }
        changeWindowAlpha();
        showAsCenter(anchor, 0, 0);
    }


    @Override
    public void showAsDown(View anchor, int offX, int offY) {
        super.showAsDown(anchor, offX, offY);
    }


}
