/*
 * Shows the details of one medical expense record, which is passed in through the Intent with a
 * title. onCreate inflates the layout, binds the TextView fields, and reads the "title" and
 * serializable "item" extras. If either one is missing, it shows a toast and skips all setup, so
 * the fields keep whatever the layout gives them. Otherwise it sets up an action bar whose back
 * button finishes the activity, and initView copies each field of the record into its view.
 * initData and initEvent do nothing.
 */
package com.neusoft.tianjin.function.tj.yiliao.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.codemap.HospitalCodeMapHelper;
import com.neusoft.tianjin.function.tj.yiliao.entity.MedExpenditureDTO;

public class EmployeeYiLiaoDetailActivity extends SiPermissionActivity {

    @Bind(R.id.tv_addloss)
    TextView tv_addloss;
    @Bind(R.id.tv_begintime)
    TextView tv_begintime;
    @Bind(R.id.tv_endtime)
    TextView tv_endtime;
    @Bind(R.id.tv_expense)
    TextView tv_expense;
    @Bind(R.id.tv_hospitallevel)
    TextView tv_hospitallevel;
    @Bind(R.id.tv_hospitalname)
    TextView tv_hospitalname;
    @Bind(R.id.tv_incurred)
    TextView tv_incurred;
    @Bind(R.id.tv_number)
    TextView tv_number;
    @Bind(R.id.tv_overallpayment)
    TextView tv_overallpayment;
    @Bind(R.id.tv_paymentlimit)
    TextView tv_paymentlimit;
    @Bind(R.id.tv_personalaccount)
    TextView tv_personalaccount;
    @Bind(R.id.tv_realstandard)
    TextView tv_realstandard;
    @Bind(R.id.tv_subsidypayment)
    TextView tv_subsidypayment;


    private MedExpenditureDTO item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treatment_medical_expenses_item);
        // Has to come after setContentView, because the binder looks up the views in the layout
        // that was just inflated.
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        item = (MedExpenditureDTO) getIntent().getSerializableExtra("item");

        // initView dereferences item on every line, so the view setup runs only when both extras
        // are present; an empty title also counts as missing.
        if (TextUtils.isEmpty(title) || item == null) {
            showToast("Param missing");
        } else {
            // The action bar title is the passed title with 详情 appended, and its back control just
            // calls finish().
            SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            }, title + "详情");


            // Only initView does work here; initData and initEvent are empty hooks that are still
            // called in this order.
            initView();
            initData();
            initEvent();
        }
    }

    @Override
    public void initView() {
        tv_addloss.setText(item.getAddLoss());
        tv_begintime.setText(item.getBeginTime());
        tv_endtime.setText(item.getEndTime());
        tv_expense.setText(item.getExpense());
        // The record holds a hospital level code, which HospitalCodeMapHelper turns into the text
        // shown; every other value is shown exactly as stored.
        tv_hospitallevel.setText(HospitalCodeMapHelper.getObject(item.getHospitalLevel()));
        tv_hospitalname.setText(item.getHospitalName());
        tv_incurred.setText(item.getIncurred());
        tv_number.setText(item.getNumber());
        tv_overallpayment.setText(item.getOverallPayment());
        tv_paymentlimit.setText(item.getPaymentLimit());
        tv_personalaccount.setText(item.getPersonalAccount());
        tv_realstandard.setText(item.getRealStandard());
        tv_subsidypayment.setText(item.getSubsidyPayment());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }
}
