/*
 * Screen that lets the user pick a single full date and returns it to the launching activity as a
 * "startDate" string extra. onCreate calls initView, initData and initEvent in order. The picker
 * is set to today before initData copies its year, month and day into fields. The change listener
 * keeps those fields current, and the confirm button turns them into an eight-digit yyyyMMdd
 * value. Confirm sets RESULT_OK; back sets RESULT_CANCELED.
 */
package com.neusoft.tianjin.function.tj.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.view.YMDDatePicker;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;

import java.util.Calendar;

public class CustomQuerySingleYMDActivity extends SiPermissionActivity {

	private YMDDatePicker datePicker;

	private Button btnComfirm;
	private int currentYear;
	private int currentMonth;
	private int currentDay;
	private String startDate;

	private int startYear;
	private int startMonth;
	private int startDay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_custom_query_single_ymd);

		initView();
		initData();
		initEvent();
	}

	@Override
	public void initView() {
		SiActionBar.getTitleAndBackActionBar(this.getActionBar(), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CustomQuerySingleYMDActivity.this.finish();
			}
		}, this.getResources().getString(R.string.title_activity_custom_time));

		// 获取YMDDatePicker对象，并显示当前时间
		datePicker = (YMDDatePicker) findViewById(R.id.datePicker);
		btnComfirm = (Button) findViewById(R.id.btn_comfirm);
		currentYear = Calendar.getInstance().get(Calendar.YEAR);
		currentMonth = Calendar.getInstance().get(Calendar.MONTH);
		// DAY_OF_MONTH starts at 1, unlike MONTH, so only the month needs the +1 adjustment on
		// confirm.
		currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

		datePicker.init(currentYear, currentMonth, currentDay, new YMDDatePicker.OnDateChangedListener() {

			@Override
			public void onDateChanged(YMDDatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// Keeps the three fields in step with the picker so confirm sends the date
				// currently shown.
				startYear = datePicker.getYear();
				startMonth = datePicker.getMonth();
				startDay = datePicker.getDayOfMonth();

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(datePicker.getWindowToken(), 0);
			}
		});
	}

	@Override
	public void initData() {

		// These are the values returned if the user confirms without changing the picker.
		startYear = datePicker.getYear();
		startMonth = datePicker.getMonth();
		startDay = datePicker.getDayOfMonth();
	}

	@Override
	public void initEvent() {

		btnComfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				Intent i = getIntent();
				// Builds the date arithmetically rather than by concatenation. For year 2024,
				// zero-based month 2 and day 5: 2024*10000 + 3*100 + 5 = 20240305. Month and day
				// therefore always take two digits each.
				int zDate = startYear * 10000 + (startMonth + 1) * 100 + startDay;
				startDate = zDate + "";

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
