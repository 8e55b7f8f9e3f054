/*
 * Shows the logged-in person's identity, card and bank details, fetched in one overview request.
 * onCreate binds the text views. initData loads the id-type labels and builds the REST client.
 * Given a stored token and user info, it also computes the Authorization value and person number
 * and calls refreshData. The reply fills the views from its profile and card parts, and a failure
 * or a missing profile shows a toast.
 */
package com.neusoft.tianjin.function.tj.myinsurance.query;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.CustomPD;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.codemap.BankCodeMapHelper;
import com.neusoft.tianjin.function.tj.myinsurance.data.PersonOverviewEntity;
import com.neusoft.tianjin.function.tj.myinsurance.data.PersonProfileEntity;
import com.neusoft.tianjin.function.tj.myinsurance.net.PersonOverviewInterface;

import java.util.List;

import retrofit.client.Header;

public class PersonProfileActivity extends SiPermissionActivity {

	/**
	 * Labels from R.array.id_type, loaded in initData before any request so the reply handler can
	 * index them.
	 */
	String[] ID_TYPE;
	@Bind(R.id.tv_idNumber)
	TextView tv_idNumber;		//证件号码
	@Bind(R.id.tv_cardNumber)
	TextView tv_idSocialensureNumber;
	@Bind(R.id.tv_idType)
	TextView tv_idType;			//证件类型
	@Bind(R.id.tv_name)
	TextView tv_name;			//姓名
	@Bind(R.id.tv_personNumber)
	TextView tv_personNumber;	//个人编号
	@Bind(R.id.tv_personType)
	TextView tv_personType;		//个人身份
	@Bind(R.id.tv_bankName)
	TextView tvBankName;
	@Bind(R.id.tv_activeStatus)
	TextView tvActiveStatus;

	CustomPD cpd;
	/**
	 * Person number of the first associated person, sent in the request path.
	 */
	String personNo;
	/**
	 * Token type, one space, then token; sent as the Authorization header.
	 */
	String authorization;
	PersonOverviewInterface personOverviewInterface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_profile);
		ButterKnife.bind(this);
		initView();
		initData();
		initEvent();
	}

	@Override
	public void initView() {
		SiActionBar.getTitleAndBackActionBar(getActionBar(),
				new View.OnClickListener() {
					public void onClick(View v) {
						finish();
					}
				},
				getResources().getString(R.string.activity_personal_profile));
	}
	// 证件类型代码，与 R.array.id_type 按下标对应
	String[] num ={"01","02","03","04","05","06","07","08","09","10","11","12","13","14","15","90","21","22","23","99"};
	/**
	 * ID_TYPE is read first and must line up with num by index, since the reply handler reads
	 * ID_TYPE at positions found in num.
	 */
	@Override
	public void initData() {
		ID_TYPE = getResources().getStringArray(R.array.id_type);
		cpd = new CustomPD(this);
		personOverviewInterface = new NRestAdapter<PersonOverviewInterface>(this,
				HttpHelper.loadNewBaseUrl(this), PersonOverviewInterface.class)
											.setCookie().create();
		// No stored token or user info means no request, so every text view keeps what the layout
		// set.
		if (LoginModel.readLoginAuthDTO() != null&&StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
			authorization = LoginModel.readLoginAuthDTO().getType()+" "+LoginModel.readLoginAuthDTO().getToken();
			
			if(LoginModel.readLoginUserInfo()!=null)
			{	
					personNo = LoginModel.readLoginUserInfo().getAssociatedPersons().get(0).getPersonNumber();
					refreshData();
			}		
		}		
	}
	private void refreshData() {
		if (personOverviewInterface!= null) {
			// Shows the dialog only if it is not already up, so a repeated call does not stack it.
			if (cpd!=null && !cpd.isShowing()) {
				cpd.show();
			}
			
			personOverviewInterface.getInfo(
					authorization,
					personNo,
					new HCallback<PersonOverviewEntity>(this,
							PersonOverviewEntity.class) {
						@Override
						public void onSuccess(int statusCode,
								List<Header> headers, PersonOverviewEntity oRet) {
							// Closes the dialog first, whether or not a profile is present.
							if (cpd != null && cpd.isShowing()) {
								cpd.dismiss();
							}
							// Only a missing profile part leads to the error toast; the card
							// fields come from getPersonCardDTO.
							PersonProfileEntity person = oRet.getPersonProfile();
							if (person != null) {
								tv_idNumber.setText(person.getIdNumber());
								tv_idSocialensureNumber.setText(oRet.getPersonCardDTO().getCardNumber());
								// Linear search of num for the reply's id type: code 90 sits at
								// index 15, so tv_idType gets ID_TYPE[15]. An unknown code leaves
								// tv_idType unchanged.
								for (int i = 0; i < num.length; i++) {
									if (num[i].equals(person.getIdType())) {
										tv_idType.setText(ID_TYPE[i]);
									}
								}
								tv_name.setText(person.getName());
								tv_personNumber
										.setText(person.getPersonNumber());
								tv_personType.setText(person.getPersonType());
								// The bank field holds a code that BankCodeMapHelper maps to a
								// display name.
								tvBankName.setText(BankCodeMapHelper.getObject(oRet.getPersonCardDTO().getBankName()));
								// Null or "0" shows 未激活 (not activated); any other value, e.g.
								// "1", shows 已激活 (activated).
								tvActiveStatus.setText(oRet.getPersonCardDTO().getActiveStatus()==null||oRet.getPersonCardDTO().getActiveStatus().equals("0")? "未激活" : "已激活");
							} else {
								showToast(R.string.error_unknown);
							}
						}

						@Override
						public void onFailure(int statusCode,
								List<Header> headers, int infoCode,
								String infoMessage, Throwable throwable) {
							if (cpd != null && cpd.isShowing()) {
								cpd.dismiss();
							}
							// Prefers the server's message and falls back to the generic error
							// string when it is empty.
							if (StrUtil.isNotEmpty(infoMessage)) {
								showToast(infoMessage);
							}else {
								showToast(R.string.error_unknown);
							}
						}
					});
		}
	}
	/**
	 * Nothing to wire here; the only listener, the back button, is set in initView.
	 */
	@Override
	public void initEvent() {
			
	}
}
