/*
 * Second step of the password-change wizard: it takes the new password twice, validates it, and
 * submits it through the same passport service, ending the session on success. A click hides the
 * keyboard, runs checkSubmit, then calls submitPasswdData. That method sets the new password on
 * the UserPasswdData object the host ModPwdWizardActivity returns, which is the object step one
 * last stored there. A reply of exactly "OK" clears the stored login info, broadcasts a logout
 * action and shows a dialog whose only button opens the login screen and finishes the wizard. Any
 * other reply shows a failure toast.
 */
package com.neusoft.tianjin.account.fragment.template;

import android.app.Activity;
import android.content.Intent;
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
import com.neusoft.base.ui.MyAlertDialog;
import com.neusoft.base.util.PasswordUtil;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.v4.SiFragment;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.data.template.UserPasswdData;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.account.template.ModPwdWizardActivity;
import com.neusoft.tianjin.account.template.TPLoginActivity;

import java.util.List;

import retrofit.client.Header;

public class ModPwdStepFragment2 extends SiFragment {
	private Activity mActivity;
	private LayoutInflater inflater;
	/**
	 * Inflated once and reused, so entered passwords survive when the fragment's view is rebuilt.
	 */
	private View mView;
	private EditText editTextPwd;
	private EditText editTextPwdConfirm;
	private Button buttonSubmit;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mActivity = this.getActivity();
		this.inflater = inflater;
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_mod_pwd_step_fragment2,
					container, false);
			initView();
			initData();
			initEvent();
		}
		// A reused view may still sit in its previous container, and adding a view that has a
		// parent throws, so it is detached first.
		ViewGroup parent = (ViewGroup) mView.getParent();
		if (parent != null) {
			parent.removeView(mView);
		}
		return mView;
	}

	@Override
	public void initView() {
		editTextPwd = (EditText) mView.findViewById(R.id.editTextPwd);
		editTextPwdConfirm = (EditText) mView
				.findViewById(R.id.editTextPwdConfirm);
		buttonSubmit = (Button) mView.findViewById(R.id.buttonSubmit);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initEvent() {
		buttonSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((ModPwdWizardActivity) mActivity).hideInputMethod();
				if (checkSubmit()) {
					String passwd = editTextPwd.getText().toString().trim();
					submitPasswdData(passwd);
				}
			}
		});
	}

	@Override
	public <T> void setData(T t) {

	}

	/**
	 * Runs the checks in order (empty password, empty confirmation, mismatch, rule failure) and
	 * toasts only the first that fails. The returned condition leaves out the confirmation-empty
	 * flag, but equality covers it: password "abc1" with an empty confirmation shows the
	 * missing-confirmation toast and returns false, because "abc1" differs from "".
	 */
	protected boolean checkSubmit() {
		boolean result = false;
		String passwd = editTextPwd.getText().toString().trim();
		String repasswd = editTextPwdConfirm.getText().toString().trim();
		boolean isPasswdNoEmpty = StrUtil.isNotEmpty(passwd);
		boolean isRePasswdNoEmpty = StrUtil.isNotEmpty(repasswd);
		boolean isPasswdSame = passwd.equals(repasswd);
		boolean isPasswdRight = PasswordUtil.isPasswordSafe(passwd);
		if (!isPasswdNoEmpty) {
			Toast.makeText(mActivity,
					mActivity.getString(R.string.error_account_no_pwd),
					Toast.LENGTH_SHORT).show();
		} else if (!isRePasswdNoEmpty) {
			Toast.makeText(mActivity,
					mActivity.getString(R.string.error_account_no_repwd),
					Toast.LENGTH_SHORT).show();
		} else if (!isPasswdSame) {
			Toast.makeText(mActivity,
					mActivity.getString(R.string.error_account_diff_pwd),
					Toast.LENGTH_SHORT).show();
		} else if (!isPasswdRight) {
			Toast.makeText(mActivity,
					mActivity.getString(R.string.error_account_rule_pwd),
					Toast.LENGTH_SHORT).show();
		}
		return (isPasswdNoEmpty && isPasswdSame && isPasswdRight) ? true
				: result;
	}

	private void submitPasswdData(String newPwd) {
		ModPwdWizardActivity.ModPwd modPwd = (ModPwdWizardActivity.ModPwd) new NRestAdapter<ModPwdWizardActivity.ModPwd>(mActivity,
				HttpHelper.loadNewPassportUrl(mActivity), ModPwdWizardActivity.ModPwd.class)
				.setCookie(new CookieTokenHelper(mActivity)).create();
		if (modPwd != null) {
			// The activity must be ModPwdWizardActivity; its data object already carries the
			// original password from step one, and only the new password is added here.
			UserPasswdData userPasswdData = ((ModPwdWizardActivity) mActivity)
					.getUserPasswdData();
			userPasswdData.setNewpasswd(newPwd);

			modPwd.submit(userPasswdData, new NCallback<String>(mActivity,
					String.class) {
				@Override
				public void onSuccess(int statusCode,
						List<retrofit.client.Header> headers, String oRet) {
					// Only the exact string "OK" counts as success. The comparison is
					// case-sensitive, so "ok" takes the failure-toast branch.
					if(oRet.equals("OK")){
						LoginModel.Instance(mActivity).clearLoginInfo();	
						Intent intent = new Intent();
						// Sent as a plain action string; any receiver registered for this action
						// learns that the user has been logged out.
						intent.setAction("MAINACTIVITY_LOGOUT_ACTION");
						mActivity.sendBroadcast(intent);
						showSuccessDialog();	
					}
					else{
						Toast.makeText(mActivity, 
								mActivity.getResources().
									getString(R.string.activity_findpwd_fail), 
								Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onFailure(int statuCode, List<Header> headers,
						int infoCode, String infoMessage, Throwable throwable) {
					// There is no generic fallback here: outside codes -9..9, or with an empty
					// message, nothing is shown and only the log entry is written. This step also
					// shows no loading dialog.
					if (infoCode > -10 && infoCode < 10
							&& StrUtil.isNotEmpty(infoMessage)) {
						Toast.makeText(mActivity, 
								infoMessage,
								Toast.LENGTH_SHORT).show();
					}
					LogUtil.e(ModPwdStepFragment2.class, infoMessage);
				}
			});
		}
	}
	
	/**
	 * The dialog can't be cancelled, so its single button is the only way out. That button
	 * replaces the wizard with the login activity.
	 */
	private void showSuccessDialog(){
		final MyAlertDialog dialog=new MyAlertDialog(mActivity,1);
		dialog.setTitleTxt(mActivity.getResources().getString(R.string.activity_findpwd_success_title));
		dialog.setCustomMessage(mActivity.getResources().getString(R.string.activity_findpwd_success));
		dialog.setCancelable(false);
		dialog.setPositiveButton(R.string.activity_findpwd_jump,new View.OnClickListener(){
			@Override
			public void onClick(View v){
				dialog.dismiss();
				//弹出登陆界面
				Intent intent=new Intent();
				intent.setClass(mActivity, TPLoginActivity.class);
				startActivity(intent);
				((ModPwdWizardActivity)mActivity).finish();
			 }
		});
		dialog.show();		
	}
}
