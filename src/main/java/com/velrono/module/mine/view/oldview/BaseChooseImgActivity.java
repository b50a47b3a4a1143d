/*
 * Lets a screen pick an image from the camera or the gallery, optionally run it through the system
 * crop action, and hand the final file path to the subclass. showChooseUplaodType opens a two-item
 * menu that leads to toTakePhotoIntent or toChoosePhoto, and each launches an activity for result.
 * onActivityResult routes request code 10010 (gallery) and 10011 (camera) into toCrop, and 10012
 * (crop finished) into chooseImageOver. The mFile field carries the current file between these
 * steps and is saved across activity recreation. initChooseImgSize must be called before picking
 * if cropping is wanted.
 */
package com.velrono.module.mine.view.oldview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.velrono.module.basic.old.ActionBottomMenu;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.URLCommonConfig;
import com.velrono.module.basic.utils.FileUtils;
import com.velrono.module.basic.utils.MD5;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 描述：去本地相册选择
 */
public abstract class BaseChooseImgActivity extends OldBaseActivity {
    private static final String TAG = "BaseChooseImgActivity";

    /**
     * Built on the first call to showChooseUplaodType and reused on every later call, so the click
     * listener is attached only once.
     */
    public ActionBottomMenu actionBottomMenu;//弹窗
    /**
     * Depending on the stage, this holds the camera's target file, the gallery image's path, or
     * the crop output; onActivityResult reads it for codes 10011 and 10012.
     */
    public File mFile;//压缩文件

    /**
     * Together with outputY, the sign chooses the branch in toCrop; both stay 0 unless
     * initChooseImgSize is called.
     */
    private int outputX;//压缩图片的一边
    private int outputY;//压缩图片的另一边

    private static final String KEY_FILE_PATH = "BaseChooseImgActivity.mFile";

    /**
     * The camera or crop app can cause this activity to be recreated, and the 10011 and 10012
     * results read mFile, so its path is kept in the bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mFile != null) {
            outState.putString(KEY_FILE_PATH, mFile.getAbsolutePath());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString(KEY_FILE_PATH);
        if (path != null) {
            mFile = new File(path);
        }
    }

    /**
     * 传入需要压缩的图片的尺寸，不需要请不要调用此方法，
     * 如果开发者需要有压缩图片的需求，调用该方法根据
     * 具体产品方案进行设置
     *
     * @param outputX
     * @param outputY
     */
    public void initChooseImgSize(int outputX, int outputY) {
        // Both positive crops to this exact size; both negative crops without a size; anything
        // else, including the default 0 and 0, skips cropping.
        this.outputX = outputX;
        this.outputY = outputY;
    }

    /**
     * 展示选择上传文件方式 拍照 打开本地相册
     */
    protected void showChooseUplaodType() {
        if (actionBottomMenu == null) {
            List<ActionBottomMenu.MenuItem> actionItems = new ArrayList<>();
            actionItems.add(new ActionBottomMenu.MenuItem("打开相机"));
            actionItems.add(new ActionBottomMenu.MenuItem("从相册选择"));
            actionBottomMenu = new ActionBottomMenu.Builder(this)
                    .setMenu(actionItems)
                    .build();
            actionBottomMenu.setActionItemClick(position -> {
                // Position 0 is the first menu item, the camera, and position 1 is the gallery,
                // matching the order of the list above.
                switch (position) {
                    case 0:
                        //相机

                        toTakePhotoIntent();
                        actionBottomMenu.dimiss();
                        break;

                    case 1:
                        //相册
                        toChoosePhoto();
                        actionBottomMenu.dimiss();
                        break;
                }
            });
        }
        actionBottomMenu.show();
    }

    /**
     * 打开相册选择相片
     */
    protected void toChoosePhoto() {
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        openAlbumIntent.setType("image/*");
        // The result arrives in onActivityResult under 10010.
        startActivityForResult(openAlbumIntent, 10010);
    }

