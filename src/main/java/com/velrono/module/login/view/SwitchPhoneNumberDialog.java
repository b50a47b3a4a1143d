/*
 * Shows a bottom sheet of phone numbers taken from the fragment arguments, one tappable row per
 * number, plus a cancel button. The listener is picked up in onAttach only when the host context
 * implements OnSwitchParentMobileListener. A row tap passes its number to that listener and then
 * dismisses, while cancel only dismisses. onStart reshapes the dialog window each time the dialog
 * starts, after onCreateView has built the rows.
 */
package com.velrono.module.login.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velrono.module.login.R;

import java.util.ArrayList;

/**
 * Bottom picker of the parents' mobile numbers a student can receive the reset code on. The
 * numbers come from the "parent_mobile_phone_number_list" argument; the picked one goes to the
 * host activity's OnSwitchParentMobileListener.
 */
public class SwitchPhoneNumberDialog extends DialogFragment {

    /**
     * Null when the host context does not implement the interface; row taps then only close the
     * dialog.
     */
    private OnSwitchParentMobileListener mListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnSwitchParentMobileListener) {
            mListener = (OnSwitchParentMobileListener) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A transparent window background lets the layout's own background show; the gravity and
        // sizes below pin the dialog to the bottom edge at full width and content height.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lps = window.getAttributes();
        lps.gravity = Gravity.BOTTOM;
        lps.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lps.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lps);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_switch_phone_number, container, false);
        LinearLayout numberList = rootView.findViewById(R.id.phone_number_list);
        // A missing arguments bundle or a missing list leaves the list empty, so only the cancel
        // button is shown.
        ArrayList<String> numbers = getArguments() != null
                ? getArguments().getStringArrayList("parent_mobile_phone_number_list") : null;
        if (numbers != null) {
            // Row height of 48 dp converted to pixels for this display; on a screen with density
            // 2.0 this gives 96 px.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
            for (String number : numbers) {
                TextView item = new TextView(rootView.getContext());
                item.setGravity(Gravity.CENTER);
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                item.setText(number);
                // Each lambda captures its own loop value, so a row reports exactly the text it
                // shows.
                item.setOnClickListener(view -> {
                    if (mListener != null) {
                        mListener.onSwitchParentMobile(number);
                    }
                    // The number is delivered to the listener before dismiss is called.
                    dismiss();
                });
                numberList.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
        }
        rootView.findViewById(R.id.phone_number_cancel).setOnClickListener(view -> dismiss());
        return rootView;
    }

    public interface OnSwitchParentMobileListener {
        void onSwitchParentMobile(String mobile);
    }
}
