/*
 * Checks whether the signed-in user is retired and, if so, fetches their pension certification
 * status and moves on to either the already-certified screen or the certification screen. onCreate
 * loads the agent, run config and singleton, then refreshData calls exist(region); a "1" answer
 * stores the user in the singleton and chains into refreshPenSqfyData. That call calls
 * getPensqfyInfo(region) and forwards a "datamap" HashMap in the intent extras. The singleton is
 * shared state: it supplies the auth token for both request cookies and the name and ID card put
 * into the map. Back press posts a "FinishAll" WithdrawRipEvent, which this screen and the two
 * result screens handle by finishing.
 */
package com.neusoft.si.inspay.retiredliveness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.global.ISRestAdapter2;
import com.neusoft.si.inspay.retiredliveness.data.PensqfyInfoDTO;
import com.neusoft.si.inspay.retiredliveness.net.InfoNetInf;
import com.neusoft.si.inspay.retiredliveness.net.LivenessRegisterInfoInterface;
import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.netCtrl.helper.AuthTokenHelper;
import com.neusoft.base.ui.CustomPD;
import com.neusoft.si.lvrip.lib.config.RipRunConfig;
import com.neusoft.si.lvrip.lib.config.proxy.RipConfigProxy;
import com.neusoft.si.lvrip.lib.event.WithdrawRipEvent;
import com.neusoft.si.lvrip.lib.manager.RipAgent;
import com.neusoft.si.lvrip.lib.manager.RipManager;
import com.neusoft.si.lvrip.lib.util.TimeUtils;
import com.neusoft.si.mobile.android.module.lvrip.R;
import com.neusoft.si.singleton.RipSingleton;
import com.neusoft.si.singleton.bean.UserInfo;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class RetiredLivenessActivity extends SiActivity {
    final String TAG = this.getClass().getSimpleName();
    /**
     * Loaded in onCreate from the run config's storage factory; holds the auth token read by both
     * requests and receives the user info and name on a retired answer.
     */
    private RipSingleton ripSingleton;
    /**
     * Progress dialog shown at the start of refreshData and dismissed on the error and forward
     * paths of both requests.
     */
    private CustomPD cpd;
    private RelativeLayout rlayout_error;
    private TextView textview_error;
    private Button btn_refresh;
    /**
     * Wraps processNormalBackPress, which cancels through the agent before the platform back step.
     */
    private CrossRoadInterface backPressWalk;
    private RipRunConfig config;
    private RipAgent ripAgent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_lvrip_activity_retired_liveness);
        SiActionBar.getTitleActionBar(getActionBar(), "养老待遇认证");
        // EventBus refuses a second registration of the same subscriber, so the check keeps a
        // re-created instance from failing here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ripAgent = RipManager.getAgent();
        config = RipConfigProxy.getInstance().getRunConfig();
        // Must come before initData, because refreshData reads the auth token from this singleton.
        ripSingleton = config.getStorageFactory().getSingleton(this, RipSingleton.class);
        backPressWalk = new CrossRoadInterface() {
            @Override
            public void walk() {
                RetiredLivenessActivity.this.processNormalBackPress();
            }
        };
        // initView has to run first: refreshData uses cpd and the error views it looks up.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        cpd = new CustomPD(this);
        rlayout_error = (RelativeLayout) findViewById(R.id.layout_error);
        textview_error = (TextView) findViewById(R.id.textview_error);
        btn_refresh = (Button) findViewById(R.id.btn_refresh);
    }

    @Override
    public void initData() {
        refreshData();
    }

    @Override
    public void initEvent() {
        btn_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
    }

    //请求退休信息
    private void refreshData() {
        cpd.show();
        // The client sends a cookie named "access" holding the current token for the service host.
        InfoNetInf infoNetInf = new ISRestAdapter2<>(this, "service.example", InfoNetInf.class)
                .setCookie(AuthTokenHelper.loadHttpCookie("access",
                ripSingleton.getAuthToken().getToken(), "service.example")).create();
        Call<UserInfo> call = infoNetInf.exist(config.getRegion());
        call.enqueue(new ISCallback<UserInfo>(this, UserInfo.class) {
            @Override
            public void onSuccess(int i, UserInfo userInfo) {
                // Three outcomes: "1" stores the user and continues, "0" shows the not-retired
                // message, and null or any other value shows the generic message.
                LogUtil.d(TAG, "onSuccess() executed->" + userInfo);
                //是否已退休(0：未退休，1:已退休)
                if (userInfo != null && "1".equals(userInfo.getAac084())) {
                    //在单例中存入userinfo
                    ripSingleton.setUserInfo(userInfo);
                    //在单例中存入姓名
                    ripSingleton.setName(userInfo.getCname());
                    //开始获取返回的信息
                    refreshPenSqfyData();
                } else if (userInfo != null && "0".equals(userInfo.getAac084())) {
                    //未退休
                    rlayout_error.setVisibility(View.VISIBLE);
                    textview_error.setText("您尚未退休，不能进行认证");
                    // The dialog is dismissed only on these stop paths; in the retired branch it
                    // stays open and refreshPenSqfyData reuses it.
                    cpd.dismiss();
                } else {
                    //发生一些未知情况
                    rlayout_error.setVisibility(View.VISIBLE);
                    textview_error.setText("现在不能进行认证");
                    cpd.dismiss();
                }

            }

            @Override
            public void onFailure(NetErrorKind netErrorKind, String s) {
                // Any network or parse failure ends in the same generic message as an unknown
                // answer.
                LogUtil.d(TAG, "onFailure() executed netErrorKind->" + netErrorKind + ";s->" + s);
                rlayout_error.setVisibility(View.VISIBLE);
                textview_error.setText("现在不能进行认证");
                cpd.dismiss();
            }
        });
    }

    //请求待遇相关信息
    private void refreshPenSqfyData() {
        // Second client built the same way, with the same token cookie.
        LivenessRegisterInfoInterface registerInfoInterface = new ISRestAdapter2<>(this,
                "service.example", LivenessRegisterInfoInterface.class)
                .setCookie(AuthTokenHelper.loadHttpCookie("access",
                ripSingleton.getAuthToken().getToken(), "service.example")).create();
        // When no client comes back, only the error layout is shown and the message text is left
        // as it was.
        if (registerInfoInterface == null) {
            rlayout_error.setVisibility(View.VISIBLE);
        } else {
            // Coming from refreshData the dialog is still up, so this avoids showing it twice.
            if (!cpd.isShowing()) {
                cpd.show();
            }
            Call<PensqfyInfoDTO> call = registerInfoInterface.getPensqfyInfo(config.getRegion());
            call.enqueue(new ISCallback<PensqfyInfoDTO>(this, PensqfyInfoDTO.class) {
                @Override
                public void onSuccess(int i, PensqfyInfoDTO o) {
                    // Status "1" means already certified; any other non-null value, such as "0",
                    // goes to the certification screen.
                    if (o != null && o.getStatus() != null) {
                        String status = o.getStatus();
                        if (status.equals("1")) {
                            //已认证
                            cpd.dismiss();
                            Bundle bundle = new Bundle();
                            // The keys name, idcard, bussyear and thissn are the ones
                            // RetiredLivenessedActivity reads back from "datamap".
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("name", ripSingleton.getName());
                            map.put("idcard", ripSingleton.getIdCard());
                            map.put("bussyear", getBusiYear(o));
                            map.put("thissn", o.getSn());
                            bundle.putSerializable("datamap", map);
                            // Finishing first removes this screen, so back from the next screen
                            // does not return here.
                            finish();
                            // The incoming intent is reused, so whatever extras it carried go
                            // along with the new map, and CLEAR_TOP is added.
                            turnTo(RetiredLivenessedActivity.class, getIntent().putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        } else {
                            //未认证
                            Bundle bd = new Bundle();
                            HashMap<String, Object> map = new HashMap<>();
                            // The raw status goes along in place of the serial number that the
                            // certified branch sends.
                            map.put("status", status);
                            map.put("bussyear", getBusiYear(o));
                            map.put("name", ripSingleton.getName());
                            map.put("idcard", ripSingleton.getIdCard());
                            bd.putSerializable("datamap", map);
                            finish();
                            turnTo(RetiredCertiActivity.class, getIntent().putExtras(bd).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        }

                    } else {
                        // An empty answer or one without a status ends like the other failures.
                        rlayout_error.setVisibility(View.VISIBLE);
                        textview_error.setText("现在不能进行认证");
                        cpd.dismiss();
                    }
                }

                @Override
                public void onFailure(NetErrorKind netErrorKind, String s) {
                    LogUtil.d(TAG, "onFailure() executed netErrorKind->" + netErrorKind + ";s->" + s);
                    // The server's message appears both as a toast and in the error text, unlike
                    // refreshData, which shows a fixed text.
                    showToast(s);
                    rlayout_error.setVisibility(View.VISIBLE);
                    textview_error.setText(s);
                    cpd.dismiss();
                }
            });
        }


    }

    /**
     * Builds the period text from the DTO's start, end, format and between fields via
     * TimeUtils.getDisByType; the result is the "bussyear" value in both forwards.
     */
    private String getBusiYear(PensqfyInfoDTO pensqfyInfoDTO) {
        String bussYear = TimeUtils.getDisByType(pensqfyInfoDTO.getTimeStart(), pensqfyInfoDTO.getTimeEnd(),
                pensqfyInfoDTO.getTimeFormat(), pensqfyInfoDTO.getTimeBetween());
        return bussYear;
    }

    /**
     * Does not call the platform back step; it tells the agent the flow is done and posts
     * "FinishAll", which this screen's own subscriber receives and finishes on.
     */
    @Override
    public void onBackPressed() {
        ripAgent.onRipDone();
        WithdrawRipEvent event = new WithdrawRipEvent();
        event.setType("FinishAll");
        EventBus.getDefault().post(event);
    }

    /**
     * Cancels through the agent, then lets the platform handle back.
     */
    private void processNormalBackPress() {
        ripAgent.onCancel();
        super.onBackPressed();
    }

    /**
     * MAIN delivery runs finish on the UI thread whichever thread posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawRipEvent(WithdrawRipEvent event) {
        if ("FinishAll".equals(event.getType())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Single-method callback type used for backPressWalk.
     */
    interface CrossRoadInterface {
        void walk();
    }
}
