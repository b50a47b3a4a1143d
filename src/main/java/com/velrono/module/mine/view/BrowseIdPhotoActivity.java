/*
 * Shows the user's ID photo and lets them replace it. The top-bar button opens IdPhotoDialog,
 * where choice 0 starts the camera and choice 1 the gallery picker. onActivityResult turns the
 * captured or picked image into a file path, shows it, and passes a one-item list to
 * TransferUploadManager. As uploads succeed, mOSSUrl records the returned key, and when the batch
 * completes that key is saved to the profile through UserNet, with the cached UserInfo updated on
 * success. The camera target depends on the SDK: a MediaStore row on Android 10 and above, and an
 * app-private file below that. On back, mOSSUrl is returned to the caller.
 */
package com.velrono.module.mine.view;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;

import com.velrono.module.basic.base.mvvm.BaseApplication;
import com.velrono.module.basic.http.HttpRequestHeadUtil;
import com.velrono.module.basic.old.AppRequestHeadUtil;
import com.velrono.module.basic.old.DateUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.UpLogUtils;
import com.velrono.module.basic.old.UserNet;
import com.velrono.module.basic.old.quality.BLRError;
import com.velrono.module.basic.old.quality.BLRLogBean;
import com.velrono.module.basic.utils.FileUtils;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.basic.utils.cos.CosUploadEntity;
import com.velrono.module.basic.utils.cos.CosUploadListener;
import com.velrono.module.basic.utils.cos.TransferUploadManager;
import com.velrono.module.mine.R;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import me.jessyan.autosize.utils.LogUtils;

/**
 * 查看证件照
 */
public class BrowseIdPhotoActivity extends OldBaseActivity implements IdPhotoDialog.OnIdPhotoClickListener {
    /**
     * 拍照请求码
     */
    private static final int CAMERA_REQUEST_CODE = 0x12;
    /**
     * 相册请求码
     */
    private static final int ALBUM_REQUEST_CODE = 0x13;

