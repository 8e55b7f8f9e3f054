/*
 * Shows resident insurance payment records for one chosen year. initData builds a year menu: a
 * prompt, ten years counting down from the current year, then an "other years" entry. It defaults
 * the query to the current year and binds the shared data list to the adapter. initEvent queries
 * once at start, then each spinner pick either queries that year or opens CustomQueryYearActivity.
 * The picker's result comes back through onActivityResult, which sets currentDate and queries.
 * queryList replaces the rows in place and closes the progress dialog from its callbacks.
 */
package com.neusoft.tianjin.function.tj.myrights.query;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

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
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.data.Person;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.tj.common.activity.CustomQueryYearActivity;
import com.neusoft.tianjin.function.tj.myrights.adapter.ResidentPaymentForPhoneAdapter;
import com.neusoft.tianjin.function.tj.myrights.net.ResidentPaymentForPhoneInterface;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.client.Header;

/**
 * 居民缴费时间查询
 *
 */
public class ResidentPaymentForPhoneActivity extends SiPermissionActivity {
	private String title = "城乡居民缴费查询";
	/**
	 * Filled by ButterKnife.bind in onCreate through the generated binder, which is why these
	 * fields are not private.
	 */
	@Bind(R.id.spinnerForQuery)
	NDSpinner spinnerForQuery;
	private CustomPD cpd;
	ResidentPaymentForPhoneAdapter adapter;
	/**
	 * The same list instance backs the adapter, so queryList only clears and refills it.
	 */
	private List<ResidentPaymentForPhoneDTOS.ResidentPaymentForPhoneDTO> data = new ArrayList<ResidentPaymentForPhoneDTOS.ResidentPaymentForPhoneDTO>();
	@Bind(R.id.listViewChar)
	ListView listViewChar;
	private static final String QUERY_DATE_FORMAT = "yyyy";
	private ArrayAdapter<String> spinnerAdapter;
	/**
	 * Static, so every instance shares it; initData rewrites all twelve slots each time.
	 */
	static private String[] time = new String[12];
	private String currentDate;
	private String authorization;
	private String personid;
	private String customStartDate;
	
	@Override
	protected void onCreate(Bundle bundle20160107) {
		super.onCreate(bundle20160107);
		setContentView(R.layout.payment_for_phone_activity);
    	// Binding must come before initData, which sets the adapter on listViewChar.
    	ButterKnife.bind(this);
    	initView();
    	initData();
    	initEvent();
	}
	@Override
	public void initView() {
		SiActionBar.getTitleAndBackActionBar(this.getActionBar(),
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						ResidentPaymentForPhoneActivity.this.finish();
					}
				}, title);
		cpd = new CustomPD(this);
    	
	}
	@Override
	public void initData() {
		// Adding one makes slot 1 the current year: for current year Y, slots 1 to 10 hold Y down
		// to Y-9.
		int year = getYear()+1;
		time[0] = "请选择年份";
		for (int i = 1; i < time.length; i++) {
			time[i] =  String.valueOf(year-i);
			// The last slot is overwritten with the "other years" label, so only ten years are
			// listed.
			if(time.length-1==i){
				time[i] = "其他年份";
			}
		}
		// Matches the spinner's default selection of slot 1.
		currentDate = time[1];
		if (LoginModel.readLoginAuthDTO() != null
				&& StrUtil
						.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
			authorization = LoginModel.readLoginAuthDTO().getType()
					+ " "
					+ LoginModel.readLoginAuthDTO().getToken();
			if(LoginModel.readLoginUserInfo()!=null)
				personid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons()
					.get(0)).getId();
		}
		adapter = new ResidentPaymentForPhoneAdapter(this,data);
		listViewChar.setAdapter(adapter);
	}
	@Override
	public void initEvent() {
		try {
			queryList();
		} catch (Exception e1) {
		}
		spinnerAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, time) 
		{
		};
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Slot 1 is selected before the adapter is attached.
		spinnerForQuery.setSelection(1, true); // 设置默认值
		spinnerForQuery.setAdapter(spinnerAdapter);
		spinnerForQuery
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						// Prompt position 0 is ignored. The last item opens the year picker
						// instead of querying.
						if(position!=0){
							if (position==time.length-1) {
								Intent i = new Intent(ResidentPaymentForPhoneActivity.this,
										CustomQueryYearActivity.class);
								// Request code 100 is the one onActivityResult checks for.
								startActivityForResult(i, 100);
							}else{
								currentDate = time[position];
								try {
									queryList();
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
	
	private void queryList() {
		cpd.show();
			ResidentPaymentForPhoneInterface residentPaymentService = new NRestAdapter<ResidentPaymentForPhoneInterface>(
					this, HttpHelper.loadNewBaseUrl(ResidentPaymentForPhoneActivity.this),
					ResidentPaymentForPhoneInterface.class).setCookie().create();
				residentPaymentService.getResidentPaymentForPhone(
						authorization,personid,currentDate,
						new HCallback<ResidentPaymentForPhoneDTOS>(this,ResidentPaymentForPhoneDTOS.class
								) {

							@Override
							public void onSuccess(int i, List<Header> list,
									final ResidentPaymentForPhoneDTOS oRet) {
								// A null list leaves the earlier rows in place and shows a toast;
								// a non-null empty list clears the rows with no toast.
								if(oRet.getResidentPaymentForPhoneDTO()!=null){
									data.clear();
									data.addAll(oRet.getResidentPaymentForPhoneDTO());
									adapter.notifyDataSetChanged();
								}else{
									showToast("没找到相关缴费数据");
								}
								if (cpd != null && cpd.isShowing())
									cpd.dismiss();
							}

							@Override
							public void onFailure(int statusCode,
									List<Header> headers, int errorCode,
									String errorMessage, Throwable e) {
								// On failure the rows are cleared before the message toast.
								data.clear();
								adapter.notifyDataSetChanged();
								if (cpd != null && cpd.isShowing()){
									cpd.dismiss();
								}
								if(StrUtil.isNotEmpty(errorMessage)){
									showToast(errorMessage);
								}else{
									showToast(R.string.error_unknown);
								}
							}
						});
	}
	
	private int getYear(){
		  Calendar a = Calendar.getInstance();
		return a.get(Calendar.YEAR); //年
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The picked year is reparsed in the same yyyy pattern. If that throws, currentDate keeps
		// its previous value, and the query still runs.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			customStartDate = data.getStringExtra("startDate");
			try {
				currentDate = MyTimeUtil.transferDateByStr(customStartDate,
						QUERY_DATE_FORMAT, QUERY_DATE_FORMAT);
			} catch (Exception e1) {
			}
			try {
				queryList();
			} catch (Exception e) {
			}
		}
	}
	
}
