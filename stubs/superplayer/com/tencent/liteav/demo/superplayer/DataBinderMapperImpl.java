/*
 * Stand-in for the data-binding mapper generated for the Tencent SuperPlayer kit's com.tencent.liteav.demo.superplayer module,
 * which the app's generated DataBinderMapperImpl classes list as a dependency. That module has no
 * binding layouts here, so the mapper knows no layout and no variable.
 */
package com.tencent.liteav.demo.superplayer;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
