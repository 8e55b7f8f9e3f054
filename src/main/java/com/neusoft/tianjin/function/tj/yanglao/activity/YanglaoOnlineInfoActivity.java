/*
 * Shows a person's pension account records in a list. onCreate binds the views, then initView
 * builds the action bar, progress dialog and prompt view. initData then reads the login token and
 * the first associated person's id and sends one request through AccPensionOnlineInterface. The
 * asynchronous callback either refills the shared data list and notifies the adapter, or hides the
 * list and shows a toast. initView must run before initData because the callbacks use the dialog
 * and prompt view that it creates.
 */
package com.neusoft.tianjin.function.tj.yanglao.activity;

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
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshBase;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.data.Person;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.tj.yanglao.adapter.YanglaoOnlineInfoAdapter;
import com.neusoft.tianjin.function.tj.yanglao.entity.PensionTreatmentAccountDTO;
import com.neusoft.tianjin.function.tj.yanglao.entity.PensionTreatmentAccountListDTO;
import com.neusoft.tianjin.function.tj.yanglao.net.AccPensionOnlineInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Header;

/**
 * 年账户查询
 */
public class YanglaoOnlineInfoActivity extends SiPermissionActivity{

    /**
     * Shown before the request and dismissed in both the success and failure callbacks.
     */
    private CustomPD cpd;

    /**
     * Built from the token type, a space and the token; for example, type "T" and token "abc" give
     * "T abc". It stays null when no token is stored.
     */
    private String authorization;

    private String personid;

    private String realgrantdate;

    private String repaynumber;

    private String title="养老在职年账户查询";

    /**
     * The same instance is passed to the adapter and is refilled in place rather than replaced.
     */
    private List<PensionTreatmentAccountDTO> data=new ArrayList<PensionTreatmentAccountDTO>();

   @Bind(R.id.lv_list)
   PullToRefreshListView lv_list;
   YanglaoOnlineInfoAdapter adapter;
    private TextView textViewErrorTitle;
    private TextView textViewErrorDetail;
    private View viewPrompt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treatment_account);
        // Must follow setContentView so lv_list can be found, and must precede initData, which
        // calls setAdapter on lv_list.
        ButterKnife.bind(this);
        initView();
        initData();
    }
    @Override
    public void initView() {
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },title);
        cpd = new CustomPD(this);
        viewPrompt = findViewById(R.id.viewPrompt);
        textViewErrorTitle = (TextView)viewPrompt.findViewById(R.id.textViewErrorTitle);
        textViewErrorDetail = (TextView)viewPrompt.findViewById(R.id.textViewErrorDetail);

    }

    @Override
    public void initData() {
         // The header value and person id are filled only when a stored auth record has a
         // non-empty token.
         if(LoginModel.readLoginAuthDTO()!=null&& StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
            this.authorization = LoginModel.readLoginAuthDTO().getType()+" "+LoginModel.readLoginAuthDTO().getToken();
             if(LoginModel.readLoginUserInfo()!=null) {
                 // The first associated person is the one whose account is queried.
                 this.personid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
             }
         }
        // The adapter is attached before the request, so the callback only has to refill data and
        // notify.
        adapter =new YanglaoOnlineInfoAdapter(YanglaoOnlineInfoActivity.this,data);
        lv_list.setAdapter(adapter);
        // An exception thrown while starting the request is dropped here; server errors arrive in
        // onFailure instead.
        try {
            querylist();
        }catch (Exception e){
        }

    }

    @Override
    public void initEvent() {

    }



    private void querylist() throws Exception{

        cpd.show();
        // A new REST client is built on each call, using the base URL from HttpHelper.
        AccPensionOnlineInterface pi = new NRestAdapter<AccPensionOnlineInterface>(this, HttpHelper.loadNewBaseUrl(this), AccPensionOnlineInterface.class).setCookie().create();
        pi.getInfo(this.authorization, personid, new HCallback<PensionTreatmentAccountListDTO>(this, PensionTreatmentAccountListDTO.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, PensionTreatmentAccountListDTO oRet) {
                lv_list.setVisibility(View.VISIBLE);
                viewPrompt.setVisibility(View.GONE);
                //设置listView为不可刷新
                lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                // A non-empty response replaces the previous rows. An empty one keeps the old rows
                // and only shows a toast.
                if (oRet.getPensionTreatmentAccountDTO().size() > 0) {
                    lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                    data.clear();
                    data.addAll(oRet.getPensionTreatmentAccountDTO());

                    // notifyDataSetChanged redraws the list from data, and onRefreshComplete ends
                    // the list's refresh state.
                    adapter.notifyDataSetChanged();
                    lv_list.onRefreshComplete();
                } else {
                    showToast("无符合条件的数据");
                }
                // The dialog is dismissed on success whether or not rows came back.
                if (cpd != null && cpd.isShowing()) {
                    cpd.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                lv_list.setVisibility(View.GONE);
                if (cpd != null && cpd.isShowing()) {
                    cpd.dismiss();
                }
             // A non-empty server message is shown in preference to the generic error string.
             if (StrUtil.isNotEmpty(infoMessage)) {
                    showToast(infoMessage);
                } else {
                    showToast(R.string.error_unknown);
                }
            }
        });
    }
}
