/*
 * Binds each class record to a row of item_select_class showing the grade name, the class name and
 * a head-teacher suffix when the logged-in user teaches the class. The row whose class id equals
 * the stored selection is coloured and shows its check mark. Taps on the row layout are reported
 * as child clicks, which the owning dialog uses to change the selection.
 */
package com.velrono.module.qualitygrowth.home.view;

import androidx.core.content.ContextCompat;

import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.home.entity.ClassList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectClassAdapter extends BaseQuickAdapter<ClassList.ClassListBean, BaseViewHolder> {
    private String mSelectClassId;

    public SelectClassAdapter(List<ClassList.ClassListBean> data, String selectClassId) {
        super(R.layout.item_select_class, data);
        mSelectClassId = selectClassId;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassList.ClassListBean item) {
        String DepartmentName = MyApplication.getGradeName(item.getGrade_id());
        boolean bZhuRen = false;
        // The teacher id is an int, so it is turned into a string before comparing, e.g. 1024
        // becomes "1024" and matches a user id of "1024".
        if (MyApplication.getUserInfo().getUser_id().equals(String.valueOf(item.getClass_teacher_id()))) {
            bZhuRen = true;
        }
        String strClassInfo = DepartmentName + "-" + item.getClass_name()
                + (bZhuRen ? "-班主任" : "");
        helper.setText(R.id.class_info, strClassInfo);

        // mSelectClassId must not be null, since equals is called on it; the else branch also
        // resets colour and check mark so a recycled row does not keep an old highlight.
        if (mSelectClassId.equals(item.getClass_id()) && mContext != null) {
            helper.setTextColor(R.id.class_info, ContextCompat.getColor(mContext, R.color.main_color));
            helper.setVisible(R.id.selected, true);
        } else {
            helper.setTextColor(R.id.class_info, ContextCompat.getColor(mContext, R.color.app_main_txt_color));
            helper.setVisible(R.id.selected, false);
        }

        // Registers the click as a child click, so listeners set with setOnItemChildClickListener
        // receive it rather than item-click listeners.
        helper.addOnClickListener(R.id.class_info_layout);
    }

    /**
     * Only stores the id; rows are not redrawn until the caller triggers a refresh such as
     * notifyDataSetChanged.
     */
    public void setSelectClassId(String classId){
        this.mSelectClassId = classId;
    }
}
