/*
 * Lists a person's pension payment records between a start and an end year-month. After the action
 * bar is set, initView, initData and initEvent run in order; initData fills mQueryEntity with the
 * person id, insurance code and a default range ending at the current month, and reads the auth
 * header and person id. Spinner positions 0 to 2 move the start back 182, 365 or 730 days and
 * query at once, while position 3 opens a year-month picker whose result, in onActivityResult,
 * sets both ends before querying. querylist sends the range, code and payment flag, then replaces
 * the shared entity list or toasts an error.
 */
package com.neusoft.tianjin.function.tj.myrights.query;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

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
import com.neusoft.tianjin.function.tj.common.activity.CustomQueryYearMonthActivity;
import com.neusoft.tianjin.function.tj.common.helper.PersonalNoHelper;
import com.neusoft.tianjin.function.tj.myrights.adapter.EmployeePaymentAdapter;
import com.neusoft.tianjin.function.tj.myrights.data.EmployeePaymentDTO;
import com.neusoft.tianjin.function.tj.myrights.data.EmployeePaymentListDTO;
import com.neusoft.tianjin.function.tj.myrights.net.PaymentEmployeeInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.client.Header;

public class PaymentEmployeeActivity extends SiPermissionActivity {

	/**
	 * Built in initData as the login type and the token joined by one space; it stays null without
	 * a stored token and is still sent.
	 */
	private String authorization;
	private PullToRefreshListView mlistView;
	private Spinner spinnerForQuery;
	private List<EmployeePaymentDTO> mEntities;
	private EmployeePaymentAdapter mAdapter;
	private CustomPD cpd;
	private String thisActionTitle = "城镇职工养老缴费";
	/**
	 * Copied into mQueryEntity in initData and sent as the insurance code of every query.
	 */
	private String thisInsureCode = "110";
	// 人员信息
	private String personid;
	// 单位编码
	private String companynuymber = "";
	/**
	 * Fixed flag sent as the last query argument of every request.
	 */
	private String paymentflag = "1";
	// 调用接口入参
	private CustomQueryEntity mQueryEntity;
	// 下拉框
	private ArrayAdapter<String> spinnerAdapter;
	/**
	 * All four entries back the spinner; each position maps to one branch in onItemSelected.
	 */
	private static final String[] time = { "最近半年情况", "最近一年情况", "最近两年情况", "自定义查询" };
	// 默认日期格式
	private static final String QUERY_DATE_FORMAT = "yyyyMMdd";
	// 接口返回formate
	private static final String NEWQUERY_DATE_FORMAT = "yyyyMM";

	/** 提示框 */
	private View viewPrompt;
	/** 错误提示：标题 */
	private TextView textViewErrorTitle;
	/** 错误提示：详情 */
	private TextView textViewErrorDetail;

