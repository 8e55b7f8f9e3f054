/*
 * Shows the result after a certification succeeds, with a certificate PDF download and a button to
 * start certifying another person. onCreate reads a map from the extras under "dataMap" and takes
 * its "sn" entry as the serial number that names and fetches the PDF. The screen registers with
 * EventBus and finishes on a "FinishAll" event; its back press reports completion to the agent and
 * posts that event, so the other subscribed screens close too. onStart marks it as the current
 * activity for RipActivityManager.
 */
package com.neusoft.si.inspay.retiredliveness.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.dl.impl.PdfDownloadManager;
import com.neusoft.si.inspay.retiredliveness.data.PensqfyInfoDTO;
import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.si.lvrip.lib.config.RipRunConfig;
import com.neusoft.si.lvrip.lib.config.proxy.RipConfigProxy;
import com.neusoft.si.lvrip.lib.event.WithdrawRipEvent;
import com.neusoft.si.lvrip.lib.manager.RipAgent;
import com.neusoft.si.lvrip.lib.manager.RipManager;
import com.neusoft.si.lvrip.lib.manager.activity.RipActivityManager;
import com.neusoft.si.lvrip.lib.util.EnumUtils;
import com.neusoft.si.mobile.android.module.lvrip.R;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 认证完成跳转
 */
public class RetiredLivenessSuccessActivity extends SiActivity {
    final String TAG = this.getClass().getSimpleName();
    Button btn_helpothercerti;
    LinearLayout llayout_download;
    PensqfyInfoDTO infoDTO;
    /**
     * Raw map from the "dataMap" extra; only its "sn" entry is read.
     */
    Map map;
    private RipAgent ripAgent;
    /**
     * Serial number used in the PDF name and download call; stays null when the intent has no
     * extras.
     */
    private String thisSn;
    private RipRunConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_lvrip_activity_retired_success);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ripAgent = RipManager.getAgent();
        String title = "认证结果";
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, title);
        config = RipConfigProxy.getInstance().getRunConfig();
        // Hides the back image in the action bar's custom view, so the bar must be built before
        // this line.
        View back = getActionBar().getCustomView().findViewById(R.id.imageViewBack);
        back.setVisibility(View.GONE);
        //获取界面传值
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            map = (Map) extras.get("dataMap");
            infoDTO = (PensqfyInfoDTO) extras.get("result");
            // Assumes the "dataMap" extra is present whenever any extras are.
            thisSn = (String) map.get("sn");
        }
        initView();
        initData();
        initEvent();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each start, so the manager points at this screen whenever it becomes visible
        // again.
        RipActivityManager.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawRipEvent(WithdrawRipEvent event) {
        if ("FinishAll".equals(event.getType())) {
            finish();
        }
    }

    @Override
    public void initView() {
        btn_helpothercerti = (Button) findViewById(R.id.btn_helpothercerti);
        llayout_download = (LinearLayout) findViewById(R.id.llayout_download);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        llayout_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name is region, then the insurance type code, then the serial, then ".pdf";
                // region "AB", code 7 and serial "12" give "AB712.pdf".
                String pdfName = config.getRegion() + EnumUtils.InsuranceType.endowmentAuth.getCode()
                        +thisSn+ ".pdf";
                PdfDownloadManager pdfDownloadManager = new PdfDownloadManager(RetiredLivenessSuccessActivity.this, config, true);
                // The same region, code (as a string) and serial are passed separately so the
                // download can request the file.
                pdfDownloadManager.downloadFile(pdfName, config.getRegion(), String.valueOf(EnumUtils.InsuranceType.endowmentAuth.getCode())
                                ,thisSn
                );
            }
        });
        btn_helpothercerti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored singleton state before the agent starts the next person's
                // certification, so the previous user's data is not carried over.
                config.getStorageFactory().resetSingleton(RetiredLivenessSuccessActivity.this);
                ripAgent.onTurntoNextRip();
            }
        });
    }

    /**
     * Tells the agent the flow is done and posts "FinishAll" before the platform back step; this
     * screen's subscriber finishes it as well.
     */
    @Override
    public void onBackPressed() {
        ripAgent.onRipDone();
        WithdrawRipEvent event = new WithdrawRipEvent();
        event.setType("FinishAll");
        EventBus.getDefault().post(event);
        super.onBackPressed();
    }


}
