package com.velrono.module.basic.base.mvvm;

/**
 * Base of the MVVM models (the repositories the view models read through).
 */
public class BaseModel {

    public BaseModel() {
    }

    /**
     * Called when the view model holding this model is cleared.
     */
    public void onCleared() {
    }
}
