/*
 * Shows a person's medical expense records for one year in a list. onCreate sets up the action
 * bar, then initView, initData and initEvent run in that order: views are found, the auth header,
 * person id and default year are read, and then the adapter and spinner are wired. Each spinner
 * pick either resets the year to the current one and calls querylist, or opens a custom date
 * screen whose result, back in onActivityResult, replaces the year and queries again. querylist
 * sends the header, person id, two fixed codes and the year to the REST service, then fills the
 * shared entity list or shows an error.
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
import com.neusoft.tianjin.function.syyb.common.activity.CustomQueryActivity;
import com.neusoft.tianjin.function.tj.common.helper.PersonalNoHelper;
import com.neusoft.tianjin.function.tj.myrights.adapter.MedicalExpenseAdapter;
import com.neusoft.tianjin.function.tj.myrights.data.MedExpenditureDTO;
import com.neusoft.tianjin.function.tj.myrights.data.MedExpenditureListDTO;
import com.neusoft.tianjin.function.tj.myrights.net.MedicalExpenseInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.client.Header;

public class MedicalExpenseActivity extends SiPermissionActivity {

	/**
	 * Header value built in initData as the login type and the token joined by one space; it stays
	 * null when no token is stored, and is still sent as is.
	 */
	private String authorization;
	private PullToRefreshListView mlistView;
	private Spinner spinnerForQuery;
	private List<MedExpenditureDTO> mEntities;
	private MedicalExpenseAdapter mAdapter;
	private CustomPD cpd;
	private String thisActionTitle = "城镇职工医疗费支出";
	// 人员信息
	private String personid;
	// 人员类别
	private String personType = "310";

	/**
	 * Fixed code sent together with personType on every query; neither value changes while the
	 * screen is open.
	 */
	private String type = "01";
	// 调用接口入参
	private CustomQueryEntity mQueryEntity;
	// 下拉框
	private ArrayAdapter<String> spinnerAdapter;
	private static final String[] time = { "最近半年情况", "最近一年情况", "最近两年情况", "自定义查询" };
	/**
	 * Only these two entries back the spinner, so position 0 is the current-year query and
	 * position 1 is the custom range.
	 */
	private static final String[] times = { "最近一年情况", "自定义查询" };
	// 默认日期格式
	private static final String QUERY_DATE_FORMAT = "yyyyMMdd";

	// 接口返回formate
	private String NEWQUERY_DATE_FORMAT = "yyyy";

	/** 提示框 */
	private View viewPrompt;
	/** 错误提示：标题 */
	private TextView textViewErrorTitle;
	/** 错误提示：详情 */
	private TextView textViewErrorDetail;
	// 起始日期
	private String currentDate, customStartDate, customEndDate;
	/**
	 * One instant captured in initData; position 0 reformats it rather than reading the clock
	 * again, so the default year stays the one in effect when the screen opened.
	 */
	private Calendar calendar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medical_expense);

		SiActionBar.getTitleAndBackActionBar(getActionBar(),
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				}, thisActionTitle);

		// Order matters: initData must create mEntities before initEvent hands that list to the
		// adapter, and initView must find the views that initEvent configures.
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

		// The yyyy pattern makes the default query value a four-digit year.
		currentDate = new SimpleDateFormat(NEWQUERY_DATE_FORMAT)
				.format(calendar.getTime());

		mEntities = new ArrayList<MedExpenditureDTO>();
		mQueryEntity = new CustomQueryEntity();
		mQueryEntity.setPersonId(PersonalNoHelper
				.readPersonalNoCurrent(MedicalExpenseActivity.this));

		// Both the header and the person id depend on a stored token; without one both stay null
		// and queries still go out with null values.
		if (LoginModel.readLoginAuthDTO() != null
				&& StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
			authorization = LoginModel.readLoginAuthDTO().getType() + " "
					+ LoginModel.readLoginAuthDTO().getToken();

			if (LoginModel.readLoginUserInfo() != null) {

				// Takes the first associated person, so that list must hold at least one entry or
				// get(0) throws.
				personid = ((Person) LoginModel.readLoginUserInfo()
						.getAssociatedPersons().get(0)).getId();
			}
		}

	}

	@Override
	public void initEvent() {
		// The dialog shows before any request; no query is sent from here, and the first one comes
		// from the spinner selection callback.
		cpd.show();

		// 加载Adapter
		mAdapter = new MedicalExpenseAdapter(MedicalExpenseActivity.this,
				mEntities);
		mlistView.setAdapter(mAdapter);

		// Pull gestures are off, so the refresh listener below runs only if the mode is switched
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
				android.R.layout.simple_spinner_item, times);
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Selection is set before the adapter is attached and nothing is queried here; the list
		// first fills when the spinner reports its selection to the listener.
		spinnerForQuery.setSelection(0, true);
		spinnerForQuery.setAdapter(spinnerAdapter);
		// 绑定一个选择事件
		spinnerForQuery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 resets the year to the captured default, which also replaces an
				// earlier custom choice, and then queries.
				if (position == 0) {

					currentDate = new SimpleDateFormat(NEWQUERY_DATE_FORMAT)
							.format(calendar.getTime());
					querylist();
				}

				// Position 1 opens the custom picker; the list keeps its current rows until
				// onActivityResult queries again.
				if (position == 1) {
					Intent intent = new Intent(MedicalExpenseActivity.this,
							CustomQueryActivity.class);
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
		MedicalExpenseInterface service = new NRestAdapter<MedicalExpenseInterface>(
				this, HttpHelper.loadNewBaseUrl(this),
				MedicalExpenseInterface.class).create();

		// A new REST service is built on each call; if create returns null no request is sent.
		if (service != null) {

			// Sends the shared header, person id, two fixed codes and the single year value; the
			// result replaces rows inside mEntities in place, so the adapter, which holds that
			// same list, sees them.
			service.getInfo(authorization, personid, personType, type,
					currentDate,
					new HCallback<MedExpenditureListDTO>(this,
							MedExpenditureListDTO.class) {

						@Override
						public void onSuccess(int statusCode,
								List<Header> headers,
								MedExpenditureListDTO oRet) {

							// A success shows the list again and hides any error prompt left by an
							// earlier failure.
							mlistView.setVisibility(View.VISIBLE);
							viewPrompt.setVisibility(View.GONE);

							// An empty result clears the rows already shown and raises a
							// toast. The returned list itself must be non-null.
							if (oRet.getMedExpenditureListDTO().size() > 0) {
								mlistView.setMode(PullToRefreshBase.Mode.DISABLED);
								mEntities.clear();
								mEntities.addAll(oRet.getMedExpenditureListDTO());
								mAdapter.notifyDataSetChanged();
								mlistView.onRefreshComplete();
							} else {
								mEntities.clear();
								mAdapter.notifyDataSetChanged();
								showToast("无符合条件的数据");

							}

							// The dialog is dismissed only after the rows are updated, on both the
							// filled and the empty branch.
							if (cpd != null && cpd.isShowing()) {
								cpd.dismiss();
							}
						}

						@Override
						public void onFailure(int statusCode,
								List<Header> headers, int infoCode,
								String infoMessage, Throwable throwable) {

							// A failure hides the list; a server message appears in the prompt
							// under a fixed title, otherwise a generic string resource is toasted.
							mlistView.setVisibility(View.GONE);

							if (cpd != null && cpd.isShowing()) {
								cpd.dismiss();
							}

							if (StrUtil.isNotEmpty(infoMessage)) {
								viewPrompt.setVisibility(View.VISIBLE);
								textViewErrorTitle.setText("获取数据失败！");
								textViewErrorDetail.setText(infoMessage);
							} else {
								showToast(R.string.error_unknown);
							}
						}
					});
		}
	}

	/**
	 * Steps back i days from a fresh Calendar and formats with the yyyy pattern, so otherDate(365)
	 * usually gives the previous year.
	 */
	private String otherDate(int i) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, -i);
		String time = new SimpleDateFormat(NEWQUERY_DATE_FORMAT)
				.format(calendar.getTime());
		return time;
	}

	/**
	 * Holder for a start, an end and a person id; initData fills the person id from the current
	 * personal number.
	 */
	private class CustomQueryEntity {
		private String start;
		private String end;
		private String personId;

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

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs only for the picker's request code 100 with result code 12138; any other result
		// leaves the year and list untouched, and super is called in every case.
		if (requestCode == 100 && resultCode == 12138) {
			customStartDate = data.getStringExtra("startDate");
			customEndDate = data.getStringExtra("endDate");

			try {
				// The picker's yyyyMMdd becomes its year, which the query sends. If parsing throws,
				// the raw extra is kept and the error is logged.
				customStartDate = MyTimeUtil.transferDateByStr(customStartDate,
						QUERY_DATE_FORMAT, NEWQUERY_DATE_FORMAT);
				customEndDate = MyTimeUtil.transferDateByStr(customEndDate,
						QUERY_DATE_FORMAT, NEWQUERY_DATE_FORMAT);
			} catch (Exception e) {
				LogUtil.e(TreatmentPensionActivity.class.getSimpleName(),
						e.getMessage());
			}
			// Only the start year is sent, because the query takes one date; the list stays hidden
			// until a successful response shows it again.
			currentDate = customStartDate;
			mlistView.setVisibility(View.GONE);
			querylist();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
