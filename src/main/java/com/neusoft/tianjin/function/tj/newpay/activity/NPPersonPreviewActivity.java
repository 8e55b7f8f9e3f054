/*
 * Shows a preview of a person's payment request and, in final mode, submits it. onCreate reads the
 * preview mode, the pay way and the request map from the intent, then runs initView, initData and
 * initEvent in that order: initView sets the title, visible sections and progress dialog, initData
 * builds the two REST interfaces, and initEvent starts the preview request and the server-date
 * request that rely on both. The preview result is kept in thisPersonalPaymentPreviewDTO, which
 * fills four tabbed lists and the sum fields and later gates onSubmit. Submitting sends a new map
 * built from the request and routes to an online-pay screen or to the main screen's print action.
 */
package com.neusoft.tianjin.function.tj.newpay.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.CustomPD;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.data.Person;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.jfquery.activity.JfOnlineActivity;
import com.neusoft.tianjin.function.jfquery.inter.DBTimeInterface;
import com.neusoft.tianjin.function.jfquery.inter.DbTimeItem;
import com.neusoft.tianjin.function.tj.entity.PersonalPaymentDTO;
import com.neusoft.tianjin.function.tj.entity.PersonalPaymentPreviewDTO;
import com.neusoft.tianjin.function.tj.entity.WrongListDTO;
import com.neusoft.tianjin.function.tj.net.PersonalPaymentInterface;
import com.neusoft.tianjin.function.tj.newpay.adapter.PersonPreviewCWAdapter;
import com.neusoft.tianjin.function.tj.newpay.adapter.PersonPreviewSYAdapter;
import com.neusoft.tianjin.function.tj.newpay.adapter.PersonPreviewYLAdapter;
import com.neusoft.tianjin.function.tj.newpay.adapter.PersonPreviewYLiaoAdapter;
import com.neusoft.tianjin.main.activity.TJMainActivity;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.client.Header;

public class NPPersonPreviewActivity extends SiPermissionActivity {
    @Bind(R.id.viewPrompt)
    View mViewPrompt;
    @Bind(R.id.rlayout_content)
    View mViewContent;

    /**
     * Mode from the PREVIEW_TYPE extra; initView compares it with the PREVIEW and FINAL constants,
     * and any other non-empty value hides both the sums and the submit area.
     */
    private String thisPreviewType;
    public static String PREVIEW_TYPE = "PREVIEW_TYPE";
    public static String PREVIEW_TYPE_EXTRA_PREVIEW = "PREVIEW_TYPE_EXTRA_PREVIEW";
    public static String PREVIEW_TYPE_EXTRA_FINAL = "PREVIEW_TYPE_EXTRA_FINAL";

    /**
     * Pay way from the PAY_WAY extra; onSubmit acts only on the online and offline constants and
     * shows a toast for anything else.
     */
    private String thisPayWay;
    public static String PAY_WAY = "PAY_WAY";
    public static String PAY_WAY_EXTRA_ONLINE = "PAY_WAY_EXTRA_ONLINE";
    public static String PAY_WAY_EXTRA_OFFLINE = "PAY_WAY_EXTRA_OFFLINE";

    /**
     * Request parameters from the "tag_person_pay" extra; sent unchanged for the preview and
     * copied key by key into the submit request.
     */
    private Map<String, String> mMaps;
    /**
     * Last successful preview response; null until fillPreviewAudit succeeds, and onSubmit does
     * nothing while it is null.
     */
    private PersonalPaymentPreviewDTO thisPersonalPaymentPreviewDTO;

    private PersonalPaymentInterface payInterface;
    DBTimeInterface dbTimeInterface;
    /**
     * One progress dialog, shown by the preview, date and submit requests alike.
     */
    private CustomPD pd;

    @Bind(R.id.lLay_sum)
    View lLay_sum;
    @Bind(R.id.yanglao_sum)
    TextView yanglao_sum;
    @Bind(R.id.yiliao_sum)
    TextView yiliao_sum;
    @Bind(R.id.shiye_sum)
    TextView shiye_sum;
    @Bind(R.id.all_sum)
    TextView all_sum;

    @Bind(R.id.lLay_submit)
    View lLay_submit;
    @Bind(R.id.btn_jf_confirm)
    Button btn_jf_confirm;
    private String title;

