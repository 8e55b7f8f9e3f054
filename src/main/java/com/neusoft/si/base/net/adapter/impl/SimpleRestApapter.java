/*
 * Builds Retrofit 1 service proxies for one base URL. All proxies share a single OkHttp 2 client
 * whose connect and read timeouts are both 30 seconds. Subclasses can reach the client through
 * getClient and adjust it before create is called. Each create call builds a new RestAdapter
 * around that client, with a Jackson converter that uses the shared JsonUtil mapper.
 */
package com.neusoft.si.base.net.adapter.impl;

import android.content.Context;

import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.base.core.utils.LogUtil;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.JacksonConverter;

/**
 * 生成Retrofit接口实例：OkHttp连接，Jackson转换
 *
 * @param <T> Retrofit接口
 */
public class SimpleRestApapter<T> {

    private Context context;

    private String baseUrl;

    private Class<T> service;

    /**
     * One client per instance, so every proxy this adapter creates shares its connection pool and
     * timeouts.
     */
    private OkHttpClient client = new OkHttpClient();

    public SimpleRestApapter(Context context, String baseUrl, Class<T> service) {
        this.context = context;
        this.baseUrl = baseUrl;
        this.service = service;
        client.setConnectTimeout(30, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
    }

    protected Context getContext() {
        return context;
    }

    protected OkHttpClient getClient() {
        return client;
    }

    /**
     * 生成接口实例，地址或接口不可用时返回null
     */
    public T create() {
        try {
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(baseUrl)
                    .setClient(new OkClient(client))
                    .setConverter(new JacksonConverter(JsonUtil.getMapper()))
                    .build();
            return restAdapter.create(service);
        } catch (RuntimeException e) {
            LogUtil.e(SimpleRestApapter.class, e.getMessage());
            return null;
        }
    }
}
