/*
 * Pops up a small menu with edit and delete entries for one list row, whose position is fixed at
 * construction. Tapping either entry passes that position to the matching listener method and then
 * closes the popup. Because it is focusable and outside-touchable, a tap elsewhere also closes it
 * without any callback.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velrono.module.qualitygrowth.R;

/**
 * class name：RewardAndPunishmentRecordEditOrDeleteDialog
 * class describe：奖惩记录编辑删除弹窗
 */
public class RewardAndPunishmentRecordEditOrDeleteDialog extends PopupWindow {

    /**
     * The position is captured once, so if the list changes, a new popup is needed for the right
     * row.
     */
    private final int mPosition;
    private final EditOrDeleteListener mListener;


    public RewardAndPunishmentRecordEditOrDeleteDialog(Context context, int position , EditOrDeleteListener listener) {
        super(context);
        this.mPosition = position;
        this.mListener = listener;
        // Inflating with a null root ignores the layout root's own size params, so the width is
        // set explicitly below.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_reward_and_punishment_record_edit_or_delete, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background is what lets outside touches dismiss the popup on older Android
        // versions.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        TextView edit = getContentView().findViewById(R.id.edit);
        TextView delete = getContentView().findViewById(R.id.delete);
        // Each entry closes the popup even when no listener was supplied.
        edit.setOnClickListener(v -> {
            //回调
            if (mListener != null) {
                mListener.onEdit(mPosition);
            }
            dismiss();
        });
        delete.setOnClickListener(v -> {
            //回调
            if (mListener != null) {
                mListener.onDelete(mPosition);
            }
            dismiss();
        });

    }


    /**
     * Both methods receive the position given to the popup's constructor, not a freshly looked-up
     * index.
     */
    public interface EditOrDeleteListener {
        /**
         * method name：onEdit
         * method describe：编辑
         */
        void onEdit(int index);

        /**
         * method name：onDelete
         * method describe：删除
         */
        void onDelete(int index);

    }


}
