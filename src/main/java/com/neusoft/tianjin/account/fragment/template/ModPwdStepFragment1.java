/*
 * First step of a password-change wizard: it collects the current password, checks it locally,
 * then sends it to the passport service to be verified before the host wizard moves on.
 * onCreateView inflates the layout once and wires the submit button. A click runs checkVerify and,
 * if that passes, doVolidate. doVolidate writes the password into the UserPasswdData held by the
 * host ModPwdWizardActivity, so the fragment only works inside that activity. On success it hands
 * the server's reply back to the activity and calls goNext.
 */
package com.neusoft.tianjin.account.fragment.template;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.neusoft.base.helper.CookieTokenHelper;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.NCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.MyLoadingDialog;
import com.neusoft.base.util.PasswordUtil;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.v4.SiFragment;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.data.template.UserPasswdData;
import com.neusoft.tianjin.account.template.ModPwdWizardActivity;

import java.util.List;

import retrofit.client.Header;

public class ModPwdStepFragment1 extends SiFragment {
	private Activity mActivity;
	private LayoutInflater inflater;
	/**
	 * Inflated once and kept across view recreation, so typed text and listeners survive when the
	 * fragment's view is destroyed and rebuilt.
	 */
	private View mView;
	private EditText editTextOriginalPwd;
	private Button buttonSubmit;
	/**
	 * Loading dialog shown for the verify request and dismissed in both the success and the
	 * failure callback.
	 */
	private MyLoadingDialog cpd;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		mActivity=this.getActivity();
		this.inflater=inflater;
		if(mView==null){
			mView = inflater.inflate(R.layout.fragment_mod_pwd_step_fragment1, container,false);
			initView();
			initData();
			initEvent();
		}
        // A cached view may still be attached to its old container, and Android refuses to add a
        // view that already has a parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if(parent !=null){
            parent.removeView(mView);
        }
		return mView;
	}
	@Override
	public void initView() {
		editTextOriginalPwd=(EditText)mView.findViewById(R.id.editTextOriginalPwd);
		buttonSubmit=(Button)mView.findViewById(R.id.buttonSubmit);
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initEvent() {
		buttonSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(checkVerify()){
					String originalPwd=editTextOriginalPwd.getText().toString().trim();
					doVolidate(originalPwd);
				}
			}
		});
	}

	@Override
	public <T> void setData(T t) {
		
	}
	
	/**
	 * Shows at most one toast, with the empty check first: an empty value gets the empty-password
	 * message, and a non-empty value failing isPasswordSafe gets the rule message. Returns true
	 * only when both checks pass.
	 */
	protected boolean checkVerify(){
		boolean result=false;
		String passwd=editTextOriginalPwd.getText().toString().trim();
		boolean isNoEmpty=StrUtil.isNotEmpty(passwd);
		boolean isPwd=PasswordUtil.isPasswordSafe(passwd);
		if(!isNoEmpty){
			Toast.makeText(mActivity, mActivity.getString(R.string.error_account_mod_pwd_no_verify),Toast.LENGTH_SHORT).show();
		}else if(!isPwd){
			Toast.makeText(mActivity, mActivity.getString(R.string.error_account_rule_pwd),Toast.LENGTH_SHORT).show();
		}
		return (isNoEmpty&&isPwd)?true:result;
	}
	
	protected void doVolidate(String pwd) {
		ModPwdWizardActivity.ModPwd modPwd = (ModPwdWizardActivity.ModPwd) new NRestAdapter<ModPwdWizardActivity.ModPwd>(mActivity,
				HttpHelper.loadNewPassportUrl(mActivity), ModPwdWizardActivity.ModPwd.class).setCookie(new CookieTokenHelper(mActivity)).create();
		if (modPwd != null) {
			cpd = MyLoadingDialog.createProgrssDialog(mActivity);
			if (cpd != null && !cpd.isShow()) {
				cpd.show();
			}
			// The wizard's shared data object is changed in place, so the original password is
			// kept for later steps.
			UserPasswdData userPasswdData=((ModPwdWizardActivity)mActivity).getUserPasswdData();
			userPasswdData.setOrgpasswd(pwd);
			modPwd.volidate(userPasswdData, new NCallback<UserPasswdData>(mActivity,
					UserPasswdData.class) {
				@Override
				public void onSuccess(int statusCode,
						List<retrofit.client.Header> headers, UserPasswdData oRet) {
					// On success the server's object replaces the activity's copy, then the wizard
					// moves to the next step.
					if (cpd != null && cpd.isShow()) {
						cpd.dismiss();
					}
					((ModPwdWizardActivity)mActivity).setUserPasswdData(oRet);
					((ModPwdWizardActivity)mActivity).goNext();
				}

				@Override
				public void onFailure(int statuCode, List<Header> headers,
						int infoCode, String infoMessage, Throwable throwable) {
					// The server message is shown only for info codes -9 through 9 with non-empty
					// text. Anything else, such as code 10 or an empty message, gets the generic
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
					LogUtil.e(ModPwdStepFragment1.class, infoMessage);
				}
			});
		}
	}
	
}
