/*
 * Shows the payment-inquiry menu and sends the user to the screen picked from it. onCreate
 * inflates the layout, sets a title bar whose back button closes the screen, then runs initView,
 * initData and initEvent in that order. initView stores each of the 17 menu rows in a field,
 * initEvent makes this activity the click listener of every one, and onClick switches on the
 * clicked view's id to choose the target activity. The print rows all lead to PrintCommActivity
 * and differ only by an integer "type" extra, from 1 to 5.
 */
package com.neusoft.tianjin.function.tj.myrights;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.myrights.query.PaymentEmployeeActivity;
import com.neusoft.tianjin.function.tj.myrights.query.PaymentEmployeeGongShangActivity;
import com.neusoft.tianjin.function.tj.myrights.query.PaymentEmployeeShengYuActivity;
import com.neusoft.tianjin.function.tj.myrights.query.PaymentEmployeeShiYeActivity;
import com.neusoft.tianjin.function.tj.myrights.query.PaymentEmployeeYiLiaoActivity;
import com.neusoft.tianjin.function.tj.myrights.query.PaymentEmployeeZhiYeNianJinActivity;
import com.neusoft.tianjin.function.tj.myrights.query.PaymentForPhoneActivity;
import com.neusoft.tianjin.function.tj.myrights.query.PaymentResidentActivity;
import com.neusoft.tianjin.function.tj.myrights.query.PaymentResidentYiLiaoActivity;
import com.neusoft.tianjin.function.tj.myrights.query.PersonalExpensesNoticeFormActivity;
import com.neusoft.tianjin.function.tj.myrights.query.ResidentPaymentForPhoneActivity;
import com.neusoft.tianjin.function.tj.myrights.query.YCXPaymentActivity;
import com.neusoft.tianjin.function.tj.myrights.query.print.PrintCommActivity;

/**
 * 缴费查询
 */
public class SearchMenuActivity extends SiPermissionActivity implements View.OnClickListener {

    /**
     * Menu rows for the per-insurance payment queries and the personal-rights print entries; each
     * is looked up in initView and gets this activity as its listener in initEvent.
     */
    private LinearLayout z_jf_xxcx_tv_czyl,//参保人员信息查询--职工养老
            z_jf_xxcx_tv_czyiliao,//参保人员信息查询--职工医疗
            z_jf_xxcx_tv_czsy,//参保人员信息查询--职工失业
            z_jf_xxcx_tv_czgs,//参保人员信息查询--职工工伤
            z_jf_xxcx_tv_czsyu,//参保人员信息查询--职工生育
            z_jf_xxcx_tv_zynj,//参保人员信息查询--职业年金
            z_jf_xxcx_tv_cxyl,//参保人员信息查询--城乡养老
            z_jf_xxcx_tv_cxyiliaobx,//参保人员信息查询--城乡医疗保险

            z_jf_grqy_tv_czcbdy,//个人权益--参保打印

            z_jf_grqy_tv_czjmyldy,//个人权益--养老打印
            z_jf_grqy_tv_czjmyilaiody;//个人权益--医疗打印

    /**
     * Rows for the notice form and the two print entries below them; two pass a "type" code to the
     * shared print screen.
     */
    private LinearLayout z_jf_jfxx_tv_jf,//缴费通知单打印
            z_jf_jfxxdy_tv_jfxx,//缴费信息打印
            z_jf_jfxx_zm_dy;//证明打印

