/*
 * Shows a pull-to-refresh list of gestation records for the logged-in person. onCreate binds
 * views, then initView sets up the action bar, progress dialog and prompt view, initData reads the
 * login token and person id and runs the first query, and initEvent wires a period spinner. Each
 * spinner choice, or a date returned from the custom screen, resets currentDate, hides the list
 * and calls querylist again. The querylist callback replaces the rows in the data list, notifies
 * the adapter and dismisses the progress dialog.
 */
package com.neusoft.tianjin.function.tj.shengyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.CustomPD;
import com.neusoft.base.util.MyTimeUtil;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshBase;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.data.Person;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.tj.common.activity.CustomQuerySingleYMDActivity;
import com.neusoft.tianjin.function.tj.shengyu.adapter.ShengYuGestationalWeeksAdapter;
import com.neusoft.tianjin.function.tj.shengyu.entity.MaternityGestationDTO;
import com.neusoft.tianjin.function.tj.shengyu.entity.MaternityGestationListDTO;
import com.neusoft.tianjin.function.tj.shengyu.net.MaternityGestationInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.client.Header;

//孕周查询
public class ShengYuGestationalWeeksActivity extends SiPermissionActivity {
    private ArrayAdapter<String> spinnerAdapter;
    /**
     * Spinner labels: half a year, one year, two years and custom. Their indices 0 to 3 are
     * exactly the positions handled by the switch in initEvent.
     */
    private static final String[] time = {"最近半年情况", "最近一年情况", "最近两年情况", "自定义查询"};
    private Spinner spinnerForQuery;
    /**
     * Start of the chosen period as yyyyMMdd. otherDate sets it for the preset choices and
     * onActivityResult sets it for a custom date.
     */
    private String currentDate;
    private String customStartDate;
    private CustomPD cpd;
    private View viewPrompt;
    private TextView textViewErrorTitle;
    private TextView textViewErrorDetail;
    private String title = "孕周查询";

    /**
     * Rows handed to the adapter. querylist's callback clears and refills this same list object
     * rather than reassigning it, then notifies the adapter.
     */
    private List<MaternityGestationDTO> data = new ArrayList<MaternityGestationDTO>();
    ShengYuGestationalWeeksAdapter adapter;

    @Bind(R.id.lv_list)
    PullToRefreshListView lv_list;

