/*
 * Declares the hooks a fragment-style page exposes: an int type flag, view setup, and six
 * onFragmentResume overloads that differ only in the activity, view flags and string arguments
 * passed, each returning a boolean.
 */
package com.velrono.module.basic.old;

import android.app.Activity;

public interface FragmentToolsInterface {
    //标志
    int getFargmentType();

    //初始化view
    void initView();

    //第一次打开或重新进入页面
    boolean onFragmentResume();

    //第一次打开或重新进入页面
    boolean onFragmentResume(Activity activity);

    //第一次打开或重新进入页面
    boolean onFragmentResume(Activity activity, boolean ifView);

    //页面展示出来
    boolean onFragmentResume(Activity activity, boolean ifView, String... str);

    //详情页面，第一次打开，或onNewIntent
    boolean onFragmentResume(Activity activity, boolean ifView, boolean ifViewResume, String... str);

    //结合后台切换到前台时，显示
    boolean onFragmentResume(Activity activity, String... str);
}
