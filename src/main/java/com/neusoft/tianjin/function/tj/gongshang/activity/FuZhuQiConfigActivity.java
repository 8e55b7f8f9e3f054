/*
 * Shows a list of auxiliary appliance records for the logged-in person, and a spinner lets the
 * user pick a lookback range. onCreate binds the views, then initData reads the login state,
 * attaches the adapter and sends the first request, and initEvent wires up the spinner. Callers
 * hide the list before calling querylist, which shows a progress dialog and sends the request. The
 * success callback refills the shared data list in place and shows the list again. The custom
 * range opens another activity with request code 100, and onActivityResult runs the query again.
 */
package com.neusoft.tianjin.function.tj.gongshang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.CustomPD;
import com.neusoft.base.util.MyTimeUtil;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshBase;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.data.Person;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.tj.common.activity.CustomQuerySingleYMActivity;
import com.neusoft.tianjin.function.tj.gongshang.adapter.AuxiliaryApplianceAdapter;
import com.neusoft.tianjin.function.tj.gongshang.entity.AuxiliaryApplianceDTO;
import com.neusoft.tianjin.function.tj.gongshang.entity.AuxiliaryApplianceListDTO;
import com.neusoft.tianjin.function.tj.gongshang.net.AuxiliaryApplianceInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit.client.Header;

/**
 * 工伤信息查询->工伤辅助器具配置信息.
 */
public class FuZhuQiConfigActivity extends SiPermissionActivity {
	/**
	 * Passed to the action bar as its title in initView.
	 */
	private String title = "辅助器具配置信息";

	@Bind(R.id.lv_list)
	PullToRefreshListView lv_list;

	/**
	 * Used both to build month values in otherDate and to convert the custom month: six digits,
	 * year first, then month.
	 */
	private static final String QUERY_DATE_FORMAT = "yyyyMM";

	AuxiliaryApplianceAdapter adapter;

	private ArrayAdapter<String> spinnerAdapter;
	private Spinner spinnerForQuery;
	private View viewPrompt;
	private TextView textViewErrorTitle;
	private TextView textViewErrorDetail;

	private CustomPD cpd;
	private String customStartDate;
	/**
	 * 查询的起始月份
	 */
	private String currentDate;

	// ************************网络请求**********************************
	private String authorization;
	private String personid;

	/**
	 * This is the same list instance the adapter is built with; the callbacks clear and refill it
	 * instead of replacing it, so notifyDataSetChanged shows the new rows.
	 */
	private List<AuxiliaryApplianceDTO> data = new ArrayList<AuxiliaryApplianceDTO>();

