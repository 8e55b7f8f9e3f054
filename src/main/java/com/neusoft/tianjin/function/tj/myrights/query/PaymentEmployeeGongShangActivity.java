/*
 * Fetches one person's payment records for a month range and shows them in a pull-to-refresh list,
 * with a spinner to pick the range. onCreate runs initView, initData and initEvent in that order:
 * views are found first, then the query state is built (mQueryEntity's range, the auth header and
 * the person id), and only then are the adapter and listeners attached. Each range change updates
 * mQueryEntity and calls querylist, whose callback replaces mEntities and refreshes the adapter.
 * The custom entry opens CustomQueryYearMonthActivity, and onActivityResult applies the range it
 * returns.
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

//工伤保险缴费情况查询
public class PaymentEmployeeGongShangActivity extends  SiPermissionActivity {
	private PullToRefreshListView mlistView;
	private Spinner spinnerForQuery;
	private CustomPD cpd;
	private EmployeePaymentAdapter mAdapter;
	private String authorization;
	private String personid;
	private List<EmployeePaymentDTO> mEntities;
	private View viewPrompt;
	private TextView textViewErrorTitle;
	private TextView textViewErrorDetail;
	/**
	 * Spinner labels; onItemSelected maps them by index to ranges going back 182, 365 or 730 days,
	 * or to the custom picker.
	 */
	private static final String[] time = new String[] { "最近半年情况", "最近一年情况" ,"最近两年情况","自定义查询"};
	private CustomQueryEntity mQueryEntity;
	private Calendar calendar;
	private static final String QUERY_DATE_FORMAT = "yyyyMMdd";
	private ArrayAdapter<String> spinnerAdapter;
	/**
	 * Format of every date sent to the server; the day is dropped, so each range covers whole
	 * months.
	 */
	private static final String NEWQUERY_DATE_FORMAT = "yyyyMM";
	private String currentDate;
	private String customStartDate;
	private String customEndDate;
	private String thisActionTitle = "城镇职工工伤缴费";
	/**
	 * Sent unchanged as the insure code parameter of every query.
	 */
	private String thisInsureCode="410";
	private String companynuymber="";
	/**
	 * Passed unchanged as the last query parameter.
	 */
	private String paymentflag="1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_employee);
		SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}, thisActionTitle);
		// Order matters: initEvent uses cpd and mlistView from initView and mQueryEntity from
		// initData.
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
		textViewErrorTitle = (TextView) viewPrompt.findViewById(R.id.textViewErrorTitle);
		textViewErrorDetail = (TextView) viewPrompt.findViewById(R.id.textViewErrorDetail);
	}

	@Override
	public void initData() {
		calendar = Calendar.getInstance();
		// Taken once when the screen opens and reused as the end month for each preset range.
		currentDate = new SimpleDateFormat(NEWQUERY_DATE_FORMAT).format(calendar.getTime());

		mEntities = new ArrayList<EmployeePaymentDTO>();
		mQueryEntity = new CustomQueryEntity();
		mQueryEntity.setPersonId(PersonalNoHelper.readPersonalNoCurrent(this));
		mQueryEntity.setInsureCode(thisInsureCode);
		mQueryEntity.setEnd(currentDate);
		// The default range matches spinner position 0, the last 182 days.
		mQueryEntity.setStart(otherDate(182));

		// If there is no token, authorization and personid stay null and the request goes out
		// without them. The person id sent is the first associated person's, not mQueryEntity's
		// personId.
		if (null!=LoginModel.readLoginAuthDTO()&&StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
			authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
			if(null!=LoginModel.readLoginUserInfo()){	
				personid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
			}
		}
	}

	@Override
	public void initEvent() {
		// The dialog shown here is closed only by a querylist callback.
		cpd.show();
		mAdapter = new EmployeePaymentAdapter(this, mEntities);
		mlistView.setAdapter(mAdapter);
		// Pull gestures are off, so onPullDownToRefresh is not triggered by the user.
		mlistView.setMode(PullToRefreshBase.Mode.DISABLED);
		mlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				querylist();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

			}
		});

		spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, time);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerForQuery.setSelection(0, true);
		spinnerForQuery.setAdapter(spinnerAdapter);
		// Android normally fires this listener for the initial selection once the spinner is laid
		// out, so this is what runs the first query.
		spinnerForQuery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Each preset hides the list until the callback shows it again.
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
				// Request code 100 is the value that onActivityResult checks.
				if (position == 3) {
					Intent intent = new Intent(PaymentEmployeeGongShangActivity.this, CustomQueryYearMonthActivity.class);
					startActivityForResult(intent, 100);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * Builds a fresh REST interface on each call, with the cookie set. If create returns null, no
	 * request is sent and the dialog stays up.
	 */
	private void querylist() {
		cpd.show();

		PaymentEmployeeInterface paymentEmployeeInterface = new NRestAdapter<>(this, HttpHelper.loadNewBaseUrl(this),
				PaymentEmployeeInterface.class).setCookie().create();
		if (paymentEmployeeInterface != null) {
			paymentEmployeeInterface.getInfo(
					authorization,personid,mQueryEntity.getStart(),mQueryEntity.getEnd(),mQueryEntity.getInsureCode(),paymentflag,
					new HCallback<EmployeePaymentListDTO>(PaymentEmployeeGongShangActivity.this, EmployeePaymentListDTO.class) {
						@Override
						public void onSuccess(int statusCode, List<Header> headers, EmployeePaymentListDTO oRet) {
							mlistView.setVisibility(View.VISIBLE);
							viewPrompt.setVisibility(View.GONE);
							// A non-empty result replaces the whole list. An empty one clears it
							// and shows a "no matching data" toast, so old rows never linger.
							if(oRet.getEmpPaymentDTO().size()>0){
								mEntities.clear();
								mEntities.addAll(oRet.getEmpPaymentDTO());	
							mAdapter.notifyDataSetChanged();
							mlistView.onRefreshComplete();
							}else{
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
						public void onFailure(int statusCode, List<Header> headers, int infoCode,
								String infoMessage, Throwable throwable) {
							// On failure the list is hidden, but mEntities keeps its earlier rows.
							// The server message is shown if present, otherwise a generic error.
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
						
					}
				);
		}
	}

	/**
	 * Counts num days back from now and keeps only year and month. For example, 365 days back from
	 * any date gives the same month one year earlier, except when the span includes a leap day.
	 */
	private String otherDate(int num) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, -num);
		return new SimpleDateFormat(NEWQUERY_DATE_FORMAT).format(calendar.getTime());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 100) {
			if (resultCode == RESULT_OK) {
				customStartDate = data.getStringExtra("startDate");
				customEndDate = data.getStringExtra("endDate");
				try {
					// Input and output formats are the same, so this rewrites the picker's strings
					// in yyyyMM form. If it throws, the raw strings are kept and only logged.
					customStartDate = MyTimeUtil.transferDateByStr(customStartDate, NEWQUERY_DATE_FORMAT,
							NEWQUERY_DATE_FORMAT);
					customEndDate = MyTimeUtil.transferDateByStr(customEndDate, NEWQUERY_DATE_FORMAT,
							NEWQUERY_DATE_FORMAT);
				} catch (Exception e) {
					// The tag comes from TreatmentPensionActivity, not this class.
					LogUtil.e(TreatmentPensionActivity.class.getSimpleName(), e.getMessage());
				}
				mQueryEntity.setStart(customStartDate);
				mQueryEntity.setEnd(customEndDate);
				// Hides the old results while the custom range loads.
				this.mlistView.setVisibility(View.GONE);
				querylist();
			}
		}
		// Always forwarded to the superclass, whatever the request code.
		super.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * Holds the current query range. querylist reads start, end and insureCode from it, and all
	 * four fields are plain strings with no checks.
	 */
	private class CustomQueryEntity {
		private String start;
		private String end;
		private String personId;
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
}
