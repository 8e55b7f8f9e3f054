/*
 * Lets the signed-in user query pension treatment records over a chosen period and shows them in a
 * list. Spinner positions 0 to 2 set a preset month range, and position 3 opens a custom range
 * screen whose result arrives in onActivityResult. Both paths write the range into mQueryEntity
 * and then call querylist. querylist sends the login authorization, the person id and the range,
 * then refills mEntities, which is shared with the list adapter. On success the list is shown and
 * the error prompt hidden; on failure the list is hidden and either the prompt or a toast appears.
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
import com.neusoft.tianjin.function.tj.myrights.adapter.TreatmentlPensionAdapter;
import com.neusoft.tianjin.function.tj.myrights.data.PensionTreatmentDTO;
import com.neusoft.tianjin.function.tj.myrights.data.PensionTreatmentListDTO;
import com.neusoft.tianjin.function.tj.myrights.net.TreatmentPensionInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit.client.Header;

public class TreatmentPensionActivity extends SiPermissionActivity {

	private Spinner spinnerForQuery;
	private PullToRefreshListView mlistView;
	/**
	 * Spinner labels; positions 0 to 3 are exactly the cases onItemSelected handles, with 3
	 * opening the custom range screen.
	 */
	private static final String[] time = { "最近半年情况", "最近一年情况", "最近两年情况",
			"自定义查询" };
	private View viewPrompt;
	private TreatmentlPensionAdapter mAdapter;
	/**
	 * Shared with mAdapter; querylist replaces its contents in place and then notifies the
	 * adapter, so this same instance must stay bound to it.
	 */
	private List<PensionTreatmentDTO> mEntities;
	private ArrayAdapter<String> spinnerAdapter;
	private CustomPD cpd;
	/**
	 * Today's month as yyyyMM, fixed when initData runs; it is the end month of every preset
	 * range.
	 */
	private String currentDate;
	private Calendar calendar;
	/**
	 * Pattern of the dates returned by the custom picker; used only to parse them before they are
	 * converted to yyyyMM.
	 */
	private static final String QUERY_DATE_FORMAT = "yyyyMMdd";
	/**
	 * Holds the start and end months that querylist sends; each spinner choice or picker result
	 * overwrites both before a query.
	 */
	private CustomQueryEntity mQueryEntity;
	private TextView textViewErrorTitle, textViewErrorDetail;
	/**
	 * "type token" value built in initData; it stays null when no login token is stored and is
	 * still passed to getInfo.
	 */
	private String authorization;
	private String personid;
	private static final String NEWQUERY_DATE_FORMAT = "yyyyMM";
	private String customStartDate;
	private String customEndDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_pension);
		SiActionBar.getTitleAndBackActionBar(getActionBar(),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				}, getResources().getString(R.string.function_ylgrzhxq));
		// initEvent uses the views found by initView and the currentDate and mQueryEntity set by
		// initData, so this order is required.
		initView();
		initData();
		initEvent();
	}

	@Override
	public void initView() {
		mlistView = (PullToRefreshListView) findViewById(R.id.listViewChar);
		spinnerForQuery = (Spinner) findViewById(R.id.spinnerForQuery);
		cpd = new CustomPD(this);
		viewPrompt = (View) findViewById(R.id.viewPrompt);
		textViewErrorTitle = (TextView) viewPrompt
				.findViewById(R.id.textViewErrorTitle);
		textViewErrorDetail = (TextView) viewPrompt
				.findViewById(R.id.textViewErrorDetail);
	}

	@Override
	public void initData() {
		calendar = Calendar.getInstance();
		currentDate = new SimpleDateFormat(NEWQUERY_DATE_FORMAT).format(calendar.getTime());
		mEntities = new ArrayList<PensionTreatmentDTO>();
		mQueryEntity = new CustomQueryEntity();
		// Stored on the entity, but querylist sends personid from the login user rather than this
		// value.
		mQueryEntity.setPersonId(PersonalNoHelper
				.readPersonalNoCurrent(TreatmentPensionActivity.this));
		if (LoginModel.readLoginAuthDTO() != null
				&& StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
			authorization = LoginModel.readLoginAuthDTO().getType() + " "
					+ LoginModel.readLoginAuthDTO().getToken();
			if (LoginModel.readLoginUserInfo() != null) {
				// Only the first associated person's id is used for queries.
				personid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
			}
		}
	}

	@Override
	public void initEvent() {
		cpd.show();
		mAdapter = new TreatmentlPensionAdapter(this, mEntities);
		mlistView.setAdapter(mAdapter);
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
		/**
		 * 配置Spinner
		 */
		spinnerAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, time);
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerForQuery.setSelection(0, true);
		spinnerForQuery.setAdapter(spinnerAdapter);
		spinnerForQuery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position == 0) { // 最近半年
					mQueryEntity.setEnd(currentDate);
					// 182 days back from today, cut to yyyyMM, so the day is dropped and the range
					// runs over whole months, about six months earlier to the current month.
					mQueryEntity.setStart(otherDate(182));
					// The list stays hidden until onSuccess shows it again; on failure it stays
					// hidden.
					mlistView.setVisibility(View.GONE);
					querylist();
				}
				if (position == 1) {// 最近一年
					mQueryEntity.setEnd(currentDate);
					mQueryEntity.setStart(otherDate(365));
					mlistView.setVisibility(View.GONE);
					querylist();
				}
				if (position == 2) {// 最近两年
					mQueryEntity.setEnd(currentDate);
					mQueryEntity.setStart(otherDate(730));
					mlistView.setVisibility(View.GONE);
					querylist();
				}
				if (position == 3) {// 自定义查询
					Intent i = new Intent(TreatmentPensionActivity.this, CustomQueryActivity.class);
					// The result arrives in onActivityResult under request code 100.
					startActivityForResult(i, 100);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
	}

	/**
	 * Builds a new REST client from the HttpHelper base URL on every call. When create() returns
	 * null, no request is sent and neither callback runs.
	 */
	private void querylist() {
		cpd.show();
		NRestAdapter<TreatmentPensionInterface> restAdapter = new NRestAdapter<TreatmentPensionInterface>(
				TreatmentPensionActivity.this,
				HttpHelper.loadNewBaseUrl(TreatmentPensionActivity.this),
				TreatmentPensionInterface.class);
		TreatmentPensionInterface treatmentPensionInterface = restAdapter
				.create();
		if (treatmentPensionInterface != null) {
			treatmentPensionInterface.getInfo(authorization, personid,
					mQueryEntity.getStart(), mQueryEntity.getEnd(),
					new HCallback<PensionTreatmentListDTO>(
							TreatmentPensionActivity.this,
							PensionTreatmentListDTO.class) {
						@Override
						public void onSuccess(int statusCode,
								List<Header> headers, PensionTreatmentListDTO oRet) {
							// Success always shows the list and hides the error prompt, even when
							// the returned list is empty.
							mlistView.setVisibility(View.VISIBLE);
							viewPrompt.setVisibility(View.GONE);
							// An empty result clears the previous rows in mEntities and shows
							// a toast.
							if (oRet.getPensionTreatmentDTO().size() > 0) {
								mlistView
										.setMode(PullToRefreshBase.Mode.DISABLED);
								mEntities.clear();
								mEntities.addAll(oRet.getPensionTreatmentDTO());
								mAdapter.notifyDataSetChanged();
								// Ends any refresh state on the pull list once the new rows are in
								// place.
								mlistView.onRefreshComplete();
							} else {
								mEntities.clear();
								mAdapter.notifyDataSetChanged();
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
							mlistView.setVisibility(View.GONE);
							if (cpd != null && cpd.isShowing()) {
								cpd.dismiss();
							}
							// A server message fills the prompt under a fixed title. With no
							// message, only a generic toast appears and the prompt keeps whatever
							// visibility it had before.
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
	 * Returns the date num days before now, formatted as yyyyMM. For example, num 365 usually
	 * gives the current month of last year, because only the year and month are kept.
	 */
	private String otherDate(int num) {
		Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -num);
        Date d = c.getTime();
        return new SimpleDateFormat(NEWQUERY_DATE_FORMAT).format(d);
	}

	/**
	 * Plain holder for the query range; start and end are yyyyMM strings by the time querylist
	 * reads them.
	 */
	private class CustomQueryEntity{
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
        // 100 matches the request started from spinner position 3, and 12138 is the only result
        // code handled; any other code leaves the previous range and list untouched.
        if (requestCode == 100 && resultCode == 12138) {
            customStartDate = data.getStringExtra("startDate");
            customEndDate = data.getStringExtra("endDate");
            try {
            	// The picker's yyyyMMdd becomes yyyyMM. If either call throws, the exception is
            	// logged and any value not yet converted is sent as it came in the extras.
            	customStartDate = MyTimeUtil.transferDateByStr(customStartDate, QUERY_DATE_FORMAT, NEWQUERY_DATE_FORMAT);
                customEndDate = MyTimeUtil.transferDateByStr(customEndDate, QUERY_DATE_FORMAT, NEWQUERY_DATE_FORMAT);
            } catch (Exception e) {
                LogUtil.e(TreatmentPensionActivity.class.getSimpleName(), e.getMessage());
            }
            mQueryEntity.setStart(customStartDate);
            mQueryEntity.setEnd(customEndDate);
            mlistView.setVisibility(View.GONE);
			querylist();
        }
		super.onActivityResult(requestCode, resultCode, data);
	}
}
