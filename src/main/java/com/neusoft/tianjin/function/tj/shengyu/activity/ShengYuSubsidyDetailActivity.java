/*
 * Shows the per-month detail of one maternity allowance application. onCreate binds the views,
 * then initView sets up the action bar, the progress dialog and the error panel. initData then
 * reads the application id from the launching intent, builds the authorization string and person
 * id from the stored login, attaches the adapter and sends the query. The query callback either
 * refills the data list and refreshes the adapter, or hides the list and shows the error panel or
 * a toast; both paths close the progress dialog.
 */
package com.neusoft.tianjin.function.tj.shengyu.activity;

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
import com.neusoft.tianjin.function.tj.shengyu.adapter.ShengYuSubsidyDetailAdapter;
import com.neusoft.tianjin.function.tj.shengyu.entity.MaternityBenefitsDetailDTO;
import com.neusoft.tianjin.function.tj.shengyu.entity.MaternityBenefitsDetailListDTO;
import com.neusoft.tianjin.function.tj.shengyu.net.SubsidyDetailInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Header;

/**
 * 生育津贴详细查询
 *
 */
public class ShengYuSubsidyDetailActivity extends SiPermissionActivity {


    private String title = "生育津贴详细查询";
    private CustomPD cpd;
    private View viewPrompt;
    private TextView textViewErrorTitle;
    private TextView textViewErrorDetail;
    ShengYuSubsidyDetailAdapter adapter;
    /**
     * Rows passed to the adapter; results are copied into this same list, and the adapter is then
     * notified.
     */
    private List<MaternityBenefitsDetailDTO> data = new ArrayList<>();

    @Bind(R.id.lv_list)

    PullToRefreshListView lv_list;

    /**
     * These are sent as the three request arguments. They stay null when no login token or user
     * info is stored, or when the intent carries no applyId.
     */
    private String authorization, personid, applyid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shengyu_subsidy_detail);
        ButterKnife.bind(this);
        // initView must run before initData, because initData ends in querylist, which calls show
        // on the dialog created in initView.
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
        //加载视图
        cpd = new CustomPD(this);
        viewPrompt = findViewById(R.id.viewPrompt);
        textViewErrorTitle = (TextView) viewPrompt.findViewById(R.id.textViewErrorTitle);
        textViewErrorDetail = (TextView) viewPrompt.findViewById(R.id.textViewErrorDetail);
    }

    @Override
    public void initData() {
        if(getIntent() != null){
            applyid = getIntent().getStringExtra("applyId");
        }
        // Both values are set only when a stored token is non-empty; for type T and token K the
        // authorization value becomes "T K".
        if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
            authorization = LoginModel.readLoginAuthDTO().getType() + " "
                    + LoginModel.readLoginAuthDTO().getToken();
            if (LoginModel.readLoginUserInfo() != null) {
                // The person id is taken from the first associated person of the logged-in user.
                personid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
            }
        }
        adapter = new ShengYuSubsidyDetailAdapter(ShengYuSubsidyDetailActivity.this, data);
        lv_list.setAdapter(adapter);
        querylist();
    }

    @Override
    public void initEvent() {
    }

    private void querylist() {

        // The dialog stays up until one of the callbacks below dismisses it.
        cpd.show();
        SubsidyDetailInterface request = new NRestAdapter<SubsidyDetailInterface>(this, HttpHelper
                .loadNewBaseUrl(this), SubsidyDetailInterface.class).setCookie().create();

        request.getInfo(authorization, personid, applyid,
                new HCallback<MaternityBenefitsDetailListDTO>(this, MaternityBenefitsDetailListDTO.class) {

                    @Override
                    public void onSuccess(int statusCode, List<Header> headers, MaternityBenefitsDetailListDTO oRet) {
                        lv_list.setVisibility(View.VISIBLE);
                        viewPrompt.setVisibility(View.GONE);
                        lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                        // Clearing and refilling data, then calling notifyDataSetChanged, updates
                        // the rows in place. An empty result leaves any earlier rows as they are
                        // and only shows a toast.
                        if (oRet.getMaternityBenefitsDetailListDTO().size() > 0) {
                            lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                            data.clear();
                            data.addAll(oRet.getMaternityBenefitsDetailListDTO());
                            adapter.notifyDataSetChanged();
                            lv_list.onRefreshComplete();
                        }
                        else {
                            showToast("无符合条件的数据");
                        }
                        if (ShengYuSubsidyDetailActivity.this.cpd != null && ShengYuSubsidyDetailActivity.this.cpd.isShowing()) {
                            ShengYuSubsidyDetailActivity.this.cpd.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                        // The list is hidden on any failure. The error panel appears only when the
                        // server returned a message; otherwise a generic unknown-error toast is
                        // shown.
                        lv_list.setVisibility(View.GONE);
                        if (ShengYuSubsidyDetailActivity.this.cpd != null && ShengYuSubsidyDetailActivity.this.cpd.isShowing()) {
                            ShengYuSubsidyDetailActivity.this.cpd.dismiss();
                        }
                        if (StrUtil.isNotEmpty(infoMessage)) {
                            viewPrompt.setVisibility(View.VISIBLE);
                            textViewErrorTitle.setText("获取数据失败！");
                            textViewErrorDetail.setText(infoMessage);
                        } else {
                            showToast(R.string.error_unknown);
                        }
                    }
                });
    }


}
