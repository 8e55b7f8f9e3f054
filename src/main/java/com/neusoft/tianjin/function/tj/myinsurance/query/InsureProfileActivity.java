/*
 * Shows a logged-in person's insurance records and insuring employers in two list views. onCreate
 * binds the views, then initData builds the REST client, the Authorization value and the person id
 * from the stored login and starts both requests, and initEvent attaches adapters. Each successful
 * reply replaces its list field and pushes it into the matching adapter. The shared progress
 * dialog is dismissed by whichever callback runs first, and later callbacks see it already closed.
 * Nothing is requested when no login token or user info is stored.
 */
package com.neusoft.tianjin.function.tj.myinsurance.query;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.CustomPD;
import com.neusoft.base.view.ListViewForScrollView;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.tj.myinsurance.adapter.CanBaoCompanyAdapter;
import com.neusoft.tianjin.function.tj.myinsurance.adapter.CanBaoInfoAdapter;
import com.neusoft.tianjin.function.tj.myinsurance.data.CanBaoCompanyDTO;
import com.neusoft.tianjin.function.tj.myinsurance.data.CanBaoDTO;
import com.neusoft.tianjin.function.tj.myinsurance.net.PersonCanBaoInterface;

import java.util.List;

import retrofit.client.Header;

public class InsureProfileActivity extends SiPermissionActivity {
	/**
	 * Created in initEvent from the list fields as they stand, which are null until a reply
	 * arrives; replies hand data in later through updateData.
	 */
	CanBaoCompanyAdapter canBaoCompanyAdapter;
	CanBaoInfoAdapter canBaoInfoAdapter;

	@Bind(R.id.canBaoCompany)
	ListViewForScrollView canBaoCompany;
	@Bind(R.id.canBaoInfo)
	ListViewForScrollView canBaoInfo;
	/**
	 * Hold the last non-null reply of each request; a null reply keeps the previous list.
	 */
	private List<CanBaoCompanyDTO> canBaoCompanyList;
	private List<CanBaoDTO> canBaoInfoList;

	CustomPD cpd;
	PersonCanBaoInterface personCanBaoInterface;
	
	/**
	 * Id of the first associated person of the login, used in both request paths.
	 */
	String personNo;
	/**
	 * Token type and token joined by one space, e.g. type X and token abc give "X abc"; sent as
	 * the Authorization header.
	 */
	String authorization;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.canbao_info_activity);
		ButterKnife.bind(this);

		initView();
		// ButterKnife.bind must run before initEvent, because initEvent calls setAdapter on the
		// bound list views.
		initData();
		initEvent();
	}

	@Override
	public void initView() {
		SiActionBar
				.getTitleAndBackActionBar(
						getActionBar(),
						new View.OnClickListener() {
							public void onClick(View v) {
								finish();
							}
						},
						getResources().getString(
								R.string.activity_insure_profile));
	}

	@Override
	public void initData() {
		cpd = new CustomPD(this);
		personCanBaoInterface = new NRestAdapter<PersonCanBaoInterface>(this,
				HttpHelper.loadNewBaseUrl(this), PersonCanBaoInterface.class).setCookie().create();
		
		// Both a stored token and user info are needed; otherwise personNo stays null, refreshData
		// never runs and both lists stay empty.
		if (LoginModel.readLoginAuthDTO() != null&&StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
			authorization = LoginModel.readLoginAuthDTO().getType()+" "+LoginModel.readLoginAuthDTO().getToken();
			if (LoginModel.readLoginUserInfo() != null) {
				personNo = LoginModel.readLoginUserInfo().getAssociatedPersons().get(0).getId();
				refreshData();
			}
		}
	}

	@Override
	public void initEvent() {
		canBaoCompanyAdapter = new CanBaoCompanyAdapter(this, canBaoCompanyList);
		canBaoInfoAdapter = new CanBaoInfoAdapter(this, canBaoInfoList);

		canBaoCompany.setAdapter(canBaoCompanyAdapter);
		canBaoInfo.setAdapter(canBaoInfoAdapter);

	}

	/**
	 * Fires the employer request and then the insurance request without waiting between them; both
	 * share the one dialog.
	 */
	private void refreshData() {
		cpd.show();
		
			// 更新参保单位
		if (personCanBaoInterface != null) {

			personCanBaoInterface.getCanBaoCompany(authorization,personNo,
					new HCallback<List<CanBaoCompanyDTO>>(this,
							new TypeReference<List<CanBaoCompanyDTO>>() {
							}) {

						@Override
						public void onSuccess(int statusCode,
								List<Header> headers,
								List<CanBaoCompanyDTO> oRet) {
							// A null body keeps the earlier list, but the adapter is still
							// refreshed with it.
							if (null != oRet) {
								canBaoCompanyList = oRet;
							}
							canBaoCompanyAdapter.updateData(canBaoCompanyList);
							if (cpd != null && cpd.isShowing()) {
								cpd.dismiss();
							}

						}

						@Override
						public void onFailure(int statusCode,
								List<Header> headers, int infoCode,
								String infoMessage, Throwable throwable) {
							// Failure only closes the dialog; the list and adapter keep their
							// contents and no message is shown.
							if (cpd != null && cpd.isShowing()) {
								cpd.dismiss();
							}
						}

					});
			// 更新参保信息
			personCanBaoInterface.getCanBaoInfo(authorization,personNo,
					new HCallback<List<CanBaoDTO>>(this,
							new TypeReference<List<CanBaoDTO>>() {
							}) {

						@Override
						public void onSuccess(int statusCode,
								List<Header> headers, List<CanBaoDTO> oRet) {
							if (null != oRet) {
								canBaoInfoList = oRet;
							}
							canBaoInfoAdapter.updateData(canBaoInfoList);
							if (cpd != null && cpd.isShowing()) {
								cpd.dismiss();
							}

						}

						@Override
						public void onFailure(int statusCode,
								List<Header> headers, int infoCode,
								String infoMessage, Throwable throwable) {
							if (cpd != null && cpd.isShowing()) {
								cpd.dismiss();
							}
						}

					});
		} else {
			// With no client there is nothing to wait for, so the dialog just shown is closed at
			// once.
			if (cpd != null && cpd.isShowing()) {
				cpd.dismiss();
			}

		}
	}

}