    private static final String QUERY_DATE_FORMAT = "yyyyMMdd";
    /**
     * Set in initData to the token type, a space and the token. It stays null when no login token
     * is stored.
     */
    private String authorization;
    /**
     * Id of the logged-in user's first associated person. It stays null without a token or user
     * info.
     */
    private String personid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shengyu_outpatient_network);
        // Binding must come before initData, whose adapter setup and query use lv_list. initView
        // must also run first, because querylist shows cpd and its callback hides viewPrompt.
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
                ShengYuGestationalWeeksActivity.this.finish();
            }
        }, title);
        cpd = new CustomPD(this);
        spinnerForQuery = (Spinner) findViewById(R.id.spinnerForQuery);
        viewPrompt = findViewById(R.id.viewPrompt);
        textViewErrorTitle = (TextView) viewPrompt.findViewById(R.id.textViewErrorTitle);
        textViewErrorDetail = (TextView) viewPrompt.findViewById(R.id.textViewErrorDetail);
    }

    @Override
    public void initData() {
        // The first load covers the last 182 days, which matches spinner position 0.
        currentDate = otherDate(182);
        if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
            authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
            if (LoginModel.readLoginUserInfo() != null) {
                // get(0) requires the user to have at least one associated person.
                personid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
            }

        }
        adapter = new ShengYuGestationalWeeksAdapter(this, data);
        lv_list.setAdapter(adapter);
        try {
            // Exceptions from querylist are only logged, so the screen still opens when the query
            // cannot start.
            querylist();
        } catch (Exception e) {
            LogUtil.w("w", e.getMessage());
        }
    }

    /**
     * Returns today minus num days as yyyyMMdd; for example, num 182 moves the calendar 182 days
     * back. Locale.US keeps the formatted digits ASCII whatever the device locale is.
     */
    private String otherDate(int num) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -num);
        Date d = c.getTime();
        return new SimpleDateFormat(QUERY_DATE_FORMAT, Locale.US).format(d);
    }

    @Override
    public void initEvent() {
        //初始化时间段
        spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, time);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerForQuery.setSelection(0, true);
        spinnerForQuery.setAdapter(spinnerAdapter);
        spinnerForQuery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0, 1 and 2 go back 182, 365 and 730 days, hide the list until the new
                // response arrives, and query again. Position 3 opens the custom date screen. Any
                // other position does nothing.
                switch (position) {
                    case 0:
                        //最近半年情况
                        currentDate = otherDate(182);
                        lv_list.setVisibility(View.GONE);
                        try {
                            querylist();
                        } catch (Exception e) {
                            LogUtil.w("w", e.getMessage());
                        }
                        break;
                    case 1:
                        //最近一年情况
                        currentDate = otherDate(365);
                        lv_list.setVisibility(View.GONE);
                        try {
                            querylist();
                        } catch (Exception e) {
                            LogUtil.w("w", e.getMessage());
                        }
                        break;
                    case 2:
                        //最近两年情况
                        currentDate = otherDate(730);
                        lv_list.setVisibility(View.GONE);
                        try {
                            querylist();
                        } catch (Exception e) {
                            LogUtil.w("w", e.getMessage());
                        }
                        break;
                    case 3:
                        //自定义查询
                        Intent i = new Intent(ShengYuGestationalWeeksActivity.this, CustomQuerySingleYMDActivity.class);
                        // Request code 100 must match the check in onActivityResult.
                        startActivityForResult(i, 100);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled date screen leaves currentDate and the list
        // unchanged.
        if (requestCode == 100 && resultCode == -1) {
            customStartDate = data.getStringExtra("startDate");
            try {
                // Input and output patterns are both yyyyMMdd. If the conversion throws, the empty
                // catch keeps the previous currentDate and the query still runs.
                currentDate = MyTimeUtil.transferDateByStr(customStartDate, "yyyyMMdd", QUERY_DATE_FORMAT);
            } catch (Exception e) {

            }
            lv_list.setVisibility(View.GONE);
            try {
                querylist();
            } catch (Exception e) {
                LogUtil.w("w", e.getMessage());
            }
        }
    }

    private void querylist() throws Exception {
        // The dialog shown here is dismissed in both onSuccess and onFailure.
        cpd.show();
        // A new REST client is built on every query from the configured new base URL. The request
        // carries only the authorization string and the person id.
        MaternityGestationInterface maternityGestationInterface = new NRestAdapter<>(this, HttpHelper.loadNewBaseUrl(this),MaternityGestationInterface.class).create();
        maternityGestationInterface.getInfo(authorization, personid, new HCallback<MaternityGestationListDTO>(this, MaternityGestationListDTO.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, MaternityGestationListDTO oRet) {
                // Success reveals the list, hides the prompt view and disables pull-to-refresh, so
                // the list cannot start its own reload.
                lv_list.setVisibility(View.VISIBLE);
                viewPrompt.setVisibility(View.GONE);
                lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                // Rows are replaced on a non-empty result. An empty one clears the rows and shows a toast.
                if (oRet.getMaternityGestationListDTO().size() > 0) {
                    lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                    data.clear();
                    data.addAll(oRet.getMaternityGestationListDTO());
                    adapter.notifyDataSetChanged();
                    lv_list.onRefreshComplete();
                } else {
                    data.clear();
                    adapter.notifyDataSetChanged();
                    showToast("无符合条件的数据");
                }
                // The null and isShowing checks keep dismiss from running on a dialog that is
                // absent or already closed.
                if (cpd != null && cpd.isShowing()) {
                    cpd.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                // Failure hides the list but leaves data untouched. It then toasts the server
                // message, or a fixed fallback when that message is empty.
                lv_list.setVisibility(View.GONE);
                if (cpd != null && cpd.isShowing()) {
                    cpd.dismiss();
                }
                if (StrUtil.isNotEmpty(infoMessage)) {
                    showToast(infoMessage);
                } else {
                    showToast("没有找到相关数据！");
                }
            }
        });
    }
}
