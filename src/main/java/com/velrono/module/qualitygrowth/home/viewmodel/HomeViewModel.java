/*
 * Holds no state of its own: the constructor only hands the Application to BaseViewModel, which
 * supplies any shared behaviour.
 */
package com.velrono.module.qualitygrowth.home.viewmodel;

import android.app.Application;

import com.velrono.module.basic.base.mvvm.BaseViewModel;

public class HomeViewModel extends BaseViewModel {
    public HomeViewModel(Application application) {
        super(application);
    }

    private void requestData() {

    }
}
