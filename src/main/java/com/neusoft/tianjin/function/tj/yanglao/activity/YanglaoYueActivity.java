/*
 * Shows the logged-in person's pension account balance in one text view. onCreate binds views,
 * sets the action bar and creates the progress dialog in initEvent. It then calls initData, which
 * builds the authorization, sends one REST request and fills tv_yanglao from the response.
 * Exceptions thrown while starting the request are caught in onCreate, which dismisses the dialog
 * and shows a failure toast.
 */
package com.neusoft.tianjin.function.tj.yanglao.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
import com.neusoft.tianjin.account.data.Person;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.main.data.PensionAccountDTO;
import com.neusoft.tianjin.main.net.AccountPensionInterface;

import java.util.List;

import retrofit.client.Header;

/**
 * 退休基本账户查询
 */
public class YanglaoYueActivity extends SiPermissionActivity {

    private String title = "养老账户余额";
    @Bind(R.id.tv_yanglao)
    TextView tv_yanglao;
    /**
     * Created in initEvent, so it is null until then.
     */
    CustomPD cpd;

    private String personid;
    private String authorization;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yanglaoyue);
        ButterKnife.bind(this);
        initView();
        // initEvent has to run before initData, which shows the dialog only when cpd is non-null.
        initEvent();
        try {
            initData();
        } catch (Exception e) {
            if (cpd != null && cpd.isShowing()) {
                cpd.dismiss();
            }
            showToast("查询失败");
        }
    }

    @Override
    public void initView() {
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, title);
    }

    @Override
    public void initData() {
        if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
            // With no stored token, authorization and personid stay null and are sent that way.
            authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
            if (LoginModel.readLoginUserInfo() != null) {
                personid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
            }
        }
        AccountPensionInterface accountPensionInterface = new NRestAdapter<AccountPensionInterface>(this, HttpHelper.loadNewBaseUrl(this), AccountPensionInterface.class).setCookie().create();
        if (accountPensionInterface != null) {
            if (cpd != null && !cpd.isShowing()) {
                cpd.show();
            }
            accountPensionInterface.getInfo(authorization, personid, new HCallback<PensionAccountDTO>(this, PensionAccountDTO.class) {
                @Override
                public void onSuccess(int statusCode, List<Header> headers, PensionAccountDTO oRet) {
                    if (cpd != null && cpd.isShowing()) {
                        cpd.dismiss();
                    }
                    // The employee account sum is shown when it is non-empty and parses above
                    // zero; for example "0.00" falls back to the resident account sum.
                    if (StrUtil.isNotEmpty(oRet.getEmpAccountSum()) && Double.valueOf(oRet.getEmpAccountSum()) > 0) {
                        tv_yanglao.setText(TextContent(oRet.getEmpAccountSum()));
                    } else {
                        tv_yanglao.setText(TextContent(oRet.getResidentAccountSum()));
                    }
                }

                @Override
                public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                    if (cpd != null && cpd.isShowing()) {
                        cpd.dismiss();
                    }
                    showToast(infoMessage);
                }
            });
        }

    }

    /**
     * Appends the currency suffix and colours only the amount red. For "1234.5" the text is
     * "1234.5 元", length 8, and the span covers 0 to 6, leaving the space and 元 uncoloured.
     */
    public SpannableStringBuilder TextContent(String money) {
        money = money + " 元";
        SpannableStringBuilder ssb = new SpannableStringBuilder(money);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        ssb.setSpan(redSpan, 0, money.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    @Override
    public void initEvent() {
        // This only creates the dialog; initData shows it before the request.
        cpd = new CustomPD(this);

    }

}
