/*
 * Queries the logged-in person's pension transfer progress records for a date range and lists
 * them. onCreate binds the layout; initView then finds views, initData fixes today's date, the
 * default half-year range, the auth header and the person id, and initEvent wires the spinner,
 * whose choice sets the range and triggers querylist. Custom ranges come back from another
 * activity through onActivityResult. querylist sends the range, auth header, person id and
 * insurance code to a REST service and copies the returned records into the list the adapter
 * already holds.
 */
package com.neusoft.tianjin.function.tj.activity;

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
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.data.Person;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.tj.adapter.YanglaoZhuanYiAdapter;
import com.neusoft.tianjin.function.tj.common.activity.CustomQueryYearMonthDayActivity;
import com.neusoft.tianjin.function.tj.common.data.CustomQueryEntity;
import com.neusoft.tianjin.function.tj.entity.ContactNoteDTO;
import com.neusoft.tianjin.function.tj.entity.ContactNoteDTOList;
import com.neusoft.tianjin.function.tj.net.ZhuanYiTransferInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.client.Header;

/**
 * 养老进度查询
 */
public class YanglaoTransferJinduActivity extends SiPermissionActivity {
    private TextView textViewErrorTitle;
    private TextView textViewErrorDetail;

    private CustomPD cpd;
    private String title = "养老转移进度查询";
    private Spinner spinnerForQuery;

    private View viewPrompt;
    /**
     * Spinner labels; positions 0 to 3 are the cases handled in the selection listener, so
     * reordering them changes which range each label selects.
     */
    private static final String[] time = {"最近半年情况", "最近一年情况", "最近两年情况", "自定义查询",};

    private ArrayAdapter<String> spinnerAdapter;
    @Bind(R.id.lv_list)
    PullToRefreshListView lv_list;
    /**
     * The same list instance is handed to the adapter, so results are copied into it in place and
     * the adapter is notified.
     */
    private List<ContactNoteDTO> data = new ArrayList<>();

    YanglaoZhuanYiAdapter adapter;
    /**
     * Current query range as yyyyMMdd strings, read by querylist on every request.
     */
    private CustomQueryEntity mQueryEntity;
    /**
     * Sent unchanged as the insurance argument of every query.
     */
    private String insurance = "110";
    /**
     * Set once in initData; the preset ranges reuse it as their end.
     */
    private String currentDate;//当前时间

    private String customStartDate;//自定义开始时间
    private String customEndDate;//自定义结束时间
    private static final String NEWQUERY_DATE_FORMAT = "yyyyMMdd";

