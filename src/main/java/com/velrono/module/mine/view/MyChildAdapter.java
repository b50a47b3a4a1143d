/*
 * Binds each Child record to one row of the item_my_child layout. The row shows a rounded photo
 * with a default student icon, the name, the school, the grade and class joined together, and the
 * student number, using an empty string for any blank value. The row whose user_id matches the
 * app's current child gets a highlighted background and the current-child tag, with its switch
 * control hidden. Every other row gets the reverse. The switch and unbind controls are registered
 * as child-click targets, so the screen that hosts the adapter handles those taps.
 */
package com.velrono.module.mine.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.userinfo.Child;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.mine.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyChildAdapter extends BaseQuickAdapter<Child, BaseViewHolder> {

    public MyChildAdapter(@Nullable List<Child> data) {
        super(R.layout.item_my_child,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Child item) {
        // The photo loads from the child's id_photo, shows default_student_icon as the fallback
        // image, and is drawn rounded into the head-portrait view.
        MUtils.loadImage2Round(mContext,item.getId_photo(),R.drawable.default_student_icon, (ImageView) helper.getView(R.id.child_head_portrait));
        helper.setText(R.id.child_name, StringUtils.isTrimEmpty(item.getFull_name()) ? "" : item.getFull_name());
        helper.setText(R.id.child_school_name, StringUtils.isTrimEmpty(item.getOrg_name()) ? "" : item.getOrg_name());
        // Grade and class are joined with no separator. For example, a grade "G3" and a blank
        // class give "G3", and both blank give "".
        helper.setText(R.id.child_class_name, (StringUtils.isTrimEmpty(item.getGrade_name()) ? "" : item.getGrade_name()) +
                (StringUtils.isTrimEmpty(item.getClass_name()) ? "" : item.getClass_name()));
        helper.setText(R.id.child_student_number, StringUtils.isTrimEmpty(item.getStudent_no()) ? "" : item.getStudent_no()
        );

        // Both branches set all three views because rows are recycled. If only the matching branch
        // set them, a reused row would keep a stale highlight or tag.
        if (MyApplication.getCurrentChild() != null && MyApplication.getCurrentChild().getUser_id().equals(item.getUser_id())) {
            helper.setBackgroundRes(R.id.child_layout, R.drawable.bg_circle_radius_20_white_solid_blue_stroke);
            helper.getView(R.id.current_child_tag).setVisibility(View.VISIBLE);
            helper.getView(R.id.switch_child_layout).setVisibility(View.GONE);
        } else {
            helper.setBackgroundRes(R.id.child_layout, R.drawable.bg_circle_radius_20_white_solid);
            helper.getView(R.id.current_child_tag).setVisibility(View.GONE);
            helper.getView(R.id.switch_child_layout).setVisibility(View.VISIBLE);
        }

        // These ids are registered on every bind, so taps on them reach the adapter's
        // item-child-click listener together with the row position.
        helper.addOnClickListener(R.id.switch_child_layout);
        helper.addOnClickListener(R.id.unbind_association);
    }
}