    /**
     * Payment rows; each opens its own activity with no extras.
     */
    private LinearLayout cxPayment;
    private LinearLayout jmPayment;//居民用户
    private LinearLayout ycxPayment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_menu);
        // Has to follow setContentView, since ButterKnife binds against the layout that is already
        // inflated.
        ButterKnife.bind(this);
        // The back handler calls finish, so leaving by the title bar just closes this menu.
        SiActionBar.getTitleAndBackActionBar(
                getActionBar(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                },
                "缴费信息查询");
        // The order matters: initEvent calls setOnClickListener on fields that only initView
        // assigns, so swapping them would throw a NullPointerException.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        // Each id has to exist in activity_search_menu; a missing id leaves the field null and
        // initEvent then fails on it.
        z_jf_xxcx_tv_czyl=(LinearLayout) findViewById(R.id.z_jf_xxcx_tv_czyl);
        z_jf_xxcx_tv_czyiliao=(LinearLayout) findViewById(R.id.z_jf_xxcx_tv_czyiliao);
        z_jf_xxcx_tv_czsy=(LinearLayout) findViewById(R.id.z_jf_xxcx_tv_czsy);
        z_jf_xxcx_tv_czgs=(LinearLayout) findViewById(R.id.z_jf_xxcx_tv_czgs);
        z_jf_xxcx_tv_czsyu=(LinearLayout) findViewById(R.id.z_jf_xxcx_tv_czsyu);
        z_jf_xxcx_tv_zynj=(LinearLayout) findViewById(R.id.z_jf_xxcx_tv_zynj);
        z_jf_xxcx_tv_cxyl=(LinearLayout) findViewById(R.id.z_jf_xxcx_tv_cxyl);
        z_jf_xxcx_tv_cxyiliaobx=(LinearLayout) findViewById(R.id.z_jf_xxcx_tv_cxyiliaobx);

        z_jf_grqy_tv_czcbdy=(LinearLayout) findViewById(R.id.z_jf_grqy_tv_czcbdy);
        z_jf_grqy_tv_czjmyldy=(LinearLayout) findViewById(R.id.z_jf_grqy_tv_czjmyldy);
        z_jf_grqy_tv_czjmyilaiody=(LinearLayout) findViewById(R.id.z_jf_grqy_tv_czjmyilaiody);

        z_jf_jfxx_tv_jf = (LinearLayout) findViewById(R.id.z_jf_jfxx_tv_jf);
        z_jf_jfxxdy_tv_jfxx = (LinearLayout) findViewById(R.id.z_jf_jfxxdy_tv_jfxx);
        z_jf_jfxx_zm_dy = (LinearLayout) findViewById(R.id.z_jf_jfxx_zm_dy);
        cxPayment = (LinearLayout) findViewById(R.id.cx_payment);
        jmPayment = (LinearLayout) findViewById(R.id.jm_payment);
        ycxPayment = (LinearLayout) findViewById(R.id.ycx_payment);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

        // Every row shares this one listener, so adding a row means a field, a lookup here and a
        // case in onClick.
        z_jf_xxcx_tv_czyl.setOnClickListener(this);
        z_jf_xxcx_tv_czyiliao.setOnClickListener(this);
        z_jf_xxcx_tv_czsy.setOnClickListener(this);
        z_jf_xxcx_tv_czgs.setOnClickListener(this);
        z_jf_xxcx_tv_czsyu.setOnClickListener(this);
        z_jf_xxcx_tv_zynj.setOnClickListener(this);
        z_jf_xxcx_tv_cxyl.setOnClickListener(this);
        z_jf_xxcx_tv_cxyiliaobx.setOnClickListener(this);

        z_jf_grqy_tv_czcbdy.setOnClickListener(this);
        z_jf_grqy_tv_czjmyldy.setOnClickListener(this);
        z_jf_grqy_tv_czjmyilaiody.setOnClickListener(this);

        z_jf_jfxx_tv_jf.setOnClickListener(this);
        z_jf_jfxxdy_tv_jfxx.setOnClickListener(this);
        z_jf_jfxx_zm_dy.setOnClickListener(this);
        cxPayment.setOnClickListener(this);
        jmPayment.setOnClickListener(this);
        ycxPayment.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // An id with no matching case does nothing, because the switch has no default.
        switch (view.getId()) {
            case R.id.z_jf_xxcx_tv_czyl:
                turnTo(PaymentEmployeeActivity.class);
                break;
            case R.id.z_jf_xxcx_tv_czyiliao:
                turnTo(PaymentEmployeeYiLiaoActivity.class);
                break;
            case R.id.z_jf_xxcx_tv_czsy:
                turnTo(PaymentEmployeeShiYeActivity.class);
                break;
            case R.id.z_jf_xxcx_tv_czgs:
                turnTo(PaymentEmployeeGongShangActivity.class);
                break;
            case R.id.z_jf_xxcx_tv_czsyu:
                turnTo(PaymentEmployeeShengYuActivity.class);
                break;
            case R.id.z_jf_xxcx_tv_zynj:
                turnTo(PaymentEmployeeZhiYeNianJinActivity.class);
                break;
            case R.id.z_jf_xxcx_tv_cxyl:
                turnTo(PaymentResidentActivity.class);
                break;
            case R.id.z_jf_xxcx_tv_cxyiliaobx:
                turnTo(PaymentResidentYiLiaoActivity.class);
                break;
            case R.id.z_jf_grqy_tv_czcbdy:
                // Print screens are told apart by the "type" extra: 1 here, 2 and 3 for the next
                // two rows, 4 for payment info and 5 for the certificate. PrintCommActivity has to
                // read the same numbers.
                Intent czcbdyIntent = new Intent();
                czcbdyIntent.putExtra("type",1);
                turnTo(PrintCommActivity.class, czcbdyIntent);
                break;
            case R.id.z_jf_grqy_tv_czjmyldy:
                Intent czjmyldyIntent = new Intent();
                czjmyldyIntent.putExtra("type",2);
                turnTo(PrintCommActivity.class, czjmyldyIntent);
                break;
            case R.id.z_jf_grqy_tv_czjmyilaiody:
                Intent czjmyilaiodyIntent = new Intent();
                czjmyilaiodyIntent.putExtra("type",3);
                turnTo(PrintCommActivity.class, czjmyilaiodyIntent);
                break;
            // Gets an Intent with no extras, unlike the print rows.
            case R.id.z_jf_jfxx_tv_jf://缴费通知单
                Intent intent = new Intent();
                turnTo(PersonalExpensesNoticeFormActivity.class, intent);
                break;
            case R.id.z_jf_jfxxdy_tv_jfxx://缴费信息打印
                Intent jfxxdyIntent = new Intent();
                jfxxdyIntent.putExtra("type",4);
                turnTo(PrintCommActivity.class, jfxxdyIntent);
                break;
            case R.id.z_jf_jfxx_zm_dy://证明打印
                Intent zmdyIntent = new Intent();
                zmdyIntent.putExtra("type",5);
                turnTo(PrintCommActivity.class, zmdyIntent);
                break;
            // The three payment rows open separate activities and pass nothing.
            case R.id.cx_payment:
                turnTo(PaymentForPhoneActivity.class);
                break;
            case R.id.jm_payment:
                turnTo(ResidentPaymentForPhoneActivity.class);
                break;
            case R.id.ycx_payment:
                turnTo(YCXPaymentActivity.class);
                break;
        }
    }
}
