/*
 * Lets the user take a photo with the camera or pick one from the gallery, and launches either
 * through the owning activity for a result. Each button first requests runtime permissions through
 * RxPermissions, acts only if they are granted, and then dismisses the dialog. On the camera path
 * the dialog creates the output file itself and keeps its Uri and absolute path, so the caller can
 * read them when the result arrives. Results come back with request code 10011 for the camera and
 * 10010 for the gallery.
 */
package com.velrono.module.basic.old;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velrono.module.basic.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HeadDialog extends Dialog {

    FragmentActivity activity;
    LinearLayout head_linear_view;
    TextView panzhao, xiangce;
    TextView exit;
    TextView txt_photo_tips;
    private Uri photoUri;
    /**
     * Read once in onCreate, so setTipsVisible must be called before the dialog is first shown.
     */
    private boolean needTips;
    /**
     * Set by createImgFile each time a camera capture starts; the caller reads it through
     * getFilePath after the result.
     */
    private String photoPath;

    public String getFilePath() {
        return photoPath;
    }

    public void setFilePath(String photoPath) {
        this.photoPath = photoPath;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    public HeadDialog(FragmentActivity activity) {
        super(activity, R.style.UserDialog);
        this.activity = activity;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sw_head_dialog);
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        head_linear_view = findViewById(R.id.head_linear_view);
        // The panel takes three quarters of the screen width: on a 1080-pixel display, 1080 -
        // 1080/4 = 810.
        head_linear_view.setLayoutParams(new LinearLayout.LayoutParams(width - (width / 4), ViewGroup.LayoutParams.MATCH_PARENT));
        panzhao = findViewById(R.id.panzhao);
        txt_photo_tips = findViewById(R.id.txt_photo_tips);
        txt_photo_tips.setVisibility(needTips ? View.VISIBLE : View.GONE);

        panzhao.setOnClickListener(view -> {
                    RxPermissions rxPermission = new RxPermissions(activity);
                    rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(aBoolean -> {
                                // True only when every requested permission is granted; otherwise
                                // nothing happens and the dialog stays open.
                                if (aBoolean) {
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    File imgFile = createImgFile();
                                    // Stored before launching, so getPhotoUri and getFilePath
                                    // point at the file the camera writes into.
                                    photoUri = Uri.fromFile(imgFile);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imgFile));
                                    activity.startActivityForResult(intent, 10011);
                                    dismiss();
                                }
                            });
                }


        );
        xiangce = findViewById(R.id.xiangce);
        xiangce.setOnClickListener(v -> {
            // 申请sd卡写入权限
            RxPermissions rxPermission = new RxPermissions(activity);
            rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setType("image/*");
                            activity.startActivityForResult(
                                    intent, 10010);
                            dismiss();
                        }
                    });

        });
        exit = findViewById(R.id.exit);
        exit.setOnClickListener(v -> dismiss());
    }

    /**
     * panzhao is assigned in onCreate, so this must be called after the dialog has been created;
     * it replaces the permission-checking listener set there.
     */
    public void setPhotoClickLitener(View.OnClickListener litener) {
        panzhao.setOnClickListener(litener);
    }

    /**
     * Follows the same timing rule as setPhotoClickLitener and replaces the gallery listener set
     * in onCreate.
     */
    public void setPicClickLitener(View.OnClickListener litener) {
        xiangce.setOnClickListener(litener);
    }

    public void setTipsVisible(boolean visibility) {
        needTips = visibility;
    }

    /**
     * 创建图片文件,用于保存拍照后的照片
     */
    private File createImgFile() {
        // The timestamp has one-second resolution, so two captures within the same second get the
        // same name and the older file is deleted below.
        String name = "img_"
                + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())
                + ".jpg";
        File outDir;
        // Uses the external storage root when it is mounted, and the app's own external pictures
        // directory otherwise.
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            outDir = Environment.getExternalStorageDirectory();
        } else {
            outDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        File newFile = new File(outDir + "/" + URLCommonConfig.COMM_ImagesDirPath, name);
        // If createNewFile throws, for example because the images subdirectory does not exist, the
        // exception is only printed and the path is still recorded and returned.
        try {
            if (newFile.exists()) {
                newFile.delete();
            }
            newFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        photoPath = newFile.getAbsolutePath();
        return newFile;
    }
}
