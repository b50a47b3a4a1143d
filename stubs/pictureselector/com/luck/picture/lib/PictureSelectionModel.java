// Stand-in for PictureSelector 2.x PictureSelectionModel (not served here): the options of a pick
// request. forResult starts the activity registered for PictureConfig.ACTION_PICK, with the
// options as extras, if one is; the library's own gallery is not part of this stand-in, so
// otherwise nothing starts and no result comes back.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;

public class PictureSelectionModel {

    private final Activity mActivity;
    private final Intent mIntent = new Intent(PictureConfig.ACTION_PICK);

    PictureSelectionModel(Activity activity, int chooseMode) {
        mActivity = activity;
        mIntent.putExtra(PictureConfig.EXTRA_CHOOSE_MODE, chooseMode);
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mIntent.putExtra(PictureConfig.EXTRA_MAX_SELECT_NUM, maxSelectNum);
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        mIntent.putExtra(PictureConfig.EXTRA_IMAGE_SPAN_COUNT, imageSpanCount);
        return this;
    }

    /** PictureConfig.SINGLE or MULTIPLE. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        mIntent.putExtra(PictureConfig.EXTRA_SELECTION_MODE, selectionMode);
        return this;
    }

    public PictureSelectionModel previewImage(boolean enablePreview) {
        mIntent.putExtra(PictureConfig.EXTRA_PREVIEW_IMAGE, enablePreview);
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enablePreview) {
        mIntent.putExtra(PictureConfig.EXTRA_PREVIEW_VIDEO, enablePreview);
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        mIntent.putExtra(PictureConfig.EXTRA_IS_CAMERA, isCamera);
        return this;
    }

    /** Format of photos taken with the camera, e.g. PictureMimeType.PNG. */
    public PictureSelectionModel imageFormat(String suffixType) {
        mIntent.putExtra(PictureConfig.EXTRA_IMAGE_FORMAT, suffixType);
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        mIntent.putExtra(PictureConfig.EXTRA_IS_GIF, isGif);
        return this;
    }

    public void forResult(int requestCode) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        mIntent.setPackage(mActivity.getPackageName());
        if (mIntent.resolveActivity(mActivity.getPackageManager()) != null) {
            mActivity.startActivityForResult(mIntent, requestCode);
        }
    }
}
