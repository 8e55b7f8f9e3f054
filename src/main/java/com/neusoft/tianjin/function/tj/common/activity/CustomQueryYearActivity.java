/*
 * Screen for choosing a single year, returned to the launching activity as a "startDate" string
 * extra. The picker starts at the current year. Its change listener and initData both store the
 * displayed year in currentTime, which the confirm button sends back with RESULT_OK. Back returns
 * RESULT_CANCELED.
 */
package com.neusoft.tianjin.function.tj.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.view.YDatePicker;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;

import java.util.Calendar;

public class CustomQueryYearActivity extends SiPermissionActivity {

	private YDatePicker datePickerYear;

	private Button btn_comfirm;
	/**
	 * Only used to seed the picker; the chosen year lives in currentTime.
	 */
	private int currentYear;
	private int currentTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.custom_year_query);

		initView();
		initData();
		initEvent();
	}

	@Override
	public void initView() {
		SiActionBar.getTitleAndBackActionBar(this.getActionBar(), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CustomQueryYearActivity.this.finish();
			}
		}, this.getResources().getString(R.string.title_activity_custom_time));

		// 获取YDatePicker对象，并显示当前时间
		datePickerYear = (YDatePicker) findViewById(R.id.datePicker);
		btn_comfirm = (Button) findViewById(R.id.btn_comfirm);
		currentYear = Calendar.getInstance().get(Calendar.YEAR);

		datePickerYear.init(currentYear, new YDatePicker.OnYDateChangedListener() {

			@Override
			public void onDateChanged(YDatePicker view, int year) {
				// currentTime holds the selected year, not a time.
				currentTime = datePickerYear.getYear();
			}
		});
		// Runs once during setup, not on each change as in the month and day pickers.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(datePickerYear.getWindowToken(), 0);
	}

	@Override
	public void initData() {

		// Covers the case where the user confirms without touching the picker.
		currentTime = datePickerYear.getYear();
	}

	@Override
	public void initEvent() {

		btn_comfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = getIntent();
				// The result is the plain year, for example "2024".
				String strDate = currentTime + "";

				i.putExtra("startDate", strDate);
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
