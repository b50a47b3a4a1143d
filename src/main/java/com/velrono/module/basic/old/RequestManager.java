/*
 * Sends HTTP requests through the OkGo client and delivers results to the caller's callback, or as
 * an RxJava Observable in executeRequestByRx. All callers share one lazily created instance. Most
 * methods read the saved login token and send it in a token header, sending an empty value when
 * none is stored. executeRequestWithJson and the three-argument executeRequest send no token.
 */
package com.velrono.module.basic.old;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx.RxAdapter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class RequestManager {
    private RequestManager() {
    }

    /**
     * volatile lets the double-checked locking in getInstance see a fully built instance. The
     * inner null check stops two threads that both passed the outer check from creating two
     * instances.
     */
    private volatile static RequestManager requestManager;

    public static RequestManager getInstance() {
        if (requestManager == null) {
            synchronized (RequestManager.class) {
                if (requestManager == null) {
                    requestManager = new RequestManager();
                }
            }
        }
        return requestManager;
    }

    public <T> void executeRequest(Object tag, String url,
                                      Map<String, String> map, final BaseCallBack<T> callback) {
        String token = SharedPreManager.getString("token");
        // A null map becomes an empty one, so params always receives a map.
        if (map == null) {
            map = new HashMap<String, String>();
        }
        OkGo.<T>post(url)
                .tag(tag)
                .params(map, false)
                .headers("token", TextUtils.isEmpty(token) ? "" : token)
                .execute(callback);
    }



    public <T> void executeRequestWithJson(Object tag, String url,
                                      String json, final AbsCallback<T> callback) {

        // Posts the string as a JSON body, with no token header and no form parameters.
        OkGo.<T>post(url)
                .tag(tag)
                .upJson(json)
                .execute(callback);
    }

    public <T> void executeRequest(Object tag, String url,
                                   final BaseCallBack<T> callback) {
        OkGo.<T>post(url)
                .tag(tag)
                .execute(callback);

    }

    /**
     * Builds the same token-bearing form POST as the four-argument executeRequest, but returns an
     * Observable wrapping the call, with the callback handed to getCall.
     */
    public <T> Observable<T> executeRequestByRx(Object tag, String url,
                                         Map<String, String> map, final BaseCallBack<T> callback) {

        String token = SharedPreManager.getString("token");
        if (map == null) {
            map = new HashMap<String, String>();
        }
        Observable<T> observable = OkGo.<T>post(url)   // 可以是：get,post,put,delete,head,options
                .tag(tag)                        // 请求的 tag, 主要用于取消对应的请求
                .params(map, false)
                .headers("token", TextUtils.isEmpty(token) ? "" : token)             // 添加请求头参数
                .getCall(callback, RxAdapter.<T>create());
        return observable;
    }

    /**
     * Sends a multipart POST with the file under the field "file" and the type string under
     * "type".
     */
    public <T> void uploadFile(Object tag, String url, String type, File file, final BaseCallBack<T> callback) {
        String token = SharedPreManager.getString("token");
        OkGo.<T>post(url)                           // 可以是：get,post,put,delete,head,options
                .tag(tag)                        // 请求的 tag, 主要用于取消对应的请求
                .params("file", file)             // 添加上传的文件, 添加多个就是多个文件
                .params("type", type)
                .headers("token", TextUtils.isEmpty(token) ? "" : token)             // 添加请求头参数
                .execute(callback);
    }

    public <T> void getRequest(Object tag, String url, final BaseCallBack<T> callback) {
        String token = SharedPreManager.getString("token");
        OkGo.<T>get(url)
                .tag(tag)
                .headers("token", TextUtils.isEmpty(token) ? "" : token)             // 添加请求头参数
                .execute(callback);
    }

}
