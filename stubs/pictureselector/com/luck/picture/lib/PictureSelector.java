// Stand-in for PictureSelector 2.x PictureSelector (not served here): starts a media pick request
// from an activity and reads the picked items back from the result Intent. The real library's
// gallery UI is not part of this stand-in (see PictureSelectionModel.forResult).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** A pick request for chooseMode media (PictureMimeType.ofAll()...). */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(mActivity, chooseMode);
    }

    /** The items in a pick result, empty when there are none. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = null;
        if (data != null) {
            data.setExtrasClassLoader(LocalMedia.class.getClassLoader());
            result = data.getParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        }
        return result == null ? new ArrayList<LocalMedia>() : result;
    }
}