    /**
     * 打开照相机拍照
     *
     * @return
     */
    protected Intent toTakePhotoIntent() {
        // The permission result comes back asynchronously, so the camera is launched from the
        // callback and this method always returns null; if permission is denied, nothing happens.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        String fname = getPhotoStorePath();
                        mFile = new File(fname);
                        Uri uri = Uri.fromFile(mFile);
                        // The camera app writes to this path, so the folder is created first if it
                        // is missing.
                        File mediasPath = mFile.getParentFile();
                        if (!mediasPath.exists()) {
                            mediasPath.mkdirs();
                        }
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(intent, 10011);
                    }
                });

        return null;
    }

    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 返回照相机拍摄的图片路径
     *
     * @return 照相机拍摄的图片路径
     */
    protected String getPhotoStorePath() {
        // Falls back to the app's own pictures directory when external storage is not mounted.
        File cameraFolder = isSDCardEnable() ? Environment.getExternalStorageDirectory() : mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        DateFormat df = new DateFormat();
        CharSequence s = df.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA));

        // The name is the MD5 of a timestamp with one-second precision, so two calls within the
        // same second return the same path.
        String filename = MD5.hexdigest(s.toString()) + ".jpg";
        return cameraFolder + "/" + URLCommonConfig.COMM_ImagesDirPath + "/" + filename;
    }

    /**
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回参数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and mFile keeps whatever it held before.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //图库
                case 10010:
                    if (data != null && mContext != null) {
                        final String[] projection = {MediaStore.Images.Media.DATA};

                        Uri uri;
                        if ((uri = MUtils.getUri(data, mContext)) != null) {
                            Cursor cursor = mContext.getContentResolver().query(uri, projection, null, null, null);
                            // A null cursor ends handling here, so no crop is started and
                            // chooseImageOver is not called.
                            if (cursor == null) {
                                return;
                            }

                            // With no row or path, mFile is cleared, but cropping still runs
                            // on the URI.
                            mFile = null;
                            if (cursor.moveToFirst()) {
                                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                String path = cursor.getString(column_index);
                                if (!TextUtils.isEmpty(path)) {
                                    mFile = new File(path);
                                }
                            }
                            cursor.close();
                            toCrop(uri);
                        }
                    }
                    break;
                //拍照
                case 10011:
                    // mFile was set in toTakePhotoIntent before the camera launched, or restored
                    // in onRestoreInstanceState if the activity was recreated.
                    mFile = new File(mFile.getAbsolutePath());
                    Uri uri = Uri.fromFile(mFile);
                    toCrop(uri);
                    break;
                case 10012:
                    // mFile now points at the crop output that toCrop assigned before launching
                    // the crop.
                    chooseImageOver(mFile.getAbsolutePath());
                    break;
            }
        }
    }

    /**
     * 压缩图片
     */
    private void toCrop(Uri uri) {
        //如果outputX为正数，直接压缩
        if (outputX > 0 && outputY > 0) {
            // mFile is replaced by the crop destination so that the 10012 result reports the
            // cropped file rather than the source.
            String compressPath = getPhotoStorePath();
            mFile = new File(compressPath);
            Intent intent = new Intent();
            intent.setAction("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            // 华为机型使用不同的裁剪比例参数
            if (Build.MODEL.contains("HUAWEI")) {
                intent.putExtra("aspectX", 9998);
                intent.putExtra("aspectY", 9999);
            } else {
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
            }

            // outputX,outputY 是剪裁图片的宽高
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
            // The cropped image is written to the EXTRA_OUTPUT file instead of being returned in
            // the intent.
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFile));
            startActivityForResult(intent, 10012);
        }
        // 如果outputX为负数，只裁剪，不指定输出尺寸
        else if (outputX < 0 && outputY < 0) {

            mFile = new File(FileUtils.getPhotoStorePath(this));
            Intent intent = new Intent();
            intent.setAction("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFile));
            startActivityForResult(intent, 10012);
        } else {
            // Example: initChooseImgSize was never called, so outputX and outputY are both 0; the
            // gallery path (or the camera file) goes straight to chooseImageOver, and a gallery
            // result with no path delivers nothing.
            if (mFile != null) {
                chooseImageOver(mFile.getAbsolutePath());
            }
        }
    }

    /**
     * Called with the path of the final image, which is the cropped file when a crop ran and the
     * original file otherwise.
     */
    protected abstract void chooseImageOver(String bitmapPath);
}
