/*
 * Shows the result of an appointment booking from three Intent extras: the patient, the disease,
 * and an info string that formatInfo splits on "|" into labelled lines. Both the finish button and
 * the back key open the main entry screen with FLAG_ACTIVITY_CLEAR_TOP instead of simply closing
 * this screen.
 */
package com.neusoft.tianjin.function.syyb.hospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.main.activity.TPMainEntryActivity;

/**
 * 预约就诊结果界面
 */
public class OrderResultActivity extends SiPermissionActivity {

    /**
     * Intent extra keys the caller uses to pass the three values; a missing extra is read as null.
     */
    public static final String INFO = "Info";
    public static final String PATIENT = "patient";
    public static final String DISEASE = "disease";

    private String thisPatient;
    private String thisDisease;
    private String thisInfo;

    private TextView tv_info;
    private TextView tv_patient;
    private TextView tv_disease;
    Button btnFinish;

    /**
     * Labels that formatInfo puts before each info field; END_FIX ends each line.
     */
    private String SERIAL_NO_PREFIX = "预约流水号：";
    private String ORDER_TIME_PREFIX = "预约时间：";
    private String CLINIC_PREFIX = "预约科室：";
    private String DOCTOR_PREFIX = "专家：";
    private String ADDON_PREFIX = "备注：";
    private String END_FIX = "\n";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_result);

        Intent intent = getIntent();
        thisPatient = intent.getStringExtra(PATIENT);
        thisDisease = intent.getStringExtra(DISEASE);
        thisInfo = intent.getStringExtra(INFO);

        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        // 标题
        SiActionBar.getTitleActionBar(getActionBar(), getResources().getString(R.string.activity_order_result));
        tv_info = (TextView) findViewById(R.id.tv_info);
        tv_patient = (TextView) findViewById(R.id.tv_patient);
        tv_disease = (TextView) findViewById(R.id.tv_disease);
        btnFinish = (Button) findViewById(R.id.btn_finish);
    }

    @Override
    public void initData() {
        tv_info.setText(formatInfo(thisInfo));
        tv_patient.setText(thisPatient);
        tv_disease.setText(thisDisease);
    }

    @Override
    public void initEvent() {
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transferToMainPage();
            }
        });
    }

    /**
     * 回首页，结束以上所有功能组相关界面
     */
    private void transferToMainPage() {
        // CLEAR_TOP closes the activities above the main entry screen when that screen is already
        // in the task, which also closes this screen and the booking screens before it.
        Intent intent = new Intent(OrderResultActivity.this, TPMainEntryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true and sent to the main page, so back does not
        // step through the booking screens; every other key keeps its default handling.
        boolean dobool = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            transferToMainPage();
        } else {
            dobool = super.onKeyDown(keyCode, event);
        }
        return dobool;
    }

    private String formatInfo(String originalInfo){
        String formatedInfo = originalInfo;
        // Null or empty info is returned unchanged.
        if(StrUtil.isNotEmpty(originalInfo)){
            try{
                // The limit of -1 keeps trailing empty fields, so "a|b|c|d|e|" still gives six
                // entries with an empty remark. Fields two and three are joined with a space as
                // the time, and fields after the sixth are ignored. E.g. "S1|D|T|C|X|R" gives five
                // lines, the first being the serial-number label followed by "S1".
                String[] infos = originalInfo.split("\\|", -1);
                String orderSn = SERIAL_NO_PREFIX + infos[0] + END_FIX;
                String orderTime = ORDER_TIME_PREFIX + infos[1] + " " + infos[2] + END_FIX;
                String clinic = CLINIC_PREFIX + infos[3] + END_FIX;
                String doctor = DOCTOR_PREFIX + infos[4] + END_FIX;
                String addon = ADDON_PREFIX + infos[5] + END_FIX;
                StringBuffer sb = new StringBuffer();
                sb.append(orderSn);
                sb.append(orderTime);
                sb.append(clinic);
                sb.append(doctor);
                sb.append(addon);
                formatedInfo = sb.toString();
            }catch(Exception e){
                LogUtil.e(OrderResultActivity.class.getSimpleName(), e.getMessage());
            }
        }
        return formatedInfo;
    }
}
