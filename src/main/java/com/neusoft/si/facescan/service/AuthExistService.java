/*
 * Background service that asks the server whether a face record exists for the stored ID card,
 * writes the outcome into the shared storage singleton, and announces it with an ExistsEvent on
 * the default EventBus. onStartCommand clears the previous results before issuing the request.
 * Each completion path calls stopSelf, and onDestroy then persists the singleton, so the stored
 * values are written once the request has ended.
 */
package com.neusoft.si.facescan.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.facescan.R;
import com.neusoft.si.facescan.bean.ResultDTO;
import com.neusoft.si.facescan.config.FaceScanRunConfig;
import com.neusoft.si.facescan.config.proxy.FaceScanConfigProxy;
import com.neusoft.si.facescan.event.ExistsEvent;
import com.neusoft.si.facescan.net.AuthExistNetInf;
import com.neusoft.si.lib.lvrip.base.config.proxy.StorageConfigProxy;
import com.neusoft.si.lib.lvrip.base.netCtrl.adapter.ISRestAdapter;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class AuthExistService extends Service {
    public static final String TAG = "AuthExistService";

    private FaceScanRunConfig config;
    private AbsSingleton singleton;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding is not supported.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.config = FaceScanConfigProxy.getInstance().getRunConfig();
        Class<? extends AbsSingleton> singletonClass = StorageConfigProxy.getInstance().getRunConfig().getValue(config.getStorageName());
        this.singleton = config.getStorageFactory().getSingleton(this, singletonClass);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.d(TAG, "onStartCommand() executed");
        // Clearing first means a reader sees a null fetch state and a network state of -1 until
        // this request finishes.
        singleton.setFaceFetch(null);
        singleton.setFaceFetchErrorMsg(null);
        singleton.setNetworkState(-1);
        getAuthExist(this, singleton.getRegion(), singleton.getIdCard());
        return super.onStartCommand(intent, flags, startId);
    }
    public void getAuthExist(Context context, String region, String idNo) {
        AuthExistNetInf authExistNetInf = new ISRestAdapter<>(context, "api.example",
                AuthExistNetInf.class).create();
        // When no network interface can be built, the network-error resource ID is stored as the
        // network state and the fetch is marked FAILED; no event is posted on this path.
        if (authExistNetInf == null) {
            singleton.setNetworkState(R.string.module_fs_network_error);
            singleton.setFaceFetch("FAILED");
            stopSelf();
        } else {
            Call<ResultDTO> call = authExistNetInf.exist(idNo, config.getScopeAuth(),config.getGrantType());
            call.enqueue(new ISCallback<ResultDTO>(context, ResultDTO.class) {
                @Override
                public void onSuccess(int code, ResultDTO response) {
                    LogUtil.d(TAG, "onSuccess() executed->" + response);
                    // Three outcomes: PASS with an existing record stores TEST or OK and posts
                    // pass true; a null response or a missing record stores FAILED and posts pass
                    // false; a record that exists without PASS stores FAILED yet still posts pass
                    // true.
                    if (response != null && response.getRes().equals("PASS") && response.isExist()) {
                        if (response.isTest()) {
                            singleton.setFaceFetch("TEST");
                        } else {
                            singleton.setFaceFetch("OK");
                        }
                        ExistsEvent event = new ExistsEvent();
                        event.setPass(true);
                        EventBus.getDefault().post(event);
                    } else if (response == null || !response.isExist()) {
                        singleton.setFaceFetch("FAILED");
                        ExistsEvent event = new ExistsEvent();
                        event.setPass(false);
                        EventBus.getDefault().post(event);
                    } else {
                        singleton.setFaceFetch("FAILED");
                        ExistsEvent event = new ExistsEvent();
                        event.setPass(true);
                        EventBus.getDefault().post(event);
                    }
                    stopSelf();
                }

                @Override
                public void onFailure(NetErrorKind netErrorKind, String message) {
                    LogUtil.d(TAG, "onFailure() executed netErrorKind->" + netErrorKind + ";s->" + message);
                    singleton.setFaceFetch("FAILED");
                    // The server message is kept so ResultActivity can show it in place of the
                    // stock exists-error text.
                    singleton.setFaceFetchErrorMsg(message);
                    ExistsEvent event = new ExistsEvent();
                    event.setPass(false);
                    EventBus.getDefault().post(event);
                    stopSelf();
                }
            });
        }
    }
    @Override
    public void onDestroy() {
        // Persisting here rather than in each callback writes the state once, after stopSelf ends
        // the service.
        config.getStorageFactory().persistSingleton(this, singleton);
        super.onDestroy();
    }
}
