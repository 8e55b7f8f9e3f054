/*
 * Screen that fetches a list of benefit records for the logged-in user's first associated person
 * and shows them in a pull-to-refresh list. onCreate binds the views and then runs three steps in
 * order: initView sets up the action bar, progress dialog and prompt view; initData reads the
 * token and person id and runs a first query; initEvent wires the period spinner. All loads go
 * through querylist, which sends the stored authorization and personid. Its callback refills the
 * data list that the adapter shows. Spinner choices and the month picker's result update
 * currentDate before querylist is called again.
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
import com.neusoft.tianjin.function.tj.common.activity.CustomQuerySingleYMActivity;
import com.neusoft.tianjin.function.tj.shengyu.adapter.ShengYuSubsidyAdapter;
import com.neusoft.tianjin.function.tj.shengyu.entity.MaternityBenefitsDTO;
import com.neusoft.tianjin.function.tj.shengyu.entity.MaternityBenefitsListDTO;
import com.neusoft.tianjin.function.tj.shengyu.net.SubsidyInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.client.Header;

public class ShengYuSubsidyActivity extends SiPermissionActivity{
    private String title = "生育津贴查询";
    @Bind(R.id.lv_list)PullToRefreshListView lv_list;
    ShengYuSubsidyAdapter adapter;

    //导航栏
    private Spinner spinnerForQuery;
    /**
     * Spinner labels by position: 0 to 2 map to offsets of 182, 365 and 730 days in
     * onItemSelected, and 3 opens the year-month picker.
     */
    private static final String[] time = { "最近半年情况","最近一年情况","最近两年情况","自定义查询"};
    private ArrayAdapter<String> spinnerAdapter;
    /**
     * Token type and token joined by one space. It stays null when no token is stored, and the
     * request then carries null.
     */
    private String authorization ;
    private String personid;
    //期
    private String currentDate;
    /**自定义日期字符串*/
    private String customStartDate;
    /**
     * Year and month only, so every currentDate value here is six digits and the day of the month
     * is dropped.
     */
    private static final String QUERY_DATE_FORMAT = "yyyyMM";
    /**
     * The adapter wraps this same list instance. The callback updates it with clear and addAll so
     * that notifyDataSetChanged shows the new rows.
     */
    private List<MaternityBenefitsDTO> data = new ArrayList<>();
    /**
     * Shown by each querylist call and dismissed on both callback paths.
     */
    private CustomPD cpd;

    private View viewPrompt;
    private TextView textViewErrorTitle;
    private TextView textViewErrorDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shengyu_subsidy);
        // Binding has to precede initData, which attaches the adapter to lv_list. initView has to
        // precede initData because querylist uses cpd and the success path uses viewPrompt.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShengYuSubsidyActivity.this.finish();
            }
        }, title);

        cpd = new CustomPD(this);

        spinnerForQuery = (Spinner) findViewById(R.id.spinnerForQuery);
        viewPrompt = findViewById(R.id.viewPrompt);
        textViewErrorTitle = (TextView)viewPrompt.findViewById(R.id.textViewErrorTitle);
        textViewErrorDetail = (TextView)viewPrompt.findViewById(R.id.textViewErrorDetail);

    }

    @Override
    public void initData() {
        // 180+2 is 182, the same offset that spinner position 0 uses, so the first load matches
        // the first label.
        currentDate = otherDate(180+2);
        // Without a stored non-empty token, authorization and personid stay null, yet the first
        // query still runs.
        if(LoginModel.readLoginAuthDTO()!=null&&StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())){
            authorization = LoginModel.readLoginAuthDTO().getType()+" "+LoginModel.readLoginAuthDTO().getToken();
            if(LoginModel.readLoginUserInfo()!=null){
                // Takes the first associated person. An empty list leaves personid null.
                if(LoginModel.readLoginUserInfo().getAssociatedPersons().size()>0){
                    personid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
                }
            }
        }
        adapter = new ShengYuSubsidyAdapter(this, data);
        lv_list.setAdapter(adapter);
        // An exception while building or sending the request is only logged; the user sees no
        // message.
        try {
            querylist();
        } catch (Exception e) {
            LogUtil.w("w",e.getMessage());
        }
    }
    /**
     * Returns the date num days before now, formatted with QUERY_DATE_FORMAT in the default
     * locale. For example, offsets of 365 and 366 days that fall in the same calendar month give
     * the same six-digit string.
     */
    private String otherDate(int num){
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -num);
        SimpleDateFormat sdf = new SimpleDateFormat(QUERY_DATE_FORMAT);
        return sdf.format(c.getTime());
    }

    @Override
    public void initEvent() {
        spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,time);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerForQuery.setSelection(0, true);
        spinnerForQuery.setAdapter(spinnerAdapter);
        // Choices 0 to 2 recompute currentDate, hide the list until a response arrives, and query
        // again. Choice 3 hands off to the picker and waits for onActivityResult.
        spinnerForQuery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch(position){
                    case 0:
                        currentDate = otherDate(182);
                        lv_list.setVisibility(View.GONE);
                        try {
                            querylist();
                        } catch (Exception e) {
                            LogUtil.w("w",e.getMessage());
                        }
                        break;
                    case 1:
                        currentDate = otherDate(365);
                        lv_list.setVisibility(View.GONE);
                        try {
                            querylist();
                        } catch (Exception e) {
                            LogUtil.w("w",e.getMessage());
                        }
                        break;
                    case 2:
                        currentDate = otherDate(730);
                        lv_list.setVisibility(View.GONE);
                        try {
                            querylist();
                        } catch (Exception e) {
                            LogUtil.w("w",e.getMessage());
                        }
                        break;
                    case 3:
                        Intent i = new Intent(ShengYuSubsidyActivity.this, CustomQuerySingleYMActivity.class);
                        // Request code 100 must match the check in onActivityResult. No query runs
                        // until the picker returns.
                        ShengYuSubsidyActivity.this.startActivityForResult(i,100);
                        break;
                    default:
                        break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK for request 100 leaves currentDate and the list
        // untouched.
        if(requestCode == 100&&resultCode == RESULT_OK){
            // Here data is the returned Intent, which hides the row-list field of the same name.
            customStartDate = data.getStringExtra("startDate");
            try {
                // Reading and writing with the same yyyyMM pattern normalizes the picker string.
                // If it throws, currentDate keeps its earlier value and the query still runs.
                currentDate = MyTimeUtil.transferDateByStr(customStartDate,QUERY_DATE_FORMAT,QUERY_DATE_FORMAT);
            } catch (Exception e) {}
            // Kept hidden until the success callback makes the list visible again.
            lv_list.setVisibility(View.GONE);
            try {
                querylist();
            } catch (Exception e) {
                LogUtil.w("w",e.getMessage());
            }
        }
    }

    /**
     * Shows the dialog, builds a REST service against the configured base URL with cookies enabled
     * through setCookie, and sends the request. The outcome arrives later in the HCallback.
     */
    private void  querylist() throws Exception{
        cpd.show();
        SubsidyInterface service = new NRestAdapter<SubsidyInterface>(this,
                HttpHelper.loadNewBaseUrl(this), SubsidyInterface.class).setCookie().create();

        HCallback<MaternityBenefitsListDTO> callback = new HCallback<MaternityBenefitsListDTO>(this, MaternityBenefitsListDTO.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, MaternityBenefitsListDTO oRet) {
                lv_list.setVisibility(View.VISIBLE);
                viewPrompt.setVisibility(View.GONE);
                // Pull-to-refresh is disabled, so reloading happens only through the spinner or
                // the month picker.
                lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                // Assumes the response list is non-null. A non-empty result replaces the rows and
                // an empty one clears them.
                if(oRet.getMaternityBenefitsListDTO().size()>0){
                    lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                    data.clear();
                    data.addAll(oRet.getMaternityBenefitsListDTO());
                    adapter.notifyDataSetChanged();
                    // Ends any refresh state left on the list widget.
                    lv_list.onRefreshComplete();
                }else{
                    data.clear();
                    adapter.notifyDataSetChanged();
                    showToast("无符合条件的数据");
                }
                if (cpd != null && cpd.isShowing()) {
                    cpd.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                // On failure the list is hidden, so rows from an earlier successful load are not
                // shown beside the error toast.
                lv_list.setVisibility(View.GONE);
                if (cpd != null && cpd.isShowing()) {
                    cpd.dismiss();
                }
                // The server message is preferred; a null or empty one falls back to
                // R.string.error_unknown.
                if (StrUtil.isNotEmpty(infoMessage)) {
                    showToast(infoMessage);
                } else {
                    showToast(R.string.error_unknown);
                }
            }
        };
        // The request carries only the authorization string and personid.
        service.getInfo(authorization, personid, callback);
    }
}
