/*
 * Shows the logged-in resident's medical expense records for one year and lets the user switch
 * between the current year and a year chosen in a picker screen. onCreate runs initView, initData
 * and initEvent in that order. initData fills the login header and person id that querylist later
 * sends. initEvent binds the shared entity list to the adapter and hooks up the spinner. Spinner
 * position 0 queries the current year. Position 1 opens CustomQueryActivity, whose result is
 * handled in onActivityResult, which converts the start date to a year and queries. querylist's
 * callbacks swap between the list and the error prompt and close the progress dialog.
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

/**
 * 居民医疗保险 医疗费用信息查询
 *
 */
public class ResidentMedicalExpenseActivity extends SiPermissionActivity {
	private PullToRefreshListView mlistView;
	private Spinner spinnerForQuery;
	private MedicalExpenseAdapter mAdapter;
	/**
	 * The same list object is handed to the adapter in initEvent, and querylist only clears and
	 * refills it in place, so the adapter sees new rows after notifyDataSetChanged; assigning a
	 * new list here would leave the adapter showing the old one.
	 */
	private List<MedExpenditureDTO> mEntities;
	private ArrayAdapter<String> spinnerAdapter;
	private static final String[] time = { "最近半年情况", "最近一年情况", "最近两年情况", "自定义查询" };
	/**
	 * Only this array is bound to the spinner, so its two indexes match the position 0 and
	 * position 1 branches in onItemSelected.
	 */
	private static final String[] times = { "最近一年情况", "自定义查询" };
	private Calendar calendar;
	/**
	 * Year string sent as the query parameter; it is set in initData, reset on spinner position 0,
	 * and replaced by the picked start year in onActivityResult.
	 */
	private String currentDate;
	private String customStartDate;
	private String customEndDate;

	private CustomPD cpd;
	/**
	 * Header value built as type, space, token (for example type "Bearer" and token "abc" give
	 * "Bearer abc"); it stays null when there is no login token and is then sent as null.
	 */
	private String authorization;
	private String personid;
	/**
	 * personType and type are fixed values that querylist passes to getInfo alongside the year.
	 */
	private String personType = "390";
	private String type = "01";

