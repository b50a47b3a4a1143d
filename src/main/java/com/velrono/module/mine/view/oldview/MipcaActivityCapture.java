/*
 * Runs a camera QR scanner screen that can also decode a QR code from a picked gallery image, then
 * acts on the decoded text. Camera frames flow through CameraManager and CaptureActivityHandler,
 * and both camera results (handleDecode) and image results (mHandler) end in onResultHandler.
 * onResultHandler sorts the text into one of several flows: parent–student binding through a
 * passcode dialog, joining a class through GetClassInfoRequest, a user-info callback and
 * JoinClassTask, a resource lookup through GetResource, or opening the address in an H5 page. Most
 * dead ends call setReScan so the preview restarts for another scan.
 */
package com.velrono.module.mine.view.oldview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.CameraManager;
import com.velrono.module.basic.old.CommonTools;
import com.velrono.module.basic.old.ConfirmDialog;
import com.velrono.module.basic.old.DesUtilsDlm;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.IRequestUi;
import com.velrono.module.basic.old.InactivityTimer;
import com.velrono.module.basic.old.InputMethodUtils;
import com.velrono.module.basic.old.JsonTools;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.ParentNet;
import com.velrono.module.basic.old.RGBLuminanceSource;
import com.velrono.module.basic.old.Resoucelnfo;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.UserInfoCallBackListener;
import com.velrono.module.basic.old.UserInfoModel;
import com.velrono.module.basic.old.UserNet;
import com.velrono.module.basic.old.ViewfinderView;
import com.velrono.module.basic.old.userinfo.UserInfo;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.mine.R;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * 扫描二维码/条形码
 */

public class MipcaActivityCapture extends OldBaseActivity implements SurfaceHolder.Callback, OnClickListener, UserInfoCallBackListener, IRequestUi {

    /**
     * Request code for the gallery picker started from onClick and matched in onActivityResult.
     */
    private static final int REQUEST_CODE = 100;
    /**
     * The what values the image-decoding worker thread posts to mHandler for a success or a
     * failure.
     */
    private static final int PARSE_BARCODE_SUC = 300;
    private static final int PARSE_BARCODE_FAIL = 303;
    /**
     * Decode/preview message handler; it is created in initCamera or setReScan, and onPause sets
     * it to null after quitSynchronously, so it is null while paused.
     */
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; onResume uses it to pick between
     * opening the camera at once or waiting for the surface callback.
     */
    private boolean hasSurface;
    /**
     * Both decodeFormats and characterSet are reset to null in each onResume and passed as is to
     * CaptureActivityHandler.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    /**
     * Beep volume is applied to both the left and right channels in initBeepSound.
     */
    private static final float BEEP_VOLUME = 0.10f;
    private boolean vibrate;
    private ImageView pick_light;
    /**
     * Tracks the torch state so the pick_light button toggles between openLight and offLight and
     * swaps its icon to match.
     */
    private boolean isSplashOpen = false;
    /**
     * Passcode field inside the binding dialog; it is looked up once when the dialog is first
     * built and read by bindingUser.
     */
    public EditText inputCodeEdit;

    private EditText daoxuehao;

    private boolean flashing = true;// 节流阀门：保证加入班级的操作只执行一次

    private Bitmap scanBitmap;// 选取的二维码图片

    private ImageView home_show_Menus;
    private String user_id;

    private String user_type_id;
    private String photo_path;

    private ProgressDialog mProgress;
    /**
     * The handler is created as a field while the activity is built on the main thread, so it is
     * bound to the main looper and handleMessage runs there even though the messages come from the
     * worker thread in onActivityResult.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message m) {
            super.handleMessage(m);
            // The progress dialog shown before the worker starts is dismissed for both outcomes
            // before the result is handled.
            mProgress.dismiss();
            switch (m.what) {
                case PARSE_BARCODE_SUC:

                    // m.obj is the decoded text; scanBitmap is the bitmap that scanningImage
                    // stored on the worker thread.
                    onResultHandler((String) m.obj, scanBitmap);
                    break;
                case PARSE_BARCODE_FAIL:

                    Toast.makeText(MipcaActivityCapture.this, "图片识别失败", Toast.LENGTH_LONG).show();

                    break;
            }
        }

    };
    private ImageView scanText; // 从本地选取照片
    private ImageView scan_daoxuehao; // 导学号
    private ImageView scan_history; // 历史记录
    private boolean hideDaoxuehao = false;
    /**
     * Binding page address built in onCreate from the extras; it is parsed into a Uri and handled
     * like a scanned binding code.
     */
    private String qrcode_url;
    private ConfirmDialog myEditDialog;
    /**
     * Holds parentId, studentId and applyType in that order. It is a field because the dialog's
     * confirm lambda is built only once and must read the values from the latest call at click
     * time.
     */
    private String[] bindingIds;
    private MyRemindDialog refuseDialog;
    /**
     * Class id that passed the GetClassInfoRequest check; userInfoCallBack compares the user's
     * current class against it and JoinClassTask joins it.
     */
    private String mClassId;
    /**
     * class_name, grade_name and school_name describe the scanned class; GetClassInfoRequest fills
     * them and userInfoCallBack uses them in the switch-class confirmation text.
     */
    private String class_name;
    private String grade_name;
    private String school_name;

