/*
 * Shows the detail of one payment notice. initData reads the notice number, order number and two
 * numeric states from the launching intent, and fetchData loads the detail through a REST
 * interface each time the screen resumes. The result fills three lists (pension, medical,
 * unemployment), which the three tabs switch between, and the combined value
 * paymentState*10+orderState decides whether the continue/delete button bar shows. Deleting asks
 * for confirmation first, then calls a second REST interface with fields from the last fetched
 * detail and closes the screen on success. onCreate runs initView, initData and initEvent before
 * onResume calls fetchData, which needs the interfaces, token and person id set in initData.
 */
package com.neusoft.tianjin.function.jfquery.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.jfquery.adapter.PersonDetailSYAdapter;
import com.neusoft.tianjin.function.jfquery.adapter.PersonDetailYLAdapter;
import com.neusoft.tianjin.function.jfquery.adapter.PersonDetailYLiaoAdapter;
import com.neusoft.tianjin.function.jfquery.inter.JfDelInterface;
import com.neusoft.tianjin.function.jfquery.inter.JfDetailInterface;
import com.neusoft.tianjin.function.jfquery.item.JfDelItem;
import com.neusoft.tianjin.function.jfquery.item.JfDetailItem;
import com.neusoft.tianjin.function.jfquery.item.PaymentDTOItem;
import com.neusoft.tianjin.function.jfquery.tools.DictionaryMap;
import com.neusoft.tianjin.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Header;

public class JfDetailActivity extends SiActivity implements View.OnClickListener {

    //从缴费查询项中获得的消息
    //缴费通知单号
    String paymentNotificationNum;
    //订单号
    String orderNum;
    //缴费通知单状态
    int paymentState;
    //订单状态
    int orderState;
    //登录人的id
    String personId;
    //token
    String authorization;

    /**
     * Keys of the intent extras this screen reads. The two status extras must hold integer text,
     * because initData parses them with Integer.valueOf, which throws NumberFormatException on a
     * missing or non-numeric value.
     */
    public static final String PAYMENT_NOTIFICATIONNUM = "paymentNotification";
    public static final String ORDER_NUM = "orderNum";
    public static final String PAYMENT_STATUS = "paymentStatus";
    public static final String ORDER_STATUS = "orderStatus";


    LinearLayout lLayLeft;
    //底部view,组合状态为0、3、9时显示
    LinearLayout lLayBtn;

    TextView txtNo;
    TextView txtStatus;
    TextView txtCreateTime;
    TextView txtTabLeft;
    TextView txtTabMid;
    TextView txtTabRight;

    ListView list_yanglao;
    ListView list_yiliao;
    ListView list_shiye;
    ListView list_cw;

    /**
     * Adapters are replaced with new instances on every load or clear, never updated in place.
     */
    PersonDetailYLAdapter ylAdapter;
    PersonDetailYLiaoAdapter yLiaoAdapter;
    PersonDetailSYAdapter syAdapter;

    JfDetailInterface jfDetailInterface;
    JfDelInterface jfDelInterface;
    CustomPD customPD;

    /**
     * Last detail returned by the server. A later fetch that returns null leaves it unchanged, so
     * the title, lists and delete request keep using the earlier result.
     */
    JfDetailItem jfDetailItem;

    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views must exist before initEvent sets listeners, and initData must parse
        // the states before initEvent passes them to hideBtn.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        // The layout has to be set before any findViewById call, or every lookup returns null.
        setContentView(R.layout.activity_jf_item);
        txtNo = (TextView) findViewById(R.id.txt_No);
        txtStatus = (TextView) findViewById(R.id.txt_Status);
        txtCreateTime = (TextView) findViewById(R.id.txt_CreatTime);
        txtTabLeft = (TextView) findViewById(R.id.txt_tab_left);
        txtTabMid = (TextView) findViewById(R.id.txt_tab_mid);
        txtTabRight = (TextView) findViewById(R.id.txt_tab_right);
        lLayBtn = (LinearLayout) findViewById(R.id.lLay_btn);

