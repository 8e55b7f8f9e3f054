/*
 * Downloads a printable PDF report for the logged-in person and opens it in an external PDF
 * viewer, with the integer "type" extra choosing the report and the request chain. onCreate reads
 * the type, builds the views and both REST interfaces, and reads the auth header and person
 * identifiers from LoginModel. For types 6 and 7 it first checks on a worker thread whether a
 * rights record exists before enabling the download button. The download button goes through
 * downLoadFile to a generic report request built from a PrintCommonDTO, a direct print call, or a
 * Simis report request. Each success path saves the body through writeResponseBodyToDisk into the
 * shared file field, sets isDownLoadSuccess and enables the view button, which then opens that
 * file.
 */
package com.neusoft.tianjin.function.tj.myrights.query.print;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.net2.NRestAdapter2;
import com.neusoft.base.net2.RetryInterceptor2;
import com.neusoft.base.ui.CustomPD;
import com.neusoft.base.util.MyTimeUtil;
import com.neusoft.si.base.core.helper.AppSystem;
import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.common.ErrorObject;
import com.neusoft.tianjin.account.data.Person;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.tj.common.activity.CustomQueryYearMonthActivity;
import com.neusoft.tianjin.function.tj.entity.PersonCompanyInfoDTO;
import com.neusoft.tianjin.function.tj.myrights.data.PrintCommonDTO;
import com.neusoft.tianjin.function.tj.myrights.data.PrintCommonSimisDTO;
import com.neusoft.tianjin.function.tj.myrights.data.PrintNoticeNumberDTO;
import com.neusoft.tianjin.function.tj.myrights.data.SimisDTO;
import com.neusoft.tianjin.function.tj.myrights.net.PrintCommonInterface;
import com.neusoft.tianjin.function.tj.net.PersonalPaymentInterface;
import com.neusoft.tianjin.function.tj.newpay.data.IssueDTO;
import com.neusoft.tianjin.utils.FileUtil24;
import com.neusoft.tianjin.utils.UtilsLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.client.Header;

import retrofit2.Call;
import retrofit2.Response;

public class PrintCommActivity extends SiPermissionActivity implements View.OnClickListener {

    private TextView beginTime_show;// 开始时间
    private TextView endTime_show;// 结束时间
    private LinearLayout beginTime;
    private LinearLayout endTime;
    private Button printButton;
    private Button lookButton ;
    private String startDate; // 开始时间
    private String endDate;// 结束时间
    private CustomPD customPD;
    /**
     * Report kind, read from the intent extra "type" in initType with a default of 5. Values 1 to
     * 7 select the title, the button texts, whether the date layout is shown, and which download
     * chain runs.
     */
    private int type;
    private String title;
    /**
     * Used as both the source and the target pattern of MyTimeUtil.transferDateByStr, so dates
     * move through this class as six-digit year-month strings.
     */
    private static final String NEWQUERY_DATE_FORMAT = "yyyyMM";
    private PrintCommonInterface printCommonInterface;
    /**
     * Request body for the generic report call. Each chain rebuilds it before startDownLoad, which
     * sends it and uses its report id in the saved file name.
     */
    private PrintCommonDTO      commonDTO;
    /**
     * Id of the first associated person of the logged-in user, set in initData. It stays null when
     * no login data is stored, and the type 1 to 3 chains check it before building a request.
     */
    private String personid;
    private String name;
    private String personNum;
    /**
     * Current issue returned by getIssue in fillCurIssue; getPreData passes it to the notice
     * number request.
     */
    private String issue;
    /**
     * Header value built as the token type, a space and the token, so type "T" and token "k" give
     * "T k". It stays null when no token is stored.
     */
    private String  authorization;
    private PersonalPaymentInterface payInterface;
    private String printButtonText;
    private String lookButtonText;
    /**
     * Target of the last writeResponseBodyToDisk call. It is assigned before any bytes are
     * written, and the view button opens it only once isDownLoadSuccess is true.
     */
    private File file;
    /**
     * Holds the two codes the notice report needs: the agency code from getAgencyCode and the
     * notice number from getNoticeNumber. The report is requested only when both are non-null.
     */
    class DataEntity{
        public String agencyCode;
        public String noticeNumber;
    }
    /**
     * Shared by the nested callbacks in getPreData, which write and read its fields at different
     * times.
     */
    DataEntity entity = new DataEntity();


