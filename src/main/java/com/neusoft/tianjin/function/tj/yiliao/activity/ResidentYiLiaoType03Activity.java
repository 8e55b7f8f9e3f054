/*
 * Shows a year-filtered list of the logged-in user's resident inpatient ledger records, using
 * query type "03". onCreate binds the views, then initData fills the static year array, reads the
 * auth header and person id and attaches the adapter. initEvent then runs a first query for the
 * current year and wires the spinner. Picking a year re-queries, and picking the last entry opens
 * a year picker whose result comes back through onActivityResult. querylist shows a progress
 * dialog and sends authorization, personid, type and currentDate; its callback refills the shared
 * data list and dismisses the dialog.
 */
package com.neusoft.tianjin.function.tj.yiliao.activity;

import android.app.Activity;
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
import java.util.List;
import java.util.Locale;

import retrofit.client.Header;

public class ResidentYiLiaoType03Activity extends SiPermissionActivity {

	private static final String QUERY_DATE_FORMAT = "yyyy";
	private String title="城乡居民住院台账查询";
	private String type="03";
	/**
	 * 开始时间
	 */
	private String customStartDate;

	@Bind(R.id.sp_time)
	NDSpinner spTime;
	
	@Bind(R.id.ll_time)
	LinearLayout llTime;

	@Bind(R.id.lv_list)
	PullToRefreshListView lv_list;
	/**
	 * Because this array is static, every instance shares it, and initData rewrites all twelve
	 * slots each time: index 0 is the placeholder, 1 to 10 are years, and 11 is the other-year
	 * entry.
	 */
	private static String[] time = new String[12];

	/**
	 * 时间选择器
	 */
	private ArrayAdapter<String> spinnerAdapter;

	ResidentYiLiaoAdapter adapter; 
	
	private List<MedExpenditureDTO>data=new ArrayList<MedExpenditureDTO>();
	private String currentDate;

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
		// 标题栏
		SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}, title);
		cpd=new CustomPD(this);
	}

	@Override
	public void initData() {

			// With current year Y, year is Y+1, so time[i] = Y+1-i: time[1]=Y, time[2]=Y-1 and so
			// on up to time[10]=Y-9, and the last slot, index 11, is then overwritten with the
			// other-year label.
			int year = getYear() + 1;
			for (int i = 1; i < time.length; i++) {
				time[0] = "时间";
				time[i] = ((year - i) + "");
				if (time.length - 1 == i) {
					time[i] = "其他年份";
				}
			}

			// The first query uses time[1], which is the current year.
			currentDate = time[1];
		
		
		// Authorization becomes the token type and token joined by a space; without a login token,
		// both authorization and personid stay null. The person id is taken from the first
		// associated person only.
		if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
			authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
			if(LoginModel.readLoginUserInfo() != null){
				Person person = LoginModel.readLoginUserInfo().getAssociatedPersons().get(0);
				personid = person.getId();
			}
		}
		
		adapter=new ResidentYiLiaoAdapter(this, data, title);
		lv_list.setAdapter(adapter);
	}

	/**
	 * 获取今天以前第num天所在的年份
	 */
	private String otherDate(int num) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -num);
		return new SimpleDateFormat(QUERY_DATE_FORMAT, Locale.US).format(c.getTime());
	}

	/**
	 * 获取当前自然年。
	 */
	private int getYear() {
		Calendar rightNow = Calendar.getInstance();
		return rightNow.get(Calendar.YEAR);
	}

	@Override
	public void initEvent() {
		try {
			querylist();
		} catch (Exception e1) {
		}
		spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, time);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spTime.setSelection(0, true);
		spTime.setAdapter(spinnerAdapter);

		spTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// A selection of the placeholder (index 0), pressed or automatic, does not query.
				// Any other index does.
				if (position != 0) {
					// The last index is the other-year entry. It launches the year picker with
					// request code 100 instead of querying, and the picked year arrives in
					// onActivityResult.
					if (position == time.length - 1) {

						Intent i = new Intent(ResidentYiLiaoType03Activity.this, CustomQueryYearActivity.class);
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
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			customStartDate = data.getStringExtra("startDate");
			try {
				// If the conversion throws, currentDate keeps its previous year and the query
				// below still runs with that value.
				currentDate = MyTimeUtil.transferDateByStr(customStartDate, QUERY_DATE_FORMAT, QUERY_DATE_FORMAT);
			} catch (Exception e) {
			}
			// The list stays hidden until onSuccess makes it visible again; onFailure leaves it
			// hidden.
			lv_list.setVisibility(View.GONE);
			try {
				querylist();
			} catch (Exception e) {
			}
		}
	}
	private CustomPD cpd;
	private String authorization;
	private String personid;

	/**
	 * Every caller wraps this method in try/catch. The dialog shown here is dismissed by whichever
	 * callback runs.
	 */
	private void querylist() throws Exception{
		cpd.show();
		MedicalExpenseInterface service = new NRestAdapter<MedicalExpenseInterface>(this, HttpHelper.loadNewBaseUrl(this), MedicalExpenseInterface.class)
				.setCookie().create();
		service.getInfo(authorization, personid,type, currentDate, new HCallback<MedExpenditure>(this, MedExpenditure.class) {
			@Override
			public void onSuccess(int statusCode, List<Header> headers, MedExpenditure oRet) {
				
				lv_list.setVisibility(View.VISIBLE);
				lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
				// For a non-empty result, the data list the adapter holds is cleared and refilled
				// in place, so notifyDataSetChanged picks up the new rows. For an empty result,
				// the list is cleared and a no-data toast is shown.
				if (oRet.getMedExpenditureListDTO().size() > 0) {
					lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
					data.clear();
						data.addAll(oRet.getMedExpenditureListDTO());
					adapter.notifyDataSetChanged();
					lv_list.onRefreshComplete();
				}else{
					data.clear();
					if(adapter!=null){
					adapter.notifyDataSetChanged();
					}
					showToast("无符合条件的数据");
				}

				if (cpd != null && cpd.isShowing()) {
					cpd.dismiss();
				}

			}

			@Override
			public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {

				lv_list.setVisibility(View.GONE);

				if (cpd != null && cpd.isShowing()) {
					cpd.dismiss();
				}
				// Shows the server's message when it is present, otherwise the generic error
				// string.
				if (StrUtil.isNotEmpty(infoMessage)) {
					showToast(infoMessage);
				} else {
					showToast(R.string.error_unknown);
				}
			}
		});
	}

}
