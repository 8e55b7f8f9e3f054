/*
 * Loads a person's payment records for one span of months and shows them in a list. onCreate
 * builds the action bar, then runs initView, initData and initEvent in that order, since each step
 * uses what the one before it set up. A spinner preset, or the months returned by a picker screen,
 * rewrites the start and end in mQueryEntity and calls querylist. querylist sends those months
 * with the login token and fills mEntities, the list the adapter reads from.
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

public class PaymentEmployeeShiYeActivity extends SiPermissionActivity{

	/**
	 * Hidden before each query starts and shown again only when the request succeeds.
	 */
	private PullToRefreshListView mlistView;
	
	private Spinner spinnerForQuery;
	private ArrayAdapter<String> spinnerAdapter;
	/**筛选条件spinner数组**/
	private static final String[] time={"最近半年情况", "最近一年情况", "最近两年情况", "自定义查询"};
	private static final String QUERY_DATE_FORMAT = "yyyyMMdd";
	/**
	 * Pattern for every month sent to the server: a four-digit year followed by a two-digit month.
	 */
	private static final String NEWQUERY_DATE_FORMAT = "yyyyMM";
	private Calendar calendar;
	/**
	 * Worked out once in initData. Every preset uses it as the end month, so it stays the same
	 * while this screen stays open.
	 */
	private String currentDate;//yyyyMM
	private String customStartDate;//yyyyMM
	private String customEndDate;//yyyyMM
	
	private String thisActionTitle = "城镇职工失业缴费";
	/**
	 * Sent unchanged as the insure-code parameter of every request.
	 */
	private String thisInsureCode = "210";
	private String companynuymber ="";


	/**
	 * Holds the login type and token joined by a space. It stays null when no token is stored, and
	 * requests are then sent with null.
	 */
	private String authorization;
	private String personid;
	private List<EmployeePaymentDTO> mEntities;
	private EmployeePaymentAdapter mAdapter;
	private CustomQueryEntity mQueryEntity;
	/**
	 * Sent unchanged as the payment flag of every request.
	 */
	private String paymentflag = "1";
	private View viewPrompt;
	private TextView textViewErrorTitle;
	private TextView textViewErrorDetail;
	
	/**
	 * Loading dialog. It is shown before a request and dismissed only by that request's success or
	 * failure callback.
	 */
	private CustomPD cpd ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_employee);
		//actionbar
		SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		}, thisActionTitle);
		
		//视图
		initView();
		//数据
		initData();
		//事件
		initEvent();
	}
	
	@Override
	public void initView() {
		mlistView = (PullToRefreshListView) findViewById(R.id.listViewChar);
		spinnerForQuery = (Spinner) findViewById(R.id.spinnerForQuery);	
		//loading动画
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
		currentDate = new SimpleDateFormat(NEWQUERY_DATE_FORMAT).format(calendar.getTime());
		
		mEntities = new ArrayList<EmployeePaymentDTO>();
		
		mQueryEntity = new CustomQueryEntity();
		mQueryEntity.setPersonId(PersonalNoHelper.readPersonalNoCurrent(PaymentEmployeeShiYeActivity.this));
		mQueryEntity.setInsureCode(thisInsureCode);
		
		mQueryEntity.setEnd(currentDate); 
		// The default window starts in the month of the day 182 days back and ends in the current
		// month, matching spinner position 0.
		mQueryEntity.setStart(otherDate(182)); 
		
		if(LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())){
			authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
			if(LoginModel.readLoginUserInfo()!=null){
				// Takes the first associated person of the logged-in user. This id, not
				// mQueryEntity's personId, is what querylist sends.
				personid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
			}
		}
	}

	@Override
	public void initEvent() {
		//列表
		cpd.show();
		// The adapter shares mEntities, so querylist changes that list in place and then notifies
		// the adapter instead of replacing it.
		mAdapter = new EmployeePaymentAdapter(this, mEntities);
		mlistView.setAdapter(mAdapter);
		// 设置下拉刷新
		mlistView.setMode(PullToRefreshBase.Mode.DISABLED);
		mlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				//下拉刷新
				querylist();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			}
		});
		
		//spinner下拉内容
		spinnerAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, time);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerForQuery.setSelection(0,true);
		spinnerForQuery.setAdapter(spinnerAdapter);
		
		//spinner选择的Onitem
		spinnerForQuery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() { 
		    @Override 
		    public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
		    		// Each preset moves the end to currentDate and the start back by a number of
		    		// days. For example, 365 * 2 = 730 days gives a two-year window. The list is
		    		// then hidden and a new query is sent.
		    		if(position == 0){															
		    			mQueryEntity.setEnd(currentDate);	 //最近半年情况
		    			mQueryEntity.setStart(otherDate(182));
	    				mlistView.setVisibility(View.GONE);
	    				querylist();
		    		}
		    		if(position == 1){		// 最近一年情况
		    			mQueryEntity.setEnd(currentDate);
		    			mQueryEntity.setStart(otherDate(365));
						mlistView.setVisibility(View.GONE);
						querylist();
		    		}
		    		if(position == 2){		// 最近二年情况
		    			mQueryEntity.setEnd(currentDate);
		    			mQueryEntity.setStart(otherDate(365 * 2));
		    			mlistView.setVisibility(View.GONE);
		    			querylist();
		    		}
		    		// Opens the month picker with request code 100. The query for this choice runs
		    		// later, in onActivityResult.
		    		if(position == 3){		//自定义查询
		    			//选择日期
		    			Intent intent = new Intent(PaymentEmployeeShiYeActivity.this ,CustomQueryYearMonthActivity.class);
    					startActivityForResult(intent, 100);
		    		}
		    }
		    @Override
		    public void onNothingSelected(AdapterView<?> arg0) {  
		    }     
	   }); 
	}

	private void querylist(){
		cpd.show();
		// Builds a new REST client on every call, using the base URL from HttpHelper with cookies
		// set.
		PaymentEmployeeInterface paymentEmployeeInterface = new NRestAdapter<>(this,
				HttpHelper.loadNewBaseUrl(this), PaymentEmployeeInterface.class).setCookie().create();
		// If no client was created, no request is sent and the loading dialog stays open.
		if (paymentEmployeeInterface != null) {
			paymentEmployeeInterface.getInfo(
			authorization,
			personid,
			mQueryEntity.getStart(),
			mQueryEntity.getEnd(),
			mQueryEntity.getInsureCode(),
			paymentflag,new HCallback<EmployeePaymentListDTO>(this,
								EmployeePaymentListDTO.class) {

					@Override
					public void onSuccess(int statusCode,
							List<Header> headers,
							EmployeePaymentListDTO oRet) {
						mlistView.setVisibility(View.VISIBLE); 
						viewPrompt.setVisibility(View.GONE);
						// A non-empty result replaces all old rows. The refresh indicator is only
						// completed in this branch.
						if(oRet.getEmpPaymentDTO().size()>0){
							mEntities.clear();
							mEntities.addAll(oRet.getEmpPaymentDTO());
							mAdapter.notifyDataSetChanged();
							mlistView.onRefreshComplete();
						}else{
							// The old rows are cleared so that an empty result does not leave the
							// previous window's data on screen.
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
							List<Header> headers,
							int infoCode,
							String infoMessage,
							Throwable throwable) {
						// On failure the list stays hidden. The user sees the server's message if
						// there is one, otherwise a generic error text.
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
	
	  //查询起始日期
	  private String otherDate(int num) {
		  	// A local Calendar that shadows the field, so each call counts back from the moment it
		  	// is called.
		  	Calendar calendar = Calendar.getInstance();
		  	calendar.add(Calendar.DATE, -num); 
			// Only the year and month are kept. With num = 182, the result is the month of the day
			// that lies 182 days before now.
			return new SimpleDateFormat(NEWQUERY_DATE_FORMAT).format(calendar.getTime());
	  }
	  
	  //自定义日期选择返回
	  @Override
	  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		    
			  // 100 is the request code used when the custom-query item opens the picker. Any
			  // other request code skips this block.
			  if (requestCode == 100){
		    	if(resultCode == RESULT_OK){
		    		customStartDate = data.getStringExtra("startDate");  //yyyyMM
			    	customEndDate = data.getStringExtra("endDate");  //yyyyMM
			    	
			    	try {
						// Reparses each value with the same pattern on both sides. If that throws,
						// the error is logged and the values are kept exactly as received.
						customStartDate = MyTimeUtil.transferDateByStr(customStartDate, NEWQUERY_DATE_FORMAT, NEWQUERY_DATE_FORMAT);
						customEndDate = MyTimeUtil.transferDateByStr(customEndDate, NEWQUERY_DATE_FORMAT, NEWQUERY_DATE_FORMAT);
					} catch (Exception e) {
						LogUtil.e(
								TreatmentPensionActivity.class.getSimpleName(),
								e.getMessage());
					}
			    	mQueryEntity.setStart(customStartDate);
			    	mQueryEntity.setEnd(customEndDate);
			    	
			    	//执行查询
			    	mlistView.setVisibility(View.GONE);
			    	querylist();
			    }
			}
		  
		  // Called for every request code, including 100, after this block has run.
		  super.onActivityResult(requestCode, resultCode, data);
	  }
	  
	/**
	 * Holds the current query window plus the person id and insure code set in initData. querylist
	 * reads start, end and insureCode from it.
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