     /**
      * Receives the message with what 291 that several failure paths send. handleMessage only
      * reads the code and takes no other action.
      */
     Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };

    // simis 个人下载
    private PrintCommonSimisDTO commonSimisDTO;
    /**
     * Set by checkDown from the getMaxYear reply and sent as the year in the Simis request, so a
     * Simis download depends on that check having succeeded.
     */
    private String maxyear;
    /**
     * Set in onCreate before checkDown runs: "2" for type 6 and "1" for type 7. It is sent both in
     * the record check and in the Simis request.
     */
    private String personType;

    /**
     * Gate for the view button. Any successful file write sets it to true, and onDestroy resets
     * it.
     */
    private boolean isDownLoadSuccess = false;

    /**
     * Written by the checkDown worker thread and read in onDestroy on the main thread, hence
     * volatile. Quitting it ends that thread's Looper.loop().
     */
    private volatile Looper checkLooper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_comm);

        // initType has to run first, because it sets type and title, and both the action bar and
        // initView read them.
        initType();
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },title);
        initView();
        // initData has to run before the switch below, because checkDown needs
        // printCommonInterface, authorization and personid.
        initData();

        // Only types 6 and 7 start work on creation. initView does not enable their print button,
        // so it waits until checkDown finds a rights record.
        switch (type){
            case 6:  //城乡居民个人权益单打印
                personType = "2";
                customPD.show();
                checkDown();
                break;
            case 7:  // 城镇职工个人权益单打印
                personType = "1";
                customPD.show();
                checkDown();
                break;
        }

        // Listeners are attached last, after the views and interfaces exist, so a click cannot
        // reach a null field.
        initEvent();
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Quitting the worker looper lets the checkDown thread leave Looper.loop() and finish. If
        // checkDown never ran, checkLooper is null and nothing is quit.
        isDownLoadSuccess = false;
        if (checkLooper != null) {
            checkLooper.quit();
        }
    }

    /**
     * Starts a download at once for types 3, 4 and 5, using the same requests downLoadFile sends
     * for those types; other types do nothing. An exception thrown while building or enqueuing
     * closes the dialog and is logged.
     */
    private void initPrintData(){

        switch (type){
            case 3:
                customPD.show();
                // Without a person id no request can be built, so the dialog is only closed.
                if(personid!=null) {
                    commonDTO = new PrintCommonDTO();
                    commonDTO.setType("2");
                    commonDTO.setReportId("7dec7f9a-1e0f-48c7-b7fc-340ca31d78b2");
                    commonDTO.setSerialNumber("&aac001=" + personid);
                    try {
                        startDownLoad();
                    } catch (Exception e) {
                        if(customPD!=null && customPD.isShowing()){
                            customPD.dismiss();
                        }
                        LogUtil.w("message",e.getMessage());
                    }
                }else{
                    if(customPD!=null && customPD.isShowing()){
                        customPD.dismiss();
                    }
                }
                break;
            case 4: //个人缴费通知单打印
                customPD.show();
                try {
                    fillCurIssue();
                }catch(Exception e){
                    LogUtil.w("message",e.getMessage());
                    if(customPD!=null && customPD.isShowing()){
                        customPD.dismiss();
                    }
                    Message message = Message.obtain();
                    message.what = 291;
                    handler.sendMessage(message);
                }
                break;
            case 5: // 缴费证明打印
                customPD.show();

                try {
                    getPrint();
                } catch (Exception e) {
                    LogUtil.w("message",e.getMessage());
                    if(customPD!=null && customPD.isShowing()){
                        customPD.dismiss();
                    }
                    Message message = Message.obtain();
                    message.what = 291;
                    handler.sendMessage(message);
                }
                    break;

        }
    }

    /**
     * Type 5 chain: a single call carries the auth header, id number, name and person id. A 200
     * body is saved as "<personid>-<personNum>.pdf", so person 12 with number 34 gives
     * "12-34.pdf". Code 800 gets the expired-login toast, and other codes and network failures get
     * a retry toast. Every branch closes the dialog.
     */
    private void getPrint() throws Exception  {
        Call<ResponseBody> call = printCommonInterface.print(authorization,personNum,name,personid);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // isSuccessful accepts 200 to 299; the extra check narrows this to exactly 200, so
                // 201 or 204 take the retry branch.
                if(response.isSuccessful() && response.code() == 200){
                    boolean isSuccess = writeResponseBodyToDisk(response.body(),personid+"-"+(personNum+".pdf"));
                    if (isSuccess) {
                        isDownLoadSuccess = true;
                        lookButton.setEnabled(true);
                        if(customPD!=null && customPD.isShowing()){
                            customPD.dismiss();
                        }
                        showToast("下载成功，请查看");

                    } else {
                        if(customPD!=null && customPD.isShowing()){
                            customPD.dismiss();
                        }
                        showToast("请重试");
                    }
                }else if(response.code() == 800){
                    showToast("用户信息过期，请重新登录!");
                    if(customPD!=null && customPD.isShowing()){
                        customPD.dismiss();
                    }
                }else{
                    showToast("请重试");
                    if(customPD!=null && customPD.isShowing()){
                        customPD.dismiss();
                    }
                } 
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showToast("请重试");
                if(customPD!=null && customPD.isShowing()){
                    customPD.dismiss();
                }
            }
            
        }); 
    }

    private void initType() {
        // A missing extra gives type 5. Types 1 to 3 and any unknown value fall to the default
        // title.
        type = getIntent().getIntExtra("type",5);
        switch (type){
        case 4:
            title=" 个人缴费通知单打印";
            break;
        case 5:
            title="缴费证明打印";
            break;
        case 6:
            title=" 城乡居民个人权益单";
            break;
        case 7:
            title="城镇职工个人权益单";
            break;
        default:
            title="打印";
        }

    }

    @Override
    public void initView() {
        LinearLayout timeLayout = (LinearLayout) findViewById(R.id.layout);
        beginTime = (LinearLayout)findViewById(R.id.beginSearchTime);
        endTime = (LinearLayout)findViewById(R.id.endSearchTime);
        beginTime_show = (TextView)findViewById(R.id.beginSearchTime_show);
        endTime_show = (TextView)findViewById(R.id.endSearchTime_show);

        printButton = (Button)findViewById(R.id.printButton);
        lookButton = (Button)findViewById(R.id.lookButton);

        customPD = new CustomPD(this);
        // Only types 1 and 2 send a date range, so only they show the time layout and get default
        // dates.
        switch (type){
            case 1:
            case 2:
                timeLayout.setVisibility(View.VISIBLE);
                setInitDate();
                break;
            default:
                timeLayout.setVisibility(View.GONE);
                break;
        }

        // Defaults for every type not handled in the switch below, including 1 to 3.
        printButtonText = "下载缴费证明";
        lookButtonText = "查看缴费证明";

        switch (type){
            case 4:
                printButtonText = "下载缴费通知单";
                lookButtonText = "查看缴费通知单";
                // Types 4 and 5 need no precheck, so their print button is enabled at once.
                printButton.setEnabled(true);
                break;
            case 5:
                printButtonText = "下载缴费证明";
               lookButtonText = "查看缴费证明"; 
                printButton.setEnabled(true);
                break;
            case 6:
                printButtonText = "下载城乡个人权益单";
                lookButtonText = "查看城乡个人权益单";
                break;
            case 7:
                printButtonText = "下载城镇个人权益单";
                lookButtonText = "查看城镇个人权益单";
                break;
            default:
                break;
        }

        printButton.setText(printButtonText);
        lookButton.setText(lookButtonText);
    }

    private void setInitDate(){
        // Calendar.MONTH is zero-based. The start string joins the year with the month index, and
        // the end string uses the index plus one. With year Y and month index 2, the unconverted
        // strings are Y followed by "2" and Y followed by "3".
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH);
        try {
            startDate = MyTimeUtil.transferDateByStr(Integer.toString(year) + Integer.toString(month), NEWQUERY_DATE_FORMAT, NEWQUERY_DATE_FORMAT);
            endDate = MyTimeUtil.transferDateByStr(Integer.toString(year) + Integer.toString(month + 1), NEWQUERY_DATE_FORMAT,NEWQUERY_DATE_FORMAT);
        } catch (Exception e) {
            // If the conversion throws, the date fields keep whatever was assigned before the
            // failure, and the shown text is set from them anyway.
            LogUtil.w("message",e.getMessage());
        }

        beginTime_show.setText(startDate);
        endTime_show.setText(endDate);
    }

    @Override
    public void initData() {
        // payInterface uses the older NRestAdapter with the new base URL and serves getIssue.
        // printCommonInterface serves every other request in this class.
        String newBaseUrl = HttpHelper.loadNewBaseUrl(this);
        payInterface = new NRestAdapter<>(
                this, newBaseUrl, PersonalPaymentInterface.class).create();


        // Retrofit 2 resolves relative endpoints against a base URL ending in a slash, hence the
        // appended one. RetryInterceptor2 is attached to every call made through
        // printCommonInterface.
        String baseHttpUrl = HttpHelper.loadBaseHttpUrl(this)+"/";
        printCommonInterface = new NRestAdapter2<>(
                this, baseHttpUrl, PrintCommonInterface.class).setInterceptor(new RetryInterceptor2(this)).create();

        // The fields below depend on a stored token. Without one, authorization, personid, name
        // and personNum stay null, and later requests either go out with those nulls or are
        // skipped where personid is checked.
        if(LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())){
         authorization = LoginModel.readLoginAuthDTO().getType()+" " + LoginModel.readLoginAuthDTO().getToken();

            if(LoginModel.readLoginUserInfo()!=null && LoginModel.getPersonInfo()!=null){
                // Only the first associated person is used, and the person fields are filled only
                // when both user info and person info exist.
                personid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
                name = LoginModel.getPersonInfo().getName();
                personNum = LoginModel.getPersonInfo().getIdNumber();
            }
        }

    }

    @Override
    public void initEvent() {
        beginTime.setOnClickListener(this);
        endTime.setOnClickListener(this);

        printButton.setOnClickListener(this);
        lookButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
        case R.id.beginSearchTime:
        case R.id.endSearchTime:
            // 时间对话框
            showTimeDialog();
            break;
        case R.id.printButton:
            try {
                // downLoadFile can throw from the type 4 to 7 chains, which build and enqueue
                // their requests on this thread. Any such exception closes the dialog and is only
                // logged.
                downLoadFile();
            } catch (Exception e) {
                if(customPD!=null && customPD.isShowing()){
                    customPD.dismiss();
                }
                LogUtil.w("message",e.getMessage());
            }
            break;
        case R.id.lookButton:
            // The view button opens a file only after a download chain in this activity has
            // reported a successful write.
            if(isDownLoadSuccess) {
                openFile(PrintCommActivity.this,file);
            }else{
                showToast("请先点击下载");
            }
            break;
        }
    }

    /**
     * Opens the file as application/pdf through an ACTION_VIEW intent. FileUtil24 adjusts the
     * intent and builds the Uri from the context, the file and the package name. Any exception,
     * including no app handling PDFs, shows a toast asking for a PDF reader.
     */
    private void openFile(Context context,File url){

        try{
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent =  FileUtil24.getIntent24(intent);
            // NEW_TASK lets the intent start even when the context passed in is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(FileUtil24.getUri24(context,url,context.getPackageName()), "application/pdf");
            context.startActivity(intent);
        }catch (Exception e){
            Toast.makeText(context,"请下载专业的PDF阅读器",Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Types 1 to 3 only build commonDTO and set isStart, and the request is then sent from an
     * AsyncTask. Types 4 to 7 show the dialog and start their own chains on the calling thread,
     * leaving isStart false. Unknown types do nothing.
     */
    private void downLoadFile() throws  Exception{
            boolean isStart = false;
            switch (type){
                case 1:
                    // Types 1 and 2 pass isCheck only when a date field has text. They differ only
                    // in the report id, and both send the person id, start month and end month.
                    if(isCheck()) {
                        if(personid!=null) {
                            commonDTO = new PrintCommonDTO();
                            commonDTO.setType("2");
                            commonDTO.setReportId("c7584d6e-ee71-428e-8ff0-54bf88bb6a68");
                            // With person 12, start S and end E this gives
                            // "&aac001=12&aae041=S&aae042=E".
                            commonDTO.setSerialNumber("&aac001="+ personid+"&aae041="+startDate+"&aae042="+endDate);
                            isStart = true;
                        }else{
                            isStart = false;
                            if (customPD != null && customPD.isShowing()) {
                                customPD.dismiss();
                            }
                        }

                    }else{
                        isStart = false;
                    }
                    break;
                case 2:
                    if(isCheck()) {
                        if(personid!=null) {
                            commonDTO = new PrintCommonDTO();
                            commonDTO.setType("2");
                            commonDTO.setReportId("a8b8c762-a58d-4b1d-859a-4e826ccb5ab0");
                            commonDTO.setSerialNumber("&aac001="+ personid+"&aae041="+startDate+"&aae042="+endDate);
                            isStart = true;
                        }else{
                            isStart = false;
                            if (customPD != null && customPD.isShowing()) {
                                customPD.dismiss();
                            }
                        }

                    }else{
                        isStart = false;
                    }
                    break;
                case 3:

                    // Type 3 sends only the person id and needs no dates.
                    if(personid!=null) {
                        commonDTO = new PrintCommonDTO();
                        commonDTO.setType("2");
                        commonDTO.setReportId("7dec7f9a-1e0f-48c7-b7fc-340ca31d78b2");
                        commonDTO.setSerialNumber("&aac001=" + personid);
                        isStart = true;
                    }else{
                        isStart = false;
                        if(customPD!=null && customPD.isShowing()){
                            customPD.dismiss();
                        }
                    }

                    break;
                case 4:
                    customPD.show();
                    fillCurIssue();
                    break;
                case 5:
                    customPD.show();
                    getPrint();
                    break;
                case 6:
                    customPD.show();
                    startDownLoadSimis();
                    break;
                case 7:
                    customPD.show();
                    startDownLoadSimis();
                    break;
            }

            // startDownLoad only enqueues the call, so the background task does the DTO send setup
            // and returns. If that throws, the task closes the dialog and sends message 291.
            if(isStart) {
                // 请求网络
                customPD.show();
                new AsyncTask<Void,Void,Void>(){
                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            startDownLoad();
                        }catch (Exception e){
                            if(customPD!=null && customPD.isShowing()){
                                customPD.dismiss();
                            }

                            Message message = Message.obtain();
                            message.what = 291;
                            handler.sendMessage(message);
                        }
                        return null;
                    }
                }.execute();
            }
    }

    /**
     * Sends commonDTO as a generic report request and does nothing when commonDTO is null. A null
     * call from the interface only closes the dialog. A 200 body is saved as
     * "<personid>-<reportId>.pdf", so each report kind keeps one file per person and a repeated
     * download replaces it.
     */
    private void startDownLoad() throws Exception{

        if (commonDTO != null) {

            Call<ResponseBody> printCommonInterfaceCall = printCommonInterface.commitPrint(authorization, commonDTO);
            if (printCommonInterfaceCall == null) {
                if (customPD != null && customPD.isShowing()) {
                    customPD.dismiss();
                }
                return;
            } else {
                printCommonInterfaceCall.enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The codes are handled as in getPrint: 200 saves the body, 800 shows the
                        // expired-login toast, and anything else shows the retry toast.
                        if(response.isSuccessful() && response.code() == 200){
                            boolean isSuccess = writeResponseBodyToDisk(response.body(),personid+"-"+(commonDTO.getReportId()+".pdf"));
                            if (isSuccess) {
                                if (customPD != null && customPD.isShowing()) {
                                    customPD.dismiss();
                                }
                                isDownLoadSuccess = true;
                                lookButton.setEnabled(true);
                                showToast("下载成功，请查看");
                            } else {
                                if (customPD != null && customPD.isShowing()) {
                                    customPD.dismiss();
                                }
                                showToast("请重试");
                            }
                        }else if(response.code() == 800){
                            showToast("用户信息过期，请重新登录!");
                            if(customPD!=null && customPD.isShowing()){
                                customPD.dismiss();
                            }
                        }else{
                            showToast("请重试");
                            if(customPD!=null && customPD.isShowing()){
                                customPD.dismiss();
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        showToast("请重试");
                        if(customPD!=null && customPD.isShowing()){
                            customPD.dismiss();
                        }
                    }
                });
            }
        }
    }

    // 检查查询时间：起始时间和结束时间都为空时提示
    private boolean isCheck(){
        // Only two empty fields fail, so a range with just one end shown still passes.
        if(TextUtils.isEmpty(beginTime_show.getText()) && TextUtils.isEmpty(endTime_show.getText())){
            showToast("请检查 开始时间和结束时间 是否正确!!!");
            return false;
        }else{
            return true;
        }
    }

    private void showTimeDialog(){
        // Both dates are cleared before the picker opens. Only a RESULT_OK reply to request code
        // 100 refills them, and the shown text stays unchanged until then.
        String endY = "";
        String beginY = "";
        endDate = endY;
        startDate = beginY;
        Intent intent = new Intent(this,CustomQueryYearMonthActivity.class);
        startActivityForResult(intent,100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the "startDate" and "endDate" extras and normalizes both through the yyyyMM
        // pattern. If a conversion throws, the values assigned before the failure remain and are
        // still shown.
        if(requestCode == 100 && resultCode == RESULT_OK){
            startDate = data.getStringExtra("startDate");
            endDate = data.getStringExtra("endDate");
            try {
                startDate = MyTimeUtil.transferDateByStr(startDate, NEWQUERY_DATE_FORMAT, NEWQUERY_DATE_FORMAT);
                endDate = MyTimeUtil.transferDateByStr(endDate, NEWQUERY_DATE_FORMAT, NEWQUERY_DATE_FORMAT);
            } catch (Exception e) {
                LogUtil.w("message",e.getMessage());
            }
            beginTime_show.setText(startDate);
            endTime_show.setText(endDate);

        }
    }
    
    /**
     * Returns the "download" folder under the app path, creating it and any missing parents when
     * absent. If the folder cannot be made, the FileOutputStream in writeResponseBodyToDisk throws
     * and the write returns false.
     */
    private File  getDownloadPath(Context context){
        File file = new File(AppSystem.getAppPath(context),"download");
        if(!file.exists()){
            file.mkdirs();
        }
        return file;
    }

    /**
     * Copies the body stream to "<download dir>/<fileName>" and returns true only when every read,
     * every write and the final flush complete without an IOException. Close errors are ignored.
     * It also closes the dialog, so a caller that closes it again finds it already hidden.
     */
    private boolean writeResponseBodyToDisk( ResponseBody body,String fileName) {
        boolean isSave = false;
        InputStream is = null;
        OutputStream os = null;
        try {
            // 先删除文件，再生成一份
            File newFile = new File(getDownloadPath(PrintCommActivity.this)+ File.separator + fileName);
                boolean isDelete = false;
                if(newFile.exists()){
                    isDelete = newFile.delete();
                }
                if (isDelete) {
                    file = new File(getDownloadPath(PrintCommActivity.this) + File.separator +fileName);
                }else{
                    file = newFile;
                }

            is = body.byteStream();
            // Data moves in 4096-byte chunks. read returns -1 at the end of the stream, and only
            // the count actually read is written from the buffer.
            byte [] dd =new byte[4096];
            os = new FileOutputStream(file);
            while (true) {
                int read = is.read(dd);
                if (read == -1) {
                    break;
                }
                os.write(dd, 0, read);
            }
            os.flush();

            isSave = true;

        } catch (IOException e) {
            if (is != null) {
                try {
                    is.close();
                    if (os != null)
                        os.close();
                } catch (IOException e1) {
                }
            }
        }finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null)
                    os.close();
            } catch (IOException e) {
            }

            // customPD is created in initView, which runs before any download can start.
            if(customPD.isShowing()){
                customPD.dismiss();
            }

        }
        return isSave;
    }

    /**
     * First step of the type 4 chain: fetches the current issue through payInterface, stores it,
     * and moves on to getPreData. A failure shows a retry toast and closes the dialog, and a null
     * payInterface only closes it.
     */
    private void fillCurIssue() {
        if(payInterface == null) {
            if(customPD!=null && customPD.isShowing()){
                customPD.dismiss();
            }
            return;
        }
        payInterface.getIssue(authorization, new HCallback<IssueDTO>(PrintCommActivity.this,IssueDTO.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, IssueDTO oRet) {
                issue = oRet.getIssue();
                getPreData();
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                  showToast("请重试");
                if(customPD!=null && customPD.isShowing()){
                    customPD.dismiss();
                }
            }
        });
    }


    /**
     * Remaining steps of the type 4 chain: fetch the person's agency codes, then the notice number
     * for the stored issue, then build the notice report request from both and hand it to
     * startDownLoad.
     */
    public void getPreData() {
        Call<List<PersonCompanyInfoDTO>> printAgencyCodeCall = printCommonInterface.getAgencyCode(authorization,personid);
        if(printAgencyCodeCall == null){
            if(customPD!=null && customPD.isShowing()){
                customPD.dismiss();
            }
            return;
        }
        printAgencyCodeCall.enqueue(new retrofit2.Callback<List<PersonCompanyInfoDTO>>() {
            @Override
            public void onResponse(Call<List<PersonCompanyInfoDTO>> call, Response<List<PersonCompanyInfoDTO>> response) {

                // This callback branches on the raw code, so any 2xx other than 200 falls into the
                // default branch.
                switch (response.code()){
                    case 200:
                        // An empty list means no agency code is available, so the chain stops here
                        // with a retry toast.
                        if(response.body().isEmpty()){
                            showToast("请重试");
                            if(customPD!=null && customPD.isShowing()){
                                customPD.dismiss();
                            }
                            break;
                        }
                        entity.noticeNumber = null;
                        Call<List<PrintNoticeNumberDTO>> noticeNumberCall = printCommonInterface.getNoticeNumber(authorization,personid,issue);
                        noticeNumberCall.enqueue(new retrofit2.Callback<List<PrintNoticeNumberDTO>>() {
                            @Override
                            public void onResponse(Call<List<PrintNoticeNumberDTO>> call, Response<List<PrintNoticeNumberDTO>> response) {
                                if(response.isSuccessful() && response.code() == 200){
                                    // Only the first notice number is used, and an empty body list
                                    // leaves it null. The report is requested only when both
                                    // the notice number and the agency code are non-null.
                                    entity.noticeNumber = response.body().isEmpty() ? null : response.body().get(0).getNoticeNumber();
                                    // A stale agency code from an earlier run could still satisfy
                                    // this check, because only the notice number is cleared before
                                    // the request.
                                    if(entity.noticeNumber == null || entity.agencyCode == null ){
                                        showToast("请重试");
                                        if(customPD!=null && customPD.isShowing()){
                                            customPD.dismiss();
                                        }
                                    }else if(entity.noticeNumber != null && entity.agencyCode!=null){
                                        commonDTO = new PrintCommonDTO();
                                        commonDTO.setType("2");
                                        commonDTO.setReportId("960770bc-297e-41a6-b9bc-41ba88a78c4e");
                                        // The serial number joins both codes, so notice N and
                                        // agency A give "&bae203=N&aaa027=A".
                                        commonDTO.setSerialNumber("&bae203="+entity.noticeNumber+"&aaa027="+entity.agencyCode);
                                        try {
                                            startDownLoad();
                                        } catch (Exception e) {
                                            showToast("请重试");
                                            if(customPD!=null && customPD.isShowing()){
                                                customPD.dismiss();
                                            }
                                            LogUtil.w("message",e.getMessage());
                                        }
                                    }

                                }else if(response.code() == 800){
                                    showToast("用户信息过期，请重新登录");
                                    if(customPD!=null && customPD.isShowing()){
                                        customPD.dismiss();
                                    }
                                }else{
                                    // For other codes the error body is parsed and its "detail"
                                    // value is shown. A null result shows the retry toast, and so
                                    // does a missing key, because org.json getString throws
                                    // JSONException for it.
                                    JSONObject errorJson = ErrorObjectUtils.stream2String(response.errorBody().byteStream());
                                    try {
                                        if (errorJson != null) {
                                            String errorMsg = errorJson.getString("detail");
                                            showToast(errorMsg);
                                        } else {
                                            showToast("请重试");
                                        }
                                    } catch (JSONException e) {
                                        showToast("请重试");
                                    }finally {
                                        if(customPD!=null && customPD.isShowing()){
                                            customPD.dismiss();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<List<PrintNoticeNumberDTO>> call, Throwable t) {
                                 showToast("请重试");
                                if(customPD!=null && customPD.isShowing()){
                                    customPD.dismiss();
                                }
                            }
                        });
                        // The notice number callback reads agencyCode, so agencyCode has to be
                        // stored before that callback runs. enqueue returns as soon as the request
                        // is queued, so this assignment runs right after the notice number request
                        // is sent. Only the first list entry is used; an empty list has ended above.
                        entity.agencyCode = response.body().get(0).getAgencyCode();
                        // The dialog is closed here only when both codes are already known.
                        // Otherwise the notice number callback is left to close it. entity is an
                        // instance field, and its notice number is cleared before each notice
                        // number request.
                        if(customPD!=null && customPD.isShowing() && entity.agencyCode!=null && entity.noticeNumber!=null){
                            customPD.dismiss();
                        }
                        break;
                    // Code 400 is handled like the other error codes: the "detail" value is shown,
                    // with the retry toast as fallback.
                    case 400:
                        JSONObject errorJson = ErrorObjectUtils.stream2String(response.errorBody().byteStream());
                        try {
                            if (errorJson != null) {
                                String errorMsg = errorJson.getString("detail");
                                showToast(errorMsg);
                            } else {
                                showToast("请重试");
                            }
                        } catch (Exception e) {
                            showToast("请重试");
                        }finally {
                            if(customPD!=null && customPD.isShowing()){
                                customPD.dismiss();
                            }
                        }

                        break;
                    // Here code 800 also clears the stored login info and opens the login screen,
                    // while the other 800 branches only show a toast.
                    case 800:
                        showToast("用户信息过期，请重新登录");
                        LoginModel.Instance(PrintCommActivity.this).clearLoginInfo();
                        LoginModel.Instance(PrintCommActivity.this).startLoginActivity();
                        if(customPD!=null && customPD.isShowing()){
                            customPD.dismiss();
                        }
                        break;

                    default:

                        // The error body is parsed, but the retry toast is shown either way.
                        JSONObject defaultErrorJson = ErrorObjectUtils.stream2String(response.errorBody().byteStream());
                        try {
                            if (defaultErrorJson != null) {
                                String errorMsg = "请重试";
                                showToast(errorMsg);
                            } else {
                                showToast("请重试");
                            }
                        } catch (Exception e) {
                            showToast("请重试");
                        }finally {
                            if(customPD!=null && customPD.isShowing()){
                                customPD.dismiss();
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFailure(Call<List<PersonCompanyInfoDTO>> call, Throwable t) {
                 showToast("请重试");

                if(customPD!=null && customPD.isShowing()){
                    customPD.dismiss();
                }

                // A network failure at this step also sends message 291 after the toast.
                Message message = Message.obtain();
                message.what = 291;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Used for types 6 and 7. On a new thread it fetches the person's max year, then asks whether
     * a rights record exists for that year and personType, and enables the print button only when
     * the returned flag is true. A null first call only closes the dialog.
     */
    private void checkDown(){
        Call<SimisDTO> call = printCommonInterface.getMaxYear(authorization, personid);
        if(call == null){
            if(customPD!=null && customPD.isShowing()){
                customPD.dismiss();
            }
            return;
        }

            new Thread(){
                @Override
                public void run() {
                    // The thread prepares a Looper and stores it in checkLooper, then blocks in
                    // Looper.loop() at the end until onDestroy quits it.
                    Looper.prepare();
                    checkLooper = Looper.myLooper();
                    try {
                        // execute() blocks until the reply arrives, which is why both calls run on
                        // this worker thread and not on the main thread.
                        Response<SimisDTO> response = call.execute();
                        if(response!=null && response.isSuccessful() && response.code() == 200 ){
                            maxyear = response.body().getMaxyear();
                            Call<SimisDTO> response1 = printCommonInterface.getIsPrint(authorization,personid,personType,maxyear);
                          Response<SimisDTO> response2 = response1.execute();
                          if(response2!=null && response2.isSuccessful() && response.code() == 200 && response2.body().isIsExistRightFlag()){
                              // Views may only be changed on the main thread, so enabling the
                              // button is posted with runOnUiThread.
                              runOnUiThread(new Runnable() {
                                  @Override
                                  public void run() {
                                      printButton.setEnabled(true);
                                      if(customPD!=null && customPD.isShowing()){
                                          customPD.dismiss();
                                      }
                                  }
                              });

                          }else{

                              // Either a failed second call or a false flag leaves the print
                              // button as initView set it.
                              showToast("未查询到您的权益记录单！");
                              if(customPD!=null && customPD.isShowing()){
                                  customPD.dismiss();
                              }
                          }
                        }else{
                           if(customPD!=null && customPD.isShowing()){
                               customPD.dismiss();
                           }
                            showToast("请重试");
                        }
                    } catch (Exception e) {
                        if(customPD!=null && customPD.isShowing()){
                            customPD.dismiss();
                        }
                        showToast("请重试");
                    }

                    Looper.loop();
                }
            }.start();
    }

    /**
     * Shows the first non-null of error_description, message, detail and title from the decoded
     * error body, so a body with only "detail" set shows that detail. A parse failure, or every
     * field being null, falls back to the retry toast. It also closes the dialog.
     */
    private void errorToast(Response<?> response){
        String errorMsg = null;

        try {
        InputStream errorBody = response.errorBody().byteStream();
        JSONObject jsonStr = new JSONObject(UtilsLog.convertStreamToString(errorBody));
        ErrorObject errorObject = JsonUtil.decode(jsonStr.toString(), ErrorObject.class);
        errorMsg = errorObject.getError_description();
            if(errorMsg == null){
                errorMsg = errorObject.getMessage();
                if(errorMsg == null){
                    errorMsg = errorObject.getDetail();
                    if(errorMsg == null){
                        errorMsg = errorObject.getTitle();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.w("w",e.getMessage());
        }

        if(customPD!=null && customPD.isShowing()){
            customPD.dismiss();
        }

        if(errorMsg == null){
            errorMsg = "请重试";
        }
        showToast(errorMsg);
    }

    /**
     * Types 6 and 7: builds a Simis report request with channel "3", type "2", the person id,
     * personType and maxyear, then sends it. A 200 body is saved as "<personid>-<reportId>.pdf".
     * Both types share one report id, so they write the same file name for a person. The other
     * codes are handled as in startDownLoad.
     */
    private void startDownLoadSimis() throws  Exception{
        commonSimisDTO = new PrintCommonSimisDTO();

        commonSimisDTO.setChannel("3");
        commonSimisDTO.setPersonId(personid);
        commonSimisDTO.setYear(maxyear);
        commonSimisDTO.setType("2");
        commonSimisDTO.setPersonType(personType);
        commonSimisDTO.setReportId("70565d24-c1d5-4810-8324-1674c9b43839");
        // With person 12 and year value Y this gives "&aac001=12&aae041=Y".
        commonSimisDTO.setSerialNumber("&aac001="+ personid +"&aae041=" + maxyear);

        Call<ResponseBody> call = printCommonInterface.commitSimisPrint(authorization,commonSimisDTO);
        // A null call only closes the dialog, and no toast is shown.
        if(call == null){
            if(customPD!=null && customPD.isShowing()){
                customPD.dismiss();
            }
            return;
        }

        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful() && response.code() == 200){
                    boolean isSuccess = writeResponseBodyToDisk(response.body(),personid+"-"+ (commonSimisDTO.getReportId()+".pdf"));
                    if (isSuccess) {
                        if(customPD!=null && customPD.isShowing()){
                            customPD.dismiss();
                        }
                        isDownLoadSuccess = true;
                        lookButton.setEnabled(true);
                        showToast("下载成功，请查看");
                    } else {
                        if(customPD!=null && customPD.isShowing()){
                            customPD.dismiss();
                        }
                        showToast("请重试");
                    }
                }else if(response.code() == 800){
                    showToast("用户信息过期，请重新登录!");
                    if(customPD!=null && customPD.isShowing()){
                        customPD.dismiss();
                    }
                }else{
                    showToast("请重试");
                    if(customPD!=null && customPD.isShowing()){
                        customPD.dismiss();
                    }
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showToast("请重试");
                if(customPD!=null && customPD.isShowing()){
                    customPD.dismiss();
                }
            }
        });
    }
}
