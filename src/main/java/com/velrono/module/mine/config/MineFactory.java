/*
 * ViewModel factory for the mine screens. One process-wide instance holds the Application and a
 * MineModel, and create hands both to whichever of four view-model classes is requested. The model
 * comes from ModelInjection on first use, so every view model built here shares it.
 */
package com.velrono.module.mine.config;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.velrono.module.mine.model.MineModel;
import com.velrono.module.mine.viewmodel.MineParentViewModel;
import com.velrono.module.mine.viewmodel.MineStudentViewModel;
import com.velrono.module.mine.viewmodel.MineSwitchStatusViewModel;
import com.velrono.module.mine.viewmodel.MineTeacherViewModel;

public class MineFactory extends ViewModelProvider.NewInstanceFactory {
    private static volatile MineFactory INSTANCE = null;

    private final MineModel mineModel;
    private final Application mApplication;

    public MineFactory(Application application, MineModel model) {
        this.mApplication = application;
        this.mineModel = model;
    }

    /**
     * Double-checked lock on a volatile field: only the first call builds the factory, and later
     * calls ignore the application they pass.
     */
    public static MineFactory getInstance(Application application) {

        if (INSTANCE == null) {
            synchronized (MineFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MineFactory(application,
                            ModelInjection.provideMineModel());
                }

            }
        }
        return INSTANCE;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom is true when the requested class is the listed class or one of its
        // supertypes; the checks run in order and the first match wins.
        if (modelClass.isAssignableFrom(MineParentViewModel.class)) {
            return (T) new MineParentViewModel(mApplication, mineModel);
        }

        if (modelClass.isAssignableFrom(MineTeacherViewModel.class)) {
            return (T) new MineTeacherViewModel(mApplication, mineModel);
        }

        if (modelClass.isAssignableFrom(MineStudentViewModel.class)) {
            return (T) new MineStudentViewModel(mApplication, mineModel);
        }
        if (modelClass.isAssignableFrom(MineSwitchStatusViewModel.class)) {
            return (T) new MineSwitchStatusViewModel(mApplication, mineModel);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
