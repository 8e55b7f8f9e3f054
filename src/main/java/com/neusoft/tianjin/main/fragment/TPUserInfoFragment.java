/*
 * Shows the account page: a login or logout button, plus account-only rows (password change, my
 * orders and an inner panel) that appear only while LoginModel reports a login. updateData applies
 * that visibility. It runs when the activity is created, and again 50 ms after a login or logout
 * broadcast arrives. The broadcast comes through the receiver registered in initEvent and
 * unregistered in onDestroy. Row clicks open other screens. Logout asks for confirmation, clears
 * stored login info, broadcasts the logout action and closes the host activity.
 */
package com.neusoft.tianjin.main.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.ui.MyAlertDialog;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.ui.activity.v4.SiFragment;
import com.neusoft.si.function.update.impl.SimpleUpdateHelper;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.aboutus.AboutUsActivity;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.account.template.ModPwdWizardActivity;
import com.neusoft.tianjin.account.template.TPLoginActivity;
import com.neusoft.tianjin.function.syyb.hospital.activity.OrderListActivity;

public class TPUserInfoFragment extends SiFragment {

	private Activity mActivity;
	private LayoutInflater inflater;
	private View mView;
	@Bind(R.id.btn_login) Button btnLogin;
	@Bind(R.id.btn_logout) Button btnLogout;
	@Bind(R.id.layout_up_inner_down) RelativeLayout rlayoutUpInnerDown;
	@Bind(R.id.iv_acc_pic) ImageView ivAccPic;
	@Bind(R.id.iv_back) ImageView ivAccBack;
	@Bind(R.id.layout_about) RelativeLayout rlayoutAbout;
	@Bind(R.id.layout_pwd_change) RelativeLayout rlayoutPwdChange;
	@Bind(R.id.layout_check_update) RelativeLayout rlayoutCheckUpdate;
	@Bind(R.id.layout_my_order) RelativeLayout rlayoutMyOrder;
	
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Both actions trigger the same refresh, posted 50 ms later instead of run inline. The
			// Handler is created on the receiving thread, which is the main thread for a receiver
			// registered without a handler.
			if ("MAINACTIVITY_LOGIN_ACTION".equals(intent.getAction()) || "MAINACTIVITY_LOGOUT_ACTION".equals(intent.getAction())) {
				Handler mHandler = new Handler();
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						updateData();
					}
				}, 50);
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mActivity = getActivity();
		this.inflater = inflater;
		LogUtil.d(TPUserInfoFragment.class.getSimpleName(), "On Create View!");
		// First creation inflates the layout and runs the init steps, so the receiver is
		// registered once per fragment instance.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_user_info, container, false);
			ButterKnife.bind(this, mView);
			LogUtil.d(TPUserInfoFragment.class.getSimpleName(), "Real On Create View!");
			initView();
			initData();
			initEvent();
		} else {
			// A cached view must be bound again, because onDestroyView unbinds it and nulls the
			// fields.
			ButterKnife.bind(this, mView);
		}
		// 缓存的rootView需要判断是否已经被加过parent，
		// 如果有parent需要从parent删除，
		// 要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) mView.getParent();
		if (parent != null) {
			parent.removeView(mView);
		}
		return mView;
	}

	public void initView() {
		// Alpha 200 out of 255 makes the login button's background partly transparent.
		btnLogin.getBackground().setAlpha(200); 
	}

	public void initData() {
	}

	public void initEvent() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("MAINACTIVITY_LOGIN_ACTION");
		intentFilter.addAction("MAINACTIVITY_LOGOUT_ACTION");
		// The receiver is registered on the activity, so it outlives the fragment's view until
		// onDestroy unregisters it.
		mActivity.registerReceiver(broadcastReceiver, intentFilter);
	}

	@OnTouch(R.id.iv_back) 
	public boolean processIvAccBackOnTouch(MotionEvent event) {
		// ACTION_DOWN shows the pressed icon. ACTION_UP restores the normal icon and closes the
		// activity. Other actions are only consumed.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			ivAccBack.setBackgroundResource(R.drawable.icon_new_acc_back_push);
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			ivAccBack.setBackgroundResource(R.drawable.icon_new_acc_back_normal);
			mActivity.finish();
		}
		// Returning true consumes the gesture, so this view keeps receiving events through
		// ACTION_UP.
		return true;
	}
	
	@OnClick(R.id.btn_login) 
	public void processBtnLoginOnClick() {
		jumpByIntent(TPLoginActivity.class);
	}

	@OnClick(R.id.layout_about) 
	public void processRlayoutAboutOnClick() {
		jumpByIntent(AboutUsActivity.class);
	}

	@OnClick(R.id.layout_pwd_change) 
	public void processRlayoutPwdChangeOnClick() {
		jumpByIntent(ModPwdWizardActivity.class);
	}

	@OnClick(R.id.btn_logout) 
	public void processBtnLogoutOnClick() {
		showLogoutDialog();
	}
	
	@OnClick(R.id.layout_check_update) 
	public void processRlayoutCheckUpdateOnClick() {
		// The update helper is given the activity and the URL from HttpHelper.loadNewPassportUrl,
		// then checks for an update immediately.
		SimpleUpdateHelper sHelper = new SimpleUpdateHelper(this.getActivity(),HttpHelper.loadNewPassportUrl(this.getActivity()));
		sHelper.checkUpdate();
	}

	@Override
	public <T> void setData(T t) {
	}
	
	@OnClick(R.id.layout_my_order) 
	public void processRlayoutMyOrderOnClick() {
		jumpByIntent(OrderListActivity.class);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Sets the first visibility state once the views exist; later changes come from the
		// broadcast receiver.
		updateData();
	}
	
	private void updateData(){
		// Each field is null-checked because the delayed refresh can run after onDestroyView has
		// unbound the views.
		if (LoginModel.hasLogin()) {
			if (btnLogin != null) {
				btnLogin.setVisibility(View.GONE);
			}
			if (btnLogout != null) {
				btnLogout.setVisibility(View.VISIBLE);
			}
			if (rlayoutUpInnerDown != null) {
				rlayoutUpInnerDown.setVisibility(View.VISIBLE);
			}
			if (rlayoutPwdChange != null) {
				rlayoutPwdChange.setVisibility(View.VISIBLE);
			}
			if (rlayoutMyOrder != null) {
				rlayoutMyOrder.setVisibility(View.VISIBLE);
			}
		} else {	// 没有登录
			if (btnLogin != null) {
				btnLogin.setVisibility(View.VISIBLE);
			}
			if (btnLogout != null) {
				btnLogout.setVisibility(View.GONE);
			}
			if (rlayoutUpInnerDown != null) {
				rlayoutUpInnerDown.setVisibility(View.GONE);
			}
			if (rlayoutPwdChange != null) {
				rlayoutPwdChange.setVisibility(View.GONE);
			}
			if (rlayoutMyOrder != null) {
				rlayoutMyOrder.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onDestroy() {
		if (mActivity != null) {
			// mActivity is set in onCreateView, the same path that registers the receiver. If no
			// view was ever created, it is null and nothing is unregistered.
			mActivity.unregisterReceiver(broadcastReceiver);
		}
		super.onDestroy();
	}
	
	/**
	 * 功能：退出登录信息清理
	 */
	private void showLogoutDialog() {
		final MyAlertDialog dialog = new MyAlertDialog(mActivity, 2);
		dialog.setTitleTxt(getResources().getString(R.string.activity_login_logout));	
		dialog.setCustomMessage(getResources().getString(R.string.activity_login_logout_msg));
		// Not cancelable, so the dialog closes only through confirm or cancel.
		dialog.setCancelable(false);
		dialog.setPositiveButton(R.string.action_confirm, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Login info is cleared before the broadcast, so a receiver that rechecks login,
				// such as this fragment's updateData, sees the logged-out state.
				LoginModel.Instance(mActivity).clearLoginInfo();
				Intent intstantLoginAction = new Intent();
				intstantLoginAction.setAction("MAINACTIVITY_LOGOUT_ACTION");
				mActivity.sendBroadcast(intstantLoginAction);
				dialog.dismiss();
				mActivity.finish();
			}
		}).setNegativeButton(R.string.action_cancel, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	/**
	 * Starts cls from the host activity with an explicit intent carrying no extras.
	 */
	private <T> void jumpByIntent(Class<?> cls) {
		Intent intent = new Intent();
		intent.setClass(mActivity, cls);
		mActivity.startActivity(intent);
	}
	
	private <T> void jumpByIntentForResult(Class<?> cls, int requestCode) {
		Intent intent = new Intent();
		intent.setClass(mActivity, cls);
		mActivity.startActivityForResult(intent, requestCode);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound fields, which is why updateData null-checks each one.
		ButterKnife.unbind(this);
	}
}
