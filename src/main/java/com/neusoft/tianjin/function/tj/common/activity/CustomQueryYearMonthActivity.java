/*
 * Screen for picking a year-month range. Two pickers both start at the current month, and their
 * change listeners keep the start and end fields current. On confirm, both ends are turned into
 * unpadded year-month strings and checked by dateOrder. Only an ordered range is returned, as
 * "startDate" and "endDate" with RESULT_OK. If the range is out of order, the screen stays open.
 * Back returns RESULT_CANCELED.
 */
package com.neusoft.tianjin.function.tj.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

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

public class CustomQueryYearMonthActivity extends SiPermissionActivity {

	private YMDatePicker datePickerStart;
	private YMDatePicker datePickerEnd;

	private Button btnComfirm;
	private int currentYear;
	private int currentMonth;
	private String startDate;
	private String endDate;

	private int startYear;
	private int startMonth;
	private int endYear;
	private int endMonth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.custom_year_month_query);

		initView();
		initData();
		initEvent();
	}

	@Override
	public void initView() {
		SiActionBar.getTitleAndBackActionBar(this.getActionBar(), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CustomQueryYearMonthActivity.this.finish();
			}
		}, this.getResources().getString(R.string.title_activity_custom_time));

		// 获取YMDatePicker对象，并显示当前时间
		datePickerStart = (YMDatePicker) findViewById(R.id.datePickerStart);
		datePickerEnd = (YMDatePicker) findViewById(R.id.datePickerEnd);
		btnComfirm = (Button) findViewById(R.id.btnComfirm);

		currentYear = Calendar.getInstance().get(Calendar.YEAR);
		// Zero-based month, so confirm adds 1 to each end before formatting.
		currentMonth = Calendar.getInstance().get(Calendar.MONTH);

		datePickerStart.init(currentYear, currentMonth, new YMDatePicker.OnYMDateChangedListener() {

			@Override
			public void onDateChanged(YMDatePicker view, int year, int month) {

				// Each picker updates only its own pair of fields.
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
	}

	@Override
	public void initData() {

		// initView must have initialised both pickers first, since these values are what confirm
		// uses if neither picker changes.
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

				// Same unpadded joining as the single year-month screen. Start year 2023 with
				// picker month 0 gives "20231".
				startDate = Integer.toString(startYear) + Integer.toString(startMonth + 1);
				endDate = Integer.toString(endYear) + Integer.toString(endMonth + 1);

				// When the order check fails, dateOrder has already shown a toast and nothing is
				// returned. The user stays on this screen to correct the range.
				if (dateOrder(startDate, endDate)) {

					Intent i = getIntent();
					i.putExtra("startDate", startDate);
					i.putExtra("endDate", endDate);
					setResult(RESULT_OK, i);

					finish();
				}
			}
		});
	}

	/**
	 * Parses both strings with the yyyyMM pattern and compares the resulting dates. It returns
	 * false, after a toast, only when the start is strictly later than the end.
	 */
	private Boolean dateOrder(String startDate, String endDate) {
		Date d1 = null;
		Date d2 = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM", Locale.CHINA);

		try {
			d1 = sdf.parse(startDate);
			d2 = sdf.parse(endDate);

		} catch (ParseException e) {

		}

		// Equal months pass: a start and end of "202305" and "202305" are accepted, while "202306"
		// to "202305" is rejected.
		if (d1.after(d2)) {

			Utils.toast(this, "日期选择有误，请检查时间先后顺序~~~");
			return false;
		} else {

			return true;
		}
	};

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();

		Intent i = getIntent();
		setResult(RESULT_CANCELED, i);

		finish();
	}
}