    /**
     * Built as the token type, a space, then the token; stays null when no token is cached.
     */
    private String authorization;
    /**
     * Id of the first associated person of the cached user; stays null unless both a token and
     * user info are cached.
     */
    private String personid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yanglao_treatment_pension);
        // Binding must follow setContentView and precede initData, which calls setAdapter on
        // lv_list.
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

        cpd = new CustomPD(YanglaoTransferJinduActivity.this);

        //spinner 查询
        spinnerForQuery = (Spinner) findViewById(R.id.spinnerForQuery);
        viewPrompt = findViewById(R.id.viewPrompt);
        textViewErrorTitle = (TextView) viewPrompt.findViewById(R.id.textViewErrorTitle);
        textViewErrorDetail = (TextView) viewPrompt.findViewById(R.id.textViewErrorDetail);

    }

    @Override
    public void initData() {

        // The initial range, 182 days back to today, matches spinner position 0.
        SimpleDateFormat sdf = new SimpleDateFormat(NEWQUERY_DATE_FORMAT);
        currentDate = sdf.format(Calendar.getInstance().getTime());//当前时间
        mQueryEntity = new CustomQueryEntity();
        mQueryEntity.setStart(otherDate(182));
        mQueryEntity.setEnd(currentDate);
        // 缓存读取访问令牌
        if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
            authorization = LoginModel.readLoginAuthDTO().getType() + " "
                    + LoginModel.readLoginAuthDTO().getToken();
            if (LoginModel.readLoginUserInfo() != null) {

                // Uses only the first associated person.
                personid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
            }
        }


        adapter = new YanglaoZhuanYiAdapter(YanglaoTransferJinduActivity.this, data);//初始化adapter
        lv_list.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        spinnerAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, time);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerForQuery.setSelection(0, true);
        spinnerForQuery.setAdapter(spinnerAdapter);
        spinnerForQuery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 2 set a preset range ending today, hide the list until a query
                // succeeds and query at once. Position 3 only opens the custom date picker, and
                // its query runs later in onActivityResult. initData issues no query, so the list
                // is first loaded from here.
                switch (position) {
                    case 0:
                        mQueryEntity.setStart(otherDate(182));
                        mQueryEntity.setEnd(currentDate);
                        lv_list.setVisibility(View.GONE);
                        querylist();
                        break;
                    case 1:
                        mQueryEntity.setEnd(currentDate);
                        mQueryEntity.setStart(otherDate(365));
                        lv_list.setVisibility(View.GONE);
                        querylist();
                        break;
                    case 2:
                        mQueryEntity.setEnd(currentDate);
                        // 730 days back, that is two 365-day years.
                        mQueryEntity.setStart(otherDate(730));
                        lv_list.setVisibility(View.GONE);
                        querylist();
                        break;
                    case 3:
                        Intent i = new Intent(YanglaoTransferJinduActivity.this,
                                CustomQueryYearMonthDayActivity.class);
                        // Request code 100 must match the check in onActivityResult.
                        startActivityForResult(i, 100);
                        break;
                    default:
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
        // Cancelled or other results leave the range and the list untouched.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            customStartDate = data.getStringExtra("startDate");
            customEndDate = data.getStringExtra("endDate");
            try {
                // Input and output formats are both yyyyMMdd. If either call throws, the values
                // assigned so far stay, e.g. a converted start with a raw end extra.
                customStartDate = MyTimeUtil.transferDateByStr(customStartDate,
                        NEWQUERY_DATE_FORMAT, NEWQUERY_DATE_FORMAT);
                customEndDate = MyTimeUtil.transferDateByStr(customEndDate,
                        NEWQUERY_DATE_FORMAT, NEWQUERY_DATE_FORMAT);
            } catch (Exception e) {
            }
            mQueryEntity.setStart(customStartDate);
            mQueryEntity.setEnd(customEndDate);
            lv_list.setVisibility(View.GONE);
            try {

                querylist();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Steps the current calendar back num days, rolling month and year as needed, and formats the
     * result as yyyyMMdd; 182 gives about six months back, and 365 gives one year except across a
     * leap day.
     */
    private String otherDate(int num) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -num);
        SimpleDateFormat df = new SimpleDateFormat(NEWQUERY_DATE_FORMAT);
        return df.format(c.getTime());
    }

    private void querylist() {
        // The dialog is dismissed in both onSuccess and onFailure.
        cpd.show();
        // A new service is built for each query, using the stored base URL and cookies.
        ZhuanYiTransferInterface service = new NRestAdapter<ZhuanYiTransferInterface>(YanglaoTransferJinduActivity.this,
                HttpHelper.loadNewBaseUrl(this), ZhuanYiTransferInterface.class).setCookie().create();
        service.getInfo(authorization, personid, mQueryEntity.getStart(), mQueryEntity.getEnd(), insurance, new HCallback<ContactNoteDTOList>(YanglaoTransferJinduActivity.this, ContactNoteDTOList.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, ContactNoteDTOList oRet) {
                // A response makes the list visible and hides the prompt view even when it holds
                // no records.
                lv_list.setVisibility(View.VISIBLE);
                viewPrompt.setVisibility(View.GONE);
                // Non-empty results replace the previous rows; an empty result clears them and
                // shows a toast instead.
                if (oRet.getContactNoteDTOlist().size() > 0) {

                    data.clear();
                    data.addAll(oRet.getContactNoteDTOlist());
                    adapter.notifyDataSetChanged();

                    lv_list.onRefreshComplete();
                } else {
                    data.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    YanglaoTransferJinduActivity.this.showToast("未查到数据信息！");

                }
                if (cpd != null && cpd.isShowing()) {
                    cpd.dismiss();
                }

            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {

                // The list stays hidden on failure; rows from an earlier success remain in data.
                lv_list.setVisibility(View.GONE);
                if (cpd != null && cpd.isShowing()) {
                    cpd.dismiss();
                }
                // Falls back to a generic error string when the server sent no message.
                if (StrUtil.isNotEmpty(infoMessage)) {
                    showToast(infoMessage);
                } else {
                    showToast(R.string.error_unknown);
                }

            }
        });
    }

}
