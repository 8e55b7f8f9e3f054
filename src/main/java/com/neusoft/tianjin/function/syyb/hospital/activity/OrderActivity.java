/*
 * Shows a chosen doctor schedule for confirmation and submits it as an appointment. onCreate reads
 * a ScheduleData extra stored under SCHEDULE_DATA and finishes at once if it is absent. Otherwise
 * initView binds the views and creates the loading dialog, initData fills the labels and a locked
 * patient field from the logged-in user, and initEvent wires the submit button. A click that
 * passes checkInput goes to registerOrder, which wraps an OrderRequestEntity in CommRequestParam
 * and sends it through OrderNetInterface. On success it opens OrderResultActivity with the
 * patient, disease and returned info; on failure it shows a toast. Both paths dismiss the loading
 * dialog.
 */
package com.neusoft.tianjin.function.syyb.hospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.helper.CookieTokenHelper;
import com.neusoft.base.helper.TargetAttributeObjectHelper;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.MyLoadingDialog;
import com.neusoft.base.util.MyTimeUtil;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.syyb.common.data.CommRequestParam;
import com.neusoft.tianjin.function.syyb.common.data.TargetAttributeObject;
import com.neusoft.tianjin.function.syyb.hospital.data.OrderEntity;
import com.neusoft.tianjin.function.syyb.hospital.data.OrderRequestEntity;
import com.neusoft.tianjin.function.syyb.hospital.data.ScheduleData;
import com.neusoft.tianjin.function.syyb.hospital.net.OrderNetInterface;

import java.util.List;

import retrofit.client.Header;

/**
 * 预约挂号信息确认及提交Activity。
 * **/
public class OrderActivity extends SiPermissionActivity {
	/**
	 * Intent extra key under which the starting screen puts the Serializable ScheduleData.
	 */
	public static final String SCHEDULE_DATA = "ScheduleData";

	private OrderNetInterface orderNetInterface;
	/**
	 * Set once in onCreate; initData and registerOrder read it and rely on the null check there
	 * having passed.
	 */
	private ScheduleData thisScheduleData;
	/**
	 * Created in initView, shown when a request starts and dismissed in both callbacks.
	 */
	private MyLoadingDialog cpd;

