/*
 * Binds a list of grade or term entries to rows of a selection list built on BaseQuickAdapter. For
 * each row, convert shows the entry's label, marks a checked entry with a visible icon and
 * underline in the main colour, and forwards a tap on the row to the listener together with the
 * adapter's tag. The tag is one number shared by all rows and set through setTag, so one listener
 * can tell which adapter a tap came from.
 */
package com.velrono.module.basic.old;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velrono.module.basic.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @function: 年级班级信息适配器
 */
public class GradeInfoAdapter<T extends ClassCommon> extends BaseQuickAdapter<T, BaseViewHolder> {

    private OnCommonSelectListener onCommonSelectListener;
    /**
     * These view fields are overwritten on every convert call and hold only the most recently
     * bound row's views.
     */
    private RelativeLayout rela_grade_info;
    private TextView txt_grade;
    private ImageView img_select;
    private View line_select;
    private int tag;

    public void setTag(int tag) {
        this.tag = tag;
    }

    public GradeInfoAdapter(List<T> list, OnCommonSelectListener onCommonSelectListener) {
        super(R.layout.item_switch_grade, list);
        this.onCommonSelectListener = onCommonSelectListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        if (item == null) {
            return;
        }
        rela_grade_info = helper.getView(R.id.rela_grade_info);
        txt_grade = helper.getView(R.id.txt_grade);
        img_select = helper.getView(R.id.img_select);
        line_select = helper.getView(R.id.line_select);

        // A GradeTerm shows its own name; any other entry shows constant_value.
        txt_grade.setText(item.isGradeTerm ? ((GradeTerm) item).name : item.constant_value);

        if (item.ischecked) {
            img_select.setVisibility(View.VISIBLE);
            line_select.setVisibility(View.VISIBLE);
            txt_grade.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));

        } else {
            img_select.setVisibility(View.INVISIBLE);
            line_select.setVisibility(View.INVISIBLE);
            txt_grade.setTextColor(ContextCompat.getColor(mContext, R.color.text_describe));
        }

        rela_grade_info.setOnClickListener(v -> {
            if (onCommonSelectListener != null) {
                onCommonSelectListener.selectCommon(item, tag);
            }
        });
    }

    public interface OnCommonSelectListener {
        void selectCommon(ClassCommon gradeCommon, int tag);
    }
}