	/**
	 * The spinner listener matches entries by position: 0, 1 and 2 go back 182, 365 and 730 days,
	 * and 3 opens the custom query screen.
	 */
	private static final String[] time = { "最近半年情况", "最近一年情况", "最近两年情况", "自定义查询" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_treatment_injury_auxiliary);
		// Runs after setContentView so that lv_list can be found in the inflated layout, and
		// before initData, which sets the adapter on lv_list.
		ButterKnife.bind(this);
		// initView has to come first because initData (through querylist) and initEvent use cpd,
		// spinnerForQuery and viewPrompt, which it looks up.
		initView();
		initData();
		initEvent();
	}

	@Override
	public void initView() {
		// 顶部Bar
		SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}, title);
		cpd = new CustomPD(this);
		spinnerForQuery = (Spinner) findViewById(R.id.spinnerForQuery);
		viewPrompt = findViewById(R.id.viewPrompt);
		textViewErrorTitle = (TextView) viewPrompt.findViewById(R.id.textViewErrorTitle);
		textViewErrorDetail = (TextView) viewPrompt.findViewById(R.id.textViewErrorDetail);
	}

	@Override
	public void initData() {
		// Starts with the half-year lookback, which matches spinner entry 0.
		currentDate = otherDate(182);
		// The auth fields are filled only when a stored token exists; otherwise authorization and
		// personid stay null, and the query below still runs with them.
		if ((LoginModel.readLoginAuthDTO() != null) && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
			// The header value is the token type and the token joined by one space, so type T and
			// token K give "T K".
			authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
			if (LoginModel.readLoginUserInfo() != null) {
				// Takes the first associated person; an empty list would throw here, and that
				// throw is outside the try below.
				personid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
			}
		}
		adapter = new AuxiliaryApplianceAdapter(FuZhuQiConfigActivity.this, data);
		lv_list.setAdapter(adapter);
		// Exceptions thrown while building or sending the request are only logged, so the screen
		// still opens.
		try {
			querylist();
		} catch (Exception e) {
			LogUtil.w("w", e.getMessage());
		}
	}

	/**
	 * Moves the calendar back num days and formats only year and month, so the day is dropped: 182
	 * gives the month about six months back, and 730 gives the month about two years back.
	 */
	private String otherDate(int num) {
		Calendar c = Calendar.getInstance();// num天前的时间
		c.add(Calendar.DATE, -num);
		Date date = c.getTime();
		return new SimpleDateFormat(QUERY_DATE_FORMAT).format(date);
	}

	@Override
	public void initEvent() {
		spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, time);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerForQuery.setSelection(0, true);
		spinnerForQuery.setAdapter(spinnerAdapter);
		spinnerForQuery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				switch (position) {
				case 0:
					currentDate = otherDate(182);
					// Hides the old rows until the response arrives; onSuccess makes the list
					// visible again, and onFailure leaves it hidden.
					lv_list.setVisibility(View.GONE);
					try {
						querylist();
					} catch (Exception e) {
						LogUtil.w("w", e.getMessage());
					}
					break;
				case 1:
					currentDate = otherDate(365);
					lv_list.setVisibility(View.GONE);
					try {
						querylist();
					} catch (Exception e) {
						LogUtil.w("w", e.getMessage());
					}
					break;
				case 2:
					currentDate = otherDate(730);
					lv_list.setVisibility(View.GONE);
					try {
						querylist();
					} catch (Exception e) {
						LogUtil.w("w", e.getMessage());
					}
					break;
				case 3:
					//自定义查询
					Intent i = new Intent(FuZhuQiConfigActivity.this, CustomQuerySingleYMActivity.class);
					// Request code 100 is the code onActivityResult checks before it reads the
					// chosen month.
					startActivityForResult(i, 100);
					break;
				default:
					break;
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
		// Any other request code and any cancelled result are ignored, and currentDate stays as it
		// was.
		if ((requestCode == 100) && (resultCode == Activity.RESULT_OK)) {
			customStartDate = data.getStringExtra("startDate");
			try {
				// Converts from yyyyMM to yyyyMM. If parsing throws, the exception is swallowed
				// and currentDate keeps its previous value, but the query below still runs.
				currentDate = MyTimeUtil.transferDateByStr(customStartDate, QUERY_DATE_FORMAT, QUERY_DATE_FORMAT);
			} catch (Exception e) {
			}
			lv_list.setVisibility(View.GONE);
			try {
				querylist();
			} catch (Exception e) {
				LogUtil.w("w", e.getMessage());
			}
		}
	}

	private void querylist() throws Exception {
		// Shown before the request goes out; each callback dismisses it, but only if it is still
		// showing.
		cpd.show();
		// Builds a cookie-enabled REST client for the new base URL and sends only the
		// authorization value and the person id; HCallback parses the body as
		// AuxiliaryApplianceListDTO.
		new NRestAdapter<AuxiliaryApplianceInterface>(this, HttpHelper.loadNewBaseUrl(this), AuxiliaryApplianceInterface.class)
		.setCookie().create().getInfo(authorization, personid, new HCallback<AuxiliaryApplianceListDTO>(this, AuxiliaryApplianceListDTO.class) {
			@Override
			public void onSuccess(int statusCode, List<Header> headers, AuxiliaryApplianceListDTO oRet) {
				// Undoes the GONE that callers set before the query, and hides the prompt view.
				lv_list.setVisibility(View.VISIBLE);
				viewPrompt.setVisibility(View.GONE);
				// Turning off pull gestures means the rows change only through these queries.
				lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
				// An empty result clears the rows from the previous query and shows a toast.
				if (oRet.getAuxiliaryApplianceListDTO().size() > 0) {
					// 有数据
					lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
					data.clear();
					data.addAll(oRet.getAuxiliaryApplianceListDTO());
					adapter.notifyDataSetChanged();
					// Ends any refresh state on the list, and only in the non-empty branch.
					lv_list.onRefreshComplete();
				} else {
					// 无符合条件的数据
					data.clear();
					adapter.notifyDataSetChanged();
					showToast("无符合条件的数据");
				}
				if (cpd != null && cpd.isShowing()) {
					cpd.dismiss();
				}
			}

			@Override
			public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
				// The list stays hidden, and the toast shows the server message when it is not
				// empty; otherwise it shows the generic error string.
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
