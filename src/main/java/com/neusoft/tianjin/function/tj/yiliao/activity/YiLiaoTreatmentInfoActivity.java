/*
 * Shows a person's treatment registration records in one pull-to-refresh list, with three tabs
 * selecting which category is displayed. onCreate binds the views and then runs initView,
 * initEvent and initData, which loads the first tab. Each tab click repaints the tabs and calls
 * its query method. Every query method installs a new adapter on the shared list, sends the same
 * getInfo request and, on success, copies one sub-list of the response into that adapter's backing
 * list. The progress dialog, the authorization header and the person id are shared by all queries.
 */
package com.neusoft.tianjin.function.tj.yiliao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.tj.yiliao.adapter.AllopatryPlaceAdapter;
import com.neusoft.tianjin.function.tj.yiliao.adapter.HeadPayAdapter;
import com.neusoft.tianjin.function.tj.yiliao.adapter.SpecialRegistrationAdapter;
import com.neusoft.tianjin.function.tj.yiliao.entity.AllopatryPlaceDTO;
import com.neusoft.tianjin.function.tj.yiliao.entity.HeadPayDTO;
import com.neusoft.tianjin.function.tj.yiliao.entity.MedTreatmentDTO;
import com.neusoft.tianjin.function.tj.yiliao.entity.SpecialRegistrationDTO;
import com.neusoft.tianjin.function.tj.yiliao.net.MedTreatmentInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Header;

public class YiLiaoTreatmentInfoActivity extends SiPermissionActivity {
    private String title = "待遇登记查询";

