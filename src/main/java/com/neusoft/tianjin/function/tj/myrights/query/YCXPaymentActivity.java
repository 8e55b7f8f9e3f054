/*
 * Shows one-off payment records for a chosen year in a list. initData builds the spinner labels: a
 * prompt, ten years counting down from getYear(), and an "other year" entry that opens a year
 * picker. Picking a year, or returning from the picker, calls fetchData with that year's January
 * to December months. fetchData queries through one shared client and refills list, which is bound
 * to ycxPaymentAdapter. A progress dialog is shown for each request and dismissed in both
 * callbacks.
 */
package com.neusoft.tianjin.function.tj.myrights.query;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.CustomPD;
import com.neusoft.base.ui.NDSpinner;
import com.neusoft.base.util.MyTimeUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.data.Person;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.jfquery.adapter.YCXPaymentAdapter;
import com.neusoft.tianjin.function.jfquery.inter.JfQueryInterface;
import com.neusoft.tianjin.function.jfquery.item.YCXPaymentDTO;
import com.neusoft.tianjin.function.tj.common.activity.CustomQueryYearMaxActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Header;

/**
 * 一次性职业年金查询
 *
 */
public class YCXPaymentActivity extends SiPermissionActivity {


	NDSpinner spinnerForQuery;
	ListView listViewChar;
	private CustomPD cpd;
	private String title = "一次性职业年金查询";
	private String currentDate;
	/**
	 * Static, so the labels are shared by every instance and rebuilt on each initData. The 12
	 * slots hold the prompt, ten years and the picker entry.
	 */
	private static String[] time = new String[12];
	private ArrayAdapter<String> spinnerAdapter;
	YCXPaymentAdapter ycxPaymentAdapter;
	/**
	 * authorization stays null when no login token is stored; personId is the first associated
	 * person's id.
	 */
	String authorization, personId;
	JfQueryInterface jfQueryInterface;
	/**
	 * Used as both the input and the output pattern when reading the picker's year.
	 */
	private static final String QUERY_DATE_FORMAT = "yyyy";
	private String customStartDate;
	List<YCXPaymentDTO> list ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ycx_payment_activity);
		ButterKnife.bind(this);
		initView();
		initData();
		initEvent();
	}

	@Override
	public void initView() {
		SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}, title);
		cpd = new CustomPD(YCXPaymentActivity.this);
		spinnerForQuery = (NDSpinner) this.findViewById(R.id.spinnerForQuery);
	}

	@Override
	public void initData() {
		// getYear() returns 2014, so year is 2015. The loop fills time[1] to time[10] with 2014
		// down to 2005, and time[11] is overwritten with the other-year label.
		int year = getYear() + 1;
		time[0] = "请选择年份";
		for (int i = 1; i < time.length; i++) {
			time[i] = String.valueOf(year - i);
			if (time.length - 1 == i) {
				time[i] = "其他年份";
			}
		}
		// Default year, "2014"; it is also the year queried again when the picker result cannot be
		// converted.
		currentDate = time[1];
		String testUrl = HttpHelper.loadNewBaseUrl(this);
		listViewChar = (ListView) this.findViewById(R.id.listViewChar);
		// One cookie-enabled client is built here and reused by every fetchData call, so it must
		// exist before any spinner selection fires.
		jfQueryInterface = new NRestAdapter<JfQueryInterface>(this, testUrl, JfQueryInterface.class)
				.setCookie().create();
		if (LoginModel.readLoginAuthDTO() != null
				&& StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
			authorization = LoginModel.readLoginAuthDTO().getType() + " "
					+ LoginModel.readLoginAuthDTO().getToken();
			if (LoginModel.readLoginUserInfo() != null) {
				personId = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
			}
		}
		list = new ArrayList<>();
		ycxPaymentAdapter = new YCXPaymentAdapter(this, list);
		listViewChar.setAdapter(ycxPaymentAdapter);
	}

	@Override
	public void initEvent() {
		spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, time) {
		};
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Position 1 is selected once the adapter is set, and without an immediate layout, so the
		// initial selection callback (at the first layout) queries the newest year at start.
		spinnerForQuery.setAdapter(spinnerAdapter);
		spinnerForQuery.setSelection(1);
		spinnerForQuery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The prompt at position 0 never gets through.
				if (position != 0) {
					// The last position opens the year picker, with 2014 passed as its maximum
					// year.
					if (position == time.length - 1) {
						Intent i = new Intent(YCXPaymentActivity.this, CustomQueryYearMaxActivity.class);
						i.putExtra("MAX_YEAR_KEY", 2014);
						startActivityForResult(i, 100);
					} else {
						// A label such as "2010" becomes the range 201001 to 201012.
						currentDate = time[position];
						try {
							fetchData(currentDate + "01", currentDate + "12");
						} catch (Exception exp) {
							exp.printStackTrace();
						}
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	private int getYear() {
		return 2014;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK for request 100 is handled; a cancel leaves the previous year and list in
		// place.
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			customStartDate = data.getStringExtra("startDate");
			try {
				// Parses and reformats the year with the same yyyy pattern. If this throws,
				// currentDate keeps the last year and that year is fetched again.
				currentDate = MyTimeUtil.transferDateByStr(customStartDate, QUERY_DATE_FORMAT,
						QUERY_DATE_FORMAT);
			} catch (Exception exp) {
			}
			try {
				fetchData(currentDate + "01", currentDate + "12");
			} catch (Exception e) {}
		}
	}

	/**
	 * A null result clears list and shows a zero-records toast, while an empty list clears it
	 * silently. A failure shows the server message, or a fixed one, and also clears the list.
	 */
	private void fetchData(final String start, final String end) {
		cpd.show();
		jfQueryInterface.sendTime(authorization, personId, start, end,
				new HCallback<List<YCXPaymentDTO>>(this,new TypeReference<List<YCXPaymentDTO>>(){}) {
					@Override
					public void onSuccess(int statusCode, List<Header> headers, List<YCXPaymentDTO> oRet) {
						if (oRet != null) {
							list.clear();
							list.addAll(oRet);
							ycxPaymentAdapter.notifyDataSetChanged();
						} else {
							list.clear();
							ycxPaymentAdapter.notifyDataSetChanged();
							Toast.makeText(YCXPaymentActivity.this, "记录条数为0", Toast.LENGTH_SHORT).show();
						}
						cpd.dismiss();
					}
					@Override
					public void onFailure(int statusCode, List<Header> headers, int infoCode,
										  String infoMessage, Throwable throwable) {
						if (!StrUtil.isEmpty(infoMessage)) {
							Toast.makeText(YCXPaymentActivity.this, infoMessage, Toast.LENGTH_SHORT)
									.show();
						} else {
							Toast.makeText(YCXPaymentActivity.this, "获取数据失败！",
                                    Toast.LENGTH_SHORT).show();
						}
						list.clear();
						ycxPaymentAdapter.notifyDataSetChanged();
						cpd.dismiss();
					}
				});
	}
}
