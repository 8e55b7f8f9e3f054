/*
 * Shows the insurance status of the logged-in user's first associated person across eight status
 * fields. onCreate binds the views, sets a title bar whose back arrow finishes the activity, and
 * then runs initData. initData builds the REST client and, only when a login token and user info
 * exist, requests the person's overview. Each status in the response is a numeric code that
 * indexes the insured_state string array to pick the label shown. A progress dialog is shown
 * before the request and dismissed in both callbacks, and failures or a missing profile end in a
 * toast.
 */
package com.neusoft.tianjin.function.tj.activity;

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
import com.neusoft.tianjin.account.data.Person;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.tj.myinsurance.data.InsureProfileEntity;
import com.neusoft.tianjin.function.tj.myinsurance.data.PersonOverviewEntity;
import com.neusoft.tianjin.function.tj.myinsurance.net.PersonOverviewInterface;

import java.util.List;

import retrofit.client.Header;

/**
 * 参保情况
 */
public class TownWorkersActivity extends SiPermissionActivity {
    String title = "参保情况";
    CustomPD cpd;
    /**
     * Person number sent with the overview request, taken from the first associated person.
     */
    String personNo;
    /**
     * Labels from the insured_state array resource, indexed by the status codes in the response.
     */
    String[] INSURED_STATE;
    /**
     * Token type and token joined by one space, for example type "Bearer" with token "abc" gives
     * "Bearer abc".
     */
    String authorization;
    PersonOverviewInterface personOverviewInterface;
    @Bind(R.id.tv_gs)
    TextView tv_gs;
    @Bind(R.id.tv_shy)
    TextView tv_shy;
    @Bind(R.id.tv_sy)
    TextView tv_sy;
    @Bind(R.id.tv_yil)
    TextView tv_yil;
    @Bind(R.id.tv_yilJm)
    TextView tv_yilJm;
    @Bind(R.id.tv_yl)
    TextView tv_yl;
    @Bind(R.id.tv_ylJgsy)
    TextView tv_ylJgsy;
    @Bind(R.id.tv_ylJm)
    TextView tv_ylJm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insure_profile);
        // Binding must follow setContentView so the views exist, and must precede initData because
        // the request callback writes into these fields.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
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
        INSURED_STATE = getResources().getStringArray(R.array.insured_state);
        cpd = new CustomPD(TownWorkersActivity.this);
        // Built before the login check so that refreshData finds a non-null client.
        personOverviewInterface = new NRestAdapter<PersonOverviewInterface>(this, HttpHelper.loadNewBaseUrl(this), PersonOverviewInterface.class).setCookie().create();
        // Without a token or without user info no request is sent, and the text views keep their
        // layout values.
        if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
            authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
            if (LoginModel.readLoginUserInfo() != null) {
                // Reads index 0, so the user must have at least one associated person here.
                personNo = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getPersonNumber();
                refreshData();
            }
        }
    }

    @Override
    public void initEvent() {

    }

    /**
     * 加载参保情况
     */
    private void refreshData() {
        if (personOverviewInterface != null) {
            // The isShowing check keeps a dialog that is already open from being shown again.
            if (cpd != null && !cpd.isShowing()) {
                cpd.show();
            }
            personOverviewInterface.getInfo(authorization, personNo, new HCallback<PersonOverviewEntity>(TownWorkersActivity.this, PersonOverviewEntity.class) {
                @Override
                public void onSuccess(int statusCode, List<Header> headers, PersonOverviewEntity oRet) {
                    if (cpd != null && cpd.isShowing()) {
                        cpd.dismiss();
                    }
                    InsureProfileEntity insure = oRet.getInsureProfile();
                    if (insure != null) {
                        // Each code string is parsed and used as an array index. For example, code
                        // "2" shows INSURED_STATE[2]. A non-numeric code throws
                        // NumberFormatException, and a code beyond the array's length throws
                        // ArrayIndexOutOfBoundsException.
                        tv_gs.setText(INSURED_STATE[Integer.valueOf(insure.getGs()).intValue()]);
                        tv_shy.setText(INSURED_STATE[Integer.valueOf(insure.getShy()).intValue()]);
                        tv_sy.setText(INSURED_STATE[Integer.valueOf(insure.getSy()).intValue()]);
                        tv_yil.setText(INSURED_STATE[Integer.valueOf(insure.getYil()).intValue()]);
                        tv_yilJm.setText(INSURED_STATE[Integer.valueOf(insure.getYilJm()).intValue()]);
                        tv_yl.setText(INSURED_STATE[Integer.valueOf(insure.getYl()).intValue()]);
                        tv_ylJgsy.setText(INSURED_STATE[Integer.valueOf(insure.getYlJgsy()).intValue()]);
                        tv_ylJm.setText(INSURED_STATE[Integer.valueOf(insure.getYlJm()).intValue()]);

                    } else {
                        // A response without an insure profile is treated as an unknown error.
                        showToast(R.string.error_unknown);
                    }
                }

                @Override
                public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                    if (cpd != null && cpd.isShowing()) {
                        cpd.dismiss();
                    }
                    // The server's message is preferred, and the generic error string is used only
                    // when that message is empty.
                    if (StrUtil.isNotEmpty(infoMessage)) {
                        showToast(infoMessage);
                    } else {
                        showToast(R.string.error_unknown);
                    }
                }
            });
        }
    }
}
