/*
 * Shows a bottom sheet with camera, album and cancel actions, and reports the picked source as an
 * int to the host. The listener is captured in onAttach only if the host implements
 * OnIdPhotoClickListener. Camera and album taps go through choose, while cancel only dismisses.
 */
package com.velrono.module.mine.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velrono.module.mine.R;

/**
 * Bottom chooser for the ID photo source: 0 = take a photo, 1 = pick from the album. The choice
 * goes to the host activity's OnIdPhotoClickListener.
 */
public class IdPhotoDialog extends DialogFragment {

    /**
     * Stays null if the host does not implement the interface; a choice then only closes the
     * dialog.
     */
    private OnIdPhotoClickListener mListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnIdPhotoClickListener) {
            mListener = (OnIdPhotoClickListener) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // The same window setup as the phone picker: transparent background, docked at the bottom,
        // full width and content height.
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
        View rootView = inflater.inflate(R.layout.dialog_id_photo, container, false);
        rootView.findViewById(R.id.id_photo_camera).setOnClickListener(view -> choose(0));
        rootView.findViewById(R.id.id_photo_album).setOnClickListener(view -> choose(1));
        rootView.findViewById(R.id.id_photo_cancel).setOnClickListener(view -> dismiss());
        return rootView;
    }

    private void choose(int choice) {
        // Dismisses first and then reports the choice, so the host handles it after the dialog has
        // been asked to close.
        dismiss();
        if (mListener != null) {
            mListener.onIdPhotoClick(choice);
        }
    }

    public interface OnIdPhotoClickListener {
        void onIdPhotoClick(int choice);
    }
}
