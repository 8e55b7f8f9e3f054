/*
 * Loads the logged-in person's medical cross-region transfer records with one request when the
 * screen opens, and lists them. initData reads the cached auth header and person id, attaches the
 * adapter to the shared data list and calls querylist; there is no date range and no re-query.
 * Success copies the returned records into data. Failure hides the list and shows the server
 * message or a generic error.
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
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshBase;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.data.Person;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.tj.adapter.MedicalAdapter;
import com.neusoft.tianjin.function.tj.entity.MedicalTransferDTO;
import com.neusoft.tianjin.function.tj.entity.MedicalTransferListDTO;
import com.neusoft.tianjin.function.tj.net.MedicalTransferInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Header;

public class YiLiaoYidiTransferActivity extends SiPermissionActivity {

    private CustomPD cpd;
    private String title = "医疗异地转移";
    private TextView textViewErrorTitle;
    private TextView textViewErrorDetail;

    private View viewPrompt;
    @Bind(R.id.lv_list)
    PullToRefreshListView lv_list;
    /**
     * Shared with the adapter; results are copied into it in place.
     */
    private List<MedicalTransferDTO> data = new ArrayList<>();
    MedicalAdapter adapter;
    private String authorization;
    private String personid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_medical);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        SiActionBar.getTitleAndBackActionBar(getActionBar(),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        finish();
                    }
                }, title);

        cpd = new CustomPD(YiLiaoYidiTransferActivity.this);
        viewPrompt = findViewById(R.id.viewPrompt);
        textViewErrorTitle = (TextView) viewPrompt.findViewById(R.id.textViewErrorTitle);
        textViewErrorDetail = (TextView) viewPrompt.findViewById(R.id.textViewErrorDetail);

    }

    @Override
    public void initData() {

        // 缓存读取访问令牌
        if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
            // The header value is the token type, a space, then the token; it stays null if no
            // token is cached.
            authorization = LoginModel.readLoginAuthDTO().getType() + " "
                    + LoginModel.readLoginAuthDTO().getToken();
            if (LoginModel.readLoginUserInfo() != null) {

                // Takes the first associated person's id; it stays null without cached user info.
                personid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
            }
        }


        adapter = new MedicalAdapter(YiLiaoYidiTransferActivity.this, data);//初始化adapter
        lv_list.setAdapter(adapter);
        try {

            // Exceptions thrown while building or sending the request are caught and dropped, so
            // onCreate continues; results arrive later through the callback.
            querylist();
        } catch (Exception e) {
        }
    }

    @Override
    public void initEvent() {

    }

    private void querylist() {
        cpd.show();
        MedicalTransferInterface service = new NRestAdapter<MedicalTransferInterface>(YiLiaoYidiTransferActivity.this,
                HttpHelper.loadNewBaseUrl(this), MedicalTransferInterface.class).setCookie().create();
        // Only the header and the person id are sent, with no range or other filter.
        service.getInfo(authorization, personid, new HCallback<MedicalTransferListDTO>(YiLiaoYidiTransferActivity.this, MedicalTransferListDTO.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, MedicalTransferListDTO oRet) {
                // Any response shows the list and hides the prompt view, even when no records come
                // back.
                lv_list.setVisibility(View.VISIBLE);
                viewPrompt.setVisibility(View.GONE);
                // Pull-to-refresh stays disabled, since this screen has no reload path.
                lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                // An empty result keeps whatever data already holds, which is nothing at startup,
                // and only shows a toast.
                if (oRet.getMedicalTransferDTO().size() > 0) {
                    lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                    data.clear();
                    data.addAll(oRet.getMedicalTransferDTO());
                    adapter.notifyDataSetChanged();
                    lv_list.onRefreshComplete();
                } else {

                    YiLiaoYidiTransferActivity.this.showToast("无符合条件的数据");

                }
                if (cpd != null && cpd.isShowing()) {
                    cpd.dismiss();
                }

            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {

                // Failure hides the list and dismisses the dialog before showing the server
                // message, or a generic error string if that message is empty.
                lv_list.setVisibility(View.GONE);
                if (cpd != null && cpd.isShowing()) {
                    cpd.dismiss();
                }
                if (StrUtil.isNotEmpty(infoMessage)) {
                    showToast(infoMessage);
                } else {
                    showToast(R.string.error_unknown);
                }
            }
        });
    }
}