    /**
     * Holds "type token" built from the stored login; stays null when no token is stored.
     */
    private String authorization;
    /**
     * Id of the first person associated with the logged-in user; null when no user info is stored.
     */
    private String personid;
    private TextView textViewErrorTitle;
    private TextView textViewErrorDetail;
    private View viewPrompt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come before initEvent, which styles the bound tabs, and initView
        // must come before initData, because the first query shows the dialog created there.
        setContentView(R.layout.activity_treatment_medical_register);
        ButterKnife.bind(this);
        initView();
        initEvent();
        initData();
    }

    @Override
    public void initView() {
        SiActionBar.getTitleAndBackActionBar(this.getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YiLiaoTreatmentInfoActivity.this.finish();
            }
        }, title);
        // The query methods call cpd.show() without a null check, so this must run before any
        // query.
        cpd=new CustomPD(this);
        // The prompt view is hidden on every successful response; failures leave it as it is.
        viewPrompt = findViewById(R.id.viewPrompt);
        textViewErrorTitle = (TextView) viewPrompt.findViewById(R.id.textViewErrorTitle);
        textViewErrorDetail = (TextView) viewPrompt.findViewById(R.id.textViewErrorDetail);
    }

    @Override
    public void initData() {
        // A non-empty token is required. For example, type "Bearer" and token "abc" give the
        // header "Bearer abc".
        if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
            authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
            if (LoginModel.readLoginUserInfo() != null) {
                personid = LoginModel.readLoginUserInfo().getAssociatedPersons().get(0).getId();
            }
        }
        // Loads the first tab, which matches initEvent's highlighting. Any exception thrown while
        // starting the request is caught here and not reported.
        try {
            querylist01();
        } catch (Exception e) {

        }
    }

    /**
     * The bound fields are package-private so the generated binder can assign them.
     */
    @Bind(R.id.tv_01)
    TextView tv_01;
    @Bind(R.id.tv_02)
    TextView tv_02;
    @Bind(R.id.tv_03)
    TextView tv_03;
    @Bind(R.id.lv_list)
    PullToRefreshListView lv_list;


    @OnClick(R.id.tv_01)
    void onClickType01() {
        // The selected tab gets white text on blue; the other two get blue text on white. The
        // other handlers and initEvent repeat this pattern.
        tv_01.setTextColor(this.getResources().getColor(R.color.white));
        tv_01.setBackgroundResource(R.color.blue);
        tv_02.setTextColor(this.getResources().getColor(R.color.blue));
        tv_02.setBackgroundResource(R.color.white);
        tv_03.setTextColor(this.getResources().getColor(R.color.blue));
        tv_03.setBackgroundResource(R.color.white);
        try {
            querylist01();
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.tv_02)
    void onClickType02() {
        tv_01.setTextColor(this.getResources().getColor(R.color.blue));
        tv_01.setBackgroundResource(R.color.white);
        tv_02.setTextColor(this.getResources().getColor(R.color.white));
        tv_02.setBackgroundResource(R.color.blue);
        tv_03.setTextColor(this.getResources().getColor(R.color.blue));
        tv_03.setBackgroundResource(R.color.white);
        try {
            querylist02();
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.tv_03)
    void onClickType03() {
        tv_01.setTextColor(this.getResources().getColor(R.color.blue));
        tv_01.setBackgroundResource(R.color.white);
        tv_02.setTextColor(this.getResources().getColor(R.color.blue));
        tv_02.setBackgroundResource(R.color.white);
        tv_03.setTextColor(this.getResources().getColor(R.color.white));
        tv_03.setBackgroundResource(R.color.blue);
        try {
            querylist03();
        } catch (Exception e) {

        }
    }

    /**
     * Only marks tab one as selected; loading is left to initData.
     */
    @Override
    public void initEvent() {
        tv_01.setTextColor(this.getResources().getColor(R.color.white));
        tv_01.setBackgroundResource(R.color.blue);
        tv_02.setTextColor(this.getResources().getColor(R.color.blue));
        tv_02.setBackgroundResource(R.color.white);
        tv_03.setTextColor(this.getResources().getColor(R.color.blue));
        tv_03.setBackgroundResource(R.color.white);
    }

    /**
     * Uses the names of registerList entries 0, 1 and 2 as the tab labels, then reloads tab one. A
     * non-empty list must therefore hold at least three entries.
     */
    private void querylist() {
        lv_list.setAdapter(adapter01);
        MedTreatmentInterface services = new NRestAdapter<>(this, HttpHelper.loadNewBaseUrl(this), MedTreatmentInterface.class).create();
        services.getInfo(authorization, personid, new HCallback<MedTreatmentDTO>(this, MedTreatmentDTO.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, MedTreatmentDTO oRet) {
                lv_list.setVisibility(View.VISIBLE);
                viewPrompt.setVisibility(View.GONE);
                if (oRet.getRegisterList().size() > 0) {
                    tv_01.setText(oRet.getRegisterList().get(0).getName());
                    tv_02.setText(oRet.getRegisterList().get(1).getName());
                    tv_03.setText(oRet.getRegisterList().get(2).getName());
                    try {
                        querylist01();
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {

            }
        });
    }

    /**
     * Progress dialog shown at the start of each query and dismissed in both callbacks.
     */
    private CustomPD cpd;
    SpecialRegistrationAdapter adapter01;
    /**
     * Backing list shared with adapter01. It is cleared and refilled in place so that
     * notifyDataSetChanged shows the new rows.
     */
    private List<SpecialRegistrationDTO> specialRegistrationDTO = new ArrayList<>();

    /**
     * Shows the dialog, sets a fresh adapter over the shared list and requests the treatment info.
     * onSuccess fills the list from the special-registration sub-list.
     */
    private void querylist01() throws Exception {

        cpd.show();

        // A new adapter is created on each call because the other tabs replace the list's adapter
        // with their own.
        adapter01=new SpecialRegistrationAdapter(this, specialRegistrationDTO);
        lv_list.setAdapter(adapter01);
        // Unlike querylist, the tab queries build their service with setCookie.
        MedTreatmentInterface _ms = new NRestAdapter<>(this, HttpHelper.loadNewBaseUrl(this), MedTreatmentInterface.class).setCookie().create();

        _ms.getInfo(authorization, personid, new HCallback<MedTreatmentDTO>(this, MedTreatmentDTO.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, MedTreatmentDTO oRet) {
                lv_list.setVisibility(View.VISIBLE);
                viewPrompt.setVisibility(View.GONE);
                // Pull-to-refresh is disabled whether or not rows arrive.
                lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                if (oRet.getSpecialRegistrationDTO().size()>0) {
                    lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                    // Clearing before addAll stops repeated loads from stacking rows. For example,
                    // 3 shown rows followed by a response with 2 leaves 2 rows.
                    specialRegistrationDTO.clear();
                    specialRegistrationDTO.addAll(oRet.getSpecialRegistrationDTO());
                    adapter01.notifyDataSetChanged();
                    lv_list.onRefreshComplete();
                } else {
                    // An empty result still clears the list, so rows from a previous load
                    // disappear, and a no-data toast is shown.
                    specialRegistrationDTO.clear();
                    adapter01.notifyDataSetChanged();
                    showToast("无符合条件的数据");
                }
                // The dialog is dismissed only if it is still showing.
                if (cpd != null && cpd.isShowing()) {
                    cpd.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                // On failure the list is hidden, and the server's message is shown if it is
                // non-empty; otherwise a generic error string is shown.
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

    AllopatryPlaceAdapter adapter02;
    private List<AllopatryPlaceDTO> allopatryPlaceDTO = new ArrayList<>();

    /**
     * Same flow as querylist01, but it uses adapter02 and the allopatry-place sub-list of the same
     * response.
     */
    private void querylist02() throws Exception {
        cpd.show();


        adapter02=new AllopatryPlaceAdapter(this, allopatryPlaceDTO);
        lv_list.setAdapter(adapter02);
        MedTreatmentInterface _ms = new NRestAdapter<>(this, HttpHelper.loadNewBaseUrl(this), MedTreatmentInterface.class).setCookie().create();

        _ms.getInfo(authorization, personid, new HCallback<MedTreatmentDTO>(this, MedTreatmentDTO.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, MedTreatmentDTO oRet) {
                lv_list.setVisibility(View.VISIBLE);
                viewPrompt.setVisibility(View.GONE);
                lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                if (oRet.getAllopatryPlaceDTO().size() > 0) {
                    lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                    // Refilled in place, so adapter02 keeps the same list object and shows the new
                    // rows.
                    allopatryPlaceDTO.clear();
                    allopatryPlaceDTO.addAll(oRet.getAllopatryPlaceDTO());
                    adapter02.notifyDataSetChanged();
                    lv_list.onRefreshComplete();
                } else {
                    allopatryPlaceDTO.clear();
                    adapter02.notifyDataSetChanged();
                    showToast("无符合条件的数据");
                }
                if (cpd != null && cpd.isShowing()) {
                    cpd.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                // The list is hidden; the prompt view is left unchanged on failure.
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

    HeadPayAdapter adapter03;
    private List<HeadPayDTO> headPayDTO = new ArrayList<>();

    /**
     * Same flow as querylist01, but it uses adapter03 and the head-pay sub-list of the response.
     */
    private void querylist03() throws  Exception {
        cpd.show();
        adapter03=new HeadPayAdapter(this, headPayDTO);
        lv_list.setAdapter(adapter03);
        MedTreatmentInterface _ms = new NRestAdapter<>(this, HttpHelper.loadNewBaseUrl(this), MedTreatmentInterface.class).setCookie().create();
        _ms.getInfo(authorization, personid, new HCallback<MedTreatmentDTO>(this, MedTreatmentDTO.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, MedTreatmentDTO oRet) {
                lv_list.setVisibility(View.VISIBLE);
                viewPrompt.setVisibility(View.GONE);
                lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                if (oRet.getHeadPayDTO().size() > 0) {
                    lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                    // Clearing first replaces the old head-pay rows rather than appending to them.
                    headPayDTO.clear();
                    headPayDTO.addAll(oRet.getHeadPayDTO());
                    adapter03.notifyDataSetChanged();
                    lv_list.onRefreshComplete();
                } else {
                    headPayDTO.clear();
                    adapter03.notifyDataSetChanged();
                    showToast("无符合条件的数据");
                }
                if (cpd != null && cpd.isShowing()) {
                    cpd.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                // On failure the list is hidden, the dialog is closed and a message is shown, with
                // the generic error string as the fallback.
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
