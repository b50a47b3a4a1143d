/*
 * Shows and edits the signed-in user's profile. On create it requests the user record through
 * UserInfoModel, and userInfoCallBack fills the labels, caches school fields and picks an avatar
 * placeholder by the cached USER_TYPE_ID. Name, gender, section and school edits change the shared
 * uDetails object, and an UpdateTask posts it, then refetches the record when the post succeeds. A
 * new avatar comes from a gallery pick or a camera shot delivered to onActivityResult. It is
 * compressed or rotated, sent by uploadImg through TransferUploadManager, and the returned URL and
 * file id are then posted by HeadImageTask.
 */
package com.velrono.module.mine.view;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.glide.GlideUtils;
import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.HeadDialog;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.IRequestUi;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.RoundedImageView;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.UserInfoCallBackListener;
import com.velrono.module.basic.old.UserInfoModel;
import com.velrono.module.basic.old.userinfo.UserInfo;
import com.velrono.module.basic.utils.FileUtils;
import com.velrono.module.basic.utils.GsonUtils;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.basic.utils.cos.CosUploadEntity;
import com.velrono.module.basic.utils.cos.CosUploadListener;
import com.velrono.module.basic.utils.cos.TransferUploadManager;
import com.velrono.module.mine.R;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

import me.jessyan.autosize.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 个人中心Activity
 */
public class UserDetailsActivity extends OldBaseActivity implements View.OnClickListener, UserInfoCallBackListener, IRequestUi {

