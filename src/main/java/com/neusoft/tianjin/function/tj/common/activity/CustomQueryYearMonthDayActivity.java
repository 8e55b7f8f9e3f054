/*
 * Lets the user pick a start and an end date to the day and returns them to the caller as
 * eight-digit yyyyMMdd result extras. onCreate builds the pickers, then copies their starting
 * values into the start and end fields, then wires the confirm button. The picker listeners
 * overwrite those fields on each change. The start picker defaults to the same calendar day three
 * years back and the end picker to today. Confirm checks the order with dateOrder and only then
 * finishes with RESULT_OK; the back key finishes with RESULT_CANCELED.
 */
package com.neusoft.tianjin.function.tj.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.util.Utils;
import com.neusoft.base.view.YMDDatePicker;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** 自定义查询界面(可选取时间精确到日) */
public class CustomQueryYearMonthDayActivity extends SiPermissionActivity {

    // 开始和结束日期选择控件
    private YMDDatePicker datePickerStart, datePickerEnd;
    // 确定按钮
    private Button btnComfirm;
    // 记录现在时间
    private int currentYear, currentMonth, currentDay;
    // 选择的年份，月份，日
    private int startYear, endYear;
    private int startMonth, endMonth;
    private int startDay, endDay;
    // 回传的日期
    private String startDate, endDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_query_ymd);
        // initData reads the pickers that initView assigns, so initView must come first or the
        // reads hit null fields.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        // This back control only finishes the screen and sets no result code, unlike
        // onBackPressed.
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, getResources().getString(R.string.title_activity_custom_time));
        datePickerStart = (YMDDatePicker) findViewById(R.id.datePickerStart);
        datePickerEnd = (YMDDatePicker) findViewById(R.id.datePickerEnd);
        btnComfirm = (Button) findViewById(R.id.btnComfirm);
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // The month is zero-based (January is 0); the packing on confirm adds 1 to turn it into a
        // calendar month.
        currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // 开始日期默认为三年前的今天
        datePickerStart.init(currentYear - 3, currentMonth, currentDay, new YMDDatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(YMDDatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The values are read back from the picker itself; these fields are what the
                // confirm button packs.
                startYear = datePickerStart.getYear();
                startMonth = datePickerStart.getMonth();
                startDay = datePickerStart.getDayOfMonth();
                /** 隐藏软键盘 */
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(datePickerStart.getWindowToken(), 0);
            }
        });
        datePickerEnd.init(currentYear, currentMonth, currentDay, new YMDDatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(YMDDatePicker view, int year, int monthOfYear, int dayOfMonth) {
                endYear = datePickerEnd.getYear();
                endMonth = datePickerEnd.getMonth();
                endDay = datePickerEnd.getDayOfMonth();
                /** 隐藏软键盘 */
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(datePickerEnd.getWindowToken(), 0);
            }
        });
    }

    @Override
    public void initData() {
        // The listeners fire only on change, so this seeds the defaults; confirming untouched
        // sends the range from three years ago up to today.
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
            public void onClick(View arg0) {

                // The result reuses the launching intent, so the caller's own extras are returned
                // together with the two dates.
                Intent i = getIntent();
                /**
                 * 传给前一个页面的日期为8位(yyyyMMdd)
                 */
                startDate = (startYear * 10000 + (startMonth + 1) * 100 + startDay) + "";
                // The packing works by arithmetic: year 2021, zero-based month 2 and day 5 give
                // 20210000 + 300 + 5 = 20210305. Month and day each fill two digits with a leading
                // zero, so a four-digit year always yields eight digits.
                endDate = (endYear * 10000 + (endMonth + 1) * 100 + endDay) + "";
                /* 判断时间逻辑是否出错，包括起止时间先后顺序 */
                if (dateOrder(startDate, endDate)) {
                    i.putExtra("startDate", startDate);
                    i.putExtra("endDate", endDate);
                    // Reached only when the start is not after the end; otherwise a toast has been
                    // shown and the screen stays open.
                    setResult(Activity.RESULT_OK, i);
                    finish();
                }

            }
        });
    }
    /**
     * @param startDate
     * @param endDate
     * @return Boolean... 判断查询期间起止日期是否先后顺序
     */
    private Boolean dateOrder(String startDate, String endDate) {
        Date d1 = null;
        Date d2 = null;
        // The pattern matches the packed eight-digit form, so each string parses back to the day
        // that was chosen.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        try {
            d1 = sdf.parse(startDate);
            d2 = sdf.parse(endDate);
        } catch (ParseException e) {

        }
        Boolean b;
        // after is strict, so a start equal to the end is accepted; only a later start is
        // rejected, e.g. 20240310 against 20240309, which shows the toast and gives false.
        if (d1.after(d2)) {
            Utils.toast(CustomQueryYearMonthDayActivity.this, "日期选择有误，请检查时间先后顺序~~~");
            b = false;
        } else {
            b = true;
        }

        return b;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cancels with the launching intent as the result data, the same intent that confirm
        // returns.
        Intent i = getIntent();
        setResult(Activity.RESULT_CANCELED, i);
        finish();

    }

}
