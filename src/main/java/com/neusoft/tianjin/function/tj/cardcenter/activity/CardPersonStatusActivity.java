/*
 * Loads the signed-in user's card record from the card-center service and fills the status screen
 * with it. initData builds the authorization from the saved login and takes the first associated
 * person's number. It then shows the progress dialog and calls SearchCardMessage. The success
 * callback turns coded fields into display text through the code-map helpers and decodes the
 * Base64 photo. initView and initEvent do nothing.
 */
package com.neusoft.tianjin.function.tj.cardcenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.neusoft.tianjin.account.data.Person;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.tj.cardcenter.codemap.CardBankCodeMapHelper;
import com.neusoft.tianjin.function.tj.cardcenter.codemap.CardMakeCodeMapHelper;
import com.neusoft.tianjin.function.tj.cardcenter.codemap.CardNewCodeMapHelper;
import com.neusoft.tianjin.function.tj.cardcenter.codemap.CardNewStatusCodeMapHelper;
import com.neusoft.tianjin.function.tj.cardcenter.codemap.CardSourceCodeMapHelper;
import com.neusoft.tianjin.function.tj.cardcenter.codemap.CardStatusCodeMapHelper;
import com.neusoft.tianjin.function.tj.cardcenter.codemap.CardSuccessCodeMapHelper;
import com.neusoft.tianjin.function.tj.cardcenter.net.CardCenterInterface;
import com.neusoft.tianjin.function.tj.cardcenter.net.entity.CardInfoDTO;
import com.neusoft.tianjin.utils.ImgUtil;

import java.util.List;

import retrofit.client.Header;

/**
 * 人员状态查询
 */
public class CardPersonStatusActivity extends SiPermissionActivity {
    /**
     * Both are set in initData. Without a saved login token they stay null and are still sent as
     * null in the request.
     */
    private String personNumber;
    private String authorization;
    @Bind(R.id.tv_card_center_01)
    TextView tvCardCenter01;
    @Bind(R.id.tv_card_center_02)
    TextView tvCardCenter02;
    @Bind(R.id.tv_card_center_03)
    TextView tvCardCenter03;
    @Bind(R.id.tv_card_center_04)
    TextView tvCardCenter04;
    @Bind(R.id.tv_card_center_05)
    TextView tvCardCenter05;
    @Bind(R.id.tv_card_center_06)
    TextView tvCardCenter06;
    @Bind(R.id.tv_card_center_07)
    TextView tvCardCenter07;
    @Bind(R.id.tv_card_center_08)
    TextView tvCardCenter08;
    @Bind(R.id.tv_card_center_09)
    TextView tvCardCenter09;
    @Bind(R.id.tv_card_center_12)
    TextView tvCardCenter12;
    @Bind(R.id.tv_card_center_13)
    TextView tvCardCenter13;
    @Bind(R.id.tv_card_center_15)
    TextView tvCardCenter15;
    @Bind(R.id.tv_card_center_18)
    TextView tvCardCenter18;
    @Bind(R.id.image_person_photo)
    ImageView imagePersonPhoto;
    private CustomPD pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_persion_status_activity);
        ButterKnife.bind(this);
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "制卡人员状态查询");
        // The dialog must exist before initData, because initData shows it at once.
        pd = new CustomPD(this);
        initData();
        initView();
        initEvent();
    }


    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
            // The header joins the token type and the token with one space, so type "X" and token
            // "Y" give "X Y".
            authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
            if (LoginModel.readLoginUserInfo() != null && !LoginModel.readLoginUserInfo().getAssociatedPersons().isEmpty()) {
                // Uses the first associated person. With an empty list, personNumber stays null.
                personNumber = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getPersonNumber();
            }
        }
        // The request goes out even when no login was found, with null authorization and person
        // number.
        pd.show();
        NRestAdapter nRestAdapter = new NRestAdapter<CardCenterInterface>(this, HttpHelper.loadNewBaseUrl(this), CardCenterInterface.class).setCookie();
        CardCenterInterface cardCenterInterface = (CardCenterInterface) nRestAdapter.create();
        if (null != cardCenterInterface) {
            // The callback is built on this activity, and onSuccess writes the bound views
            // directly.
            cardCenterInterface.SearchCardMessage(authorization, personNumber, new HCallback<CardInfoDTO>(this, CardInfoDTO.class) {

                @Override
                public void onSuccess(int i, List<Header> list, CardInfoDTO oRet) {
                    if (oRet != null) {
                        tvCardCenter01.setText(oRet.getOperateAgency());
                        tvCardCenter02.setText(oRet.getHandingTime());
                        // The same bank helper decodes both the service bank and the bank field.
                        tvCardCenter03.setText(CardBankCodeMapHelper.getObject(oRet.getServiceBank()));
                        tvCardCenter04.setText(oRet.getBankCardNumber());
                        tvCardCenter05.setText(CardMakeCodeMapHelper.getObject(oRet.getMakeCardMode()));
                        tvCardCenter06.setText(CardNewCodeMapHelper.getObject(oRet.getCardType()));
                        tvCardCenter07.setText(CardSourceCodeMapHelper.getObject(oRet.getSource()));
                        tvCardCenter08.setText(CardStatusCodeMapHelper.getObject(oRet.getCardState()));
                        tvCardCenter09.setText(CardNewStatusCodeMapHelper.getObject(oRet.getMakeCardState()));
                        tvCardCenter12.setText(oRet.getName());
                        tvCardCenter13.setText(CardBankCodeMapHelper.getObject(oRet.getBank()));
                        // The same success helper decodes both the bank flag and the create-card
                        // flag.
                        tvCardCenter15.setText(CardSuccessCodeMapHelper.getObject(oRet.getBankFlag()));
                        tvCardCenter18.setText(CardSuccessCodeMapHelper.getObject(oRet.getCreateCardFlag()));
                        // The photo comes as Base64 in the record and is decoded by ImgUtil.
                        imagePersonPhoto.setImageBitmap(ImgUtil.toBitmap(oRet.getImage()));
                    }
                    // The dialog is closed whether or not the body was null. A null body leaves
                    // all fields empty.
                    if (pd.isShowing() && pd != null) {
                        pd.dismiss();
                    }
                }

                @Override
                public void onFailure(int i, List<Header> list, int infocode, String infoMsg, Throwable throwable) {
                    if (pd.isShowing() && pd != null) {
                        pd.dismiss();
                    }
                    // Shows the server's message when there is one, otherwise a fixed
                    // query-failure text.
                    Toast.makeText(CardPersonStatusActivity.this, infoMsg == null ? "查询失败" : infoMsg, Toast.LENGTH_LONG).show();
                }
            });
        } else {
            // Without an interface no request is made and the dialog is closed with no message.
            pd.dismiss();
        }
    }

    @Override
    public void initEvent() {

    }
}
