/*
 * Loads one image URL from the fragment arguments into a full-width dialog with a see-through
 * window, so only the photo shows, and the whole view works as the close button.
 */
package com.velrono.module.mine.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velrono.module.basic.old.MUtils;
import com.velrono.module.mine.R;

/**
 * Shows someone else's ID photo (the "id_photo" argument, a URL) full size; a tap closes it.
 */
public class PreviewIdPhotoDialog extends DialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        // Styled here, after super.onStart, when the dialog and its window exist: no frame
        // background, full screen width, and a height that follows the photo.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_preview_id_photo, container, false);
        ImageView photo = rootView.findViewById(R.id.preview_id_photo);
        // Without arguments or without the key, the URL becomes an empty string, and loadImage
        // receives that together with the default ID-photo drawable.
        String url = getArguments() != null ? getArguments().getString("id_photo", "") : "";
        MUtils.loadImage(rootView.getContext(), url, R.drawable.icon_default_id_photo, photo);
        rootView.setOnClickListener(view -> dismiss());
        return rootView;
    }
}