    /**
     * Sets up the layout, camera manager and inactivity timer. When both binding extras are
     * present, it skips scanning and opens the binding passcode dialog for them right away.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        // CameraManager must be initialised before onResume or surfaceCreated reach initCamera,
        // which uses CameraManager.get().
        CameraManager.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        hideDaoxuehao = getIntent().getBooleanExtra("hideDaoxuehao", false);
        initView();

        user_id = getIntent().getStringExtra("binging_user_id");
        user_type_id = getIntent().getStringExtra("binding_user_type_id");
        // The dialog opens only when both extras are non-empty; if either is missing the screen
        // simply scans.
        if (!MyTools.isNullOrAirForString(user_id) && !MyTools.isNullOrAirForString(user_type_id)) {
            // The two format arguments are filled in order with the user id and then the user type
            // id. showEditBindingPasswordDialog later reads them back through the user_id and
            // user_type_id query parameters.
            qrcode_url = String.format(URLConfig.SINOLOGY_H5_WEB_IP + URLConfig.WEB_OPEN_PARENT_STUDENT_BINDING, user_id, user_type_id);
            showEditBindingPasswordDialog(Uri.parse(qrcode_url));
        }
    }

    /**
     * Wires the exit, gallery, search and animation clicks to onClick. The torch and history
     * buttons get their own listeners.
     */
    @Override
    public void initView() {
        home_show_Menus = (ImageView) findViewById(R.id.top_exit);
        home_show_Menus.setOnClickListener(this);
        daoxuehao = (EditText) findViewById(R.id.daoxuehao);
        setEdittextInputFilterEmoji(daoxuehao);
        scanText = (ImageView) findViewById(R.id.scanText);
        scanText.setOnClickListener(this);
        // 102 out of 255 gives the input background about 40 percent opacity.
        daoxuehao.getBackground().setAlpha(102);
        findViewById(R.id.daoxuehaoSearch).setOnClickListener(this);
        findViewById(R.id.animation_image).setOnClickListener(this);
        pick_light = (ImageView) findViewById(R.id.pick_light);
        // Each tap flips the torch and isSplashOpen together, so the icon always shows the state
        // the camera was last set to.
        pick_light.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isSplashOpen) {
                    CameraManager.get().offLight();
                    isSplashOpen = false;
                    pick_light.setImageResource(R.drawable.pick_light);
                } else {
                    CameraManager.get().openLight();
                    isSplashOpen = true;
                    pick_light.setImageResource(R.drawable.pick_light_open);
                }
            }
        });
        scan_history = (ImageView) findViewById(R.id.scan_history);
        scan_history.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/mine/activity/scanrecord").navigation();
            }
        });
    }

    /**
     * Dispatches by view id. top_exit closes the screen, animation_image reveals the daoxuehao
     * input with a scale animation, and scanText opens the gallery chooser.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_exit) {
            finish();
        } else if (id == R.id.animation_image) {
            Animation daoxuehaoAnimation = AnimationUtils.loadAnimation(MipcaActivityCapture.this, R.anim.daoxuehao_scale);
            daoxuehaoAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The hint is set only after the scale animation ends, so it does not show
                    // while the field is still growing.
                    daoxuehao.setHint("请输入导学号搜索");
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            daoxuehao.setVisibility(View.VISIBLE);
            daoxuehao.startAnimation(daoxuehaoAnimation);
        } else if (id == R.id.scanText) {
            // The picker asks for an image from external media; its result comes back through
            // onActivityResult with REQUEST_CODE.
            Intent innerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            innerIntent.setType("image/*");
            Intent wrapperIntent = Intent.createChooser(innerIntent, "选择二维码图片");
            this.startActivityForResult(wrapperIntent, REQUEST_CODE);
        }
    }

    /**
     * Turns the picked image Uri into a file path through the MediaStore DATA column, then decodes
     * it off the main thread. A cancelled pick (null data or a result other than RESULT_OK) is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                // 获取选中图片的路径

                Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);

                // If the cursor has no first row, photo_path keeps its earlier value, or null, and
                // scanningImage then returns null for an empty path.
                if (cursor.moveToFirst()) {
                    photo_path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
                cursor.close();
                // The dialog is not cancelable, so the user waits until mHandler dismisses it
                // after the worker posts its result.
                mProgress = new ProgressDialog(MipcaActivityCapture.this);
                mProgress.setMessage("正在扫描...");
                mProgress.setCancelable(false);
                mProgress.show();
                // Decoding a full image can be slow, so it runs on a plain thread and only hands
                // its outcome back through mHandler messages.
                new Thread(() -> {
                    Result result = scanningImage(photo_path);
                    if (result != null) {
                        Message m = mHandler.obtainMessage();
                        m.what = PARSE_BARCODE_SUC;
                        m.obj = result.getText();
                        mHandler.sendMessage(m);

                    } else {
                        Message m = mHandler.obtainMessage();
                        m.what = PARSE_BARCODE_FAIL;
                        m.obj = "Scan failed!";
                        mHandler.sendMessage(m);
                    }
                }).start();
            }
        }
    }

    /**
     * Decodes a QR code from an image file by first reading only its bounds, then loading a
     * downsampled bitmap and running the zxing QRCodeReader on it. Returns null for an empty path,
     * an unreadable image, or when no valid QR code is found.
     */
    public Result scanningImage(String path) {

        if (TextUtils.isEmpty(path)) {
            return null;
        }

        // The CHARACTER_SET hint tells the reader to treat byte-mode content as UTF-8.
        Hashtable<DecodeHintType, String> hints = new Hashtable<>();
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8");// 设置二维码内容的编码

        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and loads no
        // pixels, so this first scanBitmap value is not a usable image.
        options.inJustDecodeBounds = true; // 先获取原大小
        scanBitmap = BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false; // 获取新的大小
        // The image is scaled down toward a height of about 200 pixels. For example, an outHeight
        // of 1000 gives 1000/200 = 5, so every fifth pixel is kept, while an outHeight of 150
        // gives 0, which is raised to 1 (full size).
        int sampleSize = (int) (options.outHeight / (float) 200);
        if (sampleSize <= 0) {
            sampleSize = 1;
        }
        options.inSampleSize = sampleSize;
        scanBitmap = BitmapFactory.decodeFile(path, options);
        if (scanBitmap == null) {
            return null;
        }
        // The bitmap is wrapped as a luminance source and binarised with HybridBinarizer, which is
        // the input form QRCodeReader expects.
        RGBLuminanceSource source = new RGBLuminanceSource(scanBitmap);
        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        try {
            // Only QR codes are decoded here. Barcodes of other formats end in NotFoundException
            // and a null result.
            return reader.decode(bitmap1, hints);

        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Resumes scanning: it opens the camera now if the surface already exists, or registers for
     * surfaceCreated otherwise. It also re-reads the ringer mode and sets up the beep player.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // After a pause the surface usually survives, so hasSurface is still true and the camera
        // can be reopened at once. On the first start the callback must wait for the surface.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The beep is off when the ringer is in silent or vibrate mode. Vibration stays on
        // regardless.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    /**
     * Stops the decode loop before the camera driver closes, so the handler does not request
     * frames from a closed camera.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();

    }

    /**
     * Stops the inactivity timer and releases the beep player. The MediaPlayer holds native
     * resources until release is called.
     */
    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Entry point for a result decoded from the live camera preview. It feeds the same
     * onResultHandler path as a gallery image.
     */
    public void handleDecode(Result result, Bitmap barcode) {
        playBeep = true;
        onResultHandler(result.getText(), barcode);
    }

    /**
     * Restarts the preview and decode loop for another scan, creating the handler first if onPause
     * or an early path left it null.
     */
    public void setReScan() {
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
        handler.sendEmptyMessage(R.id.restart_preview);
    }

    /**
     * Routes a decoded text. An empty text shows a toast and rescans. Otherwise the checks run in
     * a fixed order: binding (getRelation), class join, course reminder, resource code under
     * /rsc/, and finally opening the address in the H5 page. Only the first matching branch runs.
     */
    private void onResultHandler(String resultString, Bitmap bitmap) {
        if (TextUtils.isEmpty(resultString)) {
            Toast.makeText(this, "扫描失败!", Toast.LENGTH_SHORT).show();
            setReScan();
        } else {
            String url = "";
            try {

                DesUtilsDlm desUtilsDlm = new DesUtilsDlm("YOUR_DES_KEY");
                String uid = desUtilsDlm.encrypt(CacheConfig.getUserId());
                // 加密的用户id只附加给本应用服务器的地址
                url = resultString + (resultString.contains("?") ? "&" : "?") + (isOwnHost(resultString) ? "uid=" + uid + "&" : "") + "hnjycbsbkwDevice=bakApp_android";
                Log.i("scanResult", url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The Uri keeps the full text so the binding dialog can read its query parameters. The
            // branch checks below work on the last path segment instead.
            Uri scanResult = Uri.parse(resultString);
            String result = getStringData(resultString).trim();
            // The binding check runs before URL decoding and returns, so binding codes never reach
            // the class or resource branches.
            if (result.contains("getRelation")) {
                showEditBindingPasswordDialog(scanResult);
                return;
            }
            try {
                // Decoding turns encoded forms such as "%7B" back into "{", so the openType/params
                // pattern below can match.
                result = URLDecoder.decode(result, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The three patterns cover the different forms a class-join code's text can take.
            if (result.contains("addClass?class_id=") || (result.contains("name=addClass&class_id")) || result.contains("openType=addClass&params={class_id:")) {
                // Users with type id 600005 are refused here with a toast, and scanning restarts.
                if (CacheConfig.getMemberName("USER_TYPE_ID").equals("600005")) {  //家长没有加入班级权限
                    MyTools.showToastShort(true, "很抱歉，当前暂不支持家长加入班级", this);
                    setReScan();
                    return;
                }
                int classIdIndex = result.indexOf("class_id");
                // Skips the 8 characters of "class_id" plus one separator. For example,
                // "addClass?class_id=42" gives "42". A trailing "'}" is then cut off by dropping
                // the last two characters.
                String classId = result.substring(classIdIndex + 9);
                // 去掉结尾的 '}
                if (classId.contains("'}")) {
                    classId = classId.substring(0, classId.length() - 2);
                }
                // Validates the class on the server first. The join itself happens only after the
                // user-info callback has compared it with the user's current class.
                new GetClassInfoRequest(classId).execute();
            } else if (resultString.contains("remind=courseStart")) { //上课提醒，打开app时跳转
                // Opens push settings with the reminder flag and closes the scanner.
                ARouter.getInstance().build("/mine/activity/pushsetting").withBoolean("openRemind", true).navigation();
                this.finish();
                return;
            } else if (swPath(resultString) == 4) {
                new GetResource(this, result).execute(result);
            } else if (!result.contains("getVideoSharingHtml5Page?resource_id=")) {
                // Any other text opens the H5 page with the augmented url. Texts containing the
                // video-sharing resource page fall through without any action.
                ARouter.getInstance().build("/mine/activity/showh5").withString("url", url).navigation();
            }
        }
    }

    /**
     * Reports a scan count. Each call submits the task to a fresh cached thread pool rather than
     * AsyncTask's default serial executor.
     */
    public void addScanRecord(String code, String ip) {
        new AddScanRecordCount(MipcaActivityCapture.this).executeOnExecutor(Executors.newCachedThreadPool(), new String[]{code, ip});
    }

    /**
     * Checks whether a scanned binding code can link the current account with the account in the
     * code, then shows the passcode dialog. Only user types 600005 and 600003 may bind; others get
     * a toast and a rescan.
     */
    @SuppressLint("DefaultLocale")
    private void showEditBindingPasswordDialog(Uri scanResult) {
        String parentId;
        String studentId;
        String applyType;
        String userType = CacheConfig.getMemberName("USER_TYPE_ID");
        // A missing user_id or user_type_id query parameter would make the equals calls below
        // fail, so this path relies on well-formed binding codes.
        if (userType.equals("600005") || userType.equals("600003")) { // 只有家长和学生
            String userId = scanResult.getQueryParameter("user_id");
            String userTypeId = scanResult.getQueryParameter("user_type_id");
            // Binding to one's own account is refused first, before the type check.
            if (userId.equals(CacheConfig.getUserId())) {
                MyTools.showToastShort(true, "关联身份需在不同账号间操作哦", this);
                setReScan();
                return;
            }
            // Both sides must have different types. The two toasts cover the two allowed types,
            // and any other matching type only rescans.
            if (userTypeId.equals(userType)) { //关联者和被关联者类型相同 直接提示
                if (userTypeId.equals("600005")) {
                    MyTools.showToastShort(true, "家长无法关联家长，关联身份需学生和家长之间相互关联", this);
                } else if (userTypeId.equals("600003")) {
                    MyTools.showToastShort(true, "学生无法关联学生，关联身份需学生和家长之间相互关联", this);
                }
                setReScan();
                return;
            }
            // applyType records which side applies: "1" when the current user is type 600005, and
            // "0" when the current user is type 600003.
            if (userType.equals("600005")) { // 自己是家长
                parentId = CacheConfig.getUserId();
                studentId = userId;
                applyType = "1";
            } else { // 自己是学生
                parentId = userId;
                studentId = CacheConfig.getUserId();
                applyType = "0";
            }
        } else if (userType.equals("600004")) { // 老师
            MyTools.showToastShort(true, "关联失败，关联身份需学生和家长间相互关联", this);
            setReScan();
            return;
        } else { // 其他
            MyTools.showToastShort(true, "关联失败", this);
            setReScan();
            return;
        }
        bindingIds = new String[]{parentId, studentId, applyType};
        // The dialog is built once and reused. Later calls only refresh bindingIds before showing
        // it again.
        if (myEditDialog == null) {
            myEditDialog = new ConfirmDialog.Builder(this)
                    .setCustomView(R.layout.answers_input_layout)
                    .setConfrimButton(() -> {
                        // 隐藏软键盘
                        InputMethodUtils.hideSoftInput(inputCodeEdit);
                        // The confirm action reads bindingIds at click time, so it uses the ids
                        // from the most recent scan rather than those from when the dialog was
                        // built.
                        bindingUser(bindingIds[0], bindingIds[1], bindingIds[2]);
                    })
                    .setCancelButton(() -> InputMethodUtils.hideSoftInput(inputCodeEdit))
                    .setCancelButtonTextColor(R.color.match_text_color)
                    .setCancelable(false)
                    .build();
            // inputCodeEdit comes from the dialog's custom layout and keeps pointing at that view
            // for every later show.
            inputCodeEdit = (EditText) myEditDialog.findViewById(R.id.answerInput);
            inputCodeEdit.setHint("请输入暗号");
            myEditDialog.setOnShowListener(dialogInterface -> {
                inputCodeEdit.requestFocusFromTouch();
                InputMethodUtils.showSoftInput(inputCodeEdit);
            });
            // Closing the dialog by either button restarts the preview so scanning can go on.
            myEditDialog.setOnDismissListener(dialogInterface -> handler.sendEmptyMessage(R.id.restart_preview));
        }
        myEditDialog.show();
    }

    /**
     * Sends the binding request and then refreshes the cached user info. It refuses to start while
     * the passcode field is empty.
     */
    @SuppressLint("CheckResult")
    private void bindingUser(String parentId, String studentId, String applyType) {
        if (MyTools.isNullOrAirForString(inputCodeEdit.getText().toString())) {
            MyTools.showToastShort(true, "请输入关联暗号", this);
            return;
        }
        // MUtils.startnet is paired with MUtils.endnet in both the success and error callbacks.
        MUtils.startnet(this);
        // flatMap keeps a single stream. A zero return code chains into the user-info request, and
        // any other code emits the server message as a String, so the subscriber can get either a
        // UserInfo or a String.
        ParentNet
                .bindingRelations(parentId, studentId, applyType)
                .flatMap(response -> {
                    if (JsonTools.getReturnCode(response) == 0) {
                        return UserNet.getUserInfo(MyApplication.getUserInfo().getUser_id(), "0");
                    } else {
                        return Observable.just(JsonTools.getReturnMsg(response));
                    }
                })
                .subscribe(userInfo -> {
                    MUtils.endnet();
                    // The instanceof check tells a refreshed UserInfo apart from the failure
                    // message emitted by the flatMap.
                    if (userInfo instanceof UserInfo) {
                        UserInfo result = (UserInfo) userInfo;
                        // Only a fresh user info with resultCode 0 is saved. The screen then
                        // returns RESULT_OK to its caller and closes.
                        if (result.getResponseStatus().resultCode == 0) {
                            MyApplication.saveUserInfo(result);
                            ToastUtils.showShort("绑定成功");
                            this.setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showShort("绑定成功,请重新登录");
                        }
                    } else {
                        // The String case carries the server's return message from the binding
                        // call.
                        ToastUtils.showShort((String) userInfo);
                    }
                }, throwable -> {
                    // Network or parsing errors end the loading state and show a generic failure
                    // toast.
                    MUtils.endnet();
                    ToastUtils.showShort("绑定失败");
                    throwable.printStackTrace();
                });

    }

    /**
     * Classifies an address by the first path marker it contains, checked in a fixed order:
     * "/pub/" is 1, "/catalog/" is 2, "/rsclist/" is 3, "/rsc/" is 4, and no match is 0. An
     * address with both "/pub/" and "/rsc/" returns 1.
     */
    private int swPath(String resultString) {
        if (resultString.indexOf("/pub/") > -1) {
            return 1;
        } else if (resultString.indexOf("/catalog/") > -1) {
            return 2;
        } else if (resultString.indexOf("/rsclist/") > -1) {
            return 3;
        } else if (resultString.indexOf("/rsc/") > -1) {
            return 4;
        }

        return 0;
    }

    /**
     * 地址的主机是否为本应用的服务器（URLConfig 中的各主机）
     */
    private boolean isOwnHost(String address) {
        // An address with no host, such as plain text, gets a null host and never matches.
        String host = Uri.parse(address).getHost();
        for (String own : new String[]{URLConfig.HOME_IP, URLConfig.PUBLIC_HOME_IP, URLConfig.WEB_IP, URLConfig.RES_WEB_IP, URLConfig.SINOLOGY_H5_WEB_IP, URLConfig.LESSON_WEB_IP}) {
            // Hosts are compared case-insensitively against the host part of each of the six
            // configured base addresses, so ports and paths do not affect the match.
            if (host != null && host.equalsIgnoreCase(Uri.parse(own).getHost())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the text after the last "/", or the whole string if there is none. For example,
     * "a/b/c?x=1" gives "c?x=1", and "abc" gives "abc".
     */
    private String getStringData(String s) {
        int s_frist = s.length();
        int s_last = s.lastIndexOf("/");

        if (s_last != -1) {
            s = s.substring(s_last + 1, s_frist);
        }

        return s;
    }

    /**
     * Asks for the camera permission each time, then opens the camera on the surface and starts
     * the decode handler. Refusing the permission closes the screen.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        try {
                            // If the driver fails to open, the method returns without a handler,
                            // so no decoding starts.
                            CameraManager.get().openDriver(surfaceHolder);
                        } catch (IOException e) {
                            return;
                        } catch (RuntimeException e) {
                            return;
                        }
                        // An existing handler is kept, so a second open does not start a second
                        // decode loop.
                        if (handler == null) {
                            handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
                        }
                    } else {
                        finish();
                    }
                });
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * The guard keeps a repeated surfaceCreated from opening the camera twice.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    /**
     * The camera itself is closed in onPause; this only records that onResume must wait for a new
     * surface.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;

    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Returns null while paused or before the camera has opened.
     */
    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    /**
     * Prepares the beep player once. It is skipped when the beep is off or a player already
     * exists. If loading the raw resource fails, the player is released and left null, so
     * playBeepSoundAndVibrate only vibrates.
     */
    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {

            // Play the beep on the music stream.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            // The raw resource is read through a file descriptor with an offset and length,
            // because it sits inside the APK rather than as its own file.
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                try {
                    file.close();
                } catch (IOException ignored) {
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

    }

    private static final long VIBRATE_DURATION = 200L;

    /**
     * Plays the prepared beep if allowed, and vibrates for VIBRATE_DURATION milliseconds when
     * vibrate is set.
     */
    private void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }

        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }

    }

    /**
     * Rewinds the player when a beep ends, so the next start plays from the beginning.
     */
    private final OnCompletionListener beepListener = new OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * Receives the user-info JSON requested at the end of GetClassInfoRequest and decides whether
     * to join mClassId. Type 600003 users have one class, so they join, are told they are already
     * in it, or are asked to switch. Other users are checked against their whole class_info_list.
     */
    @Override
    public void userInfoCallBack(String userInfoString) {
        try {
            // flashing was set to true just before the user-info request, so exactly one join or
            // one switch dialog is started for each validated scan.
            if (CacheConfig.getMemberName("USER_TYPE_ID").equals("600003")) {
                String student_json = JsonUtil.getReturnData(userInfoString, "student");
                String org_json = JsonUtil.getReturnData(student_json, "org");
                String org_name = JsonUtil.getReturnData(org_json, "org_name");
                String class_info_json = JsonUtil.getReturnData(student_json, "class_info");
                String class_id = JsonUtil.getReturnData(class_info_json, "class_id");
                String class_name = JsonUtil.getReturnData(class_info_json, "class_name");
                String grade_id = JsonUtil.getReturnData(class_info_json, "grade_id");
                String grade_name = CommonTools.getConstantValueById(MipcaActivityCapture.this, grade_id, CacheConfig.FINAL_TASK_GRADE);

                // An empty class_id means the student is in no class yet, so the join starts
                // without asking.
                if (StringUtils.isEmpty(class_id)) {
                    if (flashing) {
                        new JoinClassTask(mClassId).execute();
                        flashing = false;
                    }
                } else {
                    // Scanning the class the student is already in only shows a toast and rescans.
                    if (mClassId.equals(class_id)) {
                        Toast.makeText(MipcaActivityCapture.this, "您已加入" + org_name + grade_name + class_name, Toast.LENGTH_LONG).show();
                        flashing = false;

                        setReScan();

                    } else {
                        if (flashing) {
                            // Confirming starts the join. Cancelling rescans. Either button
                            // dismisses the dialog first.
                            refuseDialog = new MyRemindDialog(this, new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    refuseDialog.dismiss();
                                    int id = v.getId();
                                    if (id == R.id.sure) {
                                        new JoinClassTask(mClassId).execute();
                                    } else if (id == R.id.done) {
                                        setReScan();
                                    }
                                }
                            },
                                    "确认要退出" + org_name + grade_name + class_name + ",加入新班级" + school_name
                                            + MipcaActivityCapture.this.grade_name + MipcaActivityCapture.this.class_name + "?", "确认", "取消", false);
                            refuseDialog.show();
                            flashing = false;
                        }

                    }
                }
            } else {
                // Users of other types list their classes under teacher.class_info_list. A class
                // with the same id stops the flow with an already-joined toast.
                String teacher_json = JsonUtil.getReturnData(userInfoString, "teacher");
                JSONObject teacherJson = new JSONObject(teacher_json);
                String org_json = JsonUtil.getReturnData(teacher_json, "org");
                String org_name = JsonUtil.getReturnData(org_json, "org_name");
                JSONArray class_info_list = teacherJson.optJSONArray("class_info_list");
                for (int i = 0; i < class_info_list.length(); i++) {
                    JSONObject object = (JSONObject) class_info_list.get(i);
                    if (object.optString("class_id").equals(mClassId)) {
                        Toast.makeText(MipcaActivityCapture.this, "您已加入" + org_name + CommonTools.getConstantValueById(MipcaActivityCapture.this, object.optString("grade_id"), CacheConfig.FINAL_TASK_GRADE) + object.optString("class_name"), Toast.LENGTH_LONG).show();
                        setReScan();
                        return;
                    }
                }

                // Reached only when no listed class matched mClassId.
                if (flashing) {
                    new JoinClassTask(mClassId).execute();
                    flashing = false;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The IRequestUi callbacks are left empty, so loading and toast requests through that
     * interface show nothing on this screen.
     */
    @Override
    public void hideLoad() {
    }

    @Override
    public void loginOut() {
    }

    @Override
    public void showLoad() {
    }

    @Override
    public void showLoad(String msg) {
    }

    @Override
    public void showToast(String msg) {
    }

    /**
     * Fetches details for a scanned class id and checks that the class is still usable. On success
     * it records the class and starts the user-info request that leads to userInfoCallBack.
     */
    class GetClassInfoRequest extends AsyncTask<String, String, String> {
        BufferDialog dialog;

        private String class_id;

        public GetClassInfoRequest(String classId) {
            class_id = classId;
        }

        @Override
        protected String doInBackground(String... params) {
            HttpConnection httpConnection = new HttpConnection();
            new CacheConfig(MipcaActivityCapture.this);
            Map<String, String> parMap = new HashMap<String, String>();
            parMap.put("class_id", class_id);
            String json = JsonUtil.toJson(parMap);
            String result = "";
            // The class id is posted as a JSON body to class/getClassDetail.json together with the
            // current user id.
            result = httpConnection.taskPost(MipcaActivityCapture.this, URLConfig.HOME_URL1, "class/getClassDetail.json", json, CacheConfig.getUserId());
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog created in onPreExecute is dismissed before the result is examined. A
            // null result then leaves the screen without further feedback.
            dialog.dismiss();
            if (result != null) {
                try {
                    int code = JsonUtil.getReturnCode(result);
                    if (code == 0) {
                        try {
                            JSONObject teacherGradeJson = new JSONObject(result);
                            // 班级信息
                            JSONObject classInfoObject = teacherGradeJson.optJSONObject("user_class");
                            class_name = classInfoObject.optString("class_name");
                            String grade_id = classInfoObject.optString("grade_id");
                            school_name = classInfoObject.optString("school_name");
                            grade_name = CommonTools.getConstantValueById(MipcaActivityCapture.this, grade_id, CacheConfig.FINAL_TASK_GRADE);
                            // 班主任list
                            JSONArray teacherArray = teacherGradeJson.optJSONArray("class_teacher_list");
                            // 学生list
                            JSONArray studentArray = teacherGradeJson.optJSONArray("class_student_list");
                            // A class with neither teachers nor students is treated as an expired
                            // code.
                            if (teacherArray.length() == 0 && studentArray.length() == 0) {
                                Toast.makeText(MipcaActivityCapture.this, "该二维码已失效", Toast.LENGTH_LONG).show();
                                setReScan();
                            } else {
                                // mClassId and flashing are set only after validation, right
                                // before the user-info request whose callback reads them.
                                mClassId = class_id;
                                flashing = true;
                                UserInfoModel mUserInfoModel = new UserInfoModel(MipcaActivityCapture.this, MipcaActivityCapture.this);
                                new CacheConfig(MipcaActivityCapture.this);
                                mUserInfoModel.startUserInfoRequestWithBufferDialog(CacheConfig.getUserId());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (code == 110000) {
                        // Code 110000 is shown as the connection error string. Other non-zero
                        // codes show the server's message.
                        Toast.makeText(MipcaActivityCapture.this, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(MipcaActivityCapture.this, JsonUtil.getReturnMsg(result), Toast.LENGTH_LONG).show();
                    }
                } catch (NullPointerException e) {
                    // A NullPointerException while reading the response ends in the failed-data
                    // toast instead of a crash.
                    e.printStackTrace();
                    Toast.makeText(MipcaActivityCapture.this, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
                }
            }


        }

        /**
         * Shows a loading dialog that stays until onPostExecute runs.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new BufferDialog(MipcaActivityCapture.this, "数据加载中......");
            dialog.show();
            dialog.setTitle(R.string.hint_dialog_request_Loading);
        }

    }

    /**
     * Posts the join request for a class id. On success it stores the returned class id and opens
     * the class detail page that fits the user type.
     */
    class JoinClassTask extends AsyncTask<String, String, String> {
        BufferDialog dialog;
        private String class_id;

        public JoinClassTask(String classId) {
            class_id = classId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new BufferDialog(MipcaActivityCapture.this, "数据加载中......");
            dialog.show();
            dialog.setTitle(R.string.hint_dialog_request_Loading);
        }

        @Override
        protected String doInBackground(String... params) {
            Map<String, String> parmap = new HashMap<String, String>();
            parmap.put("class_id", class_id);
            String json = JsonTools.toJson(parmap);
            HttpConnection httpConnection = new HttpConnection();
            // The class id goes as a JSON body to class/joinClass.json together with the current
            // user id.
            return httpConnection.taskPost(MipcaActivityCapture.this, URLConfig.HOME_URL1,
                    "class/joinClass.json", json, CacheConfig.getUserId());
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            if (result != null) {
                int code = JsonUtil.getReturnCode(result);
                if (code == 0) {
                    String classId;
                    try {
                        classId = new JSONObject(result).optString("class_id"); // 加入的班级ID
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        classId = "";
                    }
                    // If the response cannot be parsed, an empty class id is stored and passed on.
                    CacheConfig.setMemberName("class_id", classId);
                    // Type 600003 opens the student class detail page. All other types open the
                    // teacher page.
                    if (CacheConfig.getMemberName("USER_TYPE_ID").equals("600003")) {
                        ARouter.getInstance().build("/mine/activity/studentclassdetail").withString("class_id", classId).navigation();
                    } else {
                        ARouter.getInstance().build("/mine/activity/teacherclassdetail").withString("class_id", classId).navigation();
                    }

                    // The scanner closes after a successful join and after a server error, but
                    // stays open after a connection error (code 110000).
                    finish();
                } else if (code == 110000) {
                    Toast.makeText(MipcaActivityCapture.this, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(MipcaActivityCapture.this, JsonUtil.getReturnMsg(result), Toast.LENGTH_LONG).show();
                    finish();
                }
            }

        }
    }

    /**
     * 根据二维码ID获取资源详情并打开
     */
    class GetResource extends AsyncTask<String, String, String> {
        /**
         * qid is the scanned id, passed again as SID for the openweb page. resource_id comes from
         * the response.
         */
        private String qid;
        Activity activity;

        public GetResource(Activity activity, String SID) {
            this.activity = activity;
            this.qid = SID;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * The lookup id comes from execute's first parameter, the decoded last path segment.
         */
        @Override
        protected String doInBackground(String... params) {

            Map<String, String> parMap = new HashMap<String, String>();
            parMap.put("qrcode_id", params[0]);

            HttpConnection httpConnection = new HttpConnection();
            new CacheConfig(MipcaActivityCapture.this);
            return httpConnection.taskPost(activity, URLConfig.HOME_URL1,
                    URLConfig.COMM_GET_FILE_DETAILI, JsonUtil.toJson(parMap), CacheConfig.getUserId());
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {
                try {
                    JSONObject jonson = new JSONObject(result);
                    int returnCode = jonson.optInt("resultcode");
                    Log.e("result", result);
                    if (returnCode == 0) {
                        final String resultRsc = JsonUtil.getReturnData(result, "resource_info");
                        // A missing, empty or literal "null" resource_info counts as a failed scan
                        // and restarts scanning.
                        if (resultRsc == null || resultRsc.equals("null") || resultRsc.length() <= 0) {
                            Toast.makeText(MipcaActivityCapture.this, "扫描失败", Toast.LENGTH_LONG).show();
                            setReScan();
                        } else {
                            Gson gson = new Gson();
                            Resoucelnfo resoucelnfo = gson.fromJson(resultRsc, Resoucelnfo.class);

                            // A resource with type 104000 and xtype 105000 opens the web page
                            // keyed by its resource id and is logged with type 2. Every other
                            // resource opens openweb keyed by the scanned id and is logged with
                            // type 4.
                            if (resoucelnfo.resource_type_id == 104000 && resoucelnfo.resource_xtype_id == 105000) {
                                ARouter.getInstance().build("/mine/activity/web").withString("SID", resoucelnfo.resource_id).withString("resource_id", resoucelnfo.resource_id).navigation();
                                JsonTools.addLog(MipcaActivityCapture.this, resoucelnfo.resource_id, resoucelnfo.resource_name, 2, resoucelnfo.collectid);
                            } else {
                                ARouter.getInstance().build("/mine/activity/openweb").withString("SID", qid).withString("resource_id", resoucelnfo.resource_id).navigation();
                                JsonTools.addLog(MipcaActivityCapture.this, resoucelnfo.resource_id, resoucelnfo.resource_name, 4, resoucelnfo.collectid);

                            }

                        }
                    } else {
                        Toast.makeText(MipcaActivityCapture.this, "扫描失败", Toast.LENGTH_LONG).show();
                        setReScan();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }


    /**
     * Reports one scan of a QR code, with the code id and an IP address, to
     * resource/addQrcodeScanCount.json. The response is only logged.
     */
    class AddScanRecordCount extends AsyncTask<String, String, String> {
        private Activity activity;

        public AddScanRecordCount(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            Map<String, String> parMap = new HashMap<String, String>();
            // params[0] is the code id and params[1] is the IP address, in the order addScanRecord
            // passes them.
            parMap.put("qrcode_id", params[0]);
            parMap.put("ip_address", params[1]);

            HttpConnection httpConnection = new HttpConnection();
            new CacheConfig(MipcaActivityCapture.this);
            return httpConnection.taskPost(activity, URLConfig.HOME_URL1,
                    "resource/addQrcodeScanCount.json", JsonUtil.toJson(parMap), CacheConfig.getUserId());
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {
                try {
                    Log.e("result", result);
                    JSONObject jonson = new JSONObject(result);
                    // The result code is read but not acted on, so a failed count report does not
                    // change the screen.
                    jonson.optInt("resultcode");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
