/*
 * Lets the user pay one payment order online. It reads the payment and order numbers from the
 * launching intent, asks the server for its time, and loads the order's amount and list of payment
 * gateways only when that time falls outside a blocked window. Tapping a gateway submits the
 * order's trade number with that gateway id and opens the returned payment page in one of three
 * webview screens, each started with the same request code. A result from those screens, the back
 * key or the title-bar back button all send the user to the main screen with the "goPayHistory"
 * action. The progress dialog, the gateway list and the trade number are shared between the
 * asynchronous callbacks.
 */
package com.neusoft.tianjin.function.jfquery.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.CustomPD;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.jfquery.adapter.GatewayAdapter;
import com.neusoft.tianjin.function.jfquery.inter.DBTimeInterface;
import com.neusoft.tianjin.function.jfquery.inter.DbTimeItem;
import com.neusoft.tianjin.function.jfquery.inter.JfOrderDTO;
import com.neusoft.tianjin.function.jfquery.inter.JfOrderInterface;
import com.neusoft.tianjin.function.jfquery.inter.JfSubmitDTO;
import com.neusoft.tianjin.function.jfquery.inter.JfSubmitInterface;
import com.neusoft.tianjin.function.jfquery.inter.JfSubmitItem;
import com.neusoft.tianjin.function.jfquery.item.GatewayListItem;
import com.neusoft.tianjin.function.jfquery.item.JfOrderItem;
import com.neusoft.tianjin.main.activity.TJMainActivity;
import com.neusoft.tianjin.utils.StringUtils;
import com.neusoft.tianjin.webview.TjFxhWebviewActivity;
import com.neusoft.tianjin.webview.TjPostSimpleWebviewActivity;
import com.neusoft.tianjin.webview.TjSimpleWebviewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.client.Header;

public class JfOnlineActivity extends SiActivity {

