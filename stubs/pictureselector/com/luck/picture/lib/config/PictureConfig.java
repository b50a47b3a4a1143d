// Stand-in for PictureSelector 2.x PictureConfig (not served here): selection modes, the request
// code the app uses, and the Intent keys of a pick request and its result.
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;

    /** Action of the pick request; a picker activity registered for it is started, none otherwise. */
    public static final String ACTION_PICK = "com.luck.picture.lib.action.PICK";
    /** Result extra: the picked items, an ArrayList of LocalMedia. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    public static final String EXTRA_CHOOSE_MODE = "extra_choose_mode";
    public static final String EXTRA_MAX_SELECT_NUM = "extra_max_select_num";
    public static final String EXTRA_SELECTION_MODE = "extra_selection_mode";
    public static final String EXTRA_IMAGE_SPAN_COUNT = "extra_image_span_count";
    public static final String EXTRA_PREVIEW_IMAGE = "extra_preview_image";
    public static final String EXTRA_PREVIEW_VIDEO = "extra_preview_video";
    public static final String EXTRA_IS_CAMERA = "extra_is_camera";
    public static final String EXTRA_IMAGE_FORMAT = "extra_image_format";
    public static final String EXTRA_IS_GIF = "extra_is_gif";

    private PictureConfig() {
    }
}
