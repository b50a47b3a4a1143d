/*
 * Adapts OkGo's callback flow to the app's JSON envelope. convertSuccess turns the raw body into
 * the subclass's declared type, onError maps failures to toasts or a logout, and onAfter hides the
 * loading indicator. With ignoreAfterCheck set, the body is parsed straight into the type argument
 * without any envelope check, and onAfter leaves the loader alone.
 */
package com.velrono.module.basic.old;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.BaseRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;

import me.jessyan.autosize.utils.LogUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * OkGo callback that parses the JSON body into the subclass's type argument and hides the loading
 * UI after each request, unless built with the shouldNotHideLoad constructor.
 */
public abstract class BaseCallBack<T> extends AbsCallback<T> {
    private static final String TAG = "BaseCallBack";
    protected IRequestUi iRequestUi;
    protected boolean shouldNotHideLoad;
    protected boolean ignoreAfterCheck;

    public BaseCallBack() {
    }

    public BaseCallBack(IRequestUi iRequestUi) {
        this.iRequestUi = iRequestUi;
    }

    /**
     * The int's value is ignored; picking this overload is by itself what sets shouldNotHideLoad,
     * so the loader stays up after the request.
     */
    public BaseCallBack(IRequestUi iRequestUi, int shouldNotHideLoad) {
        this.iRequestUi = iRequestUi;
        this.shouldNotHideLoad = true;
    }

    public BaseCallBack(IRequestUi iRequestUi, boolean ignoreAfterCheck) {
        this.iRequestUi = iRequestUi;
        this.ignoreAfterCheck = ignoreAfterCheck;
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
    }

    @Override
    public void onAfter(T t, Exception e) {
        super.onAfter(t, e);
        if (ignoreAfterCheck) return;
        if (iRequestUi != null && !shouldNotHideLoad) {
            iRequestUi.hideLoad();
        }
    }

    @Override
    public T convertSuccess(Response response) throws Exception {
        String body = StringConvert.create().convertSuccess(response);
        // A body containing this marker becomes code -999, which onError treats as an expired
        // session and answers by logging the user out.
        if (body.contains("androidJumpLogin")) {
            throw new NetException(-999, "");
        }
        // Reads T from the concrete subclass's generic superclass, so callbacks are created as
        // subclasses, for example anonymous ones, with a concrete type argument. Unless
        // ignoreAfterCheck is set, T must itself be parameterized, such as a generic envelope with
        // its payload type filled in.
        Type type = ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        if (!(type instanceof ParameterizedType) && !ignoreAfterCheck) {
            throw new NetException("没有填写泛型参数");
        }
        // Parse errors are logged and swallowed, which leaves both values null, so the check below
        // reports the failure together with the raw body.
        Result result = null;
        Object data = null;
        try {
            if (ignoreAfterCheck)
                data = JSON.parseObject(body,type);
            else
                result = (Result) JSON.parseObject(body, type);
        } catch (Exception e) {
            LogUtils.d("dev----" + e.toString());
        }
         response.close();
        if (result == null && data == null) throw new NetException("解析失败 json = " + body);

        // The envelope counts as a success if either its success flag is true or its code is 0.
        // Otherwise its message, or a default text when the message is empty, becomes the
        // NetException that onError shows.
        boolean isSuccess = ignoreAfterCheck ? true:  result.success || result.code == 0;

        if (!(isSuccess))
            throw new NetException(result.code, TextUtils.isEmpty(result.message) ? "未知错误" : result.message);

        if (ignoreAfterCheck) return (T)data;
        return (T) result;

    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // Without a UI handle, errors go only to super. With one, the loader is hidden first; then
        // -999 triggers a logout, other NetExceptions show their own message, and connection
        // failures and everything else get fixed texts.
        if (iRequestUi == null) return;
        iRequestUi.hideLoad();
        if (e instanceof NetException) {

            if (((NetException) e).code == -999) {
                iRequestUi.showToast("登录失效，请重新登录");
                iRequestUi.loginOut();
            } else {
                iRequestUi.showToast(((NetException) e).message);
            }
        } else if (e instanceof ConnectException) {
            iRequestUi.showToast("网络连接失败,请检查网络设置");
        } else
            iRequestUi.showToast("请求失败");
    }

}