    private Button top_left;
    private TextView top_text;
    private RoundedImageView user_head_image;
    private View layout_user_name, layout_user_sex, layout_user_phone, layout_user_email, layout_user_password;
    private TextView user_name, user_sex, user_phone, user_email;
    private LinearLayout layout_more;
    // 性别相关
    private View layout_choose_sex;
    /**
     * Option labels of the gender overlay; their text is compared with the current gender so that
     * picking the value already shown sends no update.
     */
    private TextView tv_man, tv_woman, tv_cancel_choose_sex;
    /**
     * Gender currently shown. It starts as an empty string and userInfoCallBack turns null or
     * empty into an empty string, so onClick can call equals on it directly.
     */
    private String gender = "";
    /**
     * Created in initData; UpdateTask and HeadImageTask make their own CacheConfig instances
     * instead of reading this one.
     */
    private CacheConfig config;
    /**
     * Working copy of the profile that every UpdateTask sends. It starts empty, is replaced by the
     * parsed server record in userInfoCallBack, and the edit handlers change single fields on it
     * before posting.
     */
    private UserInfo uDetails;
    /**
     * Kept after the avatar row is tapped because the camera result (request code 10011) reads the
     * photo path and photo URI from this same dialog instance.
     */
    private HeadDialog hDialog;
    /**
     * Remote URL of the uploaded avatar, set by the upload success callback and read by
     * HeadImageTask when it posts the new head image.
     */
    private String img_head_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getIntColor(R.color.main_color));
        setContentView(R.layout.activity_user_details);
        // initView must run first because initData writes to top_text and the request it starts
        // ends in userInfoCallBack, which writes to the profile labels.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Nothing extra is released here; AsyncTasks already running still deliver onPostExecute
        // to this activity's views.
        super.onDestroy();
    }

    @Override
    public void initView() {
        top_left = (Button) findViewById(R.id.top_left);
        top_text = (TextView) findViewById(R.id.top_text);

        user_head_image = (RoundedImageView) findViewById(R.id.user_head_image);
        layout_user_name = findViewById(R.id.layout_user_name);
        user_name = (TextView) findViewById(R.id.user_name);
        layout_user_sex = findViewById(R.id.layout_user_sex);
        user_sex = (TextView) findViewById(R.id.user_sex);
        layout_user_phone = findViewById(R.id.layout_user_phone);
        user_phone = (TextView) findViewById(R.id.user_phone);
        layout_user_email = findViewById(R.id.layout_user_email);
        user_email = (TextView) findViewById(R.id.user_email);
        layout_user_password = findViewById(R.id.layout_user_password);
        layout_more = (LinearLayout) findViewById(R.id.layout_more);

        top_left.setOnClickListener(this);
        user_head_image.setOnClickListener(this);
        layout_user_name.setOnClickListener(this);
        layout_user_sex.setOnClickListener(this);
        layout_user_phone.setOnClickListener(this);
        layout_user_email.setOnClickListener(this);
        layout_user_password.setOnClickListener(this);
        layout_more.setOnClickListener(this);

        // 性别相关
        layout_choose_sex = findViewById(R.id.layout_choose_sex);
        tv_man = (TextView) findViewById(R.id.tv_man);
        tv_woman = (TextView) findViewById(R.id.tv_woman);
        tv_cancel_choose_sex = (TextView) findViewById(R.id.tv_cancel_choose_sex);
        layout_choose_sex.setOnClickListener(this);
        tv_man.setOnClickListener(this);
        tv_woman.setOnClickListener(this);
        tv_cancel_choose_sex.setOnClickListener(this);
    }

    /**
     * Sets the title, creates the cache helper and an empty UserInfo placeholder, then starts the
     * profile request that later replaces the placeholder.
     */
    public void initData() {
        top_text.setText("个人中心");
        config = new CacheConfig(this);
        uDetails = new UserInfo();
        config.getMemberName("USER_TYPE_ID");
        getUserInfoData();
    }

    public void getUserInfoData() {
        // Passing this activity twice makes it both the loading UI and the listener, so the
        // response ends in userInfoCallBack.
        UserInfoModel userInfoModel = new UserInfoModel(this, this);
        userInfoModel.startUserInfoRequestWithBufferDialog(CacheConfig.getUserId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only users whose cached USER_TYPE_ID is 600004 fetch the recognition record, and this
        // runs on every resume, not just once on create.
        if ("600004".equals(CacheConfig.getMemberName("USER_TYPE_ID"))){
            // Each call builds a new cached thread pool, so the task does not queue behind other
            // AsyncTasks on the default serial executor; the same pattern is used for every task
            // here.
            new TeacherDataTask(this).executeOnExecutor(Executors.newCachedThreadPool(), "");
        }

    }

    @Override
    public void onClick(View view) {
        // One listener serves every clickable view, so the branches below dispatch on the view id;
        // an id not listed does nothing.
        int id = view.getId();
        if (id == R.id.top_left) {
            finish();
        } else if (id == R.id.user_head_image) {//更换头像
            hDialog = new HeadDialog(this);
            hDialog.show();
        } else if (id == R.id.layout_user_name) {//个人名字
            // Request code 10014 routes the edited name back to the matching case in
            // onActivityResult, where it is compared with the name now shown.
            ARouter.getInstance().build("/mine/activity/editnamesex")
                    .withString("EditWhat", "name")
                    .withString("USER_NAME", user_name.getText().toString())
                    .navigation(this, 10014);

        } else if (id == R.id.layout_user_sex) {//个人性别
            // Only reveals the overlay; the actual choice is made by the tv_man, tv_woman or
            // cancel branches, all of which hide it again.
            layout_choose_sex.setVisibility(View.VISIBLE);

        } else if (id == R.id.layout_user_phone) {//手机号
            // Phone binding opens only when no phone is shown; tapping a row with a masked number
            // does nothing. The result returns under request code 10025.
            if (StringUtils.isEmpty(user_phone.getText().toString())) {
                ARouter.getInstance().build("/mine/activity/bindphone")
                        .navigation(this, 10025);
            }
        } else if (id == R.id.layout_user_email) {
            ToastUtils.showShort("手机端暂时不支持邮箱绑定", this);
        } else if (id == R.id.layout_user_password) {//修改密码
            ARouter.getInstance().build("/mine/activity/changepsw")
                    .navigation();
        } else if (id == R.id.layout_more) {
            ARouter.getInstance().build("/mine/activity/moreinfomation")
                    .navigation();
        } else if (id == R.id.layout_choose_sex) {
            layout_choose_sex.setVisibility(View.GONE);
        } else if (id == R.id.tv_man) {
            layout_choose_sex.setVisibility(View.GONE);
            // Label and gender are updated before the server answers, so the screen shows the new
            // value even if the UpdateTask later reports an error.
            if (!gender.equals(tv_man.getText().toString())) {
                gender = "男";
                uDetails.setGender(gender);
                user_sex.setText(gender);
                new UpdateTask(this).executeOnExecutor(Executors.newCachedThreadPool(), uDetails);
            }
        } else if (id == R.id.tv_woman) {
            layout_choose_sex.setVisibility(View.GONE);
            if (!gender.equals(tv_woman.getText().toString())) {
                gender = "女";
                uDetails.setGender(gender);
                user_sex.setText(gender);
                new UpdateTask(this).executeOnExecutor(Executors.newCachedThreadPool(), uDetails);
            }
        } else if (id == R.id.tv_cancel_choose_sex) {
            layout_choose_sex.setVisibility(View.GONE);
        }
    }

    /**
     * 将电话号码设置为不可见
     */
    private String setPhone(String s) {
        // Masks the middle digits of a phone number: for "13812345678" it keeps "138", adds "****"
        // and appends from index 7, giving "138****5678". Null or empty input returns an empty
        // string.
        String phone = "";
        if (s != null && s.length() > 0) {
            phone = s.substring(0, 3) + "****" + s.substring(7);
        }
        return phone;
    }

    /**
     * 过滤文章里面的Html
     */
    private String deleteHtml(String needDeleteHtml) {
        // Only the exact tag "<br/>" becomes a newline; other markup is left in place. For example
        // "a<br/>b" becomes "a" and "b" on two lines.
        if (needDeleteHtml.contains("<br/>")) {
            return needDeleteHtml.replace("<br/>", "\n");
        }
        return needDeleteHtml;
    }

    /**
     * 获取选择的图片信息 uri
     *
     * @param data (Intent) - - 选择的图片信息
     * @return(Uri) - - 图片的URI
     * file类型的图片uri转为媒体库的content uri
     */
    public Uri getUri(Intent data) {
        // Gallery results may arrive as file URIs; this converts an image file URI into a
        // MediaStore content URI so the _data column can be queried later.
        Uri uri = data.getData();

        String type = data.getType();
        // The conversion applies only when the scheme is "file" and the Intent type names an
        // image; any other URI is returned unchanged.
        if (uri.getScheme().equals("file") && (type != null && type.contains("image/"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);

                /* 获取文件所在的列 */
                ContentResolver cr = this.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=?").append(")");
                // Looks up rows of the external images table whose DATA column equals the decoded
                // file path, asking only for their _ID column.
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, buff.toString(), new String[]{path}, null);
                int index = 0;
                int dataIdx = 0;
                /* 获取该图片对应的ID */
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    // If several rows match, the loop keeps the last row's id, since each
                    // iteration overwrites index.
                    dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                    index = cur.getInt(dataIdx);
                }
                cur.close();

                if (index != 0) {
                    uri = Uri.parse("content://media/external/images/media/" + index);
                    if (uri != null) {
                        return uri;
                    }
                }
            }
        }
        return uri;
    }


    /**
     * 这里是拍照或者图片选择的回调方法,根据requestCode来区分方法,并做相关逻辑
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case matches the request code used when the child screen or picker was started; a
        // null Intent returns early in most cases, so a cancelled child screen changes nothing.
        switch (requestCode) {
            case 110://获取个人信息回调
                if (data == null) {
                    return;
                }
                // Result 110 carries no fields that are read here; any non-null result just
                // refetches the whole profile.
                getUserInfoData();
                break;
            case 10010://选择本地图片回调
                if (data == null) {
                    return;
                }
                // 利用luban压缩图片后上传
                String filepath = "";
                // The picked image's file path is read from the _data column of the content URI
                // returned by getUri; if the cursor has no row, filepath stays empty.
                String[] filePathColumns = {MediaStore.Images.Media.DATA};// 使用图片的_data字段作为列名
                Uri selectedImage = getUri(data);

                if (data != null && selectedImage != null) {
                    Cursor cursor = this.getContentResolver().query(selectedImage, filePathColumns, null,
                            null, null);
                    if (cursor == null) {
                        return;
                    }
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(filePathColumns[0]);
                        filepath = cursor.getString(columnIndex);
                    }
                    cursor.close();
                    try {
                        // Compressed copies are written to a lunbanCompress folder on external
                        // storage, which is created on first use.
                        String tempPath = Environment.getExternalStorageDirectory() + "/lunbanCompress/";
                        File tempFile = new File(tempPath);
                        if (!tempFile.exists()) {
                            tempFile.mkdirs();
                        }
                        // Copied into a separate local variable so the anonymous listener below
                        // can use the path in its error branch.
                        String finalFilepath = filepath;
                        // ignoreBy(100) sets Luban's size limit below which the picked file is
                        // passed through without compression; either way onSuccess receives the
                        // file to upload.
                        Luban.with(this)
                                .load(new File(filepath))                     //传入要压缩的图片
                                .ignoreBy(100)                                  //忽略不压缩图片的大小
                                .setTargetDir(tempPath)                        //设置压缩后文件存储位置
                                .setCompressListener(new OnCompressListener() { //设置回调
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // Builds a one-entry upload list from the compressed file.
                                        // The name is the text after the last slash, so
                                        // "/dir/a.jpg" gives "a.jpg", and the biz code comes from
                                        // the file's media type.
                                        ArrayList<CosUploadEntity> uploadFileList = new ArrayList<>();

                                        CosUploadEntity uploadEntity = new CosUploadEntity();

                                        uploadEntity.setFileAbsolutePath(file.getAbsolutePath());

                                        //文件名
                                        uploadEntity.setFileName(file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/") + 1));

                                        //文件类型
                                        uploadEntity.setBizCode(FileUtils.getFileMediaType(file.getAbsolutePath()));

                                        uploadFileList.add(uploadEntity);

                                        uploadImg(uploadFileList);
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                        // If compression fails, the original picked file is
                                        // uploaded instead, with its name and media type taken
                                        // from the uncompressed path.
                                        ArrayList<CosUploadEntity> uploadFileList = new ArrayList<>();

                                        CosUploadEntity uploadEntity = new CosUploadEntity();

                                        uploadEntity.setFileAbsolutePath(finalFilepath);

                                        //文件名
                                        uploadEntity.setFileName(finalFilepath.substring(finalFilepath.lastIndexOf("/") + 1));

                                        //文件类型
                                        uploadEntity.setBizCode(FileUtils.getFileMediaType(finalFilepath));

                                        uploadFileList.add(uploadEntity);

                                        uploadImg(uploadFileList);
                                    }
                                }).launch();    //启动压缩
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 10011://相机拍照回调
                // Camera results are used only when the result is RESULT_OK. setImageBitmap runs
                // first because it rotates and rewrites the photo file in place, so the upload
                // below sends the upright, downsampled version.
                if (resultCode == RESULT_OK) {
                    setImageBitmap();
                    galleryAddPic();
                    ArrayList<CosUploadEntity> uploadFileList = new ArrayList<>();

                    CosUploadEntity uploadEntity = new CosUploadEntity();

                    // All three upload fields come from the path the HeadDialog used for the shot;
                    // the file name is the text after its last slash.
                    uploadEntity.setFileAbsolutePath(hDialog.getFilePath());

                    //文件名
                    uploadEntity.setFileName(hDialog.getFilePath().substring(hDialog.getFilePath().lastIndexOf("/") + 1));

                    //文件类型
                    uploadEntity.setBizCode(FileUtils.getFileMediaType(hDialog.getFilePath()));

                    uploadFileList.add(uploadEntity);

                    uploadImg(uploadFileList);
                }
                break;
            case 10012://点击返回回调
                if (data == null) {
                    return;
                }
                //点击返回回调(选择学段回调)
                int sectionId = data.getIntExtra("constant_id", 0);
                // A missing constant_id reads as 0, which is skipped below. If the stored section
                // is "3" and 5 comes back, uDetails becomes "5" and an update is posted; returning
                // 3 again posts nothing.
                Log.d("学段只", "" + sectionId);
                if (!uDetails.getSection_id().equals("" + sectionId) && sectionId != 0) {
                    uDetails.setSection_id("" + sectionId);
                    new UpdateTask(this).executeOnExecutor(Executors.newCachedThreadPool(), uDetails);
                }
                break;
            case 10013://修改个人性别
                if (data == null) {
                    return;
                }
                // A non-empty SEX value is shown and posted; a null or empty value restores the
                // label from uDetails, so the screen goes back to the last server gender.
                String sex = data.getStringExtra("SEX");

                if (sex != null && sex.equals("") != true) {
                    user_sex.setText(sex);
                    uDetails.setGender(sex);
                    new UpdateTask(this).executeOnExecutor(Executors.newCachedThreadPool(), uDetails);
                } else {
                    user_sex.setText(uDetails.getGender());
                }
                break;
            case 10014://修改个人姓名后回调
                if (data == null) {
                    return;
                }
                String name = data.getStringExtra("NAME");

                // The update is posted only when the returned name is non-empty and differs from
                // the name shown. The label is not set here; it changes when the refetch after a
                // successful update reaches userInfoCallBack.
                if (name != null && name.equals("") != true) {
                    if (!name.equals(user_name.getText().toString())) {
                        uDetails.setReal_name(name);
                        // Gender is copied from the label so the update map carries the gender the
                        // user currently sees alongside the new name.
                        uDetails.setGender(user_sex.getText().toString());
                        new UpdateTask(this).executeOnExecutor(Executors.newCachedThreadPool(), uDetails);
                    }
                } else {
                    user_name.setText(uDetails.getReal_name());
                }
                break;
            case 10015://个人信息填充回调
                if (data == null) {
                    return;
                }
                // Without a non-empty school_name the result is ignored entirely, even if
                // school_id and section_id are present.
                if (!(null != data.getStringExtra("school_name")
                        && !data.getStringExtra("school_name").equals(""))) {
                    return;
                }
                if (data != null) {
                    // uDetails is rebuilt from the cached USER_DETAILS JSON rather than kept as
                    // is, and then the returned school and section ids are applied before posting.
                    String details = config.getMemberName("USER_DETAILS");
                    if (details != null) {
                        uDetails = new Gson().fromJson(details, UserInfo.class);
                        user_name.setText(uDetails.getReal_name());
                        uDetails.setSchool_id(data.getStringExtra("school_id"));
                        uDetails.setSection_id(data.getStringExtra("section_id"));
                        user_sex.setText(uDetails.getGender());
                        new UpdateTask(this).executeOnExecutor(Executors.newCachedThreadPool(), uDetails);
                    }
                }

                break;
            case 10020://修改年级
                if (data == null) {
                    return;
                }
                //点击返回回调
                uDetails.setSection_id("" + data.getIntExtra("constant_id", Integer.parseInt("800000")));
                // The section id is written before this check, defaulting to 800000 when
                // constant_id is missing. An update is posted only when constant_value is
                // non-empty; otherwise the changed id stays in uDetails for a later update.
                if (!MyTools.isNullOrAirForString(data.getStringExtra("constant_value"))) {
                    new UpdateTask(this).executeOnExecutor(Executors.newCachedThreadPool(), uDetails);
                }
                break;
            case 10025://绑定手机回调
                if (data == null) {
                    return;
                }
                // Only the label changes: the new number is masked with setPhone, and no update is
                // posted for it.
                user_phone.setText(setPhone(data.getStringExtra("phonenumber")));
                break;
            case 10030://绑定学校回调
                if (data == null) {
                    return;
                }
                //点击返回回调
                uDetails.setSchool_id(data.getStringExtra("school_id"));
                // Both ids are stored in uDetails before the check below, so an empty school id or
                // name skips the post but leaves the new values in uDetails for the next update.
                uDetails.setSection_id(data.getStringExtra("section_id"));

                if (MyTools.isNullOrAirForString(data.getStringExtra("school_id"))
                        || MyTools.isNullOrAirForString(data.getStringExtra("school_name"))) {
                    return;
                }
                new UpdateTask(this).executeOnExecutor(Executors.newCachedThreadPool(), uDetails);
                break;
            default:
                break;
        }
    }

    /**
     * 上传图片
     */
    private void uploadImg(ArrayList<CosUploadEntity> uploadFileList) {
        // The loading indicator started here is ended by MUtils.endnet in the failure,
        // authentication and completion callbacks.
        showLoad();
        TransferUploadManager.Companion.batchUpload(this,
                MyApplication.getUserId_2(), uploadFileList, new CosUploadListener() {


                    @Override
                    public void authenticationFailed(String s) {
                        LogUtils.d("@@@ authentication failed message = " + s);
                        MUtils.endnet();
                        ToastUtils.showShortSafe(s);
                    }

                    @Override
                    public void uploadProgress(String s) {
                        LogUtils.d("@@@ upload file " + s);
                    }

                    @Override
                    public void singleFileUploadSuccess(String s, String s2) {
                        // Stores the file id and remote URL for HeadImageTask; the name is taken
                        // from the first list entry, since each caller passes a single file.
                        img_head_url = s2;
                        fileId = s;
                        fileName = uploadFileList.get(0).getFileName();
                    }

                    @Override
                    public void singleFileUploadFail(String s, int i) {
                        MUtils.endnet();
                        LogUtils.d("@@@ upload file fail message = " + s + "\ncode = " + i);
                    }

                    @Override
                    public void uploadCompleted() {
                        // Starts HeadImageTask after the loading indicator ends; it reads
                        // img_head_url, fileName and fileId, so it depends on the success callback
                        // having set them first.
                        LogUtils.d("@@@ upload file completed!");
                        MUtils.endnet();
                        //上传图片
                        new HeadImageTask(UserDetailsActivity.this).
                                executeOnExecutor(Executors.newCachedThreadPool(), "");
                    }
                });
    }

    private String fileName;
    private String fileId;

    /**
     * 设置图片
     *
     */
    private void setImageBitmap() {
        // Get the dimensions of the View

        int targetW = user_head_image.getWidth();
        // Downsampling aims at the avatar view's current size, so this depends on the view having
        // been laid out.
        int targetH = user_head_image.getHeight();

        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // The first decode only reads the bounds into outWidth and outHeight, without allocating
        // pixels.
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(hDialog.getFilePath(), bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;
        // Determine how much to scale down the image
        int scaleFactor = 1;
        // The sample factor is the smaller of the two rounded ratios. A 4000x3000 photo in a
        // 200x200 view gives ratios 20 and 15, so 15 is requested; BitmapFactory rounds it down to
        // a power of two, here 8.
        if (photoW > targetW || photoH > targetH) {
            int widthRatio = Math.round((float) photoW / (float) targetW);
            int heightRatio = Math.round((float) photoH / (float) targetH);
            scaleFactor = Math.min(widthRatio, heightRatio);
        }
        // Decode the image file into a Bitmap sized to fill the view
        bmOptions.inJustDecodeBounds = false;
        // The second decode uses the computed factor and returns a real bitmap.
        bmOptions.inSampleSize = scaleFactor;
        //能够重新读取到图片的原始角度
        int degree = getBitmapDegree(hDialog.getFilePath());
        // EXIF orientation is read from the file before it is overwritten, because saveImage
        // writes a plain JPEG and the rotation is applied in pixels instead.
        Bitmap bitmap = BitmapFactory.decodeFile(hDialog.getFilePath(), bmOptions);
        Bitmap rotateBitmap = rotateBitmapByDegree(bitmap, degree);
        //保存旋转过的图片
        saveImage(rotateBitmap, hDialog.getFilePath(), 100);
        // The saved file is already reduced, so it is decoded again without further sampling.
        bmOptions.inSampleSize = 1;
        // saveImage recycles the bitmap it writes, so the view is filled by decoding the rewritten
        // file again rather than by reusing rotateBitmap.
        Bitmap bitmap1 = BitmapFactory.decodeFile(hDialog.getFilePath(), bmOptions);
        user_head_image.setImageBitmap(bitmap1);
    }

    /**
     * 旋转的图片保存一下
     * <p>
     * 这里传入的quality代表图片质量，范围为0-100 ，数字越大质量越高
     */
    private void saveImage(Bitmap bmp, String picName, int quality) {

        // Writes the bitmap as a JPEG at the given quality, from 0 to 100, replacing the file at
        // picName, then recycles the bitmap. Exceptions are swallowed, and the finally block
        // closes the stream again, whose second close has no effect.
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(picName);
            if (null != bmp) {
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
                out.flush();
                out.close();
                if (null != bmp && !bmp.isRecycled()) {
                    bmp.recycle();
                    System.gc();
                }
            }

        } catch (Exception e) {
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 获取图片的角度数
     * 0，90，180，270
     */
    private int getBitmapDegree(String path) {
        // Maps the EXIF orientation tag to 90, 180 or 270 degrees. Normal, mirrored or missing
        // orientations, and any read failure, leave the result at 0.
        int degree = 0;
        try {

            ExifInterface exifInterface = new ExifInterface(path);
            int orientation =
                    exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    //旋转90度
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    //旋转180度
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    //旋转270度
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 旋转图片
     */
    private Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
        // Rotates bm by the given degrees into a new bitmap with filtering. If bm is null, or
        // creation runs out of memory, the original bitmap, or null, is returned instead.
        Bitmap returnBm = null;
        // 根据旋转角度，生成旋转矩阵
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        if (bm != null) {
            try {
                // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
                returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
                        bm.getHeight(), matrix, true);
            } catch (OutOfMemoryError e) {
            }
        }
        if (returnBm == null) {
            returnBm = bm;
        }
        // The source is recycled only when a different bitmap is returned, so a caller that gets
        // the original back can still draw it.
        if (bm != returnBm) {
            bm.recycle();
        }
        return returnBm;
    }

    /**
     * 拍照后,通知媒体库扫描照片
     */
    private void galleryAddPic() {
        // Asks the media scanner to index the new photo through the URI held by the HeadDialog, so
        // it appears in the gallery.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(hDialog.getPhotoUri());
        sendBroadcast(mediaScanIntent);
    }

    /**
     * 退出
     */
    @Override
    public void loginOut() {
    }

    //用户详情的回调方法,缓存学校信息并刷新界面
    @Override
    public void userInfoCallBack(String result) {
        // "error" marks a failed request, not user data.
        if ("error".equals(result)) {
            return;
        }
        // Parses the profile JSON into a UserInfo, fills in school data from the nested org object
        // for the 600003 or 600004 user types, updates the labels and cache, and finally makes the
        // parsed object the new uDetails.
        try {
            new CacheConfig(this);

            UserInfo user = GsonUtils.fromJson(result, UserInfo.class);
            // The raw teacher and student blocks are pulled out as strings; only the one matching
            // USER_TYPE_ID is parsed below, and other types leave org empty.
            String teacher = JsonUtil.getReturnData(result, "teacher");
            String student = JsonUtil.getReturnData(result, "student");
            String user_type_id = CacheConfig.getMemberName("USER_TYPE_ID");
            String org = "";
            if (user_type_id.equals("600003")) {
                JSONObject jsonObject = new JSONObject(student);
                org = jsonObject.optString("org");
            } else if (user_type_id.equals("600004")) {
                JSONObject jsonObject = new JSONObject(teacher);
                org = jsonObject.optString("org");
            }

            // When an org exists, its user_id field becomes the school id, and the school id,
            // section id and org name are also cached under school_id, section_id and
            // school_value.
            if (!MyTools.isNullOrAirForString(org)) {
                String section_id = JsonUtil.getReturnData(org, "section_id");
                String org_name = JsonUtil.getReturnData(org, "org_name");
                String user_id = JsonUtil.getReturnData(org, "user_id");

                user.setSchool_id(user_id);
                user.setSection_id(section_id);
                CacheConfig.setMemberName("school_id", user_id);
                CacheConfig.setMemberName("section_id", section_id);
                CacheConfig.setMemberName("school_value", org_name);
            }

            String usertypeid = CacheConfig.getMemberName("USER_TYPE_ID");

            // Type 600003 loads its avatar from id_photo, while 600005 and 600004 load it from
            // image_head_url. Each type has its own default drawable, used both as the Glide
            // placeholder and when the URL is empty.
            if ("600003".equals(usertypeid)) {
                //学生
                if (!StringUtils.isEmpty(user.getId_photo())) {
                    GlideUtils.LoadImageWithPlaceHolder(mContext, user.getId_photo(), R.drawable.default_student_icon, user_head_image);
                } else {
                    user_head_image.setImageResource(R.drawable.default_student_icon);
                }

            } else if ("600005".equals(usertypeid)) {
                if (!StringUtils.isEmpty(user.getImage_head_url())) {
                    GlideUtils.LoadImageWithPlaceHolder(mContext, user.getImage_head_url(), R.drawable.default_parent_icon, user_head_image);
                } else {
                    user_head_image.setImageResource(R.drawable.default_parent_icon);
                }


            } else if ("600004".equals(usertypeid)) {
                if (!StringUtils.isEmpty(user.getImage_head_url())) {
                    GlideUtils.LoadImageWithPlaceHolder(mContext, user.getImage_head_url(), R.drawable.default_teacher_icon, user_head_image);
                } else {
                    user_head_image.setImageResource(R.drawable.default_teacher_icon);
                }
            }

            // The cached UserName never stores null, because isNull turns it into an empty string.
            CacheConfig.setMemberName("UserName", isNull(user.getReal_name()));
            user_name.setText(user.getReal_name());
            gender = user.getGender();
            if (MyTools.isNullOrAirForString(gender)) {
                gender = "";
            }
            user_sex.setText(gender);
            user_phone.setText(setPhone(user.getLogin_phone()));
            // Null, empty and the literal text "null" all count as no email, which shows the
            // unbound message instead.
            if (user.getLogin_email() != null && user.getLogin_email().equals("") != true && user.getLogin_email().equals("null") != true) {
                user_email.setText(user.getLogin_email());
            } else {
                user_email.setText("暂未绑定");
            }
            // Assigned last, so that later edits build on the freshly parsed record, including the
            // school and section ids set from org.
            uDetails = user;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 设置SpannableString的部分样式
    public void setMidSpanTextView(TextView textView, String beginString,
                                   String midString, String endString, int colorId) {
        // Colours only the middle part. With begin "ab", mid "cd" and end "ef", the span covers
        // indexes 2 to 4, so only "cd" takes the colour from colorId.
        String wholeString = beginString + midString + endString;
        String string = beginString + midString;
        SpannableString spannableString = new SpannableString(wholeString);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(colorId));
        spannableString.setSpan(colorSpan, beginString.length(), string.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * The three loading methods delegate to MUtils.startnet and MUtils.endnet; uploadImg and its
     * callbacks use the same indicator.
     */
    @Override
    public void showLoad() {
        MUtils.startnet(this);
    }

    @Override
    public void hideLoad() {
        MUtils.endnet();
    }

    @Override
    public void showLoad(String message) {
        MUtils.startnet(this, message);
    }

    /**
     * Maps a score to a coin amount as text: 50 to 79 gives "5", 80 to 99 gives "10", exactly 100
     * gives "20", and anything else, including 101 or negatives, gives "0". For example, 85 gives
     * "10".
     */
    private String getBakCoin(int state) {
        if (50 <= state && state < 80) {
            return "5";
        }
        if (80 <= state && state < 100) {
            return "10";
        }
        if (100 == state) {
            return "20";
        }
        return "0";
    }

    /**
     * Turns null into an empty string and returns any other value unchanged, including the text
     * "null".
     */
    private String isNull(String string) {
        if (string == null) {
            return "";
        }
        return string;
    }

    /**
     * Fields filled by TeacherDataTask from the user_ext_teacher object when its request returns
     * code 0.
     */
    private int status;
    protected String feedback_content;
    private String teacherName, idCard, teacherNo, teacherImgUrl;


    /**
     * Posts an empty JSON map to the teacher recognition endpoint for the cached user id, then
     * copies the returned user_ext_teacher fields into the activity, or toasts the server message
     * on a non-zero return code.
     */
    class TeacherDataTask extends AsyncTask<String, String, String> {

        Activity activity;

        public TeacherDataTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            HttpConnection httpConnection = new HttpConnection();
            CacheConfig cacheConfig = new CacheConfig(activity);
            HashMap<String, String> map = new HashMap<>();

            String res = JsonUtil.toJson(map);
            // taskPost receives the base URL and path separately, along with the request body and
            // the user id.
            return httpConnection.taskPost(activity,
                    URLConfig.HOME_URL1,
                    "teacherRecognition/getTeacherRecognition.json",
                    res,
                    CacheConfig.getUserId());
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            int returnCode = JsonUtil.getReturnCode(result);
            if (returnCode == 0) {
                try {
                    JSONObject root = new JSONObject(result);
                    // getJSONObject throws if user_ext_teacher is missing; the catch below then
                    // leaves the teacher fields at their previous values.
                    JSONObject data = root.getJSONObject("user_ext_teacher");
                    status = data.optInt("status");
                    feedback_content = data.optString("feedback_content");
                    teacherName = data.optString("teacher_name");
                    idCard = data.optString("idcard_number");
                    teacherNo = data.optString("teacher_no");
                    teacherImgUrl = data.optString("teacher_picture");
                    Log.e("TAG", feedback_content);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                String msg = JsonUtil.getReturnMsg(result);
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * 修改用户信息
     */
    class UpdateTask extends AsyncTask<UserInfo, String, String> {

        /**
         * Posts the non-empty fields of the given UserInfo to the update endpoint behind a
         * BufferDialog; a return code of 0 triggers a profile refetch.
         */
        Activity activity;
        BufferDialog dialog;

        public UpdateTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected String doInBackground(UserInfo... params) {
            String result = "";
            CacheConfig config = new CacheConfig(activity);
            HttpConnection connection = new HttpConnection();
            // The user id is read from the cache key "userId" on every run and is sent both in the
            // map and as the connection's user id.
            String user_id = config.getMemberName("userId");
            UserInfo user = params[0];
            HashMap<String, String> map = new HashMap<String, String>();
            // Each optional field is added only when it is non-null and non-empty, so a blank
            // field is left out of the request rather than sent empty.
            if (!MyTools.isNullOrAirForString(user.getSection_id())) {
                map.put("section_id", user.getSection_id());
            }
            if (!MyTools.isNullOrAirForString(user.getReal_name())) {
                map.put("real_name", user.getReal_name());
            }
            if (!MyTools.isNullOrAirForString(user.getGender())) {
                map.put("gender", user.getGender());
            }
            if (!MyTools.isNullOrAirForString(user.getSchool_id())) {
                map.put("school_id", user.getSchool_id());
            }
            map.put("user_id", user_id);
            if (!MyTools.isNullOrAirForString(user.getUser_type_id())) {
                map.put("user_type_id", user.getUser_type_id());
            }
            try {
                result = connection.HttpPost(activity,
                        URLConfig.USER_UPDATE_DETAILS_URL,
                        JsonUtil.toJson(map),
                        user_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null result is not parsed; any network exception in doInBackground leaves the
            // empty string, which still goes through getReturnCode.
            if (result != null) {
                int retCode = JsonUtil.getReturnCode(result);
                if (retCode == 0) {
                    Toast.makeText(activity,
                            R.string.user_hint_update_succeed,
                            Toast.LENGTH_LONG).show();
                    getUserInfoData();
                } else if (retCode == 110000) {
                    // Return code 110000 shows the generic connection message instead of the
                    // server's own text.
                    Toast.makeText(UserDetailsActivity.this,
                            R.string.HTTP_CONNECTION,
                            Toast.LENGTH_LONG).show();
                } else {
                    String retMsg = JsonUtil.getReturnMsg(result);
                    Toast.makeText(activity, retMsg, Toast.LENGTH_SHORT).show();
                }
            }
            // The dialog is dismissed after every outcome; it exists because onPreExecute always
            // runs before this method.
            dialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Dialog shown on the UI thread before the background post starts, and closed in
            // onPostExecute.
            dialog = new BufferDialog(activity, "数据加载中......");
            dialog.show();
            dialog.setTitle(R.string.hint_dialog_request_Loading);
        }
    }

    /**
     * 修改头像
     */
    class HeadImageTask extends AsyncTask<String, String, String> {
        /**
         * Posts the uploaded avatar's URL, file name and file id with a fixed biz code, then shows
         * the URL returned by the server in the avatar view.
         */
        Activity activity;
        BufferDialog dialog;

        public HeadImageTask(Activity activity) {
            this.activity = activity;
        }


        @Override
        protected String doInBackground(String... params) {
            String result = "";

            try {
                CacheConfig config = new CacheConfig(activity);
                HttpConnection connection = new HttpConnection();
                HashMap<String, String> map = new HashMap<String, String>();
                // All three values are read from activity fields set by the upload success
                // callback; a field that was never set is sent as null.
                map.put("image_head_url", img_head_url);
                map.put("bizCode", "SYNTH_DAILY:PIC");
                map.put("fileName", fileName);
                map.put("fileId", fileId);
                String reqDos = JsonUtil.toJson(map);

                result = connection.taskPost(activity,
                        URLConfig.HOME_URL,
                        URLConfig.USER_UPDATE_HEADIMAGE_URL,
                        reqDos,
                        CacheConfig.getUserId());

            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismissed before the result is checked, so the dialog closes even when the result is
            // null.
            dialog.dismiss();
            if (result != null) {
                int retCode = JsonUtil.getReturnCode(result);
                if (retCode == 0) {
                    Toast.makeText(activity, R.string.user_hint_update_succeed,
                            Toast.LENGTH_LONG).show();
                    // The avatar shown is the URL returned by the server, not the one sent; a user
                    // type outside the three handled ids updates the cached info but not the view.
                    String img_head_url = JsonUtil.getReturnData(result, "image_head_url");
                    String userTypeId = CacheConfig.getMemberName("USER_TYPE_ID");
                    // The application-wide user info is updated too, under both names the screens
                    // read, so they see the new avatar without a reload. Each user type keeps its
                    // own placeholder drawable.
                    MyApplication.getUserInfo().setImage_head_url(img_head_url);
                    MyApplication.getUserInfo().setImg_head_url(img_head_url);

                    if (userTypeId.equals("600004")) {
                        GlideUtils.LoadImageWithPlaceHolder(mContext, img_head_url, R.drawable.default_teacher_icon, UserDetailsActivity.this.user_head_image);
                    } else if (userTypeId.equals("600003")) {
                        GlideUtils.LoadImageWithPlaceHolder(mContext, img_head_url, R.drawable.default_student_icon, UserDetailsActivity.this.user_head_image);
                    } else if (userTypeId.equals("600005")) {
                        GlideUtils.LoadImageWithPlaceHolder(mContext, img_head_url, R.drawable.default_parent_icon, UserDetailsActivity.this.user_head_image);
                    }

                } else if (retCode == 110000) {
                    Toast.makeText(UserDetailsActivity.this, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                } else {
                    String retMsg = JsonUtil.getReturnMsg(result);
                    Toast.makeText(activity, retMsg, Toast.LENGTH_SHORT).show();
                }
            }


        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new BufferDialog(activity, "上传图片中......");
            dialog.show();
            dialog.setTitle(R.string.hint_dialog_request_Loading);
        }

        /**
         * Reads a whole file into a byte array sized by its length and returns it as Base64 text.
         * With the DEFAULT flag, the output is split into lines.
         */
        private String encodeBase64File(String fileName) throws IOException {
            File file = new File(fileName);
            FileInputStream inputFile = new FileInputStream(file);
            byte[] buffer = new byte[(int) file.length()];
            inputFile.read(buffer);
            inputFile.close();
            return Base64.encodeToString(buffer, Base64.DEFAULT);
        }
    }
}
