/*
 * Fetches a person's occupational pension detail records once when the screen opens and shows them
 * in a list. onCreate binds lv_list, then initView builds the action bar, progress dialog and
 * prompt views before initData runs. initData derives the authorization header and person id from
 * the stored login, attaches the adapter to the shared data list and starts querylist. The
 * callback either refills that list and notifies the adapter, or hides the list and reports the
 * error by toast.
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
import com.neusoft.tianjin.function.tj.adapter.PersonalIncomeAdapter;
import com.neusoft.tianjin.function.tj.entity.OccupationalPensionDetailDTO;
import com.neusoft.tianjin.function.tj.entity.OccupationalPensionDetailListDTO;
import com.neusoft.tianjin.function.tj.net.PersonalIncomeInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Header;

/**
 * 个人年金-原自收自支转入部分明细查询
 */

public class PersonalIncomeActivity extends SiPermissionActivity {

    /**
     * Action bar title; its text size is set to 16sp in initView after the bar is built.
     */
    private String title = "原自收自支转入部分明细查询";
    /**
     * Built as type, space, token from the stored login; for example, "Bearer" and "x1" give
     * "Bearer x1". It is null when no token is stored.
     */
    private String authorization;
    /**
     * Taken from element 0 of the logged-in user's associated persons.
     */
    private String personid;
    @Bind(R.id.lv_list)
    PullToRefreshListView lv_list;
    /**
     * Passed to PersonalIncomeAdapter by reference; the success callback refills it in place and
     * then notifies the adapter.
     */
    private List<OccupationalPensionDetailDTO> data = new ArrayList<>();
    PersonalIncomeAdapter adapter;
    /**
     * Shown by querylist and dismissed by whichever callback runs.
     */
    private CustomPD cpd;
    /**
     * Only the success path changes its visibility, setting it to GONE.
     */
    private View viewPrompt;
    private TextView textViewErrorTitle;
    private TextView textViewErrorDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qynx_personalincome);
        // Binding has to follow setContentView, because initView and initData both rely on lv_list
        // being set.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        // Builds a title bar whose back action finishes the activity, then finds the title
        // TextView in the bar's custom view and sets its size with unit 2, which is
        // TypedValue.COMPLEX_UNIT_SP, giving 16sp.
        SiActionBar.getTitleAndBackActionBar(getActionBar(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, title);
        ((TextView) getActionBar().getCustomView().findViewById(R.id.textViewTitle)).setTextSize(2, 16.0f);

        cpd = new CustomPD(PersonalIncomeActivity.this);
        viewPrompt = (View) findViewById(R.id.viewPrompt);
        textViewErrorTitle = (TextView) viewPrompt.findViewById(R.id.textViewErrorTitle);
        textViewErrorDetail = (TextView) viewPrompt.findViewById(R.id.textViewErrorDetail);
    }

    @Override
    public void initData() {
        // Without a stored login that has a non-empty token, both authorization and personid stay
        // null.
        if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
            authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
            if (LoginModel.readLoginUserInfo() != null) {

                personid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
            }
        }
        // Attaching the adapter before querylist leaves the list empty until the reply comes.
        adapter = new PersonalIncomeAdapter(this, data);
        lv_list.setAdapter(adapter);
        try {
            querylist();

        } catch (Exception e) {
        }
    }

    /**
     * No listeners are registered here.
     */
    @Override
    public void initEvent() {

    }


    private void querylist() {
        // The progress dialog appears before the request is built and sent.
        cpd.show();
        PersonalIncomeInterface service = new NRestAdapter<PersonalIncomeInterface>(this,
                HttpHelper.loadNewBaseUrl(this), PersonalIncomeInterface.class)
                .setCookie().create();

        // The reply is parsed into OccupationalPensionDetailListDTO before onSuccess receives it;
        // onFailure gets the status and message instead.
        service.getInfo(authorization, personid, new HCallback<OccupationalPensionDetailListDTO>(this,
                OccupationalPensionDetailListDTO.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers,
                                  OccupationalPensionDetailListDTO oRet) {
                // A successful reply makes the list visible and hides the prompt, even when it has
                // no records.
                lv_list.setVisibility(View.VISIBLE);
                viewPrompt.setVisibility(View.GONE);
                lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                // When records are present, data is cleared and refilled, the adapter is told to
                // redraw, and the refresh state is ended.
                if (oRet.getOccupationalPensionDetailListDTO().size() > 0) {
                    lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                    data.clear();

                    data.addAll(oRet.getOccupationalPensionDetailListDTO());

                    adapter.notifyDataSetChanged();
                    lv_list.onRefreshComplete();
                } else {
                    // With zero records the old list content stays and only a toast is shown.
                    showToast("无符合条件的数据");
                }
                // The guard dismisses the dialog only while it is showing.
                if (cpd != null && cpd.isShowing()) {
                    cpd.dismiss();
                }

            }

            @Override
            public void onFailure(int statusCode, List<Header> headers,
                                  int infoCode, String infoMessage, Throwable throwable) {
                // Failure hides the list and reports by toast, using infoMessage when it is not
                // empty and the error_unknown string otherwise.
                lv_list.setVisibility(View.GONE);

                if (cpd != null && cpd.isShowing()) {
                    cpd.dismiss();
                }
                // 界面提示处理
                if (StrUtil.isNotEmpty(infoMessage)) {
                    showToast(infoMessage);
                } else {
                    showToast(R.string.error_unknown);
                }
            }
        });
    }


}
