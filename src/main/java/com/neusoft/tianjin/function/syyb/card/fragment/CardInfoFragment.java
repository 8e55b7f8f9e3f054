/*
 * Shows the holder's card details and controls entry to the loss-reporting screen. On the first
 * view creation it caches the inflated layout, binds the views, starts the info request and sets
 * the button handler. Later creations reuse the cached view after detaching it from its old
 * parent. A successful response fills in name, card number, bank number and a display text mapped
 * from the status code, and keeps the raw status in cardStatus. The button checks that value: only
 * "1" opens CardLossActivity.
 */
package com.neusoft.tianjin.function.syyb.card.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.base.helper.CookieTokenHelper;
import com.neusoft.base.helper.TargetAttributeObjectHelper;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.MyLoadingDialog;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.v4.SiFragment;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.codemap.CardStatusCodeMapHelper;
import com.neusoft.tianjin.function.syyb.card.activity.CardLossActivity;
import com.neusoft.tianjin.function.syyb.card.data.CardInfoEntity;
import com.neusoft.tianjin.function.syyb.card.net.CardInfoNetInterface;
import com.neusoft.tianjin.function.syyb.common.data.CommRequestParam;
import com.neusoft.tianjin.function.syyb.common.data.EmptyData;
import com.neusoft.tianjin.function.syyb.common.data.TargetAttributeObject;

import java.util.List;

import retrofit.client.Header;

/**
 * 包含个人卡管理的fragment
 */

public class CardInfoFragment extends SiFragment {

    private Activity mActivity;
    private TextView txtName;

    private TextView txtCardno;
    private TextView txtBankno;
    private TextView txtCardstatus;
    private Button btnGo;
    /**
     * Raw status code from the last successful response. It stays null until one arrives.
     */
    private String cardStatus;

    private LayoutInflater inflater;

    private View mView;
    MyLoadingDialog cpd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mActivity = getActivity();
        this.inflater = inflater;
        LogUtil.d(CardInfoFragment.class.getSimpleName(), "On Create View!");
        // Because of this null check, the init hooks, including the network request, run only once
        // per fragment instance. A recreated view shows the data loaded earlier and does not fetch
        // it again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_card_info, container,
                    false);
            LogUtil.d(CardInfoFragment.class.getSimpleName(),
                    "Real On Create View!");
            initView();
            initData();
            initEvent();
        }

        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView); // 因为共用一个Fragment视图，所以当前这个视图已被加载到Activity中，必须先清除后再加入Activity
        }

        return mView;
    }

    @Override
    public void initView() {
        txtName = (TextView) mView.findViewById(R.id.txtName);
        txtCardno = (TextView) mView.findViewById(R.id.txtCardno);
        txtBankno = (TextView) mView.findViewById(R.id.txtBankno);
        txtCardstatus = (TextView) mView.findViewById(R.id.txtCardstatus);
        btnGo = (Button) mView.findViewById(R.id.btnGo);

        // Depends on mActivity being assigned at the top of onCreateView, which happens before
        // initView.
        cpd = MyLoadingDialog.createProgrssDialog(mActivity);
    }

    @Override
    public void initData() {
        // The request starts before initEvent attaches the button handler. A tap before the
        // response arrives finds cardStatus null and shows the error toast.
        refreshDate();
    }

    @Override
    public void initEvent() {
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkCardStatus()) {
                    Intent intent = new Intent(mActivity,
                            CardLossActivity.class);
                    mActivity.startActivity(intent);
                } else {
                    Toast.makeText(mActivity, R.string.error_card_status_wrong,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public <T> void setData(T t) {

    }

    private void refreshDate() {
        // Built for each refresh from the hosting activity's base URL and cookie token helper.
        // Nothing is requested if create() returns null.
        CardInfoNetInterface cardInfoInterface = new NRestAdapter<CardInfoNetInterface>(
                mActivity, HttpHelper.loadNewBaseUrl(mActivity), CardInfoNetInterface.class)
                .setCookie(new CookieTokenHelper(mActivity)).create();
        if (cardInfoInterface != null) {

            if(cpd!=null && !cpd.isShow()) {
                cpd.showLoading(null);
            }
            CommRequestParam<EmptyData> param = new CommRequestParam<EmptyData>();
            // The same code "0007" is used for the attribute helper and for the request header.
            TargetAttributeObject attributeObject= TargetAttributeObjectHelper.getTargetAttributeObject("0007", "860001");

            EmptyData innerParam = new EmptyData();
            param.setTargetAttributeObject(attributeObject);
            param.setTargetContent(innerParam);
            cardInfoInterface.getInfo("0007", param, new HCallback<CardInfoEntity>(mActivity, CardInfoEntity.class) {

                @Override
                public void onSuccess(int statusCode, List<Header> headers,
                                      CardInfoEntity oRet) {
                    txtName.setText(oRet.getName());
                    txtCardno.setText(oRet.getCardno());
                    txtBankno.setText(oRet.getBankno());
                    // The status text comes from the CardStatusCodeMapHelper singleton, while the
                    // raw code is kept separately for checkCardStatus.
                    txtCardstatus.setText(CardStatusCodeMapHelper.getInstance().get(oRet.getCardstatus()));
                    cardStatus = oRet.getCardstatus();

                    if (cpd != null && cpd.isShow()) {
                        cpd.hideLoading();
                    }

                }

                @Override
                public void onFailure(int statusCode, List<Header> headers,
                                      int infoCode, String infoMessage, Throwable throwable) {
                    // The server message is shown only when infoCode is between -9 and 9 inclusive
                    // and the message is non-empty. For example, code 3 with a message shows that
                    // message, while 10 or -10 falls back to the generic error.
                    if(infoCode>-10 && infoCode<10 && StrUtil.isNotEmpty(infoMessage)){
                        Toast.makeText(mActivity, infoMessage,Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(mActivity, R.string.error_unknown,Toast.LENGTH_SHORT).show();
                    }

                    if(cpd!=null && cpd.isShow()) {
                        cpd.hideLoading();
                    }
                }
            });
        }

    }

    /**
     * Returns true only when cardStatus is exactly "1". A null or empty value, or any other code,
     * returns false.
     */
    private boolean checkCardStatus(){
        boolean res = false;
        if(StrUtil.isNotEmpty(cardStatus)&&"1".equals(cardStatus)){
            res = true;
        }
        return res;
    }
}