        // One progress dialog shared by fetchData and delJfInfo.
        customPD = new CustomPD(this);
        //注册list控件
        list_yanglao = (ListView) findViewById(R.id.list_yanglao);
        list_yiliao = (ListView) findViewById(R.id.list_yiliao);
        list_shiye = (ListView) findViewById(R.id.list_shiye);

        //titlebar
        SiActionBar.getTitleAndBackActionBar(getActionBar(),new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JfDetailActivity.this.finish();
            }
        },"缴费详情");

        //得到intent
        intent = getIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show after onCreate and again on every return to this screen, such as
        // coming back from JfOnlineActivity, so the lists are re-fetched each time.
        fetchData();
    }

    @Override
    public void initData() {

        // Base URL used by both REST interfaces created below.
        String testUrl = HttpHelper.loadNewBaseUrl(this);
        //得到intent
        intent = getIntent();
        //初始化得到从前页面传递过来的数据
        //缴费通告单号
        paymentNotificationNum = intent.getStringExtra(PAYMENT_NOTIFICATIONNUM);
        //订单号
        orderNum = intent.getStringExtra(ORDER_NUM);
        //缴费通告单状态
        paymentState = Integer.valueOf(intent.getStringExtra(PAYMENT_STATUS));
        //订单状态
        orderState = Integer.valueOf( intent.getStringExtra(ORDER_STATUS));


        jfDetailInterface = new NRestAdapter<>(this,testUrl, JfDetailInterface.class).setCookie().create();
        jfDelInterface = new NRestAdapter<>(this,testUrl, JfDelInterface.class).setCookie().create();

        // Authorization is the token type, a space, then the token; type "T" with token "abc"
        // gives "T abc". Without a stored login or with an empty token, authorization and personId
        // stay null and fetchData still sends them.
        if (LoginModel.readLoginAuthDTO()!=null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())){
            authorization = LoginModel.readLoginAuthDTO().getType()+" "+LoginModel.readLoginAuthDTO().getToken();

            if (LoginModel.readLoginUserInfo()!=null){
                // Uses the first associated person; an empty list makes get(0) throw.
                personId = LoginModel.readLoginUserInfo().getAssociatedPersons().get(0).getId();
            }
        }


    }

    @Override
    public void initEvent() {
        txtTabLeft.setOnClickListener(this);
        txtTabMid.setOnClickListener(this);
        txtTabRight.setOnClickListener(this);
        // For non-negative states, the cases 0, 3 and 9 occur only when paymentState is 0. For
        // example, 0*10+3 = 3 shows the bar, while 1*10+0 = 10 hides it.
        hideBtn(paymentState*10+orderState);
    }

    /**
     * 根据参数来确定详情界面的按钮 继续缴费和删除按钮是否显示
     * @param n 缴费通知单状态*10+订单状态
     */
    private void hideBtn(int n){
        switch (n){
            case 0:
            case 3:
            case 9:
                lLayBtn.setVisibility(View.VISIBLE);
                break;
            default:
                // INVISIBLE keeps the bar's space in the layout, whereas GONE would remove it.
                lLayBtn.setVisibility(View.INVISIBLE);
                break;
        }
    }



    @Override
    public void onClick(View v) {
        // Each tab id maps to the index of its text view and list in changeTab's arrays.
        switch (v.getId()){
            //养老
            case R.id.txt_tab_left:
                changeTab(0);
                break;
            //医疗
            case R.id.txt_tab_mid:
                changeTab(1);
                break;
            //失业
            case R.id.txt_tab_right:
                changeTab(2);
                break;
            default:
                break;
        }

    }

    private void fetchData(){
        customPD.show();
        // Asynchronous request; HCallback parses the body into JfDetailItem through the
        // TypeReference and then calls onSuccess or onFailure.
        jfDetailInterface.send(authorization,personId,paymentNotificationNum, new HCallback<JfDetailItem>(this,new TypeReference<JfDetailItem>(){}) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, JfDetailItem oRet) {
                // On a null body the old jfDetailItem is kept, so the redraw below shows the
                // previous data, or an empty title and lists if nothing was loaded yet.
                if (oRet!= null){
                    jfDetailItem = oRet;
                }else {
                    Toast.makeText(JfDetailActivity.this,"获取到了0条数据！",Toast.LENGTH_SHORT).show();
                }
                // refreshTitleData must follow the assignment because it reads the month from
                // jfDetailItem. changeTab(0) then resets to the pension tab after every fetch, so
                // a tab chosen before leaving the screen is lost on resume.
                refreshTitleData();
                reLoadData(jfDetailItem);
                changeTab(0);
                customPD.dismiss();
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                Toast.makeText(JfDetailActivity.this,"获取数据失败！",Toast.LENGTH_SHORT).show();
                // Only the lists are emptied; the title and jfDetailItem keep their previous
                // values.
                clearTheItems();
                customPD.dismiss();
            }
        });
    }

    /**
     * 刷新标题界面数据
     */
    public void refreshTitleData(){
        //上个界面中的值
        txtNo.setText(paymentNotificationNum);
        // Status text is looked up in the dictionary with paymentState as a string key.
        txtStatus.setText(DictionaryMap.getValueByKey("PAYMENT_STATE_MAP",String.valueOf(paymentState)));
        //需要取到的值
        txtCreateTime.setText(jfDetailItem != null ? jfDetailItem.getMonth() : "");
        //界面美观
        switch (paymentState){
            case 1:
            case 2:
                txtStatus.setTextColor(getResources().getColor(R.color.green_light));
                break;
            default:
                txtStatus.setTextColor(getResources().getColor(R.color.error_page_text_orange));
                break;
        }

    }


    /**
     * 改变tab显示
     * @param num 选中的tab序号
     */
    private void changeTab(int num){
        // Index i of both arrays is the same tab, so num must be 0 to 2. Any other value throws
        // ArrayIndexOutOfBoundsException.
        TextView[] arrayTxt = new TextView[]{txtTabLeft,txtTabMid,txtTabRight};
        View[] arrayFrame = new View[]{list_yanglao,list_yiliao,list_shiye,list_cw};
        //刷新所有view
        for (int count =0;count<arrayTxt.length;count++){
            arrayTxt[count].setTextColor(getResources().getColor(R.color.black));
            arrayTxt[count].setBackgroundResource(R.drawable.tab_jf_txt_un);
            arrayFrame[count].setVisibility(View.GONE);
        }
        //根据need刷新
        arrayTxt[num].setTextColor(getResources().getColor(R.color.text_blue));
        arrayTxt[num].setBackgroundResource(R.drawable.tab_jf_txt);
        arrayFrame[num].setVisibility(View.VISIBLE);
    }

    //清除所有item的数据
    private void clearTheItems(){
        // A single empty list backs all three adapters.
        List<PaymentDTOItem> clearList = new ArrayList<>();
        ylAdapter = new PersonDetailYLAdapter(this,clearList);
        list_yanglao.setAdapter(ylAdapter);
        yLiaoAdapter = new PersonDetailYLiaoAdapter(this,clearList);
        list_yiliao.setAdapter(yLiaoAdapter);
        syAdapter = new PersonDetailSYAdapter(this,clearList);
        list_shiye.setAdapter(syAdapter);
    }

    //重新加载数据
    private void reLoadData(JfDetailItem item){
        if (item!=null) {
            // Clearing first stops a category missing from the new result from still showing rows
            // from an earlier load. A null item skips this and leaves the current adapters in
            // place.
            clearTheItems();
            //加载养老
            if (item.getPensionPaymentDTO() != null && !item.getPensionPaymentDTO().isEmpty()) {
                // A category that comes back null or empty keeps the empty adapter set above.
                List<PaymentDTOItem> pension = item.getPensionPaymentDTO();
                ylAdapter = new PersonDetailYLAdapter(this, pension);
                list_yanglao.setAdapter(ylAdapter);
            }

            //加载医疗
            if (item.getMedicalPaymentDTO() != null && !item.getMedicalPaymentDTO().isEmpty()) {
                List<PaymentDTOItem> pension = item.getMedicalPaymentDTO();
                yLiaoAdapter = new PersonDetailYLiaoAdapter(this, pension);
                list_yiliao.setAdapter(yLiaoAdapter);
            }

            //加载失业
            if (item.getEnjoyUnemploymentPaymentDTO() != null && !item.getEnjoyUnemploymentPaymentDTO().isEmpty()) {
                List<PaymentDTOItem> pension = item.getEnjoyUnemploymentPaymentDTO();
                syAdapter = new PersonDetailSYAdapter(this, pension);
                list_shiye.setAdapter(syAdapter);
            }
        }
    }



    /**
     * 激活点击按钮 继续缴费
     * @param view 被点击的按钮
     */
    public void continueJf(View view){
        // This local intent shadows the field of the same name, so the extras go only to
        // JfOnlineActivity.
        Intent intent = new Intent();
        intent.putExtra("paymentNo",paymentNotificationNum);
        // A null order number becomes an empty string, both in the extra and in the field itself.
        if (orderNum == null){
            orderNum="";
        }
        intent.putExtra("orderNo",orderNum);
        turnTo(JfOnlineActivity.class,intent);
    }

    /**
     * 激活点击按钮 删除该缴费记录
     * @param view 被点击的按钮
     */
    public void delInfo(View view){
        // The record is removed only after the user confirms in the dialog.
        showAlertDialog();
    }


    //显示提示框
    private void showAlertDialog(){
        AlertDialog.Builder normalDialog =new AlertDialog.Builder(this);
        normalDialog.setIcon(R.drawable.ic_warning_red);
        normalDialog.setTitle("您正在删除一条缴费信息！");
        normalDialog.setMessage("点击继续将删除这条缴费信息，是否继续？");
        normalDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // delJfInfo only starts the request, so the dialog closes right away without
                // waiting for the reply.
                delJfInfo();
                dialog.dismiss();
            }
        });
        normalDialog.setNegativeButton("再想想", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        //显示对话框
        normalDialog.show();
    }



    //删除缴费记录
    private void delJfInfo(){
        customPD.show();
        // The delete request needs a fetched detail with bab221 and month set. Otherwise the
        // progress dialog is closed and nothing is sent or shown.
        if (jfDetailItem != null && jfDetailItem.getBab221()!=null && jfDetailItem.getMonth()!=null) {

            jfDelInterface.send(authorization, personId, jfDetailItem.getBab221(), jfDetailItem.getMonth(),"2", new HCallback<JfDelItem>(this, new TypeReference<JfDelItem>() {
            }) {
                @Override
                public void onSuccess(int statusCode, List<Header> headers, JfDelItem oRet) {
                    if (oRet!=null){
                        // appCode is parsed as an integer, so null or non-numeric text throws. 0
                        // means success and closes the screen; any other code shows the server's
                        // error message and keeps the screen open.
                        switch (Integer.valueOf(oRet.getAppCode())){
                            case 0:
                                Toast.makeText(JfDetailActivity.this,"删除成功！",Toast.LENGTH_SHORT).show();
                                // finish only schedules the activity's end, so the
                                // customPD.dismiss after the switch still runs.
                                finish();;
                                break;
                            default:
                                Toast.makeText(JfDetailActivity.this,oRet.getErrMsg(),Toast.LENGTH_SHORT).show();
                                break;

                        }
                    }else {
                        // A null body is also treated as finished and closes the screen.
                        Toast.makeText(JfDetailActivity.this, "获取到了0条数据", Toast.LENGTH_SHORT).show();
                       finish();
                    }
                    customPD.dismiss();
                }

                @Override
                public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                    customPD.dismiss();
                    // On failure the screen stays open, and the server message is shown when there
                    // is one, otherwise a generic text.
                    if (StringUtils.isNullOrEmpty(infoMessage)){
                        Toast.makeText(JfDetailActivity.this, "没有请求到数据", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(JfDetailActivity.this, infoMessage, Toast.LENGTH_SHORT).show();
                    }

                }
            });
        } else {
            customPD.dismiss();
        }
    }


}
