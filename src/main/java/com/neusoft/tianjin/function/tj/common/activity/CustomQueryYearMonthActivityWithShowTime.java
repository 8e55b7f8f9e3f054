/*
 * Lets the user pick a start and an end year-month and returns them to the calling screen as
 * result extras. onCreate builds the view first, then copies the pickers' starting values into the
 * selection fields, then wires the confirm button. Each picker's listener overwrites its own
 * fields whenever that picker changes. On confirm the two selections become compact year-month
 * strings and are checked by dateOrder, and only an ordered pair finishes the screen with
 * RESULT_OK. The back key finishes it with RESULT_CANCELED, and the current year and month are
 * also shown as text.
 */
package com.neusoft.tianjin.function.tj.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.util.Utils;
import com.neusoft.base.view.YMDatePicker;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 自定义查询界面(带有前台展示时间)
 */
public class CustomQueryYearMonthActivityWithShowTime extends SiPermissionActivity {

    // 开始和结束日期选择控件
    private YMDatePicker datePickerStart, datePickerEnd;
    // 确定按钮
    private Button btnComfirm;
    // 记录现在时间
    private int currentYear, currentMonth;
    // 选择的开始和结束年份
    private int startYear, endYear;
    // 选择的开始和结束月份
    private int startMonth, endMonth;
    // 格式化后的用于传递数据的日期字符串
    private String startDate, endDate;
    // 展示的当前年份和月份
    private TextView showTimeYear, showTimeMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_year_month_query_with_show_time);
        // initData reads from the pickers that initView assigns, so initView must run first;
        // swapping the two would dereference null pickers.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        // The title bar's back control only finishes the screen; unlike onBackPressed, it sets no
        // result code here.
        SiActionBar.getTitleAndBackActionBar(getActionBar(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, getResources().getString(R.string.title_activity_custom_time));
        datePickerStart = (YMDatePicker) findViewById(R.id.datePickerStart);
        datePickerEnd = (YMDatePicker) findViewById(R.id.datePickerEnd);
        btnComfirm = (Button) findViewById(R.id.btnComfirm);
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (January is 0), so both pickers start on the current month,
        // and every display or output of a month adds 1.
        currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        datePickerStart.init(currentYear, currentMonth, new YMDatePicker.OnYMDateChangedListener() {

            @Override
            public void onDateChanged(YMDatePicker view, int year, int month) {
                // The fields are read back from the picker rather than taken from the callback
                // arguments, and they are the only values the confirm button uses.
                startYear = datePickerStart.getYear();
                startMonth = datePickerStart.getMonth();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(datePickerStart.getWindowToken(), 0);
            }
        });
        datePickerEnd.init(currentYear, currentMonth, new YMDatePicker.OnYMDateChangedListener() {

            @Override
            public void onDateChanged(YMDatePicker view, int year, int month) {
                endYear = datePickerEnd.getYear();
                endMonth = datePickerEnd.getMonth();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(datePickerStart.getWindowToken(), 0);
            }
        });
        showTimeYear = (TextView) findViewById(R.id.showTimeYear);
        showTimeMonth = (TextView) findViewById(R.id.showTimeMonth);
        showTimeYear.setText(String.valueOf(currentYear));
        // Shows the month one-based; for example, a zero-based 4 displays as 5.
        showTimeMonth.setText(String.valueOf(currentMonth + 1));

    }

    @Override
    public void initData() {
        // The listeners fire only on a change, so these reads seed the fields with the pickers'
        // initial values; confirming without touching either picker submits the current month for
        // both ends.
        startYear = datePickerStart.getYear();
        startMonth = datePickerStart.getMonth();
        endYear = datePickerEnd.getYear();
        endMonth = datePickerEnd.getMonth();

    }

    @Override
    public void initEvent() {
        btnComfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 年份直接拼接月份，月份不补零
                startDate = Integer.toString(startYear) + Integer.toString(startMonth + 1);
                // For example, year 2024 with zero-based month 2 gives "20243", and with month 10
                // gives "202411", so the string is five or six digits long; dateOrder parses it
                // with yyyyMM, which takes four digits for the year and the rest as the month.
                endDate = Integer.toString(endYear) + Integer.toString(endMonth + 1);


                /* 判断时间逻辑是否出错，包括起止时间先后顺序 */
                if (dateOrder(startDate, endDate)) {

                    // The result reuses the intent that started this screen, so any extras the
                    // caller put in it come back alongside startDate and endDate.
                    Intent i = getIntent();
                    i.putExtra("startDate", startDate);
                    i.putExtra("endDate", endDate);
                    // Only an ordered pair reaches this line; otherwise dateOrder has already
                    // shown a toast and the screen stays open.
                    setResult(Activity.RESULT_OK, i);
                    finish();
                }

            }
        });
    }

    /**
     * @param startDate
     * @param endDate
     * @return Boolean... 判断查询期间自然月是否先后顺序
     */
    private Boolean dateOrder(String startDate, String endDate) {
        Date d1 = null;
        Date d2 = null;
        // Parsing with yyyyMM yields the first day of each month, so the comparison below is by
        // month only.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM", Locale.CHINA);
        try {
            d1 = sdf.parse(startDate);
            d2 = sdf.parse(endDate);
        } catch (ParseException e) {

        }
        Boolean b;
        // Date.after is strict, so equal start and end months count as ordered and give true; only
        // a later start is rejected, e.g. 202405 against 202403, which shows the toast and gives
        // false.
        if (d1.after(d2)) {
            Utils.toast(CustomQueryYearMonthActivityWithShowTime.this, "日期选择有误，请检查时间先后顺序~~~");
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
