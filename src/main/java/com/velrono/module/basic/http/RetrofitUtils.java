/*
 * Holds one lazily created Retrofit instance whose OkHttp client runs HostInterceptor and then
 * CommonHeadersInterceptor on every call. HostInterceptor rewrites the scheme, host and port to
 * those of URLCommonConfig.GetUrl() at request time. The base URL fixed at construction still
 * supplies the path. Converters are tried in order, with raw String before Gson. Calls are
 * subscribed on the io scheduler by the wrapped RxJava2 factory, and Observable results are moved
 * to the main thread by MainThreadCallAdapterFactory.
 */
package com.velrono.module.basic.http;

import androidx.annotation.NonNull;

import com.velrono.module.basic.old.URLCommonConfig;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit of the MVVM services (LoginApiService, MineApiService, UserInfoApi). Each request
 * goes to the main host current when it is made (URLCommonConfig.GetUrl(), so a region switch or
 * the hosts setting applies), carries the common headers (CommonHeadersInterceptor),
 * runs on the io scheduler and is delivered on the main thread. Replies are read with Gson;
 * a String result gets the raw body.
 */
public class RetrofitUtils {

    /**
     * The same limit applies separately to connecting, reading and writing.
     */
    private static final int TIMEOUT_SECONDS = 20;
    /**
     * volatile makes the double-checked locking in getInstance see a fully built instance.
     */
    private static volatile RetrofitUtils sInstance;

    private final Retrofit retrofit;

    private RetrofitUtils() {
        // Interceptors run in the order they were added, so the headers are added to a request
        // whose host was already moved.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new HostInterceptor())
                .addInterceptor(new CommonHeadersInterceptor())
                .build();
        // baseUrl() is read only here; later host changes reach requests through HostInterceptor,
        // but the base path stays as it was when this instance was built.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client)
                .addConverterFactory(new StringConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new MainThreadCallAdapterFactory(
                        RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())))
                .build();
    }

    public static RetrofitUtils getInstance() {
        // The first check skips the lock once the instance exists; the second one, inside the
        // lock, stops two threads from both building it.
        if (sInstance == null) {
            synchronized (RetrofitUtils.class) {
                if (sInstance == null) {
                    sInstance = new RetrofitUtils();
                }
            }
        }
        return sInstance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    private static String baseUrl() {
        String host = URLCommonConfig.GetUrl();
        // Retrofit rejects a base URL that does not end in "/", so one is added when it is
        // missing.
        return host.endsWith("/") ? host : host + "/";
    }

    /**
     * Moves each request onto the current main host.
     */
    private static final class HostInterceptor implements Interceptor {
        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            Request request = chain.request();
            // If the current host text cannot be parsed, the request goes out unchanged.
            HttpUrl current = HttpUrl.parse(baseUrl());
            if (current == null) {
                return chain.proceed(request);
            }
            // Path, query and fragment are kept; only the scheme, host and port are replaced. The
            // port is the scheme default when the host gives none.
            HttpUrl url = request.url().newBuilder()
                    .scheme(current.scheme())
                    .host(current.host())
                    .port(current.port())
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }

    /**
     * String results get the reply body as it is.
     */
    private static final class StringConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Only an exact String type matches; returning null for anything else makes Retrofit
            // ask the next factory, Gson.
            if (type == String.class) {
                return (Converter<ResponseBody, String>) ResponseBody::string;
            }
            return null;
        }
    }

    /**
     * Delivers the Observables of the wrapped factory on the main thread.
     */
    private static final class MainThreadCallAdapterFactory extends CallAdapter.Factory {
        private final CallAdapter.Factory delegate;

        MainThreadCallAdapterFactory(CallAdapter.Factory delegate) {
            this.delegate = delegate;
        }

        @Override
        public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
            // The wrapped factory does the actual adapting; this wrapper only adds the thread
            // switch.
            final CallAdapter<Object, Object> adapter = (CallAdapter<Object, Object>) delegate.get(returnType, annotations, retrofit);
            // Non-Observable types, such as Single or Flowable, come back unchanged, so they are
            // not moved to the main thread. A null result lets Retrofit try its other adapters.
            if (adapter == null || getRawType(returnType) != Observable.class) {
                return adapter;
            }
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return adapter.responseType();
                }

                @Override
                public Object adapt(@NonNull retrofit2.Call<Object> call) {
                    // observeOn after the delegate's io subscription means network work stays on
                    // io while subscribers are called on the main thread.
                    return ((Observable<?>) adapter.adapt(call)).observeOn(AndroidSchedulers.mainThread());
                }
            };
        }
    }
}
