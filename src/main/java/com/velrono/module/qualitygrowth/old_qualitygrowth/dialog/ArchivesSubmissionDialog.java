/*
 * Shows a confirmation dialog in which the user must tick an integrity-commitment line before the
 * confirm button does anything. Tapping that line flips `isChecked`, swaps its left icon and
 * recolours the confirm text to signal whether confirming is enabled. Confirm only acts while
 * `isChecked` is true: it calls the `OnConfirmListener` and dismisses. The listener comes from the
 * constructor or, failing that, from a host context that implements the interface.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.velrono.module.basic.old.DensityUtil;
import com.velrono.module.qualitygrowth.R;

import me.jessyan.autosize.utils.ScreenUtils;

public class ArchivesSubmissionDialog extends DialogFragment {
    private TextView commitment_to_integrity_details;
    private TextView cancel;
    private TextView confirm;
    private OnConfirmListener mListener;
    /**
     * Starts unticked on each new instance, so confirm is inert until the user taps the commitment
     * line.
     */
    private boolean isChecked = false;


    public ArchivesSubmissionDialog() {
    }

    public ArchivesSubmissionDialog(OnConfirmListener listener) {
        mListener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams params = window.getAttributes();
            if (getContext() != null) {
                // Width is four fifths of the raw screen width, e.g. 1080 px gives 1080 * 4 / 5 =
                // 864 px; integer math truncates.
                params.width = ScreenUtils.getRawScreenSize(getContext())[0] * 4 / 5;
            } else {
                // Without a context the raw screen size cannot be read, so the dialog spans the
                // full width instead.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_archives_submission, container, false);
        commitment_to_integrity_details = view.findViewById(R.id.commitment_to_integrity_details);
        cancel = view.findViewById(R.id.cancel);
        confirm = view.findViewById(R.id.confirm);

        commitment_to_integrity_details.setOnClickListener(v->{
            // Each tap toggles the state; the branches below keep the icon and the confirm colour
            // in step with it.
            isChecked = !isChecked;
            if (isChecked){
                Drawable drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.icon_selected);
                if (drawable != null) {
                    // `setCompoundDrawables` uses the drawable's own bounds, so they are set first
                    // to a 32 mm-unit square converted to pixels.
                    drawable.setBounds(0, 0, DensityUtil.mm2px(view.getContext(),32),DensityUtil.mm2px(view.getContext(),32));
                    commitment_to_integrity_details.setCompoundDrawables(drawable, null, null, null);
                }
                confirm.setTextColor(ContextCompat.getColor(view.getContext(), R.color.main_color));
            }else {
                Drawable drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.icon_to_be_selected);
                if (drawable != null) {
                    drawable.setBounds(0, 0, DensityUtil.mm2px(view.getContext(),32),DensityUtil.mm2px(view.getContext(),32));
                    commitment_to_integrity_details.setCompoundDrawables(drawable, null, null, null);
                }
                confirm.setTextColor(ContextCompat.getColor(view.getContext(), R.color.text_content));
            }
        });

        cancel.setOnClickListener(v -> dismiss());

        confirm.setOnClickListener(v->{
            // Taps while unticked are ignored entirely, including the dismiss.
            if (isChecked){
                if (mListener != null){
                    mListener.onConfirm();
                    // The tick is cleared only when a listener was notified; the dialog is
                    // dismissed either way.
                    isChecked = false;
                }
                dismiss();
            }
        });

        return view;
    }




    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Keeps any listener passed to the constructor; otherwise a host context that implements
        // OnConfirmListener is used.
        if (mListener == null && context instanceof OnConfirmListener) {
            mListener = (OnConfirmListener) context;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lets a tap outside the dialog close it, the same as the cancel button.
        if (getDialog() != null)
            getDialog().setCanceledOnTouchOutside(true);
    }

}
