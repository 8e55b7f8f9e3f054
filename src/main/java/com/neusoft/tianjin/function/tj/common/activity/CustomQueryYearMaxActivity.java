/*
 * Year picker whose starting year comes from the caller through the MAX_YEAR int extra. If the
 * extra is absent, the screen shows a toast and closes before any views are set up. Otherwise the
 * picker is initialised with that year. The chosen year is tracked in currentTime and returned as
 * a "startDate" string with RESULT_OK. Back returns RESULT_CANCELED.
 */
package com.neusoft.tianjin.function.tj.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.view.YDateWithMaxPicker;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;

public class CustomQueryYearMaxActivity extends SiPermissionActivity {
	//最大时间
	public static final String MAX_YEAR = "MAX_YEAR_KEY";
	/**
	 * Year read from the launching intent; -1 means the extra was not supplied.
	 */
	int thisMaxYear;

	private YDateWithMaxPicker datePickerYear;

	private Button btn_comfirm;
	private int currentYear;
	private int currentTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.custom_year_max_query);
		// Callers must put MAX_YEAR as an int. The default of -1 flags it as missing, so a real
		// year of -1 cannot be told apart from absence.
		thisMaxYear = getIntent().getIntExtra(MAX_YEAR, -1);
		if (-1 == thisMaxYear) {
			Toast.makeText(this, "param is missing!", Toast.LENGTH_SHORT).show();
			// No setResult runs on this path, so the caller receives Android's default
			// RESULT_CANCELED.
			this.finish();
		} else {
			initView();
			initData();
			initEvent();
		}
	}

	@Override
	public void initView() {
		SiActionBar.getTitleAndBackActionBar(this.getActionBar(), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CustomQueryYearMaxActivity.this.finish();
			}
		}, this.getResources().getString(R.string.title_activity_custom_time));

		// 获取YDateWithMaxPicker对象，并显示最大年份
		datePickerYear = (YDateWithMaxPicker) findViewById(R.id.datePicker);
		btn_comfirm = (Button) findViewById(R.id.btn_comfirm);
		// The picker opens at the supplied year, not the current calendar year.
		currentYear = thisMaxYear;

		// The supplied year is passed as both of init's year arguments.
		datePickerYear.init(currentYear, currentYear, new YDateWithMaxPicker.OnYDateChangedListener() {

			@Override
			public void onDateChanged(YDateWithMaxPicker view, int year) {
				currentTime = datePickerYear.getYear();
			}
		});
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(datePickerYear.getWindowToken(), 0);
	}

	@Override
	public void initData() {

		// Seeds the result so confirming without a change returns the supplied year.
		currentTime = datePickerYear.getYear();
	}

	@Override
	public void initEvent() {

		btn_comfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = getIntent();
				// Sent as the plain year string, for example "2020".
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
