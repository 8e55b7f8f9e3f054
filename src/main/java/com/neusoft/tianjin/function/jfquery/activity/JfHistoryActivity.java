/*
 * Shows a person's payment orders for a month range in two pull-to-refresh lists, with unpaid
 * orders on the left and all others on the right, and opens a detail screen for a tapped row. On
 * create it builds two REST clients and reads the auth header and person id from the stored login.
 * It then asks for the issue period; that month becomes the range end and the start is one month
 * earlier, and only then is the first order query sent. Every query goes through fetchData, whose
 * callbacks split the result with reloadData and end the refresh on both lists. time_flag picks
 * which range a refresh or resume reuses: the preset pair set from the time popup, or the custom
 * pair returned by CustomQueryActivity.
 */
package com.neusoft.tianjin.function.jfquery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.CustomPD;
import com.neusoft.si.base.core.utils.DateUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshBase;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.jfquery.adapter.JfHistoryPayAdapter;
import com.neusoft.tianjin.function.jfquery.adapter.JfHistoryUnPayAdapter;
import com.neusoft.tianjin.function.jfquery.inter.JfQueryInterface;
import com.neusoft.tianjin.function.jfquery.inter.OnTabChangedListener;
import com.neusoft.tianjin.function.jfquery.inter.OnTimeChangedListener;
import com.neusoft.tianjin.function.jfquery.item.JfHistoryItem;
import com.neusoft.tianjin.function.jfquery.item.PaymentYes;
import com.neusoft.tianjin.function.jfquery.tools.DoubleTabSwitcher;
import com.neusoft.tianjin.function.jfquery.tools.TimePop;
import com.neusoft.tianjin.function.syyb.common.activity.CustomQueryActivity;
import com.neusoft.tianjin.function.tj.net.PersonalPaymentInterface;
import com.neusoft.tianjin.function.tj.newpay.data.IssueDTO;
import com.neusoft.tianjin.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Header;

public class JfHistoryActivity extends SiActivity {

    /**
     * Both lists are filled by the same query, and the tab switcher shows one of them at a time.
     */
    PullToRefreshListView listJfLeft, listJfRight;
    JfHistoryUnPayAdapter adapterNo;
    JfHistoryPayAdapter adapterYes;

    TextView txtLeft, txtRight, txtTime;
    LinearLayout ll_time;
    TimePop timePop;

    DoubleTabSwitcher switcher;
    CustomPD customPD;

    /**
     * The month offset of the last preset picked: -1, -3 or -6.
     */
    int month;

    /**
     * The preset range, in yyyyMM. jfEndTime comes from the issue period and stays null until that
     * request succeeds. All three presets share it and change only the start.
     */
    String jfStartTime, jfEndTime;

    JfQueryInterface jfQueryInterface;
    PersonalPaymentInterface personalPaymentInterface;
    /**
     * Sent with every request. Both stay null when no login token is stored.
     */
    String authorization, personId;

    /**
     * These back the adapters and are refilled on each reload. A row's list index is its click
     * position minus one.
     */
    List<PaymentYes> listNo = new ArrayList<>();
    List<PaymentYes> listYes = new ArrayList<>();