    private IdPhotoDialog mDialog;
    private ImageView mEdit;
    /**
     * Absolute path of the camera file, set only on the pre-Android-10 path and read back in
     * onActivityResult there.
     */
    private String mCameraImagePath;
    /**
     * Output URI given to the camera. On Android 10 and above, the captured image is read from
     * this URI rather than from the result intent.
     */
    private Uri mCameraUri;
    private String id_photo;
    /**
     * Key of the last successful single-file upload; it stays null until an upload succeeds and is
     * returned as the result on back.
     */
    private String mOSSUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_id_photo);
        id_photo = getIntent().getStringExtra("id_photo");
        // A null or blank extra is normalised to an empty string before the image is loaded.
        if (StringUtils.isTrimEmpty(id_photo)) {
            id_photo = "";
        }
        initViews();
    }

    private ImageView mIdPhoto;

    public void initViews() {
        // The edit button is the top bar's top_kefu view, shown and given the "more" icon here.
        mEdit = findViewById(R.id.top_bar).findViewById(R.id.top_kefu);
        mIdPhoto = findViewById(R.id.id_photo);
        setTitle(getString(R.string.id_photo));
        mEdit.setVisibility(View.VISIBLE);
        MUtils.loadImage(this, "", R.drawable.vector_more, mEdit);

        MUtils.loadImage(this, id_photo, R.drawable.icon_default_id_photo, mIdPhoto);

        mDialog = new IdPhotoDialog();
        mEdit.setOnClickListener(v -> {
            // The isAdded check keeps a second tap from showing the same fragment instance again;
            // showNow on an already added fragment throws IllegalStateException.
            if (mDialog != null && !mDialog.isAdded()) {
                mDialog.showNow(getSupportFragmentManager(), "BrowseIdPhotoActivity");
            }
        });

    }


    @Override
    public void onIdPhotoClick(int choice) {
        // Choice 0 opens the camera and choice 1 the image picker; any other value is ignored.
        if (choice == 0) {
            openCamera();
        } else if (1 == choice) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            //如果限制上传到服务器的图片类型时可以直接写如："image/jpeg 、 image/png等的类型"  所有类型则写 "image/*"
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, ALBUM_REQUEST_CODE);
        }
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle image capture, nothing happens and the user gets no message.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            Uri photoUri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                photoUri = createImageUri();
            } else {
                File mCameraImageFile = null;
                try {
                    // An IOException is printed and leaves the file null, so the camera is not
                    // launched.
                    mCameraImageFile = createImageFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (mCameraImageFile != null) {
                    mCameraImagePath = mCameraImageFile.getAbsolutePath();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        photoUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", mCameraImageFile);
                    } else {
                        photoUri = Uri.fromFile(mCameraImageFile);
                    }
                }
            }
            mCameraUri = photoUri;
            // When no URI could be created, whether from a failed insert or an unmounted file, the
            // camera is not started.
            if (mCameraUri != null) {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // The write grant lets the camera app write the picture into the content URI.
                cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
            }
        }
    }

    /**
     * Inserts an empty image row into external storage when it is mounted, and into internal
     * storage otherwise. The insert can return null, which openCamera treats as "do not launch".
     */
    private Uri createImageUri() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }

    private File createImageFile() throws IOException {

        // The name is a second-resolution timestamp plus ".png", so two captures within the same
        // second get the same file name.
        String picName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".png";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // When getExternalFilesDir returns null, File(null, name) refers to the bare file name.
        if (null != storageDir)
            if (!storageDir.exists()) storageDir.mkdir();
        File tmpFile = new File(storageDir, picName);
        // Returns null unless the storage holding the file reports mounted, which keeps the camera
        // from being launched.
        if (!"mounted".equals(EnvironmentCompat.getStorageState(tmpFile))) {
            return null;
        }
        return tmpFile;
    }

    /**
     * Opens the URI read-only and decodes the whole image at full size. It returns null when the
     * descriptor cannot be opened or decoding fails.
     */
    private Bitmap getBitmapFromUri(Uri uri) {
        try {
            ParcelFileDescriptor parcelFileDescriptor =
                    getContentResolver().openFileDescriptor(uri, "r");
            if (parcelFileDescriptor != null) {
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                if (fileDescriptor != null) {
                    Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);

                    parcelFileDescriptor.close();
                    return image;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 从uri获取路径
     */
    private String getPathFromUri(Uri uri) {
        // Returns "" for a null URI, a null cursor, an empty cursor or a missing DATA column. In
        // the last two cases getString throws, the exception is caught, and the method returns "".
        // A row whose DATA value is null returns null.
        if (uri == null) {
            return "";
        }
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
        ContentResolver resolver = getContentResolver();
        Cursor cursor = resolver.query(uri, projection, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
            try {
                int dataColumnIndex = cursor.getColumnIndex(projection[0]);
                return cursor.getString(dataColumnIndex);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, for either request, only shows the cancel toast.
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_REQUEST_CODE) {
                CosUploadEntity entity = new CosUploadEntity();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The captured image is shown before the path lookup, so a blank path still
                    // shows the picture but stops before any upload.
                    mIdPhoto.setImageURI(mCameraUri);
                    String filePath = getPathFromUri(mCameraUri);
                    if (StringUtils.isTrimEmpty(filePath)) {
                        return;
                    }
                    Log.d("TAG", ">= Android 10 拍照 path = " + filePath);
                    entity.setFileAbsolutePath(filePath);
                    // The file name is the text after the last '/'; "/a/b/c.png" gives "c.png",
                    // and a path with no '/' is used whole because lastIndexOf returns -1.
                    entity.setFileName(filePath.substring(filePath.lastIndexOf("/") + 1));
                    entity.setBizCode(FileUtils.getFileMediaType(filePath));
                } else {
                    // Below Android 10, the picture is decoded from the private file path stored
                    // when the camera was opened.
                    Bitmap bitmap = BitmapFactory.decodeFile(mCameraImagePath);
                    mIdPhoto.setImageBitmap(bitmap);
                    Log.d("TAG", "< Android 10 拍照 path = " + mCameraImagePath);
                    entity.setFileAbsolutePath(mCameraImagePath);
                    entity.setFileName(mCameraImagePath.substring(mCameraImagePath.lastIndexOf("/") + 1));
                    entity.setBizCode(FileUtils.getFileMediaType(mCameraImagePath));
                }
                ArrayList<CosUploadEntity> list = new ArrayList<>();
                list.add(entity);
                // Each capture or pick uploads exactly one file.
                uploadMedia(list);
            }

            if (requestCode == ALBUM_REQUEST_CODE) {
                // A missing result intent ends the handling silently, without a toast.
                if (data == null) {
                    return;
                }
                CosUploadEntity entity = new CosUploadEntity();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    mIdPhoto.setImageURI(data.getData());
                    String filePath = getPathFromUri(data.getData());
                    if (StringUtils.isTrimEmpty(filePath)) {
                        return;
                    }
                    entity.setFileAbsolutePath(filePath);
                    entity.setFileName(filePath.substring(filePath.lastIndexOf("/") + 1));
                    entity.setBizCode(FileUtils.getFileMediaType(filePath));
                } else {
                    // Below Android 10, the picked image is shown by decoding it through a file
                    // descriptor, while the upload still uses the DATA path from the query.
                    mIdPhoto.setImageBitmap(getBitmapFromUri(data.getData()));
                    String filePath = getPathFromUri(data.getData());
                    if (StringUtils.isTrimEmpty(filePath)) {
                        return;
                    }
                    entity.setFileAbsolutePath(filePath);
                    entity.setFileName(filePath.substring(filePath.lastIndexOf("/") + 1));
                    entity.setBizCode(FileUtils.getFileMediaType(filePath));
                }
                ArrayList<CosUploadEntity> list = new ArrayList<>();
                list.add(entity);
                uploadMedia(list);
            }
        } else
            Toast.makeText(this, R.string.cancel, Toast.LENGTH_SHORT).show();
    }

    private void uploadMedia(ArrayList<CosUploadEntity> uploadFileList) {
        // Starts the network indicator; the failure, authentication-failure and completion
        // callbacks each end it.
        MUtils.startnet(this);
        TransferUploadManager.Companion.batchUpload(getApplicationContext(),
                MyApplication.getUserId_2(), uploadFileList, new CosUploadListener() {
                    @Override
                    public void authenticationFailed(@org.jetbrains.annotations.Nullable String message) {
                        LogUtils.d("@@@ authentication failed message = " + message);
                        MUtils.endnet();
                        ToastUtils.showShortSafe(message);
                    }

                    @Override
                    public void uploadProgress(@org.jetbrains.annotations.Nullable String taskName) {
                        LogUtils.d("@@@ upload file " + taskName);
                    }

                    @Override
                    public void singleFileUploadSuccess(@org.jetbrains.annotations.Nullable String task, @org.jetbrains.annotations.Nullable String bucketNameWithPathKey) {
                        // With one file, this holds that file's key; if several files were
                        // uploaded, the last success would overwrite the earlier ones.
                        mOSSUrl = bucketNameWithPathKey;
                    }

                    @Override
                    public void singleFileUploadFail(@org.jetbrains.annotations.Nullable String message, int statusCode) {
                        LogUtils.d("@@@ upload file fail message = " + message + "\ncode = " + statusCode);
                        MUtils.endnet();
                        ToastUtils.showShortSafe(message);
                        //错误信息存储
                        BLRLogBean mBLRLogBean = new BLRLogBean();
                        // The failure record holds the upload list's text, an empty URL, the
                        // network type, the request headers, a minute-precision timestamp and the
                        // status code with its message, and is passed to UpLogUtils.logInfo.
                        mBLRLogBean.setBLRParameter(uploadFileList.toString());
                        mBLRLogBean.setBLRUrl("");
                        mBLRLogBean.setBLRNetStatus(AppRequestHeadUtil.getNetWorkTypeStirng(getApplicationContext()));
                        mBLRLogBean.setBLRHeader(HttpRequestHeadUtil.getHttpRequestHead(BaseApplication.getInstance().getBaseContext()));
                        mBLRLogBean.setBLRDate(DateUtil.getDateString(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm"));
                        BLRError mBLRError = new BLRError();
                        mBLRError.setErrorCode(statusCode);
                        mBLRError.setErrorDescription(message);
                        mBLRLogBean.setBLRError(mBLRError);
                        UpLogUtils.logInfo(mBLRLogBean);
                    }

                    @Override
                    public void uploadCompleted() {
                        LogUtils.d("@@@ upload file completed!");
                        MUtils.endnet();
                        // A null or blank key becomes "", so the profile field is still updated,
                        // in that case to an empty value.
                        saveIdPhoto(StringUtils.isTrimEmpty(mOSSUrl) ? "" : mOSSUrl);
                    }
                });
    }

    private void saveIdPhoto(String imageUrl) {
        // Sends the field name "id_photo" with the new URL for the current user id taken from the
        // cached UserInfo.
        addSub(UserNet.updateUserInfo("id_photo", imageUrl, MyApplication.getUserInfo().getUser_id())
                .subscribe(
                        showMsg ->
                        {
                            // Only resultcode 0 updates the cached UserInfo; any other code shows
                            // the server's message and leaves the cache unchanged.
                            if (showMsg.responseStatus.resultcode == 0) {
                                MyApplication.getUserInfo().setId_photo(imageUrl);
                                Toast.makeText(this, "证件照上传成功", Toast.LENGTH_SHORT).show();
                            } else
                                Toast.makeText(this, showMsg.responseStatus.msg, Toast.LENGTH_SHORT).show();

                        },
                        e -> {
                            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        },
                        () -> {
                            // onComplete follows onNext whatever the resultcode; the cached
                            // UserInfo is updated in onNext only on success. After onError,
                            // onComplete does not run, and the indicator and cache are left as
                            // they were.
                            MUtils.endnet();
                        }
                ));

    }

    @Override
    public void onBackPressed() {
        // Always returns RESULT_OK with mOSSUrl, which is null when nothing was uploaded during
        // this visit.
        Intent intent = new Intent();
        intent.putExtra("id_photo", mOSSUrl);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }
}
