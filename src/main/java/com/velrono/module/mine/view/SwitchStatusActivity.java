/*
 * Shows a BufferDialog while the view model's showLodingingDilaog LiveData is true and dismisses
 * it when false. finish always reports RESULT_OK to the caller. onDestroy dismisses any dialog
 * still open so it is not left attached to a destroyed window.
 */
package com.velrono.module.mine.view;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.velrono.module.basic.base.mvvm.BaseActivity;
import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.mine.R;
import com.velrono.module.mine.config.MineFactory;
import com.velrono.module.mine.databinding.ActivitySwitchstatusBinding;
import com.velrono.module.mine.viewmodel.MineSwitchStatusViewModel;

import me.tatarka.bindingcollectionadapter2.BR;

public class SwitchStatusActivity extends BaseActivity<ActivitySwitchstatusBinding, MineSwitchStatusViewModel> {

    /**
     * Created on the first true value and reused for later ones.
     */
    private BufferDialog bufferDialog;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_switchstatus;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public MineSwitchStatusViewModel initViewModel() {
        MineFactory factory = MineFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(MineSwitchStatusViewModel.class);
    }

    @Override
    public void initViewObservable() {
        // A false value that arrives before any true one is ignored, because no dialog exists yet.
        viewModel.uiObservable.showLodingingDilaog.observe(this, aBoolean -> {
            if (aBoolean) {
                if (bufferDialog == null) {
                    bufferDialog = new BufferDialog(this, "请求中");
                }
                bufferDialog.showDialog();
            } else {
                if (bufferDialog != null) {
                    bufferDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void finish() {
        // Every way of closing that goes through finish, including the default back press, returns
        // RESULT_OK.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (bufferDialog != null) {
            bufferDialog.dismiss();
        }
        super.onDestroy();
    }
}
