/*
 * Base activity that fixes the order in which subclasses are set up and ties their cleanup to the
 * lifecycle. onCreate creates the shared helpers, sets the layout, binds views, loads the user
 * setting and then calls the subclass hooks initView, initEvent and initData in that order.
 * Network work goes through subscribeNet and addSub, and the loading indicator is driven by the
 * IRequestUi methods. onResume may restore screen brightness from stored flags. onDestroy unbinds
 * views, cancels subscriptions, pending handler posts and tagged requests, then removes the
 * activity from HNAppManager.
 */
package com.velrono.module.basic.old;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.R;
import com.lzy.okgo.OkGo;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public abstract class StudyBaseActivity extends AppCompatActivity implements IRequestUi {
    /**
     * Set in onCreate to the runtime class's simple name, so each subclass gets its own value;
     * onDestroy uses it to cancel the OkGo requests tagged with it.
     */
    public String TAG;
    protected Unbinder unbinder = null;
    protected LayoutInflater layoutInflater;
    protected Dialog dialog;
    protected ImageView iv_main;
    private RelativeLayout rootView;

    protected UserSetting userSetting;

    /**
     * 主要用来涂黑屏和 恢复
     */
    protected ScreenManager screenManager;
    protected RxPermissions rxPre;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity; onDestroy removes every pending post.
     */
    protected Handler handler = new Handler();

    /***
     * rxandroid订阅  subscription
     */
    private CompositeSubscription subs;



    /**
     * 提供了一些基础的对于整个界面的操作
     */
    protected void beforeContentView() {

    }

    public abstract int getContentViewId();


    /**
     * Loads the stored setting, creating one if none exists, and fills in defaults for empty
     * fields. It writes back only when something was defaulted. For example, a stored setting
     * whose eyeLight is set but whose eyeCircle is empty gets "30分钟", hasSetting turns false and
     * the object is saved again.
     */
    protected void initUserSetting() {

        userSetting = SharedPreManager.getObject("key_user_setting", UserSetting.class);
        boolean hasSetting = true;
        if (userSetting == null) {
            userSetting = new UserSetting();
            hasSetting = false;
        }

        if (TextUtils.isEmpty(userSetting.eyeLight)) {
            userSetting.eyeLight = "20%";
            userSetting.eyeLightFormer = "20%";
            hasSetting = false;
        }

        if (TextUtils.isEmpty(userSetting.eyeCircle)) {
            userSetting.eyeCircle = "30分钟";
            hasSetting = false;
        }

        // Nothing was missing, so the stored object is left as it is.
        if (hasSetting ) {
            return;
        }
        SharedPreManager.putObject("key_user_setting", userSetting);
    }

    protected IRequestUi getRequestUi() {
        return StudyBaseActivity.this;
    }

    protected void soup() {

    }


    /**
     * 绑定rxandroid
     *
     * @param observable
     * @param action
     * @return
     */
    public <T> Subscription subscribeNet(Observable<T> observable, Action1<T> action) {
        // The returned subscription is not added to subs, so onDestroy will not cancel it unless
        // the caller also passes it to addSub.
        return observable.subscribe(action, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                // The loading indicator is hidden on error and also on completion, so one of the
                // two paths ends it.
                hideLoad();
            }
        }, new Action0() {
            @Override
            public void call() {
                hideLoad();
            }
        });
    }

    protected void addSub(Subscription subscription) {
        if (subs == null) {
            subs = new CompositeSubscription();
        }
        // CompositeSubscription.add unsubscribes the added subscription at once if the composite
        // has already been unsubscribed.
        subs.add(subscription);
    }




    /**
     * 使EditText之类不能输入emoji表情
     *
     * @param editText
     */
    public void setEdittextInputFilterEmoji(EditText editText) {
        // Rejects the whole inserted chunk when any character in it falls within the pattern's
        // ranges. Returning "" drops the insertion and returning null keeps it, so pasting text
        // that contains one match discards the entire paste.
        InputFilter emojiFilter = new InputFilter() {
            Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
                Matcher emojiMatcher = emoji.matcher(charSequence);
                if (emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        };
        // Filters run in array order, so the emoji check sees the raw input before the
        // 1000-character length cap is applied.
        editText.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(1000)});
    }

    protected void unsubscribe(Subscription subscription) {
        if (subscription != null && subs != null) {
            // CompositeSubscription.remove also unsubscribes the removed subscription, so this
            // cancels it rather than only stopping tracking it.
            subs.remove(subscription);
        }
    }


    protected void unsubscribe() {
        if (subs != null) {
            // clear unsubscribes every tracked subscription but leaves the composite usable for
            // later addSub calls.
            subs.clear();
        }
    }


    /**
     * 当从后台切换到前台之后的检测   比如：开启的护眼模式  相当于资源没有释放
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Brightness is restored only when the dark flag is set, needEye is on, and either the
        // screen is coming back from the background or no bright choice was stored. needEye is
        // read from userSetting, which initUserSetting always assigns unless a subclass
        // overrides it.
        if (SharedPreManager.getBoolean("key_should_dark", false)) {
            if ((SharedPreManager.getBoolean("key_should_recover_from_foreground", false)
                    || !SharedPreManager.getBoolean("key_setting_choice_bright", false))
                    && userSetting.needEye) {
                // Gives -1 when the recover flag is set and 0 otherwise. The value is read now,
                // before the flag is reset below, and is captured for the runnable that runs one
                // second later.
                final int tempBright = SharedPreManager.getBoolean("key_should_recover_from_foreground", false)
                        ? -1 : 0;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        screenManager.setScreenBrightness(tempBright, StudyBaseActivity.this);
                    }
                }, 1000);
            }
        }


        // Reset after the checks above have read it, so the next resume only sees the flag if
        // something sets it again.
        SharedPreManager.putBoolean("key_should_recover_from_foreground", false);

        // Uses screenManager, which onCreate assigns before any resume.
        Log.i("checkLight", "" + screenManager.getScreenBrightness());

    }

    /**
     * 是否有修改屏幕亮度的权限
     *
     * @return
     */
    protected boolean canWriteSystem() {
        // Before Android M, WRITE_SETTINGS is granted at install time, so only M and above needs
        // the runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.System.canWrite(this);
        }
        return true;
    }

    /**
     * 切换到后台时  相当于资源没有释放
     */
    @Override
    protected void onPause() {
        //当失去焦点时  关闭软键盘
        InputMethodUtils.hideSoftInput(this);
        // Ends any loading indicator before the activity loses the foreground.
        MUtils.endnet();

        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.countDown");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null)
            unbinder.unbind();
        unsubscribe();
        // Removes pending posts such as the delayed brightness restore from onResume, so none runs
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        // 取消网络请求
        OkGo.getInstance().cancelTag(TAG);


        super.onDestroy();
        // Runs after super.onDestroy, so the activity is removed from the app manager's list last.
        HNAppManager.getAppManager().finishActivity(this);
    }

    @Override
    public void showLoad() {
        MUtils.startnet(this);
    }

    @Override
    public void hideLoad() {
        MUtils.endnet();
    }

    @Override
    public void showLoad(String msg) {
        MUtils.startnet(this, msg);
    }

    @Override
    public void showToast(String txt) {
        Toast.makeText(this, txt, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String txt) {
        Toast.makeText(this, txt, Toast.LENGTH_LONG).show();
    }

    @Override
    public void loginOut() {
        // NEW_TASK together with CLEAR_TASK removes the whole existing back stack, so the login
        // screen becomes the only activity.
        ARouter.getInstance().build("/login/activity/login").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();

    }

    /**
     * 4.4版本 设置透明的状态栏
     */
    protected void initTransparentWindows() {
        // 获取到主窗口
        Window window = getWindow();
        int color = getIntColor(R.color.clear);
        // 获取内容视图
        ViewGroup decorView = (ViewGroup) findViewById(android.R.id.content);
        // The first child of the content frame is the subclass layout; fitsSystemWindows pads it
        // below the status bar.
        View content = decorView.getChildAt(0);
        if (content != null) {
            content.setFitsSystemWindows(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 清除透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // On Lollipop and above, content is laid out behind the status bar, and the bar is
            // drawn in the colour from R.color.clear.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // 添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 设置透明状态栏,这样才能让 ContentView 向上
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 设置状态栏颜色
            View statusBarView = new View(this);
            // On KitKat a translucent bar cannot be coloured, so a view the height of the status
            // bar with that colour is added to the content frame.
            android.view.ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    UiUtil.getStatusHeight(this));
            statusBarView.setLayoutParams(mLayoutParams);
            statusBarView.setBackgroundColor(color);
            decorView.addView(statusBarView);
        }
    }

    /**
     * Android 5.0 以上修改状态栏颜色
     *
     * @param statusColor
     */
    protected void setStatusBarColor(int statusColor) {
        // Undoes the transparent layout: the bar is drawn opaque in the given colour and the
        // content child stops fitting system windows. Below Lollipop this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusColor);
            // SYSTEM_UI_FLAG_VISIBLE clears the LAYOUT_FULLSCREEN and LAYOUT_STABLE flags that
            // initTransparentWindows may have set.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            ViewGroup mContentView = window.findViewById(android.R.id.content);
            View mChildView = mContentView.getChildAt(0);
            if (mChildView != null) {
                ViewCompat.setFitsSystemWindows(mChildView, false);
                // Makes the new fitsSystemWindows value take effect without waiting for the next
                // layout pass.
                ViewCompat.requestApplyInsets(mChildView);
            }
        }
    }


    public int getIntColor(int color) {
        return ContextCompat.getColor(this, color);
    }

    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    protected abstract void initView();

    protected abstract void initEvent();

    protected abstract void initData();

    public String getResString(int strId) {
        return getResources().getString(strId);
    }

    public Drawable getIntDrawable(int drawable) {
        return ContextCompat.getDrawable(this, drawable);
    }

    /**
     * Also treats the literal text "null" as empty, so isEmpty("null") is true, while isEmpty(" ")
     * is false because TextUtils.isEmpty does not trim.
     */
    protected boolean isEmpty(String str) {
        if (TextUtils.isEmpty(str) || "null".equals(str)) {
            return true;
        }
        return false;
    }

    /**
     * textView 填充内容， 没值就设为空
     *
     * @param textView
     * @param txt
     */
    public void textViewFillContent(TextView textView, String txt) {
        textView.setText(TextUtils.isEmpty(txt) ? "" : txt);
    }

    protected void setSwipeStatus(final SwipeRefreshLayout swipeRefreshLayout, final boolean refresh) {
        if (swipeRefreshLayout == null) return;
        // Posting defers the change until after the layout's current message queue work, so it
        // also works when called before the view is laid out.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(refresh);

            }
        });
    }

    protected void closeAleterWindow() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first because later code and onDestroy rely on TAG.
        TAG = this.getClass().getSimpleName();
        layoutInflater = LayoutInflater.from(this);
        rxPre = new RxPermissions(this);
        // Created before any hook or onResume, both of which may use screenManager.
        screenManager = new ScreenManager(this.getApplication());
        // Window features must be requested before setContentView, so this and beforeContentView
        // come before the layout is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        beforeContentView();

        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        HNAppManager.getAppManager().addActivity(this);
        // A subclass may return 0 to skip setting a layout here.
        if (getContentViewId() != 0) {
            setContentView(getContentViewId());
        }
        // Binding happens after setContentView so the @BindView targets exist in the view tree.
        unbinder = ButterKnife.bind(this);
        soup();
        // Runs before the subclass hooks, so initView, initEvent and initData all see a non-null
        // userSetting.
        initUserSetting();
        initAllMembersView(savedInstanceState);

        initView();
        initEvent();
        initData();

    }


}
