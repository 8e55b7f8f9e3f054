package com.neusoft.base.net2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.base.core.utils.LogUtil;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 生成Retrofit 2接口实例：字符串原样返回，其余用Jackson转换；enqueue的回调在主线程执行
 *
 * @param <T> Retrofit 2接口
 */
public class NRestAdapter2<T> {

    private String baseUrl;

    private Class<T> service;

    private OkHttpClient.Builder builder = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS);

    public NRestAdapter2(Context context, String baseUrl, Class<T> service) {
        this.baseUrl = baseUrl;
        this.service = service;
    }

    public NRestAdapter2<T> setInterceptor(Interceptor interceptor) {
        builder.addInterceptor(interceptor);
        return this;
    }

    public NRestAdapter2<T> setCookieJar(CookieJar cookieJar) {
        builder.cookieJar(cookieJar);
        return this;
    }

    /**
     * 生成接口实例，地址或接口不可用时返回null
     */
    public T create() {
        try {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(builder.build())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(JacksonConverterFactory.create(JsonUtil.getMapper()))
                    .callbackExecutor(new Executor() {
                        // 回调交给主线程，如同Retrofit在设备上所做（界面在回调里更新）
                        private final Handler handler = new Handler(Looper.getMainLooper());

                        @Override
                        public void execute(Runnable command) {
                            handler.post(command);
                        }
                    })
                    .build();
            return retrofit.create(service);
        } catch (RuntimeException e) {
            LogUtil.e(NRestAdapter2.class, e.getMessage());
            return null;
        }
    }
}
