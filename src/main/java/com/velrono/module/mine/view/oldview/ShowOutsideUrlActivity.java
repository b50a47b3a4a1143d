/*
 * Hosts a WebView that shows a page passed in through route extras, and keeps its own stack of
 * loaded URLs so the Back key steps through them instead of using WebView history. onCreate
 * inflates the layout from getLayout, then initView binds views and initData configures the
 * WebView, installs the URL and chrome clients and loads the starting url. Subclasses may override
 * getLayout and initView, and may preset url before initData runs. Intercepted links for wallets,
 * the dialer and custom schemes are handed to other apps, while the chrome client drives the
 * progress bar, the title, fullscreen video and file uploads. Uploads go through a camera
 * permission request and a chooser started with REQUEST_CODE, and onActivityResult then answers
 * whichever stored upload callback is set.
 */
package com.velrono.module.mine.view.oldview;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.Utils;
import com.velrono.module.mine.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ShowOutsideUrlActivity extends OldBaseActivity {
    protected String url;
    protected String shareTitle;
    protected String shareContent;
    /**
     * Set from the "bakcard" extra. When true, intercepted links are not reloaded with the Referer
     * header, and shouldOverrideUrlLoading returns false so the WebView loads them itself.
     */
    protected boolean fromBakCard = false;
    protected WebView webView;
    protected CacheConfig config;
    protected ProgressBar progressBar;
    protected RelativeLayout rela_web_container;
    protected RelativeLayout topbar_layout;
    /**
     * Index into list_titles of the title last reported; it only changes once a page has reached
     * 100% progress.
     */
    private int current_title_position;
    private List<String> list_titles = new ArrayList<>();
    /**
     * Stack of URLs loaded through this activity, seeded with the start url; onBackPressed pops
     * from its end. Payment, phone and scheme links are kept out of it.
     */
    public ArrayList<String> loadHistoryUrls = new ArrayList<>();
    /**
     * Becomes true the first time progress reaches 100 and is never reset here; it gates title
     * tracking in onReceivedTitle.
     */
    private boolean is_loading_login_over = false;

    /**
     * Pending upload callbacks. chooseBelow and chooseAbove null their field after delivering, so
     * each callback is answered once.
     */
    private ValueCallback<Uri> mUploadCallbackBelow;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Ties the chooser started in takePhoto to the result handled in onActivityResult.
     */
    private int REQUEST_CODE = 1234;
    /**
     * File URI the camera writes to; it becomes the upload result when the chooser returns OK with
     * no data Intent.
     */
    private Uri imageUri;

    private ImageView topKefu;

    /**
     * Navigates by ARouter path, passing title, url and share strings as extras that initData
     * reads back. The context argument is not used.
     */
    public static void start(Context context, String title, String url, String shareTitle, String shareContent) {
        ARouter.getInstance().build("/mine/activity/showoutsideurl")
                .withString("title", title)
                .withString("url", url)
                .withString("shareTitle", shareTitle)
                .withString("shareContent", shareContent)
                .navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getIntColor(R.color.main_color));
        // The layout comes from getLayout so subclasses can supply their own; initView must run
        // after setContentView because it looks views up in that layout.
        setContentView(getLayout());
        config = new CacheConfig(this);
        initView();
        initData();
    }

    protected int getLayout() {
        return R.layout.activity_show_outside_url;
    }

    @Override
    public void initView() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        webView = (WebView) findViewById(R.id.webView);
        rela_web_container = (RelativeLayout) findViewById(R.id.rela_web_container);
        topbar_layout = (RelativeLayout) findViewById(R.id.topbar_layout);
        topKefu = findViewById(R.id.top_kefu);
    }

    public void initData() {
        if (getIntent().getBooleanExtra("bakcard", false)) {
            fromBakCard = true;
        }
        // A url already set, for example by a subclass's initView, which runs before this, takes
        // precedence over the "url" extra.
        url = !MyTools.isNullOrAirForString(url) ? url : getIntent().getStringExtra("url");
        // Falls back to a fixed title when the extra is null or empty; onReceivedTitle later
        // replaces it with the page title.
        String temp_title = !StringUtils.isEmpty(getIntent().getStringExtra("title")) ? getIntent().getStringExtra("title") : "综合素质评价";
        shareTitle = getIntent().getStringExtra("shareTitle");
        top_text.setText(temp_title);
        // The cache is cleared and LOAD_NO_CACHE is set, so every visit fetches the page fresh.
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true); // 支持JS事件

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8); // 缓存最多8M的数据
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        // Mixed content mode exists only from Lollipop, so the call is guarded by SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false); // 加载视频时自动播放
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlDisplay) {
                Log.i("urlDisplay", urlDisplay);
                // URLs rejected by Utils.invalidateUrl are swallowed: they are neither loaded nor
                // recorded.
                if (Utils.invalidateUrl(urlDisplay)) {
                    return true;
                }
                // Only ordinary page URLs are pushed onto loadHistoryUrls. Payment, phone and
                // scheme links and the two site root addresses are excluded, so Back never reloads
                // them. For example, "tel:123" is skipped here and is then sent to the dialer
                // below.
                if (!MyTools.isNullOrAirForString(urlDisplay) && !urlDisplay.contains("alipay") && !urlDisplay.contains("wx.tenpay") && !urlDisplay.equals("http://www.eduapp.example") && !urlDisplay.equals("http://testwww.eduapp.example") && !urlDisplay.contains("weixin:") && !urlDisplay.contains("tel:") && !urlDisplay.startsWith("scheme:") && !urlDisplay.contains("WxH5Pay")) {
                    loadHistoryUrls.add(urlDisplay);
                    Log.i("loadHistoryUrls", urlDisplay);
                }
                // If WeChat is missing, a toast is shown. Either way the method returns true, so
                // the WebView never tries to load a weixin: URL.
                if (urlDisplay.startsWith("weixin:")) {//微信的URL抓取
                    if (Utils.isWeixinAvilible(ShowOutsideUrlActivity.this)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlDisplay));
                        startActivity(intent);
                    } else {
                        showToast("请先安装微信哦～～");
                    }
                    return true;
                } else if (urlDisplay.startsWith("alipays:")) {//支付宝URL抓取
                    if (Utils.checkAliPayInstalled(ShowOutsideUrlActivity.this)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlDisplay));
                        startActivity(intent);
                    }
                    return true;
                } else if (urlDisplay.startsWith("tel:")) {//电话的URL抓取
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(urlDisplay));
                    startActivity(intent);
                    return true;
                } else if (urlDisplay.startsWith("scheme:") || urlDisplay.startsWith("scheme:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlDisplay));
                    startActivity(intent);
                }
                // 页面JS加载完成后回传用户ID
                if ("bakfunc://#@#jsLoadSuccess".equals(urlDisplay)) {
                    webView.loadUrl("javascript:loginmobileTerminal(" + CacheConfig.getUserId() + ")");
                    return true;
                }

                // Unless fromBakCard is set, the URL is loaded here with a Referer header. Below
                // API 26 the next block loads it again and returns true; on API 26 and later the
                // method goes on to return false.
                if (!fromBakCard) {
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", "http://www.eduapp.example");
                    view.loadUrl(urlDisplay, extraHeaders);
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && !fromBakCard) {
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", "http://www.eduapp.example");
                    view.loadUrl(urlDisplay, extraHeaders);
                    return true;
                }
                return false;
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean updateHistoryFlag) {
                super.doUpdateVisitedHistory(view, url, updateHistoryFlag);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts the load on any certificate error instead of proceeding.
                handler.cancel(); // 证书校验失败时不加载
            }
        });
        // The start url is loaded after the WebViewClient is installed, and it seeds the back
        // stack.
        webView.loadUrl(url);
        Log.i("loadHistoryUrls", url);
        loadHistoryUrls.add(url);

        webView.setWebChromeClient(new WebChromeClient() {
            // Holds the fullscreen video view while it is shown; a non-null value means a custom
            // view is active.
            private WebChromeClient.CustomViewCallback mCustomViewCallback;
            private View mCustomView;

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
                super.onShowCustomView(view, customViewCallback);
                try {
                    // A second show request while one is active is refused at once through its
                    // callback.
                    if (this.mCustomView != null) {
                        customViewCallback.onCustomViewHidden();
                        return;
                    }
                    mCustomView = view;
                    // The video view is added to the container, and the WebView and top bar are
                    // hidden so it fills a landscape screen. onHideCustomView reverses each of
                    // these steps.
                    rela_web_container.addView(this.mCustomView);
                    mCustomViewCallback = customViewCallback;
                    webView.setVisibility(View.GONE);
                    topbar_layout.setVisibility(View.GONE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//保持横屏
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHideCustomView() {
                // The WebView and top bar are restored before the null check, so they come back
                // even when no custom view is recorded.
                webView.setVisibility(View.VISIBLE);
                topbar_layout.setVisibility(View.VISIBLE);
                if (this.mCustomView == null) {
                    return;
                }
                mCustomView.setVisibility(View.GONE);
                rela_web_container.removeView(this.mCustomView);
                this.mCustomViewCallback.onCustomViewHidden();
                mCustomView = null;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                super.onHideCustomView();
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // The bar is hidden at 100, and nothing shown here makes it visible again for
                // later loads.
                progressBar.setProgress(progress);
                if (progressBar.getProgress() == 100) {
                    progressBar.setVisibility(View.GONE);
                    is_loading_login_over = true;
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!MyTools.isNullOrAirForString(title)) {
                    // For this one title the text size drops to 16 and a length filter of exactly
                    // the title's length is set before the text.
                    String message_assistant_init = "如何使用综合素质评价综合素质评价APP？";
                    if (message_assistant_init.equals(title)) {
                        top_text.setTextSize(16);
                        InputFilter[] filters = {new InputFilter.LengthFilter(title.length())};
                        top_text.setFilters(filters);
                    }
                    top_text.setText(title);
                }

                // After the first full load, titles are tracked in list_titles: a title seen
                // before moves current_title_position to its index, and a new title is appended.
                // Example: [A] at 0, then B arrives, giving [A,B] at 1, then A again, giving
                // position 0.
                if (is_loading_login_over) {
                    boolean is_exists_history = false;

                    if (list_titles.size() != 0) {
                        for (int i = 0; i < list_titles.size(); i++) {
                            if (title.equals(list_titles.get(i))) {
                                current_title_position = i;
                                is_exists_history = true;
                                break;
                            }
                        }
                        if (!is_exists_history) {
                            current_title_position++;
                            list_titles.add(title);
                        }
                    } else {
                        list_titles.add(title);
                        current_title_position = 0;
                    }
                }
            }

            // Every legacy single-Uri overload funnels here: the callback is stored and the camera
            // permission flow is started.
            private void openFileChooser(ValueCallback<Uri> valueCallback) {
                Log.e("WangJ", "运行方法 openFileChooser-1");
                mUploadCallbackBelow = valueCallback;
                enableCamera();
            }

            //For Android  >= 3.0
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                Log.e("WangJ", "运行方法 openFileChooser-2" + " (acceptType: " + acceptType + ")");
                openFileChooser(valueCallback);
            }

            //For Android >= 4.1
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                Log.e("WangJ", "运行方法 openFileChooser-3" + " (acceptType: " + acceptType + "; capture: " + capture + ")");
                openFileChooser(valueCallback);
            }

            // For Android >= 5.0
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams) {
                // The callback is stored and true is returned, which commits the activity to
                // answering it later through chooseAbove.
                mUploadCallbackAboveL = filePathCallback;
                enableCamera();
                return true;
            }


        });
        // Downloads are not handled in the app; the URL is passed to whichever app handles
        // ACTION_VIEW.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> { //调起其它软件打开该url
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwarding pause and resume keeps the WebView's page activity in step with the
        // activity's lifecycle.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    /**
     * Asks for CAMERA via RxPermissions. On grant the chooser opens; on denial the pending upload
     * callback gets a cancel result, so the page's file input is not left waiting.
     */
    private void enableCamera() {
        new RxPermissions(this).request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) { // Always true pre-M
                        takePhoto();
                    } else {
                        Toast.makeText(ShowOutsideUrlActivity.this, "拍照需要在系统设置中开启相机权限", Toast.LENGTH_SHORT).show();
                        if (null != mUploadCallbackBelow) {
                            chooseBelow(RESULT_CANCELED, null);
                        } else if (null != mUploadCallbackAboveL) {
                            chooseAbove(RESULT_CANCELED, null);
                        }
                    }
                });
    }

    private void takePhoto() {
        // The photo goes into Pictures on external storage with a timestamped name of the form
        // IMG_yyyyMMdd_HHmmss.jpg.
        String savePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
        String fileName = "IMG_" + DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        imageUri = Uri.fromFile(new File(savePath + fileName));
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        Intent intentFile = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The chooser shows the gallery picker with the camera intent added as an extra initial
        // option; both kinds of result come back under REQUEST_CODE.
        Intent intentChoose = Intent.createChooser(intentFile, "选择类型");
        intentChoose.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{intentCamera});
        startActivityForResult(intentChoose, REQUEST_CODE);
    }

    /**
     * On RESULT_OK, a data Intent carrying a Uri means a gallery pick, while a missing data Intent
     * means the camera wrote to imageUri. Any other result delivers null. The field is then
     * cleared.
     */
    private void chooseBelow(int resultCode, Intent data) {
        Log.e("WangJ", "返回调用方法--chooseBelow");
        if (RESULT_OK == resultCode) {
            updatePhotos();
            if (data != null) {
                Uri result = data.getData();
                if (result != null) {
                    Log.e("Tang", "系统返回URI：" + result.toString());
                    mUploadCallbackBelow.onReceiveValue(result);
                } else {
                    mUploadCallbackBelow.onReceiveValue(null);
                }
            } else {
                Log.e("Tang", "自定义结果：" + imageUri.toString());
                mUploadCallbackBelow.onReceiveValue(imageUri);
            }
        } else {
            mUploadCallbackBelow.onReceiveValue(null);
        }
        mUploadCallbackBelow = null;
    }

    /**
     * Mirrors chooseBelow, but wraps the result in a one-element array for the array-based
     * callback.
     */
    private void chooseAbove(int resultCode, Intent data) {
        Log.e("Tang", "返回调用方法--chooseAbove");
        if (RESULT_OK == resultCode) {
            updatePhotos();
            if (data != null) {
                Uri result = data.getData();
                if (result != null) {
                    Uri[] resultUris = new Uri[]{result};
                    for (Uri uri : resultUris) {
                        Log.e("WangJ", "系统返回URI：" + uri.toString());
                    }
                    mUploadCallbackAboveL.onReceiveValue(resultUris);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            } else {
                Log.e("WangJ", "自定义结果：" + imageUri.toString());
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
            }
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        mUploadCallbackAboveL = null;
    }

    /**
     * Broadcasts a media scan for imageUri so a captured photo gets indexed; chooseBelow and
     * chooseAbove call it for every OK result, gallery picks included.
     */
    private void updatePhotos() {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        sendBroadcast(intent);
    }

    //监听此方法可以进行响应屏幕旋转
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape, which fullscreen video forces, hides the status bar; portrait restores it.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The current page is popped first; if entries remain, the new last one is loaded,
        // otherwise the activity closes. Example: with [start,a,b], Back loads a, a second Back
        // loads start, and a third finishes.
        if (loadHistoryUrls != null && !loadHistoryUrls.isEmpty()) {
            loadHistoryUrls.remove(loadHistoryUrls.get(loadHistoryUrls.size() - 1));
        }
        if (loadHistoryUrls == null || loadHistoryUrls.isEmpty()) {
            super.onBackPressed();
        } else if (!loadHistoryUrls.isEmpty()) {
            webView.loadUrl(loadHistoryUrls.get(loadHistoryUrls.size() - 1));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed when the activity ends, so it is not used after this.
        webView.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Handles only the chooser's result, trying the legacy callback first; if neither callback
        // is pending, a toast is shown.
        if (requestCode == REQUEST_CODE) {

            if (null != mUploadCallbackBelow) {
                chooseBelow(resultCode, intent);
            } else if (null != mUploadCallbackAboveL) {
                chooseAbove(resultCode, intent);
            } else {
                Toast.makeText(this, "图片地址异常", Toast.LENGTH_SHORT).show();
                return;
            }

        }
    }
}