	private View viewPrompt;
	private TextView textViewErrorTitle;
	private TextView textViewErrorDetail;
	/**
	 * Queries are by year, so every date stored in currentDate is reduced to this four-digit form.
	 */
	private String NEWQUERY_DATE_FORMAT = "yyyy";
	private static final String QUERY_DATE_FORMAT = "yyyyMMdd";
	private CustomQueryEntity mQueryEntity;
	private String thisActionTitle = "城乡居民医疗费用支出";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medical_expense);
		SiActionBar.getTitleAndBackActionBar(this.getActionBar(),
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						ResidentMedicalExpenseActivity.this.finish();
					}
				}, thisActionTitle);
		// Views must be found before initEvent uses them, and initData must create mEntities
		// before initEvent passes it to the adapter.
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
		currentDate = new SimpleDateFormat(NEWQUERY_DATE_FORMAT)
				.format(calendar.getTime());
		mEntities = new ArrayList<MedExpenditureDTO>();
		// 初始化查询entity
		mQueryEntity = new CustomQueryEntity();
		mQueryEntity
				.setPersonId(PersonalNoHelper.readPersonalNoCurrent(ResidentMedicalExpenseActivity.this));
		// 获取参数
		if (LoginModel.readLoginAuthDTO() != null
				&& StrUtil
						.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
			authorization = LoginModel.readLoginAuthDTO().getType()
					+ " "
					+ LoginModel.readLoginAuthDTO().getToken();
			if (LoginModel.readLoginUserInfo() != null) {
				// Takes the first associated person; get(0) throws if that list is empty.
				personid = ((Person) LoginModel.readLoginUserInfo()
						.getAssociatedPersons().get(0)).getId();
			}

		}
	}

	@Override
	public void initEvent() {
		// The dialog is dismissed only inside querylist's callbacks.
		cpd.show();
			mAdapter = new MedicalExpenseAdapter(this, mEntities);
			mlistView.setAdapter(mAdapter);
			// Pull gestures are off, so the pull-down listener below only runs if the mode is
			// changed; queries otherwise come from the spinner and the picker result.
			mlistView.setMode(PullToRefreshBase.Mode.DISABLED);
			// 添加listview的上拉加载以后刷新事件处理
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
		// The selection is set before the adapter is attached.
		spinnerForQuery.setSelection(0, true); // 设置默认值
		spinnerForQuery.setAdapter(spinnerAdapter);
		spinnerForQuery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (position == 0) {
					// Recomputed so that choosing position 0 again discards a year taken from the
					// picker.
					currentDate = new SimpleDateFormat(NEWQUERY_DATE_FORMAT)
							.format(calendar.getTime());
					querylist();
				}
				// The picked range arrives in onActivityResult, which queries.
				if (position == 1) {
					Intent i = new Intent(ResidentMedicalExpenseActivity.this,
							CustomQueryActivity.class);
					// Request code 100 is the one onActivityResult checks for.
					startActivityForResult(i, 100);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	private void querylist() {
		cpd.show();
			MedicalExpenseInterface medicalExpenseInterface = new NRestAdapter<MedicalExpenseInterface>(
					this, HttpHelper.loadNewBaseUrl(ResidentMedicalExpenseActivity.this),
					MedicalExpenseInterface.class).create();
			if (medicalExpenseInterface != null) {
				medicalExpenseInterface.getInfo(authorization, personid, personType, type,
						currentDate,
						new HCallback<MedExpenditureListDTO>(this,
								MedExpenditureListDTO.class) {
							@Override
							public void onSuccess(int i, List<Header> list,
									final MedExpenditureListDTO oRet) {
								mlistView.setVisibility(View.VISIBLE);
								viewPrompt.setVisibility(View.GONE);
								// A non-empty result replaces all rows. An empty one clears the
								// list so rows from an earlier year disappear, then shows a toast.
								if (oRet.getMedExpenditureListDTO().size() > 0) {
									mlistView.setMode(PullToRefreshBase.Mode.DISABLED);
									mEntities.clear();
									mEntities.addAll(oRet
											.getMedExpenditureListDTO());
									mAdapter.notifyDataSetChanged();
									mlistView.onRefreshComplete();
								} else {
									mEntities.clear();
									mAdapter.notifyDataSetChanged();
									showToast("无符合条件的数据");
								}
								if (cpd != null && cpd.isShowing())
									cpd.dismiss();

							}

							@Override
							public void onFailure(int statusCode,
									List<Header> headers, int errorCode,
									String errorMessage, Throwable e) {
								// On failure the list is hidden. A server message goes into the
								// prompt view with a fixed title; with no message only a generic
								// toast appears and the prompt keeps its last state.
								mlistView.setVisibility(View.GONE);
								if (cpd != null && cpd.isShowing())
									cpd.dismiss();
								if (StrUtil.isNotEmpty(errorMessage)) {
									viewPrompt.setVisibility(View.VISIBLE);
									textViewErrorTitle.setText("获取数据失败！");
									textViewErrorDetail.setText(errorMessage);
								} else {
									showToast(R.string.error_unknown);
								}
							}
						});
			}

	}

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

	/**
	 * Formats the date num days before now with the year-only pattern; num 0 gives the current
	 * year.
	 */
	private String otherDate(int num) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -num);
		SimpleDateFormat sdf = new SimpleDateFormat(NEWQUERY_DATE_FORMAT);
		return sdf.format(c.getTime());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 12138 from the picker triggers a query; other results fall through to
		// super unchanged.
		if (requestCode == 100 && resultCode == 12138) {
			customStartDate = data.getStringExtra("startDate");
			customEndDate = data.getStringExtra("endDate");
			try {
				// Converts the picker's yyyyMMdd strings to yyyy. If conversion throws, the error
				// is logged and the raw strings are kept, so currentDate may then hold an
				// eight-digit value.
				customStartDate = MyTimeUtil.transferDateByStr(
						customStartDate, QUERY_DATE_FORMAT,
						NEWQUERY_DATE_FORMAT);
				customEndDate = MyTimeUtil.transferDateByStr(customEndDate,
						QUERY_DATE_FORMAT, NEWQUERY_DATE_FORMAT);
			} catch (Exception e) {
				LogUtil.e(TreatmentPensionActivity.class.getSimpleName(),
						e.getMessage());
			}
			// Only the start year becomes the query year; querylist does not read customEndDate.
			currentDate = customStartDate;
			// The list stays hidden until onSuccess makes it visible again.
			mlistView.setVisibility(View.GONE);

			querylist();
		}
		super.onActivityResult(requestCode, resultCode, data);

	}
	
}
