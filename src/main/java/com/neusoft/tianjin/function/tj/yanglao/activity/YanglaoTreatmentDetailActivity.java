/*
 * Shows the detail rows of one pension payment record, chosen by the realGrantDate and repayNumber
 * intent extras. onCreate binds the views, sets up the action bar, progress dialog and prompt
 * view, then initData reads the extras and login data, attaches the adapter and sends one request
 * through PensionTreatmentDetailInterface. The callback either refills the shared data list and
 * notifies the adapter, or hides the list and shows a toast. The flow matches
 * YanglaoOnlineInfoActivity, apart from the two extras sent with the request and the failure toast
 * going through Utils.toast.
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
import com.neusoft.base.util.Utils;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshBase;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.data.Person;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.tj.yanglao.adapter.YanglaoTreatmentDetailAdapter;
import com.neusoft.tianjin.function.tj.yanglao.entity.PensionTreatmentDetailDTO;
import com.neusoft.tianjin.function.tj.yanglao.entity.PensionTreatmentDetailListDTO;
import com.neusoft.tianjin.function.tj.yanglao.net.PensionTreatmentDetailInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Header;

/**
 * 养老待遇支付信息补退
 */
public class YanglaoTreatmentDetailActivity extends SiPermissionActivity{

    private CustomPD cpd;

    private String authorization;

    private String personid;

    /**
     * Read from the "realGrantDate" extra; it is null when the extra is absent and is sent as-is
     * with the request.
     */
    private String realgrantdate;

    /**
     * Read from the "repayNumber" extra and passed to getInfo right after realgrantdate.
     */
    private String repaynumber;

    private String title="养老待遇支付信息补退详情";

    /**
     * The same instance is handed to the adapter and is refilled in place on success.
     */
    private List<PensionTreatmentDetailDTO> data=new ArrayList<PensionTreatmentDetailDTO>();

   @Bind(R.id.lv_list)
   PullToRefreshListView lv_list;
   YanglaoTreatmentDetailAdapter adapter;
    private TextView textViewErrorDetail;
    private TextView textViewErrorTitle;
    private View viewPrompt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treatment_pension_detail);
        // Must run after setContentView and before initData, which uses lv_list.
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
        },title);
        cpd = new CustomPD(this);
        viewPrompt = findViewById(R.id.viewPrompt);
        textViewErrorTitle = (TextView)viewPrompt.findViewById(R.id.textViewErrorTitle);
        textViewErrorDetail = (TextView)viewPrompt.findViewById(R.id.textViewErrorDetail);

    }

    @Override
    public void initData() {
        if(getIntent()!=null){
            // getStringExtra returns null for a missing key, so an intent without these extras
            // still reaches the request.
            this.realgrantdate=getIntent().getStringExtra("realGrantDate");
            this.repaynumber=getIntent().getStringExtra("repayNumber");
        }

         if(LoginModel.readLoginAuthDTO()!=null&& StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
            // For example, type "T" and token "abc" give the header value "T abc".
            this.authorization = LoginModel.readLoginAuthDTO().getType()+" "+LoginModel.readLoginAuthDTO().getToken();
             if(LoginModel.readLoginUserInfo()!=null) {
                 // The first associated person supplies the {personId} path value.
                 this.personid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
             }
         }
        // The adapter is attached before the request starts, so onSuccess only has to refill data.
        adapter =new YanglaoTreatmentDetailAdapter(YanglaoTreatmentDetailActivity.this,data);
        lv_list.setAdapter(adapter);
       querylist();
    }

    @Override
    public void initEvent() {

    }



    private void querylist(){

        cpd.show();
        // A new REST client is built per call, using the base URL from HttpHelper.
        PensionTreatmentDetailInterface pi = new NRestAdapter<PensionTreatmentDetailInterface>(this, HttpHelper.loadNewBaseUrl(this), PensionTreatmentDetailInterface.class).setCookie().create();
        // Arguments follow the interface's order: the authorization header, the person id, then
        // the grant date and repay number.
        pi.getInfo(this.authorization, personid, realgrantdate, repaynumber, new HCallback<PensionTreatmentDetailListDTO>(this, PensionTreatmentDetailListDTO.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, PensionTreatmentDetailListDTO oRet) {
                lv_list.setVisibility(View.VISIBLE);
                viewPrompt.setVisibility(View.GONE);
                //设置listView为不可刷新
                lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                // A non-empty response replaces the previous rows. An empty one leaves the list
                // unchanged and shows a toast.
                if (oRet.getPensionTreatmentDetailDTO().size() > 0) {
                    lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                    data.clear();
                    data.addAll(oRet.getPensionTreatmentDetailDTO());

                    adapter.notifyDataSetChanged();
                    lv_list.onRefreshComplete();
                } else {
                    showToast("无符合条件的数据");
                }
                // The dialog is closed on success whether or not rows came back.
                if (cpd != null && cpd.isShowing()) {
                    cpd.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                // On failure the list is hidden and the dialog closed before the message is
                // chosen.
                lv_list.setVisibility(View.GONE);
                if (cpd != null && cpd.isShowing()) {
                    cpd.dismiss();
                }
             // A non-empty server message is shown through Utils.toast; otherwise the generic
             // error string is shown.
             if (StrUtil.isNotEmpty(infoMessage)) {
                    Utils.toast(YanglaoTreatmentDetailActivity.this, infoMessage);
                } else {
                    showToast(R.string.error_unknown);
                }
            }
        });
    }
}