    @Bind(R.id.txt_tab_yanglao)
    TextView txt_tab_yanglao;
    @Bind(R.id.txt_tab_yiliao)
    TextView txt_tab_yiliao;
    @Bind(R.id.txt_tab_shiye)
    TextView txt_tab_shiye;
    @Bind(R.id.txt_tab_wronglist)
    TextView txt_tab_wronglist;

    /**
     * Looked up with findViewById in initView instead of being bound; changeTab pairs them by
     * index with the four tab views.
     */
    ListView list_yanglao;
    ListView list_yiliao;
    ListView list_shiye;
    ListView list_cw;

    /**
     * Built in fillPreviewAudit as the stored login type and token joined by a space, e.g. type
     * "Bearer" and token "abc" give "Bearer abc"; sent with all three requests.
     */
    private String authorization;
    private String uuid;

    PersonPreviewCWAdapter cwAdapter;
    PersonPreviewSYAdapter syAdapter;
    PersonPreviewYLiaoAdapter yLiaoAdapter;
    PersonPreviewYLAdapter ylAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_npperson_preview);
        ButterKnife.bind(this);

        thisPreviewType = getIntent().getStringExtra(PREVIEW_TYPE);
        // 获取参数
        mMaps = (Map<String, String>) getIntent().getSerializableExtra("tag_person_pay");
        thisPayWay = getIntent().getStringExtra(PAY_WAY);
        // Any missing or empty extra ends the activity before initView runs, so the later methods
        // can rely on all three being present.
        if (StrUtil.isEmpty(thisPreviewType) || mMaps == null || mMaps.isEmpty() ||
                StrUtil.isEmpty(thisPayWay)) {
            Toast.makeText(NPPersonPreviewActivity.this, "param is missing!",
                    Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Order matters: initEvent uses the dialog created in initView and the interfaces created
        // in initData.
        initView();
        initData();
        initEvent();
    }


    @Override
    public void initView() {
        // Preview mode shows the sums but not the submit area; final mode shows both, so only
        // final mode exposes the confirm button.
        if (PREVIEW_TYPE_EXTRA_PREVIEW.equals(thisPreviewType)) {
            title = "缴费预览";
            lLay_sum.setVisibility(View.VISIBLE);
            lLay_submit.setVisibility(View.GONE);
        }else if(PREVIEW_TYPE_EXTRA_FINAL.equals(thisPreviewType)){
            title="确认缴费";
            lLay_sum.setVisibility(View.VISIBLE);
            lLay_submit.setVisibility(View.VISIBLE);
        }
        else {
            title="个人缴费";
            lLay_sum.setVisibility(View.GONE);
            lLay_submit.setVisibility(View.GONE);
        }
        //set title
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NPPersonPreviewActivity.this.finish();
            }
        },title);

        // Created here because fillPreviewAudit and getTime call pd.show() without a null check.
        pd = new CustomPD(this);

        // These ids are not covered by the binder, so they are fetched here; list_cw comes from
        // R.id.list_cuowu.
        list_yanglao= (ListView) findViewById(R.id.list_yanglao);
        list_yiliao= (ListView) findViewById(R.id.list_yiliao);
        list_shiye= (ListView) findViewById(R.id.list_shiye);
        list_cw= (ListView) findViewById(R.id.list_cuowu);
    }

    @Override
    public void initData() {
        // Both interfaces use the same base URL from HttpHelper; only the date interface has
        // setCookie applied.
        String testUrl = HttpHelper.loadNewBaseUrl(this);
        payInterface = new NRestAdapter<PersonalPaymentInterface>(this,
                testUrl, PersonalPaymentInterface.class).create();
        dbTimeInterface = new NRestAdapter<DBTimeInterface>(this, testUrl,
                DBTimeInterface.class).setCookie().create();
    }

    @Override
    public void initEvent() {
        // 预览
        fillPreviewAudit();
        // Runs after fillPreviewAudit because it sends the authorization that method sets. Both
        // requests show pd, and the date callback dismisses it unconditionally, so it can close
        // while the preview request is still pending.
        getTime();
    }

    // 预览确认
    @OnClick(R.id.btn_jf_confirm)
    public void onSubmit() {
        // A tap before the preview has loaded does nothing.
        if(thisPersonalPaymentPreviewDTO!=null){
            // Any entry in the wrong list blocks payment with a toast, whatever the pay way.
            if(thisPersonalPaymentPreviewDTO.getWrongListDTO() !=null
                    && !thisPersonalPaymentPreviewDTO.getWrongListDTO().isEmpty()){
                Toast.makeText(NPPersonPreviewActivity.this,  "无法进行缴费，请到相关分中心办理！",
                        Toast.LENGTH_SHORT).show();
            }else{
                // 缴费，根据缴费方式跳转还是提交
                if (PAY_WAY_EXTRA_ONLINE.equals(thisPayWay)) {
                    // 网上缴费
                    startSubmit(true);
                } else if (PAY_WAY_EXTRA_OFFLINE.equals(thisPayWay)) {
                    // 现场打印
                    startSubmit(false);
                } else {
                    Toast.makeText(NPPersonPreviewActivity.this,  "您选择的缴费方式暂不支持",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }

    }
    @OnClick({R.id.txt_tab_yanglao, R.id.txt_tab_yiliao, R.id.txt_tab_shiye, R.id.txt_tab_wronglist})
    public void myTabClick(View view) {
        // Maps the four tab ids to changeTab indexes 0 to 3, in the same order as the arrays
        // there; any other id is ignored.
        switch (view.getId()) {
            case R.id.txt_tab_yanglao:
                changeTab(0);
                break;
            case R.id.txt_tab_yiliao:
                changeTab(1);
                break;
            case R.id.txt_tab_shiye:
                changeTab(2);
                break;
            case R.id.txt_tab_wronglist:
                changeTab(3);
                break;
            default:
                break;
        }
    }

    /**
     * 缴费方式提交
     */
    private void startSubmit(final boolean isOnline) {
        // Builds a new map instead of reusing mMaps: five values are copied from the request (null
        // for any key mMaps lacks), and isPerview, collectMode and remark get fixed values while
        // medicalBase and reason are sent empty.
        Map<String, String> pMap = new HashMap<String, String>();
        pMap.put("beginDate", mMaps.get("beginDate"));
        pMap.put("companyNumber", mMaps.get("companyNumber"));
        pMap.put("endDate", mMaps.get("endDate"));
        pMap.put("insureCode", mMaps.get("insureCode"));
        pMap.put("pensonBase", mMaps.get("pensonBase"));
        pMap.put("isPerview", "0");
        pMap.put("collectMode", "1");
        pMap.put("remark", "2");
        pMap.put("medicalBase", "");
        pMap.put("reason", "");
        // Shows the dialog only if it is not already up, so a pending request's dialog is not
        // shown twice.
        if (pd != null && !pd.isShowing()) {
            pd.show();
        }
        // Uses the same startPreview endpoint as the preview; only the map contents differ.
        payInterface.startPreview(authorization, uuid, pMap,
                new HCallback<PersonalPaymentPreviewDTO>(this, PersonalPaymentPreviewDTO.class) {
                    @Override
                    public void onSuccess(int statusCode,
                                          List<Header> headers,
                                          PersonalPaymentPreviewDTO oRet) {
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                        if (oRet != null) {
                            // Online passes getAae072 as paymentNo and an empty orderNo to
                            // JfOnlineActivity through turnTo; offline opens TJMainActivity with
                            // action "goPrintComm". This activity stays open in both branches.
                            if (isOnline) {
                                Intent intent = new Intent();
                                intent.putExtra("paymentNo", oRet.getAae072());//缴款流水号
                                intent.putExtra("orderNo", "");//清算单号
                                turnTo(JfOnlineActivity.class, intent);
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(NPPersonPreviewActivity.this, TJMainActivity.class);
                                //点完打印后跳转到主页的打印页面
                                intent.putExtra("action","goPrintComm");
                                startActivity(intent);
                            }
                        } else {
                            // A successful call with a null body is reported as a failed
                            // submission.
                            showToast("提交审核失败");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, List<Header> headers, int infoCode,
                                          String infoMessage, Throwable throwable) {
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                        showToast(infoMessage);
                    }
                });
    }

    /**
     * Resets all four tabs to the unselected colour and background and hides all four lists, then
     * highlights tab num and shows its list. num must be 0 to 3, e.g. 3 selects txt_tab_wronglist
     * together with list_cw.
     */
    private void changeTab(int num) {
        TextView[] arrayTxt = {txt_tab_yanglao, txt_tab_yiliao, txt_tab_shiye, txt_tab_wronglist};
        View[] arrayFrame = {list_yanglao, list_yiliao, list_shiye, list_cw};

        int count = 0;
        while (count < arrayTxt.length) {
            arrayTxt[count].setTextColor(getResources().getColor(R.color.black));
            arrayTxt[count].setBackgroundResource(R.drawable.tab_jf_txt_un);
            arrayFrame[count].setVisibility(View.GONE);
            count++;
        }
        arrayTxt[num].setTextColor(getResources().getColor(R.color.text_blue));
        arrayTxt[num].setBackgroundResource(R.drawable.tab_jf_txt);
        arrayFrame[num].setVisibility(View.VISIBLE);
    }

    /**
     * <p>Description: 获取缴费预览数据</p>
     */
    private void fillPreviewAudit() {
        // payInterface is null until initData has run; an empty request map also ends the
        // activity.
        if (payInterface == null || mMaps == null || mMaps.isEmpty()) {
            showToast("异常错误");
            finish();
            return;
        }
        // authorization stays null when no login token is stored, and uuid comes from element 0 of
        // the user's associated persons; the check below finishes the activity if either is
        // missing.
        if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
            authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
            if (LoginModel.readLoginUserInfo() != null) {// 取关联个人列表中的第一个
                uuid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
            }
        }
        if (TextUtils.isEmpty(authorization) || TextUtils.isEmpty(uuid)) {
            showToast("参数异常");
            finish();
            return;
        }
        // Sends mMaps unchanged, so the preview uses exactly the parameters the caller passed in.
        pd.show();
        payInterface.startPreview(authorization, uuid, mMaps,
                new HCallback<PersonalPaymentPreviewDTO>(this, PersonalPaymentPreviewDTO.class) {
                    @Override
                    public void onSuccess(int statusCode,
                                          List<Header> headers,
                                          PersonalPaymentPreviewDTO oRet) {
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }

                        // On success the response is stored, updateContent fills the lists and
                        // sums, and changeTab(0) shows the first tab; a null body or a failure
                        // swaps the content for the prompt view.
                        if (oRet != null) {
                            thisPersonalPaymentPreviewDTO = oRet;
                            updateContent();
                            changeTab(0);
                        } else {
                            showPromptView(true, "获取预览数据失败！");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, List<Header> headers, int infoCode,
                                          String infoMessage, Throwable throwable) {
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                        showToast(infoMessage);
                        showPromptView(true, "获取预览数据失败！");
                    }
                });
    }
    /**
     * <p>Description: 设置信息</p>
     */
    private void updateContent() {
        if (thisPersonalPaymentPreviewDTO != null) {

            // Each category gets an adapter only when its list is non-empty, so an empty category
            // leaves its ListView without one: pension goes to list_yanglao, medical to
            // list_yiliao, enjoy-unemployment to list_shiye, and the wrong list to list_cw.
            if(thisPersonalPaymentPreviewDTO.getPensionPaymentDTO() !=null
                    && !thisPersonalPaymentPreviewDTO.getPensionPaymentDTO().isEmpty()){
                List<PersonalPaymentDTO> pension = thisPersonalPaymentPreviewDTO.getPensionPaymentDTO();
                ylAdapter = new PersonPreviewYLAdapter(this, pension);
                list_yanglao.setAdapter(ylAdapter);
            }
            if(thisPersonalPaymentPreviewDTO.getMedicalPaymentDTO() !=null
                    && !thisPersonalPaymentPreviewDTO.getMedicalPaymentDTO().isEmpty()){

                List<PersonalPaymentDTO> pension = thisPersonalPaymentPreviewDTO.getMedicalPaymentDTO();
                yLiaoAdapter = new PersonPreviewYLiaoAdapter(this, pension);
                list_yiliao.setAdapter(yLiaoAdapter);
            }
            if(thisPersonalPaymentPreviewDTO.getEnjoyUnemploymentPaymentDTO() !=null
                    && !thisPersonalPaymentPreviewDTO.getEnjoyUnemploymentPaymentDTO().isEmpty()){

                List<PersonalPaymentDTO> pension = thisPersonalPaymentPreviewDTO.getEnjoyUnemploymentPaymentDTO();
                syAdapter = new PersonPreviewSYAdapter(this, pension);
                list_shiye.setAdapter(syAdapter);
            }
            if(thisPersonalPaymentPreviewDTO.getWrongListDTO()!=null && !thisPersonalPaymentPreviewDTO.getWrongListDTO().isEmpty()){

                List<WrongListDTO> pension = thisPersonalPaymentPreviewDTO.
                        getWrongListDTO();
                cwAdapter = new PersonPreviewCWAdapter(this, pension);
                list_cw.setAdapter(cwAdapter);
            }

            // Each non-empty sum string is shown as is, parsed into a BigDecimal and added to
            // isumAll; an empty sum leaves its TextView unchanged and adds zero.
            BigDecimal isumYanglao =new BigDecimal(0);
            BigDecimal isumYiliao =new BigDecimal(0);
            BigDecimal isumShiye =new BigDecimal(0);
            BigDecimal isumAll=new BigDecimal(0);
            if (StrUtil.isNotEmpty(thisPersonalPaymentPreviewDTO.getPensonSum())) {
                yanglao_sum.setText(thisPersonalPaymentPreviewDTO.getPensonSum());
                if(StrUtil.isNotEmpty(thisPersonalPaymentPreviewDTO.getPensonSum())){
                    isumYanglao = new BigDecimal(thisPersonalPaymentPreviewDTO.getPensonSum());
                    isumAll = isumAll.add(isumYanglao);
                }
            }
            if (StrUtil.isNotEmpty(thisPersonalPaymentPreviewDTO.getMedicalSum())) {
                yiliao_sum.setText(thisPersonalPaymentPreviewDTO.getMedicalSum());
                if(StrUtil.isNotEmpty(thisPersonalPaymentPreviewDTO.getMedicalSum())){
                    isumYiliao = new BigDecimal(thisPersonalPaymentPreviewDTO.getMedicalSum());
                    isumAll = isumAll.add(isumYiliao);
                }

            }
            if (StrUtil.isNotEmpty(thisPersonalPaymentPreviewDTO.getEnjoyUneSum())) {
                shiye_sum.setText(thisPersonalPaymentPreviewDTO.getEnjoyUneSum());
                if(StrUtil.isNotEmpty(thisPersonalPaymentPreviewDTO.getEnjoyUneSum())){
                    isumShiye = new BigDecimal(thisPersonalPaymentPreviewDTO.getEnjoyUneSum());
                    isumAll = isumAll.add(isumShiye);
                }

            }
            // The total is shown through doubleValue, e.g. "100.5" and "20" show "120.5", while
            // "100" and "20" show "120.0", because String.valueOf(double) always keeps a decimal
            // part.
            all_sum.setText(String.valueOf(isumAll.doubleValue()));

        }
    }


    /**
     * true hides the content and shows the prompt with the failure image and the given text; false
     * restores the content and ignores the text.
     */
    private void showPromptView(boolean isPromptViewShow, String promptText) {
        TextView td = (TextView)mViewPrompt.findViewById(R.id.textViewErrorDetail);
        ImageView ii = (ImageView)mViewPrompt.findViewById(R.id.imageViewErrorPic);
        if (isPromptViewShow) {
            mViewPrompt.setVisibility(View.VISIBLE);
            mViewContent.setVisibility(View.GONE);
            ii.setImageResource(R.drawable.face_fail);
            td.setText(promptText);
        } else {
            mViewPrompt.setVisibility(View.GONE);
            mViewContent.setVisibility(View.VISIBLE);
        }
    }

    // 获取接口数据库时间后 判断 16 到 25 日不可进行缴费操作
    private void getTime() {
        pd.show();
        dbTimeInterface.send(authorization,new HCallback<DbTimeItem>(this,
                new TypeReference<DbTimeItem>() {
                }) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, DbTimeItem oRet) {
                // The day is read from the last two characters of the server date, e.g. a date
                // ending in "18" gives 18, which lies in 16 to 25, so the confirm button is hidden
                // and the dialog shown; endings "15" or "26" leave the button alone.
                String time = oRet.getDbDate();
                int timeInt = Integer.valueOf(time.substring(time.length()-2,time.length()));
                if(15 < timeInt && timeInt < 26 ){
                    btn_jf_confirm.setVisibility(View.GONE);
                    showAlertDialog();
                }
                // Dismissed on both outcomes, whether or not the preview request has finished.
                pd.dismiss();
            }
            @Override
            public void onFailure(int pStatusCode, List<Header> pHeaders, int pCode,
                                  String pMessage, Throwable pThrowable) {
                Toast.makeText(NPPersonPreviewActivity.this, pMessage, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        });
    }
    /**
     * The dialog only informs: its button just closes it, and the confirm button stays hidden for
     * this screen.
     */
    private void showAlertDialog() {
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(NPPersonPreviewActivity.this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("当前时间不在业务受理期！");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        normalDialog.show();
    }
}
