/*
 * Builds a centred notice dialog from the shared dialog_component_common layout, hiding the cancel
 * button and its divider so only the confirm button is left. onCreateView fills the texts from the
 * arguments, and onStart, which runs once the dialog window exists, sizes that window.
 */
package com.velrono.module.basic.component;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velrono.module.basic.R;

/**
 * Notice dialog: arguments "title" and "content", one "知道了" button that closes it.
 */
public class CommonDialog extends DialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        // With no dialog or no window there is nothing to size, so the layout keeps its defaults.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            // A transparent window background drops the default window frame, so only the layout's
            // own drawing shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            // Width is 80% of the screen width, truncated by the cast: a 1080 px wide screen gives
            // 864 px.
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_component_common, container, false);
        Bundle args = getArguments();
        // Without an arguments bundle both texts stay null, and setText(null) shows empty text.
        String title = args == null ? null : args.getString("title");
        String content = args == null ? null : args.getString("content");
        TextView titleView = view.findViewById(R.id.component_dialog_title);
        titleView.setText(title);
        // A null or empty title hides the whole title view, so the content sits at the top.
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.component_dialog_content)).setText(content);
        // The shared layout always has a cancel button and divider; hiding both leaves one
        // full-width button.
        view.findViewById(R.id.component_dialog_cancel).setVisibility(View.GONE);
        view.findViewById(R.id.component_dialog_button_divider).setVisibility(View.GONE);
        TextView confirm = view.findViewById(R.id.component_dialog_confirm);
        confirm.setText("知道了");
        // Closing is the only action, and no result reaches the host.
        confirm.setOnClickListener(v -> dismiss());
        return view;
    }
}
