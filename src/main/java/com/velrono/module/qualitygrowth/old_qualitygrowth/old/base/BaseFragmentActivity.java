/*
 * Base for fragment-hosting screens. onCreate removes the title bar, locks portrait, hides the
 * keyboard on entry and pans for input. It also records the instance in a static list that
 * onDestroy prunes and finishAllActivity walks. switchContent swaps fragments inside
 * R.id.frag_view, and getResources resets the configuration so system font scaling does not apply.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.old.base;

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

import com.velrono.module.basic.base.mvvm.BaseFragment;
import com.velrono.module.qualitygrowth.R;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentActivity extends FragmentActivity {
	/**
	 * fragment管理器
	 */
	private FragmentManager fragmentManager;
	/**
	 * 当前的fragment
	 */
	private BaseFragment fragment;
	/**
	 * Shared by all instances of this class and its subclasses; created on the first onCreate.
	 */
	private static List<Activity> activityLists;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any content view is set, so subclasses must set their content after
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 强制竖屏
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		fragmentManager = getSupportFragmentManager();
		if (activityLists == null) {
			activityLists = new ArrayList<Activity>();
		}
		activityLists.add(this);
	}

	public void switchContent(Fragment from, Fragment to) {
        if (from != null) {
            // Switching to the fragment already shown does nothing. to is added on its first
            // appearance and only shown afterward, so each fragment stays added and keeps its
            // state while hidden.
            if (from != to) {
                FragmentTransaction transaction = fragmentManager
                        .beginTransaction().setCustomAnimations(
                                android.R.anim.fade_in, R.anim.push_left_out);
                if (!to.isAdded()) { // 先判断是否被add过
                    transaction.hide(from).add(R.id.frag_view, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
                } else {

                    transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
                }
            }
        }else {
            FragmentTransaction transaction = fragmentManager
                    .beginTransaction().setCustomAnimations(
                            android.R.anim.fade_in, R.anim.push_left_out);
			// Only this first-add branch records a back-stack entry, so back can undo it; later
			// switches are not recorded.
			transaction.addToBackStack(null);
			transaction.add(R.id.frag_view, to).commit(); // add下一个到Activity中
        }
	}

	public void initView() {

	}

	public BaseFragment getFragment() {
		return fragment;
	}

	public void setFragment(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activityLists.remove(this);
	}

	/**
	 * 关闭所有activity
	 */
	public void finishAllActivity() {
		if (activityLists.size() == 0) {
			return;
		}
		// finish only schedules destruction. Entries leave the list later in onDestroy, so the
		// index loop sees a stable list.
		for (int i = 0; i < activityLists.size(); i++) {
			activityLists.get(i).finish();
		}
	}
	@Override
	public Resources getResources() {//还原字体大小的改变
		Resources res = super.getResources();
		// A fresh Configuration set to defaults has fontScale 1, so text ignores the system font
		// size. Its other fields take defaults too, and the reset runs on every call.
		Configuration config=new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config,res.getDisplayMetrics() );
		return res;
		}
}
