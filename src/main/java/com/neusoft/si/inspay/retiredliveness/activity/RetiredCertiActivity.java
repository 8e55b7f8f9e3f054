/*
 * Shows a retiree's pension certification details and submits their liveness registration.
 * onCreate reads status, name, business year and ID number from the intent's datamap extra.
 * initData then branches: status "3" queries the server for the certification record through
 * refreshPerauthData, while any other status just shows the passed-in fields and turns the main
 * button into an exit. In the "3" flow, a click sends the stored face images, the phone and the sn
 * from the last query to registerLiveness, whose success opens the result screen. The activity
 * also listens on EventBus for a WithdrawRipEvent, so the exit broadcast closes it too.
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
import com.neusoft.si.inspay.retiredliveness.data.PerauthAuthRequestEntity;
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

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 确认养老待遇认证相关信息
 */
public class RetiredCertiActivity extends SiActivity {
    final String TAG = this.getClass().getSimpleName();

    private RipAgent ripAgent;
    private RipRunConfig config;
    private RipSingleton ripSingleton;
    private RetiredLivenessActivity.CrossRoadInterface backPressWalk;
    private CustomPD cpd;
    private TextView tv_retired_liveness_name, tv_retired_liveness_idNo, tv_retired_liveness_busiYear,
            tv_retired_liveness_bank, tv_retired_liveness_account, tv_PhoneSelf, tv_neighadd;
    private Button btn_motion, btn_refresh;
    /**
     * Serial number from the last successful query; registration sends it back and the success
     * screen gets it under "sn". It stays null until a query succeeds.
     */
    private String thisSn;
    private RelativeLayout rlayout_certi,rlayout_fail;
    /**
     * Filled from the intent's datamap; status selects the flow in both initData and the button
     * click, so it must be non-null before initData runs.
     */
    private String status, name, bussyear, idno;
    /**
     * Extra fields from the last query response; only its "phone" entry is read, to fill the phone
     * view, and registration builds its own map instead of reusing this one.
     */
    Map<String, String> ext = new HashMap<>();
    /**
     * Set on a submit click and cleared when the submission fails, so one registration request is
     * sent at a time and a failed one can be sent again after a refresh.
     */
    private boolean submitting = false;
    /**
     * The raw datamap extra as received; it stays null when the intent has no extras.
     */
    Map map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_lvrip_activity_retired_certi);
        SiActionBar.getTitleActionBar(this.getActionBar(), "养老待遇认证");
        // EventBus rejects a subscriber registered twice, so registration is guarded; onDestroy
        // undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The map and its values are cast without checks; a key absent from the map leaves the
            // matching field null.
            map = (Map) extras.get("datamap");
            status = (String) map.get("status");
            bussyear = (String) map.get("bussyear");
            name = (String) map.get("name");
            idno = (String) map.get("idcard");
        }
        ripAgent = RipManager.getAgent();
        config = RipConfigProxy.getInstance().getRunConfig();
        // The singleton supplies the auth token used as the request cookie and the captured face
        // images sent on submit.
        ripSingleton = config.getStorageFactory().getSingleton(this, RipSingleton.class);

        backPressWalk = new RetiredLivenessActivity.CrossRoadInterface() {
            @Override
            public void walk() {
                processNormalBackPress();
            }
        };

        // Order matters: initData and initEvent use the views that initView looks up.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        cpd = new CustomPD(this);
        rlayout_certi = (RelativeLayout) findViewById(R.id.rlayout_normal);
        rlayout_fail = (RelativeLayout) findViewById(R.id.layout_error);
        tv_retired_liveness_name = (TextView) findViewById(R.id.tv_retired_liveness_name);
        tv_retired_liveness_idNo = (TextView) findViewById(R.id.tv_retired_liveness_idNo);
        tv_retired_liveness_busiYear = (TextView) findViewById(R.id.tv_retired_liveness_bussYear);
        tv_retired_liveness_bank = (TextView) findViewById(R.id.tv_retired_liveness_bank);
        tv_retired_liveness_account = (TextView) findViewById(R.id.tv_retired_liveness_account);
        tv_PhoneSelf = (TextView) findViewById(R.id.tv_PhoneSelf);
        tv_neighadd = (TextView) findViewById(R.id.tv_neighadd);
        btn_motion = (Button) findViewById(R.id.btn_motion);
        btn_refresh = (Button) findViewById(R.id.btn_refresh);
    }

    @Override
    public void initData() {
        // Only status "3" goes through the server query and registration. For example, status "1"
        // shows the intent's values directly, and the button labelled 退出 then ends the flow
        // through the default branch of goRegisterOnClick.
        if (status.equals("3")) {
            refreshPerauthData();
        } else {
            tv_retired_liveness_name.setText(name);
            tv_retired_liveness_idNo.setText(idno);
            tv_retired_liveness_busiYear.setText(bussyear);
            btn_motion.setEnabled(true);
            btn_motion.setText("退出");
        }
    }

    @Override
    public void initEvent() {
        btn_motion.setOnClickListener(goRegisterOnClick);
        btn_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshPerauthData();
            }
        });
    }

    /**
     * 进行认证信息查询
     */
    private void refreshPerauthData() {
        // The dialog is shown only if not already visible, so a refresh tapped while a query runs
        // does not stack dialogs; every path below dismisses it.
        if (!cpd.isShowing()) {
            cpd.show();
        }

        // A fresh adapter is built for each query, carrying the singleton's current auth token as
        // an "access" cookie.
        LivenessRegisterInfoInterface registerInfoInterface =
                new ISRestAdapter2<>(this, "service.example",
                    LivenessRegisterInfoInterface.class)
                    .setCookie(AuthTokenHelper.
                        loadHttpCookie("access", ripSingleton.getAuthToken().getToken(),
                            "service.example"))
                    .create();
        // A null interface means nothing can be sent, so the error layout with its refresh button
        // is shown instead.
        if (registerInfoInterface == null) {
            rlayout_fail.setVisibility(View.VISIBLE);
            rlayout_certi.setVisibility(View.GONE);
            cpd.dismiss();
        } else {
            Call<PensqfyInfoDTO> call =
                registerInfoInterface.getPerauthPerauthInfo(config.getRegion());
            call.enqueue(new ISCallback<PensqfyInfoDTO>(this, PensqfyInfoDTO.class) {
                @Override
                public void onSuccess(int statusCode, PensqfyInfoDTO response) {
                    // A successful call without a body is treated like a failure and shows the
                    // error layout.
                    if (response == null) {
                        rlayout_fail.setVisibility(View.VISIBLE);
                        rlayout_certi.setVisibility(View.GONE);
                        cpd.dismiss();
                        return;
                    }
                    rlayout_certi.setVisibility(View.VISIBLE);
                    rlayout_fail.setVisibility(View.GONE);
                    // Name and ID still come from the intent; the business year, bank, masked
                    // account, organisation and phone come from the server.
                    tv_retired_liveness_name.setText(name);
                    tv_retired_liveness_idNo.setText(idno);
                    tv_retired_liveness_busiYear.setText(getBusiYear(response));
                    tv_retired_liveness_bank.setText(response.getBank());
                    tv_retired_liveness_account.setText(response.getMaskAccount());
                    tv_neighadd.setText(response.getOrg());
                    thisSn = response.getSn();
                    // ext is replaced by the response's map, which may be null; the check below
                    // allows for that.
                    ext = response.getExt();
                    // The phone view keeps its previous text when the response has no phone entry.
                    if (ext != null && !ext.isEmpty() &&
                        ext.containsKey("phone")) {
                        tv_PhoneSelf.setText(ext.get("phone"));
                    }
                    // Enables submission once a record, and with it thisSn, has been loaded.
                    btn_motion.setEnabled(true);
                    cpd.dismiss();
                }

                @Override
                public void onFailure(NetErrorKind netErrorKind, String s) {
                    LogUtil.d(TAG, "onFailure() executed netErrorKind->" + netErrorKind + ";s->" + s);
                    showToast(s);
                    rlayout_fail.setVisibility(View.VISIBLE);
                    rlayout_certi.setVisibility(View.GONE);
                    cpd.dismiss();
                }
            });
        }
    }

    /**
     * 养老待遇失效流程注册
     */
    private void registerLiveness(String sn, byte[] faceImg0, byte[] faceImg1, byte[]
            faceImg2, byte[] faceImg3, String signData, Map<String, String> ext) {
        // Built the same way as in refreshPerauthData, with the current token as cookie.
        LivenessRegisterInfoInterface registerInfoInterface =
                new ISRestAdapter2<>(this, "service.example",
                    LivenessRegisterInfoInterface.class)
                    .setCookie(AuthTokenHelper.
                        loadHttpCookie("access", ripSingleton.getAuthToken().getToken(),
                            "service.example"))
                    .create();
        // When no interface can be built, nothing is sent and the else branch releases the
        // submitting flag so the user can tap again.
        if (registerInfoInterface != null) {
            cpd.show();
            PerauthAuthRequestEntity param = new PerauthAuthRequestEntity();
            param.setSn(sn);
            param.setFaceImg0(faceImg0);
            param.setFaceImg1(faceImg1);
            param.setFaceImg2(faceImg2);
            param.setFaceImg3(faceImg3);
            // signData must be non-null; the click passes an empty string, which yields an empty
            // byte array.
            param.setSignData(signData.getBytes());
            param.setExt(ext);
            Call<PensqfyInfoDTO> call =
                registerInfoInterface.registerPerauthAuth(config.getRegion(), param);
            call.enqueue(new ISCallback<PensqfyInfoDTO>(this, PensqfyInfoDTO.class) {
                @Override
                public void onSuccess(int statusCode, PensqfyInfoDTO response) {
                    cpd.dismiss();
                    if (response != null) {
                        Bundle bundle = new Bundle();
                        // This local map shadows the activity's map field and carries the sn from
                        // the last query to the success screen.
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("sn", thisSn);
                        bundle.putSerializable("dataMap", map);
                        bundle.putSerializable("result", response);
                        // The current intent is reused, so the success screen also receives the
                        // original datamap extra next to "dataMap" and "result"; CLEAR_TOP removes
                        // any activities above an existing instance of that screen.
                        finish();
                        turnTo(RetiredLivenessSuccessActivity.class,
                            getIntent().putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    } else {
                        // submitting is cleared on every failure path so the user can submit again
                        // after a refresh; on success it stays set because the activity is
                        // finishing.
                        submitting = false;
                        rlayout_fail.setVisibility(View.VISIBLE);
                        rlayout_certi.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(NetErrorKind netErrorKind, String s) {
                    submitting = false;
                    cpd.dismiss();
                    LogUtil.d(TAG, "onFailure() executed netErrorKind->" + netErrorKind + ";s->" + s);
                    showToast(s);
                    rlayout_fail.setVisibility(View.VISIBLE);
                    rlayout_certi.setVisibility(View.GONE);
                }
            });
        } else {
            submitting = false;
        }
    }

    /**
     * 养老待遇失效流程注册按钮的点击事件
     */
    private View.OnClickListener goRegisterOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String phone = tv_PhoneSelf.getText().toString();
            // Same status rule as initData: "3" submits a registration, and any other value exits
            // the flow.
            switch (status) {
                case "3":
                    // The flag blocks further submissions while one is in flight; registerLiveness
                    // or its callbacks clear it on failure.
                    if (!submitting) {
                        submitting = true;
                        Map<String, String> extmap = new HashMap<>();
                        // An empty phone view adds no phone key, so ext is then an empty map.
                        if (!phone.equals("")) {
                            extmap.put("phone", phone);
                        }
                        Map<String, byte[]> map;
                        // The four image keys map to faceImg0 through faceImg3, and a missing key
                        // sends null for that image.
                        map = ripSingleton.getFaceImgMap();
                        registerLiveness(thisSn, map.get("image_best"),
                            map.get("image_action1"), map.get("image_action2"),
                            map.get("image_action3"), "", extmap);
                    }
                    break;
                default:
                    // Tells the agent the flow is done, then broadcasts FinishAll; this activity
                    // receives that event itself through onWithdrawRipEvent and finishes.
                    ripAgent.onRipDone();
                    WithdrawRipEvent event = new WithdrawRipEvent();
                    event.setType("FinishAll");
                    EventBus.getDefault().post(event);
                    break;
            }

        }
    };

    private String getBusiYear(PensqfyInfoDTO pensqfyInfoDTO) {
        // The business year text is whatever TimeUtils builds from the response's start, end,
        // format and between values.
        return TimeUtils.getDisByType(pensqfyInfoDTO.getTimeStart(), pensqfyInfoDTO.getTimeEnd(),
            pensqfyInfoDTO.getTimeFormat(), pensqfyInfoDTO.getTimeBetween());
    }

    /**
     * Reports the cancellation to the agent before running the parent's normal back handling.
     */
    private void processNormalBackPress() {
        ripAgent.onCancel();
        super.onBackPressed();
    }

    /**
     * Delivered on the main thread; only the FinishAll type closes this screen, and other types
     * are ignored.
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
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    interface CrossRoadInterface {
        void walk();
    }
}
