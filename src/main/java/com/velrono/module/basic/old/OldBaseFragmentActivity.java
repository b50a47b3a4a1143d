/*
 * Base FragmentActivity that fixes portrait orientation and hides the title bar and soft keyboard.
 * Each created instance joins a static list and leaves it again in onDestroy; finishAllActivity
 * walks that list to close them. switchContent swaps fragments inside R.id.frag_view, and
 * getResources re-applies a default configuration on every call.
 */
package com.velrono.module.basic.old;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrono.module.basic.R;
import com.velrono.module.basic.base.mvvm.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class OldBaseFragmentActivity extends FragmentActivity {

    private FragmentManager fragmentManager;
    /**
     * Only stored and returned through getFragment and setFragment; switchContent never reads it.
     */
    private BaseFragment fragment;
    /**
     * This is a static field filled in onCreate, so the list holds every open activity.
     */
    private static List<Activity> activityLists;//管理的活动堆栈

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before any content view is set, so subclasses should call
        // setContentView only after super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//锁定为纵向状态
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        fragmentManager = this.getSupportFragmentManager();
        if (activityLists == null) {
            activityLists = new ArrayList<>();
        }
        activityLists.add(this);//管理堆栈
    }

    /**
     * With no current fragment, to is added with a back stack entry. If from equals to, nothing
     * happens. Otherwise from is hidden and to is added or shown without a back stack entry, so
     * Back does not undo the switch.
     */
    public void switchContent(Fragment from, Fragment to) {
        if (null != from) {//判断fragment是否存在，存在操作替换，不存在开启事务替换fragment
            if (from != to) {
                FragmentTransaction transaction = fragmentManager.beginTransaction().setCustomAnimations(android.R.anim.fade_in, R.anim.push_left_out);
                if (!to.isAdded()) {
                    transaction.hide(from).add(R.id.frag_view, to).commit();
                } else {
                    transaction.hide(from).show(to).commit();
                }
            }
        } else {
            FragmentTransaction beginTransaction = this.fragmentManager.beginTransaction().setCustomAnimations(android.R.anim.fade_in, R.anim.push_left_out);//为fragment替换添加动画
            beginTransaction.addToBackStack(null);//加入到状态栈中
            beginTransaction.add(R.id.frag_view, to).commit();
        }
    }

    public BaseFragment getFragment() {
        return fragment;
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void initView() {

    }

    public void finish() {
        super.finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal happens here rather than in finish, so an activity stays listed until it is
        // actually destroyed.
        activityLists.remove(this);
    }

    /**
     * 结束所有Acitivity
     */
    public void finishAllActivity() {
        // The loop finishes every activity held in the shared list.
        if (activityLists.size() == 0) {
            return;
        }
        //遍历列表，依次销毁Activity
        for (int i = 0; i < activityLists.size(); i++) {
            activityLists.get(i).finish();
        }
    }

    @Override
    public Resources getResources() {//重写屏幕适配
        Resources res = super.getResources();
        // A fresh Configuration after setToDefaults has a font scale of 1, among other defaults.
        // Applying it on each call keeps the system font size setting from changing these
        // resources.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
}
