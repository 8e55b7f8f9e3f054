/*
 * Builds Retrofit 2 service instances from a shared OkHttp builder with 30-second connect and read
 * timeouts, a Jackson converter and callbacks delivered on the main thread. Subclasses add
 * interceptors to builder before create, and create builds a new client and Retrofit on each call.
 */
package com.neusoft.si.lib.lvrip.base.netCtrl.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.neusoft.base.http.HttpHelper;
import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.base.core.utils.LogUtil;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * 生成lvrip服务的Retrofit 2接口实例。url是服务名，地址取自设置(HttpHelper.loadLvripUrl)
 *
 * @param <T> Retrofit 2接口
 */
public class ISRestAdapter<T> {

    /** 回调在主线程上执行 */
    private static final Executor MAIN_THREAD = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // Posting to the main looper means every response callback, such as an ISCallback,
            // runs on the UI thread.
            handler.post(command);
        }
    };

    protected Context context;

    protected String url;

    protected Class<T> service;

    /**
     * Protected so subclasses can add interceptors; changes only reach clients built by later
     * create calls.
     */
    protected OkHttpClient.Builder builder = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS);

    public ISRestAdapter(Context context, String url, Class<T> service) {
        this.context = context;
        this.url = url;
        this.service = service;
    }

    /**
     * 生成接口实例，地址不可用时返回null
     */
    public T create() {
        try {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(HttpHelper.loadLvripUrl(context, url))
                    .client(builder.build())
                    .callbackExecutor(MAIN_THREAD)
                    .addConverterFactory(JacksonConverterFactory.create(JsonUtil.getMapper()))
                    .build();
            return retrofit.create(service);
        } catch (RuntimeException e) {
            LogUtil.e(ISRestAdapter.class, e.getMessage());
            return null;
        }
    }
}
