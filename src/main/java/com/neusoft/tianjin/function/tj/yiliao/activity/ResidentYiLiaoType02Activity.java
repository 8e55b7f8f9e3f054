/*
 * Queries medical expenditure records for one chosen year with query type "02" and shows them in a
 * pull-to-refresh list with refreshing turned off. onCreate binds the views, then calls initView
 * (action bar and progress dialog), initData (year choices, credentials, adapter) and initEvent
 * (first query, spinner wiring). That order matters because querylist uses the dialog, the
 * credentials and, in its callback, the adapter. A spinner year, or a year returned by
 * CustomQueryYearActivity, becomes currentDate before querylist runs. Its callback refills data in
 * place and notifies the adapter.
 */
package com.neusoft.tianjin.function.tj.yiliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.CustomPD;
import com.neusoft.base.ui.NDSpinner;
import com.neusoft.base.util.MyTimeUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshBase;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.data.Person;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.tj.common.activity.CustomQueryYearActivity;
import com.neusoft.tianjin.function.tj.yiliao.adapter.ResidentYiLiaoAdapter;
import com.neusoft.tianjin.function.tj.yiliao.entity.MedExpenditure;
import com.neusoft.tianjin.function.tj.yiliao.entity.MedExpenditureDTO;
import com.neusoft.tianjin.function.tj.yiliao.net.MedicalExpenseInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.client.Header;

/**
 * 城乡居民-特病
 */
public class ResidentYiLiaoType02Activity extends SiPermissionActivity {

	@Bind(R.id.sp_time)
	NDSpinner spTime;
	@Bind(R.id.ll_time)
	LinearLayout llTime;
	@Bind(R.id.lv_list)
	PullToRefreshListView lv_list;

	/**
	 * Shown in the action bar and also passed to the adapter.
	 */
	private String title = "城乡居民门特台账查询";
	/**
	 * Sent as the type argument of every getInfo request; this is the only value that differs from
	 * the "01" screen's query.
	 */
	private String type = "02";
	private static final String QUERY_DATE_FORMAT = "yyyy";
	/**
	 * Static, so all instances share one array, and each initData rewrites it. Index 0 is the
	 * prompt, 1 to 10 are years, and 11 opens the custom year screen.
	 */
	private static String[] time = new String[12];
	private ArrayAdapter<String> spinnerAdapter;

	private CustomPD cpd;
	private List<MedExpenditureDTO> data = new ArrayList<MedExpenditureDTO>();
	private String currentDate;
	/**
	 * Holds the raw startDate extra last returned by CustomQueryYearActivity.
	 */
	private String customStartDate; // 自定义开始日期
	ResidentYiLiaoAdapter adapter;
	private String authorization;
	private String personid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_treatment_medical_first);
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
				ResidentYiLiaoType02Activity.this.finish();
			}
		}, title);
		cpd = new CustomPD(this);
	}

	@Override
	public void initData() {
		int year = getYear() + 1;
		// With getYear() returning Y, year is Y+1, so i=1 gives Y and i=10 gives Y-9. Then i=11 is
		// overwritten with the "其他年份" entry.
		for (int i = 1; i < time.length; i++) {
			time[0] = "时间";
			time[i] = String.valueOf(year - i);
			if (time.length - 1 == i) {
				time[i] = "其他年份";
			}
		}
		// The first query therefore asks for the current year.
		currentDate = time[1];

		// authorization becomes the token type, a space and the token. If no login DTO or token
		// exists, authorization and personid stay null and are sent that way. personid comes from
		// the first associated person.
		if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
			authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
			if (LoginModel.readLoginUserInfo() != null) {
				personid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
			}
		}
		// data is the same list that querylist later clears and refills before notifying this
		// adapter.
		adapter = new ResidentYiLiaoAdapter(this, data, title);
		lv_list.setAdapter(adapter);
	}


	/**
	 * Returns the four-digit year of today minus num days, so num=1 on the first day of a year
	 * gives the previous year.
	 */
	private String otherDate(int num) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -num);
		SimpleDateFormat sy = new SimpleDateFormat(QUERY_DATE_FORMAT, Locale.US);
		return sy.format(c.getTime());
	}

	private int getYear() {
		Date now = new Date();
		Calendar cal = Calendar.getInstance();
		cal.setTime(now);
		return cal.get(Calendar.YEAR);
	}

	@Override
	public void initEvent() {
		try {
			// Runs before the spinner is wired, using the current year set in initData.
			querylist();
		} catch (Exception e) {

		}
		spinnerAdapter = new ArrayAdapter<String>(ResidentYiLiaoType02Activity.this,
				android.R.layout.simple_spinner_item, time);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// Selecting index 0, the prompt, before the listener is attached means the listener is not
		// triggered by this call.
		spTime.setSelection(0, true);
		spTime.setAdapter(spinnerAdapter);
		spTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Index 0 is only the prompt; it is always skipped.
				if (position != 0) {
					// The last entry opens the year picker with request code 100 instead of
					// querying. The answer arrives in onActivityResult.
					if (position == time.length - 1) {
						Intent i = new Intent(ResidentYiLiaoType02Activity.this, CustomQueryYearActivity.class);
						startActivityForResult(i, 100);
					} else {
						currentDate = time[position];
						try {
							querylist();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only handles the year picker's request code 100 and a successful result. Cancelling
		// leaves currentDate and the list as they were.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			customStartDate = data.getStringExtra("startDate");
			try {
				// If the conversion throws, currentDate keeps its previous year and the query
				// below still runs with it.
				currentDate = MyTimeUtil.transferDateByStr(customStartDate, QUERY_DATE_FORMAT, "yyyy");
			} catch (Exception e) {
			}
			// The list stays hidden until onSuccess makes it visible again; onFailure keeps it
			// hidden.
			lv_list.setVisibility(View.GONE);
			try {
				querylist();
			} catch (Exception e) {
			}

		}
	}

	private void querylist() throws Exception {
		cpd.show();
		// A new rest client is built for each query, using the stored base URL and cookies.
		MedicalExpenseInterface i = new NRestAdapter<MedicalExpenseInterface>(this, HttpHelper.loadNewBaseUrl(this),
				MedicalExpenseInterface.class).setCookie().create();
		i.getInfo(authorization, personid, type, currentDate, new HCallback<MedExpenditure>(this, MedExpenditure
				.class) {
			@Override
			public void onSuccess(int statusCode, List<Header> headers, MedExpenditure oRet) {
				lv_list.setVisibility(View.VISIBLE);
				lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
				// A non-empty result replaces data wholesale. An empty one clears it so the
				// previous year's rows disappear, and shows a "no matching data" toast.
				if (oRet.getMedExpenditureListDTO().size() > 0) {
					lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
					data.clear();
					data.addAll(oRet.getMedExpenditureListDTO());
					adapter.notifyDataSetChanged();
					lv_list.onRefreshComplete();
				} else {
					data.clear();
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					showToast("无符合条件的数据");
				}
				if (cpd != null && cpd.isShowing()) {
					cpd.dismiss();
				}
			}
			@Override
			public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage,
								  Throwable throwable) {
				// The server's infoMessage is preferred, with a generic error string when it is
				// empty.
				lv_list.setVisibility(View.GONE);
				if (cpd != null && cpd.isShowing()) {
					cpd.dismiss();
				}
				if (StrUtil.isNotEmpty(infoMessage)) {
					showToast(infoMessage);
				} else {
					showToast(R.string.error_unknown);
				}
			}
		});
	}
}
