/*
 * Shows the record of a person who is already certified: name, ID number and period text passed in
 * by RetiredLivenessActivity under "datamap". It offers a status PDF, named from the region and
 * insurance type code only, and a button that resets stored state and starts the next person. It
 * registers with EventBus and finishes on "FinishAll", and its back press posts that event after
 * reporting completion to the agent.
 */
package com.neusoft.si.inspay.retiredliveness.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.dl.impl.PdfDownloadManager;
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

public class RetiredLivenessedActivity extends SiActivity {
    /**
     * Read from the "thissn" entry.
     */
    private String thisSn;
    private String name;
    private String idno;
    private String bussyear;
    private TextView tv_name;
    private TextView tv_idNo;
    private TextView tv_bussYear;
    private RipRunConfig config;
    /**
     * Map filled by RetiredLivenessActivity with keys thissn, name, idcard and bussyear.
     */
    private Map map;
    private RipAgent ripAgent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_lvrip_activity_retired_livenessed);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ripAgent = RipManager.getAgent();
        SiActionBar.getTitleActionBar(getActionBar(), "认证结果");
        config = RipConfigProxy.getInstance().getRunConfig();
        Bundle extras = getIntent().getExtras();
        // Without extras the four fields stay null and the text views get null text.
        if (extras != null) {
            map = (Map) extras.get("datamap");
            thisSn = (String) map.get("thissn");
            name = (String) map.get("name");
            idno = (String) map.get("idcard");
            bussyear = (String) map.get("bussyear");
        }
        // initView must precede initData, which writes into the views it finds.
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Marks this screen as the manager's current activity each time it starts.
        RipActivityManager.getInstance().setCurrentActivity(this);
    }

    @Override
    public void initView() {
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_idNo = (TextView) findViewById(R.id.tv_idNo);
        tv_bussYear = (TextView) findViewById(R.id.tv_bussYear);
    }

    @Override
    public void initData() {
        tv_bussYear.setText(bussyear);
        tv_idNo.setText(idno);
        tv_name.setText(name);
    }

    @Override
    public void initEvent() {
        findViewById(R.id.btn_status_pdf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the success screen, the serial number is left out: region "AB" and code 7
                // give "AB7.pdf".
                String pdfName = config.getRegion() + EnumUtils.InsuranceType.endowmentAuth.getCode() + ".pdf";
                PdfDownloadManager pdfDownloadManager = new PdfDownloadManager(RetiredLivenessedActivity.this, config, true);
                // Only the name and region go to the check download.
                pdfDownloadManager.downloadFile_checkpdf(pdfName, config.getRegion());
            }
        });
        findViewById(R.id.btn_helpother).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets stored state so the next person's flow starts without this user's data.
                config.getStorageFactory().resetSingleton(RetiredLivenessedActivity.this);
                ripAgent.onTurntoNextRip();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Reports completion, then posts "FinishAll" so the other subscribed screens close along
        // with this one.
        ripAgent.onRipDone();
        WithdrawRipEvent event = new WithdrawRipEvent();
        event.setType("FinishAll");
        EventBus.getDefault().post(event);
        super.onBackPressed();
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
}
