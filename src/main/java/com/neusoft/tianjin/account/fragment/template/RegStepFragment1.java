/*
 * First step of a registration wizard: it collects a mobile number and agreement consent, asks the
 * user to confirm, then asks the passport service to send a verification code. Tapping the rule
 * text opens UserAgreementActivity for a result through the host RegisterWizardActivity.
 * onResultOk is the hook that ticks the consent box and is not called from within this class. The
 * get-code button runs checkPhone, then checkAgreement, then shows a confirmation dialog. On
 * confirm, getVerify stores the number and the returned sn in the activity's UserRegistData before
 * calling goNext.
 */
package com.neusoft.tianjin.account.fragment.template;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.NCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.MyAlertDialog;
import com.neusoft.base.ui.MyLoadingDialog;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.v4.SiFragment;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.activity.UserAgreementActivity;
import com.neusoft.tianjin.account.data.template.UserRegistData;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.account.template.RegisterWizardActivity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit.client.Header;

public class RegStepFragment1 extends SiFragment {
	private Activity mActivity;
	private LayoutInflater inflater;
	/**
	 * Inflated once and reused, so the number and checkbox state survive when the view is rebuilt.
	 */
	private View mView;
	private CheckBox checkboxFollowRule;
	private TextView textViewRule;
	private EditText editTextPhoneNumber;
	private Button buttonGetCode;
	/**
	 * Loading dialog for the get-code request, dismissed in both callbacks.
	 */
	private MyLoadingDialog cpd;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		mActivity=this.getActivity();
		this.inflater=inflater;
		if(mView==null){
			mView = inflater.inflate(R.layout.fragment_reg_step_fragment1, container,false);
			initView();
			initData();
			initEvent();
		}
        // A reused view may still be attached to its old container, and re-adding a view that has
        // a parent throws, so it is removed first.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if(parent !=null){
            parent.removeView(mView);
        }
		return mView;
	}
	@Override
	public void initView() {
		editTextPhoneNumber=(EditText)mView.findViewById(R.id.editTextPhoneNumber);
		buttonGetCode=(Button)mView.findViewById(R.id.buttonGetCode);
		checkboxFollowRule=(CheckBox)mView.findViewById(R.id.checkboxFollowRule);
		textViewRule=(TextView)mView.findViewById(R.id.TextViewRule);
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initEvent() {
		textViewRule.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Started through the host activity with request code 0, so the result arrives at
				// RegisterWizardActivity rather than at this fragment.
				Intent intent=new Intent();
				intent.setClass(mActivity, UserAgreementActivity.class);
				((RegisterWizardActivity) mActivity).startActivityForResult(intent, 0);
			}
		});
		buttonGetCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The && stops early: when the phone check fails, the agreement is not checked and
				// only the phone toast appears.
				if(checkPhone()&&checkAgreement()){
					final String number=editTextPhoneNumber.getText().toString().trim();
					showDialog(number);
				}
			}
		});
	}

	@Override
	public <T> void setData(T t) {
		
	}
	
	/**
	 * Checks emptiness first, then format, and toasts for the first failure only. Returns true
	 * only when the number is non-empty and matches isMobileNo.
	 */
	protected boolean checkPhone(){
		boolean result=false;
		String mobileNo=editTextPhoneNumber.getText().toString().trim();
		boolean isNoEmpty=StrUtil.isNotEmpty(mobileNo);
		boolean isMobileNo=isMobileNo(mobileNo);
		if(!isNoEmpty){
			Toast.makeText(mActivity, mActivity.getString(R.string.error_account_no_phone),Toast.LENGTH_SHORT).show();
		}else if(!isMobileNo){
			Toast.makeText(mActivity, mActivity.getString(R.string.error_account_error_phone),Toast.LENGTH_SHORT).show();
		}
		return (isNoEmpty&&isMobileNo)?true:result;
	}
	
	protected boolean checkAgreement(){
		boolean res=checkboxFollowRule.isChecked();
		if(!res){
			Toast.makeText(mActivity, mActivity.getString(R.string.error_account_agreement),Toast.LENGTH_SHORT).show();
		}
		return res;
	}
	
	/**
	 * The confirm button starts the request before dismissing. Cancel only dismisses, so the
	 * entered number stays in the field for another try.
	 */
	private void showDialog(final String number){
		final MyAlertDialog dialog=new MyAlertDialog(mActivity,2);	
		dialog.setTitleTxt(mActivity.getResources().getString(R.string.activity_register_getcode));
		dialog.setCustomMessage(mActivity.getResources().getString(R.string.activity_register_sendto)+number);
		dialog.setCancelable(false);
		dialog.setPositiveButton(R.string.action_confirm, new View.OnClickListener(){
			@Override
			public void onClick(View v){
				getVerify(number);
				dialog.dismiss();
			 }
		}).setNegativeButton(R.string.action_cancel,new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
		
	private void getVerify(final String number){
		RegisterWizardActivity.Register register = (RegisterWizardActivity.Register) new NRestAdapter<RegisterWizardActivity.Register>(mActivity,
				HttpHelper.loadNewPassportUrl(mActivity), RegisterWizardActivity.Register.class).create();
		if (register != null) {
			cpd = MyLoadingDialog.createProgrssDialog(mActivity);
			if (cpd != null && !cpd.isShow()) {
				cpd.show();
			}
			// The activity's object is changed in place, and the phone is set before the request
			// because this object is the body that is sent.
			final UserRegistData userRegistData=((RegisterWizardActivity)mActivity).getUserRegistData();
			userRegistData.setPhone(number);
			register.getVerify(LoginModel.LoginType.Mobile, userRegistData, new NCallback<UserRegistData>(mActivity,
					UserRegistData.class) {
				@Override
				public void onSuccess(int statusCode,
						List<retrofit.client.Header> headers, UserRegistData oRet) {
					// Only the sn is taken from the reply. The number and sn are written onto the
					// activity's own object, and no other fields of oRet are copied.
					userRegistData.setPhone(number);
					userRegistData.setSn(oRet.getSn());
					if (cpd != null && cpd.isShow()) {
						cpd.dismiss();
					}
					((RegisterWizardActivity)mActivity).setUserRegistData(userRegistData);
					((RegisterWizardActivity)mActivity).goNext();
				}

				@Override
				public void onFailure(int statuCode, List<Header> headers,
						int infoCode, String infoMessage, Throwable throwable) {
					// Same rule as the other steps: the server text is shown only for info codes
					// -9 through 9 with a non-empty message; anything else gets the generic
					// unknown-error toast.
					if (infoCode > -10 && infoCode < 10
							&& StrUtil.isNotEmpty(infoMessage)) {
						Toast.makeText(mActivity, infoMessage,Toast.LENGTH_SHORT)
								.show();
					}else{
						Toast.makeText(mActivity, R.string.error_unknown,Toast.LENGTH_SHORT)
								.show();
					}
					if (cpd != null && cpd.isShow()) {
						cpd.dismiss();
					}
					LogUtil.e(RegStepFragment1.class, infoMessage);
				}
			});
		}
	}
	
	/**
	 * Meant to be called from outside after the agreement screen returns; it ticks the box so
	 * checkAgreement passes.
	 */
	public void onResultOk(){
		checkboxFollowRule.setChecked(true);
	}
	
	/**
	 * Accepts exactly eleven digits with an allowed prefix. "13812345678" matches through 138 plus
	 * eight digits. "15412345678" fails because 15[^4,\D] excludes 4. "1381234567" fails for
	 * lacking the eighth trailing digit. A null input makes matcher throw a NullPointerException,
	 * which is caught here, so the result is false. The pattern is compiled anew on each call.
	 */
	public static Boolean isMobileNo(String mobileNo) {
		Boolean isMobileNo = false;
		try {
			Pattern p = Pattern.compile("^((13[0-9])|(147)|(15[^4,\\D])|(170)|(17[5-8])|(18[0-9]))\\d{8}$");
			Matcher m = p.matcher(mobileNo);
			isMobileNo = m.matches();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isMobileNo;
	}
}