    /**
     * The request code used to open the custom-range screen. onActivityResult compares the result
     * code against this same value.
     */
    public static final int STARTDATE = 12138;
    /**
     * The custom range is used when time_flag is 1, and the jf pair when it is 0. Only
     * onActivityResult sets the flag to 1; each preset sets it back to 0.
     */
    String startTime, endTime;
    int time_flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must exist first: initData's callbacks touch the lists and the dialog, and
        // initEvent binds listeners to these views.
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the range shown, so an order paid or deleted meanwhile shows; the first load is
        // initData's, once the issue period is known.
        if (jfEndTime != null) {
            if (time_flag == 0)
                fetchData(jfStartTime, jfEndTime);
            else
                fetchData(startTime, endTime);
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_jf_query);
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        txtTime = (TextView) findViewById(R.id.txtTime);
        txtLeft = (TextView) findViewById(R.id.txt_tab_title_left);
        txtRight = (TextView) findViewById(R.id.txt_tab_title_right);
        listJfLeft = (PullToRefreshListView) findViewById(R.id.listJfLeft);
        listJfRight = (PullToRefreshListView) findViewById(R.id.listJfRight);
        // Created here because fetchData calls show() on it without checking for null.
        customPD = new CustomPD(this);
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "缴费查询");
    }

    @Override
    public void initData() {
        String testUrl = HttpHelper.loadNewBaseUrl(this);
        // Both clients share the base URL and the cookie setting.
        jfQueryInterface = new NRestAdapter<>(this, testUrl, JfQueryInterface.class).setCookie().create();
        personalPaymentInterface = new NRestAdapter<>(this, testUrl, PersonalPaymentInterface.class).setCookie().create();

        // The header is the stored type and token joined by one space.
        if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
            authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
            // The person id is taken from the first associated person of the stored user.
            if (LoginModel.readLoginUserInfo() != null)
                personId = LoginModel.readLoginUserInfo().getAssociatedPersons().get(0).getId();
        }

        // Starts in preset mode, so refreshes use jfStartTime and jfEndTime.
        time_flag = 0;

        // This request is asynchronous; the first order query is sent from its success callback.
        fetchTimeData();
    }

    @Override
    public void initEvent() {
        initSwitcher();
        initListViewRefresh();
        initListViewItemClick();
        initTimePop();
    }

    /**
     * Each preset keeps jfEndTime as the end and recomputes the start by passing its offset. For
     * example, the second option passes -3, and the result is sent as the new start.
     */
    private void initTimePop() {
        timePop = new TimePop(this, ll_time);
        timePop.clickOutSideClose(true);
        timePop.setOnTimeChangeListener(new OnTimeChangedListener() {
            @Override
            public void on01Clicked() {
                month = -1;
                txtTime.setText("近一个月");
                try {
                    // If the offset call throws, for example while jfEndTime is still null, the
                    // exception is caught and the start keeps its previous value.
                    jfStartTime = DateUtil.getStringByOffset(jfEndTime, "yyyyMM", 2, month);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                timePop.dismiss();
                fetchData(jfStartTime, jfEndTime);

                // Setting the flag after the call has no effect on this query, because fetchData
                // uses its arguments, not the flag.
                time_flag = 0;
            }

            @Override
            public void on02Clicked() {
                month = -3;
                txtTime.setText("近三个月");
                try {
                    jfStartTime = DateUtil.getStringByOffset(jfEndTime, "yyyyMM", 2, month);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                timePop.dismiss();
                fetchData(jfStartTime, jfEndTime);

                time_flag = 0;
            }

            @Override
            public void on03Clicked() {
                month = -6;
                txtTime.setText("近六个月");
                try {
                    jfStartTime = DateUtil.getStringByOffset(jfEndTime, "yyyyMM", 2, month);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                timePop.dismiss();
                fetchData(jfStartTime, jfEndTime);

                time_flag = 0;
            }

            @Override
            public void on04Clicked() {
                // Only this option leaves the popup without querying. The query runs later, in
                // onActivityResult.
                Intent intent = new Intent();
                intent.setClass(JfHistoryActivity.this, CustomQueryActivity.class);
                // The label and the flag switch to the custom range when its dates come back.
                startActivityForResult(intent, STARTDATE);
                timePop.dismiss();
            }
        });
    }

    /**
     * Click positions are one past list indexes: position 1 reads listNo.get(0).
     */
    private void initListViewItemClick() {
        listJfLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("paymentNotification", listNo.get(position - 1).getPaymentNotificationNum());
                intent.putExtra("orderNum", listNo.get(position - 1).getOrderNum());
                // The detail screen gets four extras. A null payment or order state is sent as the
                // string "9"; other values are passed unchanged.
                if (listNo.get(position - 1).getPaymentState() == null)
                    intent.putExtra("paymentStatus", String.valueOf(9));
                else
                    intent.putExtra("paymentStatus", listNo.get(position - 1).getPaymentState());
                if (listNo.get(position - 1).getOrderState() == null) {
                    intent.putExtra("orderStatus", String.valueOf(9));
                } else {
                    intent.putExtra("orderStatus", listNo.get(position - 1).getOrderState());
                }
                turnTo(JfDetailActivity.class, intent);
            }
        });
        // Same as the left list, but it reads from listYes.
        listJfRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("paymentNotification", listYes.get(position - 1).getPaymentNotificationNum());
                intent.putExtra("orderNum", listYes.get(position - 1).getOrderNum());
                if (listYes.get(position - 1).getPaymentState() == null)
                    intent.putExtra("paymentStatus", String.valueOf(9));
                else
                    intent.putExtra("paymentStatus", listYes.get(position - 1).getPaymentState());
                if (listYes.get(position - 1).getOrderState() == null) {
                    intent.putExtra("orderStatus", String.valueOf(9));
                } else {
                    intent.putExtra("orderStatus", listYes.get(position - 1).getOrderState());
                }
                turnTo(JfDetailActivity.class, intent);
            }
        });
    }

    private void initListViewRefresh() {
        // Pull-down reruns the range chosen by time_flag, so the refresh matches what is shown.
        // Pull-up does nothing.
        listJfLeft.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                if (time_flag == 0)
                    fetchData(jfStartTime, jfEndTime);
                else
                    fetchData(startTime, endTime);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

            }
        });

        listJfRight.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                if (time_flag == 0)
                    fetchData(jfStartTime, jfEndTime);
                else
                    fetchData(startTime, endTime);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

            }
        });
    }

    /**
     * Both lists are always cleared first, so a null result empties both tabs instead of keeping
     * stale rows.
     */
    private void reloadData(JfHistoryItem data) {

        listNo.clear();
        listYes.clear();

        if (data != null) {
            for (int i = 0; i < data.getPaymentYesList().size(); i++) {
                // payment state 0 goes to the unpaid list, everything else to the paid list
                if (data.getPaymentYesList().get(i).getPaymentState() != null
                        && Integer.valueOf(data.getPaymentYesList().get(i).getPaymentState()) == 0) {
                    listNo.add(data.getPaymentYesList().get(i));
                } else {
                    listYes.add(data.getPaymentYesList().get(i));
                }
            }
        }

        // New adapters are created and set on every reload rather than notifying the old ones.
        adapterNo = new JfHistoryUnPayAdapter(this, listNo);
        listJfLeft.setAdapter(adapterNo);
        adapterYes = new JfHistoryPayAdapter(this, listYes);
        listJfRight.setAdapter(adapterYes);
    }

    private void initSwitcher() {
        // Tapping a tab only toggles which list is visible; no query is sent. firstPage(0) starts
        // with the left tab selected.
        switcher = new DoubleTabSwitcher.Builder()
                .onTabChangedListener(new OnTabChangedListener() {
                    @Override
                    public void onLeftClicked() {
                        listJfLeft.setVisibility(View.VISIBLE);
                        // INVISIBLE rather than GONE keeps the hidden list's space in the layout.
                        listJfRight.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onRightClicked() {
                        listJfRight.setVisibility(View.VISIBLE);
                        listJfLeft.setVisibility(View.INVISIBLE);
                    }
                })
                .textViewLeft(txtLeft)
                .textViewRight(txtRight)
                .firstPage(0)
                .context(this)
                .selectedBg(R.drawable.tab_jf_txt)
                .unselectedBg(R.drawable.tab_jf_txt_un)
                .selectedColor(R.color.text_blue)
                .unselectedColor(R.color.black).build();
    }

    private void fetchTimeData() {
        // The issue request sends only the auth header, with no person id or range.
        personalPaymentInterface.getIssue(authorization, new HCallback<IssueDTO>(this, IssueDTO.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, IssueDTO oRet) {
                // The check is needed because fetchTimeData never shows the dialog itself; it may
                // only be showing from elsewhere.
                if (customPD != null && customPD.isShowing())
                    customPD.dismiss();
                try {
                    if (oRet != null) {
                        // The issue string becomes the range end. A null body leaves jfEndTime as
                        // it was, and a toast is shown.
                        jfEndTime = oRet.getIssue();
                    } else {
                        Toast.makeText(JfHistoryActivity.this, "获取缴费期限失败！", Toast.LENGTH_SHORT).show();
                    }
                    try {
                        // The default start is one month before the end, the same as the first
                        // preset.
                        jfStartTime = DateUtil.getStringByOffset(jfEndTime, "yyyyMM", 2, -1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(JfHistoryActivity.this, "获取缴费期限失败！", Toast.LENGTH_SHORT).show();
                    }

                    // The first order query runs even if the start calculation failed, using
                    // whatever jfStartTime holds.
                    fetchData(jfStartTime, jfEndTime);
                } catch (Exception e) {
                    Toast.makeText(JfHistoryActivity.this, "获取缴费期限失败！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                if (customPD != null && customPD.isShowing())
                    customPD.dismiss();
                // A server message, if present, is shown before the generic failure toast.
                // jfEndTime stays null, so onResume will not reload.
                if (!StringUtils.isNullOrEmpty(infoMessage))
                    Toast.makeText(JfHistoryActivity.this, infoMessage, Toast.LENGTH_SHORT).show();
                Toast.makeText(JfHistoryActivity.this, "获取缴费期限失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void fetchData(String start, String end) {
        // Shown once per query. Each callback path dismisses it.
        customPD.show();
        // The range strings go to the server unchanged, and the TypeReference gives the callback
        // the generic type to build the result.
        jfQueryInterface.send(authorization, personId, start, end, new HCallback<JfHistoryItem>(this, new TypeReference<JfHistoryItem>() {
        }) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, JfHistoryItem oRet) {
                // Both branches end the refresh on both lists. A null body clears them and shows a
                // zero-records toast.
                if (oRet != null) {
                    reloadData(oRet);
                    listJfLeft.onRefreshComplete();
                    listJfRight.onRefreshComplete();
                } else {
                    listJfLeft.onRefreshComplete();
                    listJfRight.onRefreshComplete();
                    reloadData(null);
                    Toast.makeText(JfHistoryActivity.this, "记录条数为0", Toast.LENGTH_SHORT).show();
                }
                customPD.dismiss();
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                // Both branches clear the lists and end the refresh; they differ only in the toast
                // text.
                if (!StrUtil.isEmpty(infoMessage)) {
                    reloadData(null);
                    Toast.makeText(JfHistoryActivity.this, infoMessage, Toast.LENGTH_SHORT).show();
                } else {
                    reloadData(null);
                    Toast.makeText(JfHistoryActivity.this, "获取数据失败！", Toast.LENGTH_SHORT).show();
                }
                listJfLeft.onRefreshComplete();
                listJfRight.onRefreshComplete();
                customPD.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The custom range applies only when the result code equals STARTDATE; any other result
        // leaves the current range and label.
        switch (resultCode) {
            case STARTDATE:
                txtTime.setText("自定义");
                time_flag = 1;
                // Keeps the first six characters, so a yyyyMMdd value becomes yyyyMM, the same
                // format as the preset range.
                startTime = String.valueOf(data.getStringExtra("startDate")).substring(0, 6);
                endTime = String.valueOf(data.getStringExtra("endDate")).substring(0, 6);
                fetchData(startTime, endTime);

                break;
        }

    }

    /**
     * The View parameter matches the signature Android requires for a layout onClick handler. The
     * popup opens anchored below ll_time.
     */
    public void popTime(View view) {
        timePop.showAsDropDown(ll_time, 0, 15);
    }
}
