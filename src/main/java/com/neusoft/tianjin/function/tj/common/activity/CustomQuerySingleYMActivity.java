/*
 * Screen that lets the user pick one year and month and hands the choice back to the launching
 * activity as a string extra. onCreate runs initView, initData and initEvent in that order. The
 * picker must be found and initialised before initData reads from it. The confirm listener reads
 * startYear and startMonth, which initData seeds and the picker's change listener keeps current.
 * Confirm returns RESULT_OK with "startDate".
 */
package com.neusoft.tianjin.function.tj.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.view.YMDatePicker;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;

import java.util.Calendar;

public class CustomQuerySingleYMActivity extends SiPermissionActivity {

	private YMDatePicker datePicker;

	private Button btnComfirm;
	private int currentYear;
	private int currentMonth;
	private String startDate;

	private int startYear;
	private int startMonth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_custom_query_single_ym);

		initView();
		initData();
		initEvent();
	}

	@Override
	public void initView() {
		SiActionBar.getTitleAndBackActionBar(this.getActionBar(), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CustomQuerySingleYMActivity.this.finish();
			}
		}, this.getResources().getString(R.string.title_activity_custom_time));

		// 获取YMDatePicker对象，并显示当前时间
		datePicker = (YMDatePicker) findViewById(R.id.datePicker);
		btnComfirm = (Button) findViewById(R.id.btn_comfirm);
		currentYear = Calendar.getInstance().get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, which is why confirm adds 1 before building the string.
		currentMonth = Calendar.getInstance().get(Calendar.MONTH);

		datePicker.init(currentYear, currentMonth, new YMDatePicker.OnYMDateChangedListener() {

			@Override
			public void onDateChanged(YMDatePicker view, int year, int month) {
				// Reads the values back from the picker so the fields match whatever it now shows.
				startYear = datePicker.getYear();
				startMonth = datePicker.getMonth();

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// Hides the soft keyboard for the picker's window after each change.
				imm.hideSoftInputFromWindow(datePicker.getWindowToken(), 0);
			}
		});
	}

	@Override
	public void initData() {

		startYear = datePicker.getYear();
		startMonth = datePicker.getMonth();
	}

	@Override
	public void initEvent() {

		btnComfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// The launching intent is reused as the result, so any extras it arrived with go
				// back alongside startDate.
				Intent i = getIntent();
				// Year and one-based month are joined without padding. For year 2023 with picker
				// month 2, the result is "20233", while month 10 gives "202311", so the string
				// length depends on the month.
				startDate = Integer.toString(startYear) + Integer.toString(startMonth + 1);

				i.putExtra("startDate", startDate);
				setResult(RESULT_OK, i);

				finish();
			}
		});
	}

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
