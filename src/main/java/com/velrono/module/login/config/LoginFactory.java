/*
 * Creates the login view models and hands each one the same LoginModel and Application.
 * getInstance builds one shared factory with the model from LoginInjection. ViewModelProvider then
 * calls create with the class it needs.
 */
package com.velrono.module.login.config;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.velrono.module.login.viewmodel.LoginViewModel;
import com.velrono.module.login.viewmodel.ParentRegisterViewModel;

public class LoginFactory extends ViewModelProvider.NewInstanceFactory {

    private final LoginModel loginModel;
    private final Application mApplication;
    /**
     * Volatile, so the double-checked locking in getInstance never exposes a half-built factory to
     * another thread.
     */
    private volatile static LoginFactory INSTANCE = null;

    /**
     * Only the first call builds the factory and keeps its application. The argument to later
     * calls is not used.
     */
    public static LoginFactory getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (LoginFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LoginFactory(application,
                            LoginInjection.provideLoginModel());
                }
            }
        }
        return INSTANCE;
    }

    public LoginFactory(Application application, LoginModel model) {
        mApplication = application;
        loginModel = model;
    }


    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom matches the requested class or any supertype of it, so a supertype of
        // LoginViewModel also takes this first branch. Any class that matches neither branch
        // throws.
        if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            return (T) new LoginViewModel(mApplication,loginModel);
        } else if (modelClass.isAssignableFrom(ParentRegisterViewModel.class)) {
            return (T) new ParentRegisterViewModel(mApplication,loginModel);
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
        }
    }
}
