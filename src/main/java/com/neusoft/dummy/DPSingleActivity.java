/*
 * Lets the user pick one date and hands it back to the caller as a result: the button reads the
 * DatePicker, formats the date as year-month-day, puts it in the launching intent under "date",
 * sets RESULT_OK and finishes.
 */
package com.neusoft.dummy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;

import cn.gov.hrss.tj.R;

public class DPSingleActivity extends Activity {
    Button btn_dp;
    DatePicker dp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dpsingle);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        dp = (DatePicker) this.findViewById(R.id.dp_single);
        btn_dp = (Button) this.findViewById(R.id.btn_dp);
    }


    private void initData() {

    }


    private void initEvent() {
        btn_dp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int year=dp.getYear();
                // DatePicker months are 0-based, so month index 0 becomes 1; parts are not
                // zero-padded, giving Y-1-5 rather than Y-01-05.
                int month=dp.getMonth() + 1;
                int day=dp.getDayOfMonth();
                String datestr=year + "-" + month + "-" + day;

                // Reuses the launching intent as the result carrier, so any extras it already had
                // go back to the caller too.
                Intent i = getIntent();
                i.putExtra("date", datestr);
                setResult(RESULT_OK, i);
                finish();
            }
        });
    }
}
