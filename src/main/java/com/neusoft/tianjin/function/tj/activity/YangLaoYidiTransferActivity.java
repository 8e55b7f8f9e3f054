/*
 * Lists pension transfer records for the logged-in user's first associated person. onCreate binds
 * the list, sets a title bar with a back arrow, creates the progress dialog and finds the prompt
 * views. initData then reads the login token and person id, attaches the adapter and starts the
 * request. On success the returned records replace the contents of the list shared with the
 * adapter, and the prompt view is hidden. On failure the list is hidden and a toast shows the
 * server's message or a generic error. The progress dialog stays open from the start of the
 * request until either callback.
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
import com.neusoft.base.util.Utils;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshBase;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.data.Person;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.tj.adapter.PensionAdapter;
import com.neusoft.tianjin.function.tj.entity.PensionTransferDTO;
import com.neusoft.tianjin.function.tj.entity.PensionTransferListDTO;
import com.neusoft.tianjin.function.tj.net.PensionTransferInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Header;

/**
 * 养老异地转移
 */
public class YangLaoYidiTransferActivity extends SiPermissionActivity {
    private String title = "养老异地转移";
    PensionAdapter adapter;
    private String authorization;
    private String personid;
    private CustomPD cpd;
    /**
     * Shared with the adapter. It is cleared and refilled in place, so the adapter keeps seeing
     * the same list instance.
     */
    private List<PensionTransferDTO> data = new ArrayList<PensionTransferDTO>();
    private TextView textViewErrorTitle;
    private TextView textViewErrorDetail;
    private View viewPrompt;

    /**
     * 数据列表
     */
    @Bind(R.id.lv_list)
    PullToRefreshListView lv_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_pension);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    /**
     * @Description: 初始化View
     */
    @Override
    public void initView() {
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, title);
        // Created here rather than in initData because querylist calls cpd.show() without a null
        // check, so initView has to run first.
        cpd = new CustomPD(this);
        // Prompt area that the success callback hides.
        viewPrompt = findViewById(R.id.viewPrompt);
        textViewErrorTitle = (TextView) viewPrompt.findViewById(R.id.textViewErrorTitle);
        textViewErrorDetail = (TextView) viewPrompt.findViewById(R.id.textViewErrorDetail);
    }

    /**
     * @Description: 初始化数据
     */
    @Override
    public void initData() {
        // This check does not gate the request: querylist still runs below when no token or user
        // info exists, leaving authorization or personid null.
        if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
            authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
            if (LoginModel.readLoginUserInfo() != null) {
                personid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
            }
        }
        // The adapter is attached before the request so that notifyDataSetChanged in the callback
        // refreshes the visible list.
        adapter = new PensionAdapter(this, data);
        lv_list.setAdapter(adapter);
        // Exceptions thrown while starting the request are caught and ignored, so the screen stays
        // open with an empty list.
        try {
            querylist();
        } catch (Exception e) {

        }
    }

    /**
     * @Description: 设置点击事件监听
     */
    @Override
    public void initEvent() {

    }

    /**
     * 加载数据
     */
    private void querylist() {
        cpd.show();
        PensionTransferInterface personOverviewInterface = new NRestAdapter<PensionTransferInterface>(this, HttpHelper.loadNewBaseUrl(this), PensionTransferInterface.class).setCookie().create();
        personOverviewInterface.getInfo(authorization, personid, new HCallback<PensionTransferListDTO>(this, PensionTransferListDTO.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headerList, PensionTransferListDTO originResponse) {
                lv_list.setVisibility(View.VISIBLE);
                viewPrompt.setVisibility(View.GONE);
                // Disables the pull gesture, so the list changes only through this callback.
                lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                // A non-empty result replaces the data. For example, three returned records leave
                // data holding exactly those three. An empty result only shows a toast and leaves
                // the old rows in place.
                if (originResponse.getPensionTransferDTO().size() > 0) {
                    lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                    data.clear();
                    data.addAll(originResponse.getPensionTransferDTO());
                    adapter.notifyDataSetChanged();
                    lv_list.onRefreshComplete();
                } else {
                    showToast("无符合条件的数据");
                }
                // The dialog is dismissed after the list is updated in both branches.
                if (cpd != null && cpd.isShowing()) {
                    cpd.dismiss();
                }

            }

            @Override
            public void onFailure(int statusCode, List<Header> headerList, int errorCode, String resultCode, Throwable error) {
                // Only the list is hidden here, and the visibility of the prompt view is left
                // unchanged.
                lv_list.setVisibility(View.GONE);
                if (cpd != null && cpd.isShowing()) {
                    cpd.dismiss();
                }
                // resultCode carries the message text shown to the user.
                if (StrUtil.isNotEmpty(resultCode)) {
                    Utils.toast(YangLaoYidiTransferActivity.this, resultCode);
                } else {
                    showToast(R.string.error_unknown);
                }
            }
        });
    }
}