	// 起始日期
	private String currentDate, customStartDate, customEndDate;
	/**
	 * Captured once; currentDate is formatted from it only in initData, so every preset range ends
	 * at the month the screen opened.
	 */
	private Calendar calendar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_employee);

		SiActionBar.getTitleAndBackActionBar(getActionBar(),
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				}, thisActionTitle);

		initView();
		initData();
		initEvent();
	}

	@Override
	public void initView() {
		mlistView = (PullToRefreshListView) findViewById(R.id.listViewChar);
		spinnerForQuery = (Spinner) findViewById(R.id.spinnerForQuery);

		cpd = new CustomPD(this);

		viewPrompt = findViewById(R.id.viewPrompt);
		textViewErrorTitle = (TextView) viewPrompt
				.findViewById(R.id.textViewErrorTitle);
		textViewErrorDetail = (TextView) viewPrompt
				.findViewById(R.id.textViewErrorDetail);

	}

	@Override
	public void initData() {

		calendar = Calendar.getInstance();
		// 格式化日期
		currentDate = new SimpleDateFormat(NEWQUERY_DATE_FORMAT)
				.format(calendar.getTime());
		mEntities = new ArrayList<EmployeePaymentDTO>();
		mQueryEntity = new CustomQueryEntity();
		mQueryEntity.setPersonId(PersonalNoHelper
				.readPersonalNoCurrent(PaymentEmployeeActivity.this));
		mQueryEntity.setInsureCode(thisInsureCode);
		// Default range ends at the current month and starts 182 days back, about six months,
		// formatted as year-month.
		mQueryEntity.setEnd(currentDate);
		// 默认开始时间 半年
		mQueryEntity.setStart(otherDate(182));
		// Both the header and the person id depend on a stored token; without one both stay null.
		if (LoginModel.readLoginAuthDTO() != null
				&& StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
			authorization = LoginModel.readLoginAuthDTO().getType() + " "
					+ LoginModel.readLoginAuthDTO().getToken();

			if (LoginModel.readLoginUserInfo() != null) {

				// Takes the first associated person, so that list must not be empty or get(0)
				// throws.
				personid = ((Person) LoginModel.readLoginUserInfo()
						.getAssociatedPersons().get(0)).getId();
			}
		}
	}

	@Override
	public void initEvent() {
		// No request is sent from here; the first query comes from the spinner selection callback,
		// and querylist dismisses the dialog when a response arrives.
		cpd.show();

		// 加载Adapter
		mAdapter = new EmployeePaymentAdapter(PaymentEmployeeActivity.this,
				mEntities);
		mlistView.setAdapter(mAdapter);

		// Pull gestures are off, so the refresh listener below only runs if the mode is switched
		// to one that allows pulling down.
		mlistView.setMode(PullToRefreshBase.Mode.DISABLED);
		mlistView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						querylist();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {

					}
				});

		spinnerAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, time);
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerForQuery.setSelection(0, true);
		spinnerForQuery.setAdapter(spinnerAdapter);
		// 绑定一个选择事件
		spinnerForQuery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Presets: positions 0, 1 and 2 subtract 182, 365 and 730 days while the end stays
				// currentDate, so the 730-day choice spans roughly 24 months ending this month;
				// the list is hidden until the response shows it.
				if (position == 0) {
					mQueryEntity.setEnd(currentDate);
					mQueryEntity.setStart(otherDate(182));
					mlistView.setVisibility(View.GONE);
					querylist();
				}
				if (position == 1) {
					mQueryEntity.setEnd(currentDate);
					mQueryEntity.setStart(otherDate(365));
					mlistView.setVisibility(View.GONE);
					querylist();
				}
				if (position == 2) {
					mQueryEntity.setEnd(currentDate);
					mQueryEntity.setStart(otherDate(730));
					mlistView.setVisibility(View.GONE);
					querylist();
				}
				// The chosen range arrives in onActivityResult under request code 100.
				if (position == 3) {
					// The picker starts without extras; the list keeps its rows until a range
					// comes back.
					Intent intent = new Intent(PaymentEmployeeActivity.this,
							CustomQueryYearMonthActivity.class);
					startActivityForResult(intent, 100);

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

	}

	private void querylist() {
		cpd.show();

		// init Rest Adapter.
		PaymentEmployeeInterface service = new NRestAdapter<PaymentEmployeeInterface>(
				this, HttpHelper.loadNewBaseUrl(this),
				PaymentEmployeeInterface.class).setCookie().create();

		// A new service with cookies enabled is built on each call; if create returns null no
		// request is sent.
		if (service != null) {

			// Arguments are read from mQueryEntity at send time, so whichever branch last set
			// start and end decides the range.
			service.getInfo(authorization, personid,
					mQueryEntity.getStart(), mQueryEntity.getEnd(),
					mQueryEntity.getInsureCode(), paymentflag,
					new HCallback<EmployeePaymentListDTO>(this,
							EmployeePaymentListDTO.class) {

						@Override
						public void onSuccess(int statusCode,
								List<Header> headers,
								EmployeePaymentListDTO oRet) {

							mlistView.setVisibility(View.VISIBLE);
							viewPrompt.setVisibility(View.GONE);

							// Non-empty results replace the rows in place; an empty result clears
							// them and toasts. The returned list itself must be non-null.
							if (oRet.getEmpPaymentDTO().size() > 0) {
								mEntities.clear();
								mEntities.addAll(oRet.getEmpPaymentDTO());
								mAdapter.notifyDataSetChanged();
								mlistView.onRefreshComplete();
							} else {
								mEntities.clear();
								if (mAdapter != null) {
									mAdapter.notifyDataSetChanged();
								}
								showToast("无符合条件的数据");

							}

							if (cpd != null && cpd.isShowing()) {
								cpd.dismiss();
							}
						}

						@Override
						public void onFailure(int statusCode,
								List<Header> headers, int infoCode,
								String infoMessage, Throwable throwable) {

							// A failure hides the list and toasts the server message or a generic
							// resource; the prompt view is not shown here, though a later success
							// still hides it.
							mlistView.setVisibility(View.GONE);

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

	/**
	 * Steps back i days from a fresh Calendar and formats as yyyyMM, so otherDate(365) usually
	 * gives the same month a year earlier.
	 */
	private String otherDate(int i) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, -i);
		String time = new SimpleDateFormat(NEWQUERY_DATE_FORMAT)
				.format(calendar.getTime());
		return time;
	}

	/**
	 * 调用接口相关入参
	 */
	private class CustomQueryEntity {
		private String start;
		private String end;
		private String personId;
		/**
		 * Filled from thisInsureCode and sent as the insurance code argument.
		 */
		private String insureCode;

		public String getStart() {
			return start;
		}

		public void setStart(String start) {
			this.start = start;
		}

		public String getEnd() {
			return end;
		}

		public void setEnd(String end) {
			this.end = end;
		}

		public String getPersonId() {
			return personId;
		}

		public void setPersonId(String personId) {
			this.personId = personId;
		}

		public String getInsureCode() {
			return insureCode;
		}

		public void setInsureCode(String insureCode) {
			this.insureCode = insureCode;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 100 with RESULT_OK is handled; a cancelled picker leaves the range and list
		// as they were, and super runs for every result.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			customStartDate = data.getStringExtra("startDate");
			customEndDate = data.getStringExtra("endDate");

			// 设置查询对象起始时间
			try {
				// Both patterns are yyyyMM, so the call parses and writes back the same layout; if
				// it throws, the raw extras are kept and the error is only logged.
				customStartDate = MyTimeUtil.transferDateByStr(customStartDate,
						NEWQUERY_DATE_FORMAT, NEWQUERY_DATE_FORMAT);
				customEndDate = MyTimeUtil.transferDateByStr(customEndDate,
						NEWQUERY_DATE_FORMAT, NEWQUERY_DATE_FORMAT);
			} catch (Exception e) {
				LogUtil.e(TreatmentPensionActivity.class.getSimpleName(),
						e.getMessage());
			}
			// Both ends of the custom range go into the query, unlike the preset branches, whose
			// end is always currentDate.
			mQueryEntity.setStart(customStartDate);
			mQueryEntity.setEnd(customEndDate);
			mlistView.setVisibility(View.GONE);
			querylist();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
