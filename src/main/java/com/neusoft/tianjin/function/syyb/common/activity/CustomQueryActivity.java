/*
 * Lets the user pick a start and end date for a custom query and hands them back to the calling
 * activity as yyyyMMdd strings. onCreate runs initView, initData and initEvent in that order.
 * initView sets up the two pickers, initData copies their dates into the start and end fields, and
 * initEvent wires the confirm button. Each picker's change listener refreshes its own fields and
 * enables the button only while start is not after end. The button then checks again, puts both
 * strings on the launching intent and finishes.
 */
package com.neusoft.tianjin.function.syyb.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.view.HyyDatePicker;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;

import java.util.Calendar;

/**
 * 自定义查询的时间
 */
public class CustomQueryActivity extends SiPermissionActivity {
    private HyyDatePicker datePickerStart;
    private HyyDatePicker datePickerEnd;
    private Button btnComfirm;
    /**
     * Months come from the picker, which is seeded from Calendar.MONTH, so they are zero-based; 1
     * is added only when the strings are built.
     */
    private int startYear,startMonth,startDay, endYear,endMonth,endDay;
    private int currentYear, currentMonth, currentDay;
    private String startDate, endDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_query);
		// initialize
		initView();
		initData();
		initEvent();
	}


	@Override
	public void initView() {
        SiActionBar.getTitleAndBackActionBar(getActionBar(),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, getResources().getString(R.string.title_activity_custom_time));
        datePickerStart = (HyyDatePicker) findViewById(R.id.datePickerStart);
        datePickerEnd = (HyyDatePicker) findViewById(R.id.datePickerEnd);

        /* 获取当前的年、月、日 */
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        // The start picker opens three years before today and the end picker opens on today, so
        // the default range spans three years.
        datePickerStart.init(currentYear - 3, currentMonth, currentDay, new HyyDatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(HyyDatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                startYear = datePickerStart.getYear();
                startMonth = datePickerStart.getMonth();
                startDay = datePickerStart.getDayOfMonth();
                // Packing a date as year*10000+month*100+day keeps calendar order because month
                // and day stay under 100. For example, year 2021, month index 2, day 5 packs to
                // 20210205. Equal dates leave the button enabled.
                if((startYear * 10000 + startMonth * 100 + startDay) > (datePickerEnd.getYear() * 10000 + datePickerEnd.getMonth() * 100 + datePickerEnd.getDayOfMonth())) {
                    btnComfirm.setEnabled(false);
                } else {
                    btnComfirm.setEnabled(true);
                }
                //强制隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(datePickerStart.getWindowToken(), 0);
            }
        },false);

        datePickerEnd.init(currentYear, currentMonth, currentDay, new HyyDatePicker.OnDateChangedListener() {

            @Override
            public void onDateChanged(HyyDatePicker hyyDatePicker, int year, int monthOfYear, int dayOfMonth) {
                //在此处进行时间的比较判断
                endYear = datePickerEnd.getYear();
                endMonth = datePickerEnd.getMonth();
                endDay = datePickerEnd.getDayOfMonth();
                // This is the same packed comparison, with the end fields taken from the cache and
                // the start values read live from the start picker.
                if((datePickerStart.getYear() * 10000 + datePickerStart.getMonth() * 100 + datePickerStart.getDayOfMonth()) > (endYear * 10000 + endMonth * 100 + endDay)) {
                    btnComfirm.setEnabled(false);
                } else {
                    btnComfirm.setEnabled(true);
                }
                //强制隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(datePickerEnd.getWindowToken(), 0);
            }
        }, false);

        btnComfirm = (Button) findViewById(R.id.btnComfirm);
	}

	@Override
	public void initData() {
        // These fields are seeded from the pickers' initial dates, so confirming without touching
        // either picker still uses the defaults.
        startYear = datePickerStart.getYear();
        startMonth = datePickerStart.getMonth();
        startDay = datePickerStart.getDayOfMonth();
        endYear = datePickerEnd.getYear();
        endMonth = datePickerEnd.getMonth();
        endDay = datePickerEnd.getDayOfMonth();
	}

	@Override
	public void initEvent() {
        btnComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check is stricter than the listeners: equal start and end dates enable the
                // button but are rejected here with the toast. Adding 1 to the month gives
                // yyyyMMdd, so start 2021, month index 2, day 5 becomes 20210305.
                if((endYear * 10000 + (endMonth + 1) * 100 + endDay) > (startYear * 10000 + (startMonth + 1 )* 100 + startDay)) {
                    // Results go back on the same intent that launched this activity, so any
                    // extras it already carried are returned with them.
                    Intent i = getIntent();
                    startDate = "" + (startYear * 10000 + (startMonth + 1) * 100 + startDay);
                    endDate = "" + (endYear * 10000 + (endMonth + 1) * 100 + endDay);
                    i.putExtra("startDate", startDate);
                    i.putExtra("endDate", endDate);
                    setResult(12138, i);
                    finish();
                } else {
                    Toast.makeText(CustomQueryActivity.this, "起始时间需小于终止时间", Toast.LENGTH_SHORT).show();
                }

            }
        });
	}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Result code 0 equals Activity.RESULT_CANCELED, and no date extras are added.
        Intent i = getIntent();
        setResult(0, i);
        finish();
    }
}