	private TextView tv_doctor_name;
	private TextView tv_hospital_name;
	private TextView tv_subclinic_name;
	private TextView tv_schedule_time;
	private TextView tv_outpatient_type;
	private TextView tv_outpatient_price;
	private EditText editTxtPatient;
	private EditText editTxtDisease;
	private Button btnSubmit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_order);

		Intent intent = getIntent();
		thisScheduleData = (ScheduleData) intent.getSerializableExtra(SCHEDULE_DATA);

		// With no schedule data, no view is bound or filled and the screen closes at once.
		if (thisScheduleData == null) {
			finish();
		} else {
			initView();
			initData();
			initEvent();
		}

	}

	@Override
	public void initView() {
		SiActionBar.getTitleAndBackActionBar(getActionBar(),
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				},
				getResources().getString(R.string.activity_order));

		this.tv_doctor_name = (TextView) findViewById(R.id.tv_doctor_name);
		this.tv_hospital_name = (TextView) findViewById(R.id.tv_hospital_name);
		this.tv_subclinic_name = (TextView) findViewById(R.id.tv_subclinic_name);
		this.tv_schedule_time = (TextView) findViewById(R.id.tv_schedule_time);
		this.tv_outpatient_type = (TextView) findViewById(R.id.tv_outpatient_type);
		this.tv_outpatient_price = (TextView) findViewById(R.id.tv_outpatient_price);
		this.editTxtPatient = (EditText) findViewById(R.id.editTxtPatient);
		this.editTxtDisease = (EditText) findViewById(R.id.editTxtDisease);
		this.btnSubmit = (Button) findViewById(R.id.btn_order_submit);
		
		cpd = MyLoadingDialog.createProgrssDialog(this);
	}

	@Override
	public void initData() {
		String scheduleDate = null;
		// Converts the yyyyMMdd string to yyyy-MM-dd followed by the weekday name; if the
		// conversion throws, the error is logged and the raw string is shown instead, so the label
		// is never left unset.
		try {
			scheduleDate = MyTimeUtil.transferDateByStr(thisScheduleData.getScheduleDate(), "yyyyMMdd", "yyyy-MM-dd E");
    	} catch (Exception e) {
    		LogUtil.e(OrderActivity.class.getSimpleName(), e.getMessage());
    		scheduleDate = thisScheduleData.getScheduleDate();
    	}
		String noon = thisScheduleData.getNoon();
		
		this.tv_doctor_name.setText(thisScheduleData.getDoctorName());
		this.tv_hospital_name.setText(thisScheduleData.getHospitalName());
		this.tv_subclinic_name.setText(thisScheduleData.getSubClinicName());
		// Date label and noon value are joined with a single space.
		this.tv_schedule_time.setText(scheduleDate + " " + noon);
		this.tv_outpatient_type.setText(thisScheduleData.getType());
		// The price is shown with "元" appended.
		this.tv_outpatient_price.setText(thisScheduleData.getPrice() + "元");
		
		// 该输入框内容不允许编辑
		this.editTxtPatient.setEnabled(false);
		
		// The patient name comes from the stored login data, which is why the field is disabled
		// above.
		LoginModel.Instance(this);
		// 就诊人为登录用户
		this.editTxtPatient.setText(LoginModel.readLoginAuthDTO().getUserInfo().getName());
		
	}

	@Override
	public void initEvent() {
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The patient field is disabled and holds the logged-in user's name; the check
				// refuses a submit without one.
				if(checkInput()) {
					// Both texts are read at click time and passed to registerOrder.
					registerOrder(editTxtPatient.getText().toString(),
							editTxtDisease.getText().toString());
				}
			}
		});
	}
	
	private void registerOrder(final String patient, final String disease) {
		// A new adapter and interface are built on every submit, using the base URL from
		// HttpHelper and the cookie token helper.
		orderNetInterface = new NRestAdapter<OrderNetInterface>(this, HttpHelper.loadNewBaseUrl(this), OrderNetInterface.class)
				.setCookie(new CookieTokenHelper(this)).create();
		// If creation yields null, nothing happens: no dialog is shown and no request is sent.
		if(orderNetInterface!=null) {
			// The dialog is shown only if it is not already showing.
			if(cpd != null && !cpd.isShow()) {
				cpd.show();
			}
			
		    CommRequestParam<OrderRequestEntity> param = new CommRequestParam<OrderRequestEntity>();
		    // These two codes, and "8004" again as the operation id and the submit argument, are
		    // sent exactly as written.
		    TargetAttributeObject attributeObject = TargetAttributeObjectHelper.getTargetAttributeObject("8004", "860001");
		    OrderRequestEntity innerParam = new OrderRequestEntity();
		    
		    // Copies the schedule's identifiers and display fields into the request; disease is
		    // the only value taken from user input.
		    innerParam.setSubHospitalID(thisScheduleData.getSubHospitalID());
		    innerParam.setSubClinicID(thisScheduleData.getSubClinicID());
		    innerParam.setDoctorID(thisScheduleData.getDoctorID());
		    innerParam.setScheduleID(thisScheduleData.getScheduleID());
		    innerParam.setHospitalID(thisScheduleData.getHospitalID());
		    innerParam.setHospitalName(thisScheduleData.getHospitalName());
		    innerParam.setSubClinicName(thisScheduleData.getSubClinicName());
		    innerParam.setDoctorName(thisScheduleData.getDoctorName());
		    innerParam.setPrice(thisScheduleData.getPrice());
		    // Sends the raw schedule date from ScheduleData, not the reformatted label text.
		    innerParam.setScheduleDate(thisScheduleData.getScheduleDate());
		    innerParam.setNoon(thisScheduleData.getNoon());
		    innerParam.setDisease(disease);
		    LoginModel.Instance(this);
		    LoginModel.readLoginAuthDTO();
		   
		    innerParam.setOperationID("8004");
		    
		    param.setTargetAttributeObject(attributeObject);
		    param.setTargetContent(innerParam);
		    
		    // HCallback parses the response into OrderEntity and routes it to onSuccess or
		    // onFailure.
		    orderNetInterface.submit("8004", param, new HCallback<OrderEntity>(this, OrderEntity.class) {

				@Override
				public void onSuccess(int statusCode, List<Header> headers, OrderEntity oRet) {
					Intent intent = new Intent();
					intent.setClass(OrderActivity.this, OrderResultActivity.class);
					// Patient and disease are read from the fields again when the response
					// arrives.
					intent.putExtra("patient", editTxtPatient.getText().toString());
					intent.putExtra("disease", editTxtDisease.getText().toString());
					intent.putExtra("Info", oRet.getInfo());
					
					startActivity(intent);
					// The dialog is dismissed after the result screen starts; this activity is not
					// finished, so it stays on the back stack.
					if(cpd != null && cpd.isShow()) {
						cpd.dismiss();
					}
					
				}

				@Override
				public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
					// Uses the server message when it is non-empty, otherwise the generic
					// unknown-error string.
					if (StrUtil.isNotEmpty(infoMessage)) {
						showToast("提交数据失败: " + infoMessage);
					} else {
						showToast(R.string.error_unknown);
					}
					if(cpd != null && cpd.isShow()) {
						cpd.dismiss();
					}
				}
			});
		}
	}
	
	/**
	 * Only the patient field is checked, so the disease field may be empty. A blank name shows
	 * error_no_patient, returns false and blocks the submit.
	 */
	private boolean checkInput() {
		boolean ret = true;
		if(StrUtil.isEmpty(editTxtPatient.getText().toString())) {
			Toast.makeText(OrderActivity.this, getResources().getString(R.string.error_no_patient), Toast.LENGTH_SHORT).show();
			ret = false;
		}
		return ret;
	}
}
