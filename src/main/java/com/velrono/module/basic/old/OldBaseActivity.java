/*
 * Base activity that older screens extend. onCreate registers the activity with HNAppManager and
 * creates a ScreenManager. setContentView then looks up the shared top bar views that setTitle,
 * addImgView and addTextView work on; without them those helpers do nothing or return null.
 * onDestroy unbinds ButterKnife, ends RxJava 1 subscriptions, clears RxJava 2 disposables and
 * cancels OkGo requests tagged with the class's simple name. onResume may change screen brightness
 * from stored preferences. The class also carries helpers for QR bitmaps, spans, input filters,
 * the status bar color and clearing view references held by InputMethodManager.
 */
package com.velrono.module.basic.old;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.Unbinder;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.velrono.module.basic.R;
import com.velrono.module.basic.component.Clickable;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lzy.okgo.OkGo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * activity基类
 */
public class OldBaseActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Horizontal padding in pixels for views added to the top bar; onCreate replaces the 32 with
     * 8dp converted by MyTools.dip2px.
     */
    private int padding = 32;
    /**
     * Simple name of the runtime subclass. onDestroy cancels OkGo requests with this tag, so a
     * request must use this value as its tag to be cancelled.
     */
    protected final String TAG = getClass().getSimpleName();
    protected View top_left;
    protected View top_right;
    public TextView top_text;
    public LinearLayout mViewLayout;
    protected Context mContext;
    /**
     * Not assigned in this class. onResume reads userSetting.needEye when the dark preference is
     * true, so a subclass must assign it before that happens.
     */
    protected UserSetting userSetting;
    protected ScreenManager screenManager;  //页面亮度
    /**
     * Created while the activity is constructed and used to post the delayed brightness change
     * back to that thread.
     */
    protected Handler handler = new Handler();
    /**
     * RxJava 1 subscriptions, created lazily by addSub and ended in onDestroy through
     * unsubscribe().
     */
    protected CompositeSubscription subs;
    protected Unbinder unbinder = null;
    /**
     * RxJava 2 disposables, created lazily by addSubscribe. onDestroy calls clear, which disposes
     * them but leaves the container usable.
     */
    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any content is set; subclasses call super.onCreate before their own
        // setContentView, which keeps this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = this;
        padding = MyTools.dip2px(mContext, 8);
        // Empty hook here; a subclass overrides it to lock orientation during onCreate.
        forcePortrait();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Registers the activity with HNAppManager; onDestroy calls finishActivity with the same
        // instance.
        HNAppManager.getAppManager().addActivity(this);
        screenManager = new ScreenManager(getApplication());
    }

    /**
     * Encodes the string as a UTF-8 QR code and copies the bit matrix row by row into an ARGB
     * pixel array, using opaque black for set modules and opaque white otherwise. Returns null for
     * null or empty input, or when ZXing throws WriterException. For example, with width 200 the
     * module at x=3, y=2 lands at index 2*200+3 = 403.
     */
    public static final Bitmap create2DCoderBitmap(String url, int width, int height) {
        int x;
        int y;
        try {
            if (url == null || "".equals(url) || url.length() < 1) {
                return null;
            }

            QRCodeWriter writer = new QRCodeWriter();
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix bitMatrix = writer.encode(url, BarcodeFormat.QR_CODE,
                    width, height, hst);
            // 二维矩阵转为一维像素数组(一直横着排)
            int[] pixels = new int[width * height];
            for (y = 0; y < height; y++) {
                for (x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }

                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);

            // The stride equals width because the array holds the rows end to end with no gaps.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        // The soft keyboard is hidden on stop as well as in onPause.
        InputMethodUtils.hideSoftInput(this);
        super.onStop();
    }

    protected void forcePortrait() {
    }

    protected void bar2transparent() {
        // Requires topbar_layout in the current layout; otherwise findViewById returns null and
        // this call throws.
        findViewById(R.id.topbar_layout).setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * After this call subs stays non-null but unsubscribed. In RxJava 1 a subscription later added
     * to an unsubscribed CompositeSubscription is unsubscribed at once, so addSub is of no use
     * after this.
     */
    public void unsubscribe() {
        if (subs != null) {
            subs.unsubscribe();
            subs.clear();
        }
    }

    public void addSub(Subscription subscription) {
        if (subs == null) {
            subs = new CompositeSubscription();
        }
        subs.add(subscription);
    }

    protected void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void initView() {

    }

    /**
     * Appends an image to the top bar's view_layout. Returns null when setContentView did not find
     * that layout.
     */
    public ImageView addImgView(int res) {
        if (mViewLayout == null) {
            return null;
        }
        ImageView view = new ImageView(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setPadding(padding, 0, padding, 0);
        view.setLayoutParams(lp);
        view.setImageResource(res);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mViewLayout.addView(view);
        return view;
    }

    public TextView addTextView(String str) {
        return addTextView(str, Color.WHITE);
    }

    /**
     * Adds a centered text view to view_layout, sized from dimen_sp_16 in pixels and padded like
     * the image views.
     */
    public TextView addTextView(String str, int color) {
        if (mViewLayout == null) {
            return null;
        }
        TextView view = new TextView(this);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_sp_16));
        view.setText(str);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(color);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setPadding(padding, 0, padding, 0);
        view.setLayoutParams(lp);
        mViewLayout.addView(view);
        return view;
    }

    /**
     * The final setTextSize(size) is read as sp and replaces the pixel size set from dimen_sp_16
     * just above.
     */
    public TextView addTextView(String str, int color, float size) {
        if (mViewLayout == null) {
            return null;
        }
        TextView view = new TextView(this);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_sp_16));
        view.setText(str);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(color);
        view.setTextSize(size);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setPadding(padding, 0, padding, 0);
        view.setLayoutParams(lp);
        mViewLayout.addView(view);
        return view;
    }

    /**
     * Only this int overload looks up the top bar views; the inherited setContentView(View)
     * overloads leave them null. Any of the ids may also be absent from the layout.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        top_left = findViewById(R.id.top_left);
        top_right = findViewById(R.id.top_right);
        top_text = (TextView) findViewById(R.id.top_text);
        mViewLayout = (LinearLayout) findViewById(R.id.view_layout);
        // Only top_left gets this activity as its click listener; onClick routes it to
        // onLeftClick.
        if (top_left != null) {
            top_left.setOnClickListener(this);
        }
    }

    public void setTitle(String title) {
        if (top_text != null) {
            top_text.setText(title);
        }
    }

    public void setTitleSize(float size) {
        if (top_text != null) {
            top_text.setTextSize(size);
        }
    }

    /**
     * Replaces any filters already on the EditText. If an inserted chunk contains a character
     * matching the pattern, the whole chunk is dropped by returning ""; returning null keeps the
     * input unchanged. The length filter caps the text at 1000 characters.
     */
    public void setEdittextInputFilterEmoji(EditText editText) {
        editText.setFilters(new InputFilter[]{
                new InputFilter() {
                    Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        Matcher emojiMather = emoji.matcher(source);
                        if (emojiMather.find()) {
                            return "";
                        }
                        return null;
                    }
                }
                ,
                // 字数限制
                new InputFilter.LengthFilter(1000)
        });
    }

    /**
     * 设置TextView部分文字颜色
     *
     * @param view
     * @param text1
     * @param text2
     * @param textColor
     */
    public void setSpanTextView(TextView view, String text1, String text2, int textColor) {
        // textColor is a color resource id, not a color value. The span covers exactly text2; for
        // example, text1 "Total:" (6 chars) and text2 "12" give a span from 6 to 8.
        String text = text1 + text2;
        SpannableString string = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(textColor));
        string.setSpan(foregroundColorSpan, text1.length(), text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        view.setText(string);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Empty hook here; subclasses start their timer in it.
        startCountDown(false);

        // Brightness changes only when key_should_dark is true, userSetting.needEye is true, and
        // either the recover flag is set or the bright choice is not set. Recovering passes -1 and
        // otherwise 0 passes to ScreenManager, one second after resume.
        if (SharedPreManager.getBoolean("key_should_dark", false)) {
            if ((SharedPreManager.getBoolean("key_should_recover_from_foreground", false) || !SharedPreManager.getBoolean("key_setting_choice_bright", false)) && userSetting.needEye) {
                int brightness = SharedPreManager.getBoolean("key_should_recover_from_foreground", false) ? -1 : 0;
                handler.postDelayed(() -> {
                    screenManager.setScreenBrightness(brightness,this);
                },1000);
            }
        }
        // The recover flag is reset on every resume, so the -1 path runs once each time the flag
        // is set.
        SharedPreManager.putBoolean("key_should_recover_from_foreground", false);
        Log.i("checkLight", screenManager.getScreenBrightness() + "");
    }

    protected void startCountDown(boolean show){

    }

    @Override
    protected void onDestroy() {
        Log.e(TAG, "onDestroy: ");
        if (unbinder != null) {
            unbinder.unbind();
        }
        unsubscribe();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        // Cancels every OkGo request tagged with this subclass's simple name, including those of
        // other live instances of the same class.
        OkGo.getInstance().cancelTag(OldBaseActivity.this.TAG);
        super.onDestroy();
        // Runs after super.onDestroy so the manager drops the activity only once it is fully
        // destroyed.
        HNAppManager.getAppManager().finishActivity(this);
    }

    @Override
    protected void onPause() {
        InputMethodUtils.hideSoftInput(this);
        super.onPause();
    }

    /**
     * Default top-left action is back navigation; override to change it.
     */
    public void onLeftClick() {
        this.onBackPressed();
    }

    /**
     * Finishes only this activity.
     */
    public void finishAllActivity() {
        this.finish();
    }

    @Override
    public void onClick(View view) {
        if (R.id.top_left == view.getId()) {
            onLeftClick();
        }
    }

    /**
     * Errors reach only the local handler, which calls MUtils.endnet and prints the stack trace;
     * completion also calls endnet. The subscription is added to subs so onDestroy ends it.
     */
    public <T> Subscription subscribeNet(Observable<T> observable, Action1<T> action) {
        Subscription subscription = observable.subscribe(action, throwable -> {
            MUtils.endnet();
            throwable.printStackTrace();
        }, () -> MUtils.endnet());
        this.addSub(subscription);
        return subscription;
    }

    /**
     * 为了解决界面上的文字不随系统设置中文字设置的大小而改变
     *
     * @return
     */
    @Override
    public Resources getResources() {
        // Every call applies a default Configuration (fontScale 1.0) to the shared Resources
        // before returning them, so text sizes ignore the system font setting.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected boolean isEmpty(String str) {
        // Also treats the literal text "null" as empty, besides null and "".
        return TextUtils.isEmpty(str) || "null".equals(str);
    }

    /**
     * 争对TextView 如果返回的字段是空，就要显示一片空白，否者显示相应内容
     *
     * @param valueTextView
     * @param value
     */
    protected void textViewFillContent(TextView valueTextView, String value) {

        // TextUtils.isEmpty covers both null and "", and both clear the view.
        if (TextUtils.isEmpty(value)) {
            valueTextView.setText("");
        } else {
            valueTextView.setText(value);
        }
    }

    /**
     * 争对TextView 如果返回的字段是空，显示默认内容，否者显示相应内容
     *
     * @param valueTextView
     * @param value
     * @param defValue      默认值
     */
    protected void textViewFillContent(TextView valueTextView, String value, String defValue) {

        if (TextUtils.isEmpty(value)) {
            valueTextView.setText(defValue);
        } else {
            valueTextView.setText(value);
        }
    }

    /**
     * 获取int色值
     * @param colorRes
     * @return
     */
    public int getIntColor(int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    /**
     * 设置状态栏颜色
     *
     * @param color
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void setStatusBarColor(@ColorInt int color) {
        // The runtime check is what keeps older devices out; @TargetApi only affects lint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            // 自动调整状态栏内容颜色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
            // Only the first child of the content frame stops reserving space for system bars; the
            // content frame itself is left as it is.
            View mChildView = mContentView.getChildAt(0);
            if (mChildView != null) {
                //注意不是设置 ContentView 的 FitsSystemWindows, 而是设置 ContentView 的第一个子 View . 使其不为系统 View 预留空间.
                ViewCompat.setFitsSystemWindows(mChildView, false);
                ViewCompat.requestApplyInsets(mChildView);
            }
        }
    }

    /**
     * Uses reflection on three private InputMethodManager fields and sets each to null when it
     * holds a View whose context is destContext. The loop stops at the first field holding a View
     * from another context, so later fields are not checked. A field missing on a platform version
     * throws, the error is printed, and the loop moves to the next name.
     */
    public static void fixInputMethodManagerLeak(Context destContext) {

        if (destContext == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        for (int i = 0; i < arr.length; i ++) {
            String param = arr[i];
            try {
                Field f = imm.getClass().getDeclaredField(param);
                if (f.isAccessible() == false) {
                    f.setAccessible(true);
                }
                Object obj_get = f.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    if (v_get.getContext() == destContext) { // 被InputMethodManager持有引用的context是想要目标销毁的
                        f.set(imm, null); // 置空，破坏掉path to gc节点
                    } else {
                        break;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    protected Intent postcardToIntent(Postcard postcard){
        // completion resolves the route's destination class; without it getDestination returns
        // null and the Intent has no target.
        LogisticsCenter.completion(postcard);
        Intent intent=new Intent(mContext,postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        return intent;
    }

    /**
     * 获取设置点击效果的Span
     * @param text
     * @param start
     * @param end
     * @param onClickListener
     * @return
     */
    public SpannableString getClickableSpan(String text, int start, int end, final View.OnClickListener onClickListener) {
        // start and end must lie within text, or setSpan throws.
        SpannableString spanableInfo = new SpannableString(text);
        spanableInfo.setSpan(new Clickable(OldBaseActivity.this, onClickListener), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    /**
     * 向二维码（方）中间添加logo
     * 这里创建一个新的bitmap，将二维码和logo画到上面
     * 并不是直接在二维码上面画
     *
     * @param qrBitmap 二维码的bitmap
     * @param logo   logo的bitmap
     * @return
     */
    public Bitmap addLogoCenterInQrCode(Bitmap qrBitmap, Bitmap logo) {
        // ratio doubles until the logo fits within a fifth of the QR bitmap on both sides, then
        // becomes 1/ratio for the canvas scale. For example, a 500x500 QR and a 300x300 logo give
        // a limit of 100; 300, 150 and 75 are tried, so ratio is 4 and the scale is 0.25. The logo
        // is drawn at its centered unscaled position (100,100), and scaling about (250,250) leaves
        // a 75x75 logo centered.
        int qrBitmapWidth = qrBitmap.getWidth();
        int qrBitmapHeight = qrBitmap.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(qrBitmapWidth, qrBitmapHeight,  Bitmap.Config.ARGB_8888); // 创建一个新的和SRC长度宽度一样的位图
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(qrBitmap, 0, 0, null); // 将二维码bitmap画入画布
        // save and restore bracket the scale, so the canvas returns to its unscaled state after
        // the logo is drawn.
        canvas.save();
        float ratio = 1f;
        while(logoWidth / ratio > qrBitmapWidth / 5 || logoHeight / ratio > qrBitmapHeight / 5) { // 保证内嵌的logo不占满
            ratio *= 2;
        }
        ratio =  1 / ratio;
        canvas.scale(ratio, ratio, qrBitmapWidth / 2, qrBitmapHeight / 2); // 以二维码的中心为原点缩放画布
        canvas.drawBitmap(logo, (qrBitmapWidth - logoWidth) / 2, (qrBitmapHeight - logoHeight) / 2, null); // 将logo画入画布
        // 返回合成bitmap
        canvas.restore();
        return bitmap;
    }

    public String catchNullString(String nullEl) {
        // Whatever MyTools.isNullOrAirForString flags is returned as "", and any other value is
        // returned unchanged.
        if (MyTools.isNullOrAirForString(nullEl)) {
            nullEl = "";
        }
        return nullEl;
    }

    //验证码重新获取倒计时
    public static StudyCountDownTimer mVerificationCountDownTimer;

}
