package com.velrono.module.mine.view;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

/**
 * The image browser in landscape, for wide evidence images.
 */
public class ImagePagerLandscapeActivity extends ImagePagerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
    }
}