    CustomPD customPD;
    /**
     * Request code passed to every payment webview; onActivityResult ignores it and always
     * navigates to the payment history, so any result from those screens ends this flow.
     */
    private static final int UNREACHABLE_CODE = 9999;
    TextView txtMoney;
    ListView gateWayList;
    Intent intent;
    String authorization;
    String personId;
    JfSubmitInterface jfSubmitInterface;
    /**
     * Extra parameters for the submit request; the single map is cleared and refilled on each
     * confirm, so it only holds the latest gateway's values.
     */
    Map<String, String> paramMap;
    // 网关id
    String gatewayId;
    // 外部交易号
    String tradeNo;
    // 总金额
    Float ammout;
    // 业务订单号
    String orderNo;
    // 缴费单号
    String paymentNo;
    /**
     * Gateways from the last successful order fetch; starts empty and is replaced wholesale, and
     * tapped list positions index into it.
     */
    List<GatewayListItem> gatewayListItems;
    // 接口
    JfOrderInterface jfOrderInterface;
    DBTimeInterface dbTimeInterface;
    GatewayAdapter gatewayAdapter;
    //业务订单号
    public static final String ORDER_NUM = "orderNo";
    //缴费单号
    public static final String PAYMENT_NUM = "paymentNo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        // When the payment number is missing, initData has already sent the user to the main
        // screen and shown a toast; finishing here also skips initEvent, so no request is sent
        // without it.
        if (StrUtil.isEmpty(paymentNo)) {
            finish();
            return;
        }
        initEvent();
    }

    @Override
    public void initView() {
        customPD = new CustomPD(this);
        setContentView(R.layout.activity_jf_online);
        txtMoney = (TextView) findViewById(R.id.txt_jf_money);
        gateWayList = (ListView) findViewById(R.id.gateway_list);

        // The title-bar back button goes to the main screen's payment history rather than simply
        // finishing, the same as onBackPressed.
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("action", "goPayHistory");
                    turnTo(TJMainActivity.class, intent);
            }
        }, "在线缴费");
    }

    @Override
    public void initData() {
        // All three service proxies share this base URL and are set up with cookies.
        String testUrl = HttpHelper.loadNewBaseUrl(this);
        intent = getIntent();
        paymentNo = intent.getStringExtra(PAYMENT_NUM);
        orderNo = intent.getStringExtra(ORDER_NUM);
        paramMap = new HashMap<>();
        gatewayListItems = new ArrayList<>();
        // An absent order number is sent as an empty string in the order request instead of null.
        if (orderNo == null) {
            orderNo = "";
        }
        jfOrderInterface = new NRestAdapter<>(this, testUrl,
                JfOrderInterface.class).setCookie()
                .create();
        dbTimeInterface = new NRestAdapter<>(this, testUrl,
                DBTimeInterface.class).setCookie()
                .create();
        jfSubmitInterface = new NRestAdapter<>(this, testUrl, JfSubmitInterface.class).setCookie().create();
        // The header value is "<type> <token>", e.g. type "Bearer" and token "abc" give "Bearer
        // abc"; when no token is stored, authorization stays null.
        if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {

            authorization = LoginModel.readLoginAuthDTO().getType() + " "
                    + LoginModel.readLoginAuthDTO().getToken();
            if (LoginModel.readLoginUserInfo() != null) {
                // The first associated person's id is later sent as "agrNo" when a payment is
                // submitted.
                personId = LoginModel.readLoginUserInfo().getAssociatedPersons().get(0).getId();
            }
        }

        if(StrUtil.isEmpty(paymentNo)){
            Intent intent=new Intent();
            intent.putExtra("action","goPayHistory");
            turnTo(TJMainActivity.class,intent);
            Toast.makeText(this,"缺少必要参数！",Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void initEvent() {
        // This dialog is closed by the time callback when it fails or blocks, otherwise by the
        // order fetch that follows.
        customPD.show();
        getSystemTime();
        gateWayList.setVisibility(View.VISIBLE);

        gateWayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Gateway "zfqd001" first shows a notice and submits only after the user accepts;
                // "zfqd002" and "zfqd003" submit at once; any other id does nothing.
                switch (gatewayListItems.get(position).getGatewayId()) {
                    case "zfqd001":
                        showAlertDialog(position);
                        break;
                    case "zfqd002":
                        confirm(position);
                        break;
                    case "zfqd003":
                        confirm(position);
                        break;
                }

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Asks the server for its current date and uses the last two characters as a number to decide
     * whether the order may be loaded now.
     */
    public void getSystemTime(){
        dbTimeInterface.send(authorization, new HCallback<DbTimeItem>(this, new TypeReference<DbTimeItem>() {}) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, DbTimeItem oRet) {
                String time=oRet.getDbDate();
                // Only the final two characters count, e.g. a date string ending "23" gives 23; a
                // value from 19 through 25 blocks payment, while 18 or 26 lets the order load.
                Integer timeInt=Integer.valueOf(time.substring(time.length()-2, time.length()));
                if(18<timeInt&&timeInt<26){
                    // In the blocked window the gateway list is hidden, the spinner closed and the
                    // out-of-period notice shown, and fetchData is never called.
                    gateWayList.setVisibility(View.GONE);
                    customPD.dismiss();
                    showAlertDialog();
                }else{
                    fetchData();
                    gateWayList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {

                Toast.makeText(JfOnlineActivity.this, infoMessage, Toast.LENGTH_SHORT).show();
                customPD.dismiss();
            }
        });
    }
    /**
     * Loads the order for paymentNo and orderNo; appCode "0" fills the gateway list, amount and
     * trade number, "-1" shows the server's message and a zero amount, and any other code shows a
     * generic failure toast.
     */
    private void fetchData() {
        customPD.show();
        JfOrderDTO jfOrderDTO = new JfOrderDTO();
        jfOrderDTO.setOrderNo(orderNo);
        // Sent as the same fixed value with every order request.
        jfOrderDTO.setSystemNumber("3214324");
        jfOrderDTO.setPaymentNo(paymentNo);

        jfOrderInterface.send(authorization, jfOrderDTO, new
                HCallback<JfOrderItem>(this, new TypeReference<JfOrderItem>() {
        }) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, JfOrderItem oRet) {
                if ("0".equals(oRet.getAppCode())) {
                    // The field and the adapter take the same list, so a tapped position maps to
                    // the matching gateway.
                    gatewayListItems = oRet.getGatewayList();
                    gatewayAdapter = new GatewayAdapter(JfOnlineActivity.this, oRet
                            .getGatewayList());
                    gateWayList.setAdapter(gatewayAdapter);
                    // confirm sends this trade number; until this branch runs it is null.
                    tradeNo = oRet.getTradeNo();
                    // The server amount is divided by 100 for display, e.g. "12345" becomes 123.45
                    // and is shown as "123.45元".
                    ammout = Float.valueOf(oRet.getAmount()) / 100;
                    txtMoney.setText(ammout + "元");
                    tradeNo = oRet.getTradeNo();
                } else if ("-1".equals(oRet
                        .getAppCode())) {
                    txtMoney.setText("0" + "元");
                    if (StrUtil.isNotEmpty(oRet.getErrMsg())) {
                        Toast.makeText(JfOnlineActivity.this, oRet.getErrMsg(), Toast
                                .LENGTH_SHORT)
                                .show();
                    } else {
                        Toast.makeText(JfOnlineActivity.this, "获取数据失败", Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    Toast.makeText(JfOnlineActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                }
                customPD.dismiss();
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int infoCode,
                                  String infoMessage, Throwable throwable) {
                customPD.dismiss();
                if (StringUtils.isNullOrEmpty(infoMessage)) {
                    Toast.makeText(JfOnlineActivity.this, "请求错误", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(JfOnlineActivity.this, infoMessage, Toast
                            .LENGTH_SHORT).show();
                }
            }

        });
    }


    /**
     * Submits the trade number with the gateway at the given list position, then opens whatever
     * page the server returns; the argument is a position in gatewayListItems, not a type code.
     */
    public void confirm(int type) {
        paramMap.clear();
        paramMap.put("PaymentType", "6");
        paramMap.put("agrNo", personId);
        gatewayId = gatewayListItems.get(type).getGatewayId();
        JfSubmitDTO jfSubmitDTO = new JfSubmitDTO();
        jfSubmitDTO.setTradeNo(tradeNo);
        jfSubmitDTO.setGatewayId(gatewayId);
        jfSubmitDTO.setParamMap(paramMap);
        customPD.show();
        jfSubmitInterface.send(authorization, jfSubmitDTO,

                new HCallback<JfSubmitItem>(this, JfSubmitItem.class) {
                    @Override
                    public void onSuccess(int statusCode, List<Header> headers, JfSubmitItem oRet) {
                        if ("0".equals(oRet.getAppCode())) {

                            if (oRet.getBody() != null && !oRet.getBody().equals("")) {

                                // A non-empty body with no postUrl is rendered directly in the
                                // webview; with a postUrl the body is put into a "jsonRequestData"
                                // form field that the page posts to that URL on load.
                                if(oRet.getPostUrl()==null || oRet.getPostUrl().equals("")){
                                    TjFxhWebviewActivity.startActivity4ResultWithActionBar(JfOnlineActivity.this, oRet.getBody(), "缴费界面", UNREACHABLE_CODE);
                                }else{
                                    // Auto-submitting form that posts the body to the payment url
                                    String html = "<form id = \"paysubmit\" name=\"paysubmit\" action=\"" + oRet.getPostUrl()+ "\" method=\"post\">\n"
                                            + "<input type=\"hidden\" name=\"jsonRequestData\" value='" + oRet.getBody() + "'/>\n" +
                                            "<input style=\"display:none;\"type=\"submit\" value=\"提交\"/></form><script>document.forms['paysubmit'].submit();</script>";
                                    openPostWebview(oRet.getPostUrl(),html);
                                }

                            } else {
                                // With no body, the postUrl itself is opened as a plain page.
                                openWebview(oRet.getPostUrl());
                            }
                        } else if ("-1".equals(oRet
                                .getAppCode())) {
                            if (StrUtil.isNotEmpty(oRet.getErrMsg())) {
                                Toast.makeText(JfOnlineActivity.this, oRet.getErrMsg(), Toast
                                        .LENGTH_SHORT)
                                        .show();
                            } else {
                                Toast.makeText(JfOnlineActivity.this, "获取数据失败", Toast.LENGTH_SHORT)
                                        .show();
                            }
                        } else {
                            Toast.makeText(JfOnlineActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                        }
                        customPD.dismiss();
                    }

                    @Override
                    public void onFailure(int statusCode, List<Header> headers, int infoCode,
                                          String infoMessage, Throwable throwable) {
                        if (StringUtils.isNullOrEmpty(infoMessage)) {
                            Toast.makeText(JfOnlineActivity.this, "请求失败" + infoCode, Toast
                                    .LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(JfOnlineActivity.this, infoMessage, Toast
                                    .LENGTH_SHORT).show();
                        }
                        customPD.dismiss();
                    }
                });
    }

    /**
     * Shows a notice about supported debit cards; only the positive button submits, so closing the
     * dialog any other way leaves the order unsubmitted.
     */
    private void showAlertDialog(final int position) {
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("该支付方式支持带有银联标识的所有银行借记卡");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        confirm(position);
                        dialog.dismiss();
                    }
                });
        normalDialog.show();
    }

    public void openWebview(String url) {
        TjSimpleWebviewActivity.startActivity4ResultWithActionBar(this, url,
                "缴费界面", UNREACHABLE_CODE);
    }

    public void openPostWebview(String url,String body) {
        TjPostSimpleWebviewActivity.startActivity4ResultWithActionBar(this, url,body,
                "缴费界面", UNREACHABLE_CODE);
    }

    /**
     * Back leaves to the payment history on the main screen instead of returning to the previous
     * activity.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("action", "goPayHistory");
        turnTo(TJMainActivity.class, intent);
    }

    /**
     * Every result, whatever its request or result code, leads to the main screen's payment
     * history.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent = new Intent();
        intent.putExtra("action", "goPayHistory");
        turnTo(TJMainActivity.class, intent);
    }

    /**
     * Notice for the blocked window; its button only closes it, and the gateway list stays hidden,
     * so nothing can be paid from this screen.
     */
    private void showAlertDialog() {
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("当前时间不在业务受理期！");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        normalDialog.show();
    }
}
