package com.velrono.module.basic.old;

/**
 * UI hooks a request can call for toasts, loading indicators and logging out.
 */
public interface IRequestUi {
    void showToast(String msg);
    void loginOut();
    void hideLoad();
    void showLoad(String msg);
    void showLoad();
}
