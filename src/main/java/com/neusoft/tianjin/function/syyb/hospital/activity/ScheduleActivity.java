/*
 * Shows one doctor's schedule: the doctor's details come from a DoctorData Intent extra and the
 * schedule slots from the "8007" service. onCreate closes the screen at once when that extra is
 * missing; otherwise it runs initView, initData and initEvent, and initData starts the first
 * fetch. Only pull-down refresh is offered, and each fetch replaces the whole list instead of
 * paging. The success callback merges each returned ScheduleEntity with the doctor's names and IDs
 * into a ScheduleData row, so every row carries both the slot and the doctor, hospital and clinic
 * it belongs to. Empty or failed loads swap the list for a prompt view.
 */
package com.neusoft.tianjin.function.syyb.hospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.helper.CookieTokenHelper;
import com.neusoft.base.helper.TargetAttributeObjectHelper;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.pagination.HPaginationEntity;
import com.neusoft.base.ui.MyLoadingDialog;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshBase;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.syyb.common.data.CommRequestParam;
import com.neusoft.tianjin.function.syyb.common.data.TargetAttributeObject;
import com.neusoft.tianjin.function.syyb.hospital.adapter.ScheduleContentAdapter;
import com.neusoft.tianjin.function.syyb.hospital.data.DoctorData;
import com.neusoft.tianjin.function.syyb.hospital.data.ScheduleData;
import com.neusoft.tianjin.function.syyb.hospital.data.ScheduleEntity;
import com.neusoft.tianjin.function.syyb.hospital.data.ScheduleRequestEntity;
import com.neusoft.tianjin.function.syyb.hospital.net.ScheduleNetInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Header;

/**
 * 就诊详细界面，8007
 */
public class ScheduleActivity extends SiPermissionActivity {

    public static final String TYPEID = "TYPEID";
    /**
     * Intent extra key under which the caller must pass a serializable DoctorData; without it the
     * screen closes.
     */
    public static final String DOCTOR_DATA = "DoctorData";

    private TextView tv_doctor_name;
    private TextView tv_doctor_level;
    private TextView tv_hospital_name;
    private TextView tv_subclinic_name;

    private ScheduleNetInterface scheduleNetInterface;
    private MyLoadingDialog cpd;
    private PullToRefreshListView lvScheduleList;
    private ScheduleContentAdapter scheduleContentAdapter;
    /**
     * Rows given to the adapter once in initData and afterwards only changed in place, each change
     * followed by notifyDataSetChanged.
     */
    private List<ScheduleData> scheduleDataList;
    /**
     * Doctor chosen by the caller; it supplies the header text and every ID sent in the request.
     */
    private DoctorData thisDoctorData;
    private View viewPrompt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);

        Intent itt = getIntent();
        thisDoctorData = (DoctorData) itt.getSerializableExtra(DOCTOR_DATA);

        // initData and fetchSchedule read thisDoctorData directly, so without it the screen
        // finishes before any view is set up.
        if (thisDoctorData == null) {
            finish();
        } else {
            initView();
            initData();
            initEvent();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        // 标题
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ScheduleActivity.this.finish();
            }
        }, getResources().getString(R.string.activity_schedule));
        tv_doctor_name = (TextView) findViewById(R.id.tv_doctor_name);
        tv_doctor_level = (TextView) findViewById(R.id.tv_doctor_level);
        tv_hospital_name = (TextView) findViewById(R.id.tv_hospital_name);
        tv_subclinic_name = (TextView) findViewById(R.id.tv_subclinic_name);
        lvScheduleList = (PullToRefreshListView) findViewById(R.id.lv_schedule_list);
        // PULL_FROM_START offers pull-down only, because the schedule comes in one request with no
        // page number.
        lvScheduleList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvScheduleList.setScrollingWhileRefreshingEnabled(true);
        viewPrompt = findViewById(R.id.viewPrompt);
    }

    @Override
    public void initData() {
        // The header is filled once from DoctorData; a refresh changes only the list below it.
        tv_doctor_name.setText(thisDoctorData.getName());
        tv_doctor_level.setText(thisDoctorData.getLevel());
        tv_hospital_name.setText(thisDoctorData.getHospitalName());
        tv_subclinic_name.setText(thisDoctorData.getSubClinicName());

        scheduleDataList = new ArrayList<>();
        scheduleContentAdapter = new ScheduleContentAdapter(this, scheduleDataList);
        // REST client built with the new base URL and the stored cookie token; fetchSchedule does
        // nothing while it is null.
        scheduleNetInterface = new NRestAdapter<>(this, HttpHelper.loadNewBaseUrl(this), ScheduleNetInterface.class).setCookie(
                new CookieTokenHelper(this)).create();
        fetchSchedule();
    }

    @Override
    public void initEvent() {
        lvScheduleList.setAdapter(scheduleContentAdapter);
        lvScheduleList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                fetchSchedule();
            }

            // Pull-up is not enabled by the mode set in initView, and this handler does nothing.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

            }
        });
    }

    private void fetchSchedule() {
        if (scheduleNetInterface != null) {
            // 对话框
            cpd = MyLoadingDialog.createProgrssDialog(this);
            if (cpd != null && !cpd.isShow()) {
                cpd.show();
            }
            // 公用参数
            CommRequestParam<ScheduleRequestEntity> param = new CommRequestParam<>();
            // The doctor's hospital ID goes into the common target attributes, while the
            // sub-hospital, sub-clinic and doctor IDs go into the business parameters. "8007" is
            // repeated as the operation ID and as the first argument of the list call.
            TargetAttributeObject attributeObject = TargetAttributeObjectHelper.getTargetAttributeObject("8007", thisDoctorData.getHospitalID());
            // 业务参数
            ScheduleRequestEntity innerParam = new ScheduleRequestEntity();
            innerParam.setSubHospitalID(thisDoctorData.getSubHospitalID());
            innerParam.setSubClinicID(thisDoctorData.getSubClinicID());
            // 专家
            innerParam.setDoctorID(thisDoctorData.getDoctorID());
            innerParam.setOperationID("8007");
            // 将实参放入公用参数中
            param.setTargetAttributeObject(attributeObject);
            param.setTargetContent(innerParam);

            scheduleNetInterface.list("8007", param, new HCallback<HPaginationEntity<ScheduleEntity>>(this,
                    new TypeReference<HPaginationEntity<ScheduleEntity>>() {
                    }) {
                @Override
                public void onSuccess(final int statusCode, final List<Header> headers, final HPaginationEntity<ScheduleEntity> oRet) {
                    // Any success first brings the list back and hides a prompt left by an earlier
                    // empty or failed load.
                    lvScheduleList.setVisibility(View.VISIBLE);
                    viewPrompt.setVisibility(View.GONE);
                    // Cleared on every success because the reply is the whole schedule, not one
                    // page, so a refresh replaces the rows instead of appending.
                    scheduleDataList.clear();
                    List<ScheduleEntity> templist = oRet.getContent();
                    if (templist.size() != 0) {
                        // Each row copies seven fields from the doctor and seven from the entity;
                        // e.g. three returned slots give three rows that differ only in the slot
                        // fields.
                        for(ScheduleEntity entity : templist){
                            ScheduleData tempData = new ScheduleData();
                            tempData.setDoctorName(thisDoctorData.getName());
                            tempData.setHospitalName(thisDoctorData.getHospitalName());
                            tempData.setSubClinicName(thisDoctorData.getSubClinicName());
                            tempData.setHospitalID(thisDoctorData.getHospitalID());
                            tempData.setSubClinicID(thisDoctorData.getSubClinicID());
                            tempData.setDoctorID(thisDoctorData.getDoctorID());
                            tempData.setSubHospitalID(thisDoctorData.getSubHospitalID());
                            tempData.setScheduleID(entity.getScheduleID());
                            tempData.setScheduleDate(entity.getScheduleDate());
                            tempData.setNoon(entity.getNoon());
                            tempData.setSign(entity.getSign());
                            tempData.setAvaiNo(entity.getAvaiNo());
                            tempData.setType(entity.getType());
                            tempData.setPrice(entity.getPrice());
                            scheduleDataList.add(tempData);
                        }
                        scheduleContentAdapter.notifyDataSetChanged();
                        lvScheduleList.onRefreshComplete();
                    } else {
                        // The rows were already cleared above, so this notify empties the visible
                        // list before the empty prompt replaces it.
                        scheduleContentAdapter.notifyDataSetChanged();
                        Toast.makeText(ScheduleActivity.this, "无可用数据", Toast.LENGTH_SHORT).show();
                        lvScheduleList.onRefreshComplete();
                        showPromptView(true);
                    }
                    // The loading dialog is closed here for both outcomes of a success, and again
                    // in onFailure.
                    if (cpd != null && cpd.isShow()) {
                        cpd.dismiss();
                    }
                }

                @Override
                public void onFailure(final int statusCode, final List<Header> headers, final int infoCode, final String infoMessage,
                                      final Throwable throwable) {
                    if (StrUtil.isNotEmpty(infoMessage)) {
                        ScheduleActivity.this.showToast("获取数据失败: " + infoMessage);
                    } else {
                        ScheduleActivity.this.showToast(R.string.error_unknown);
                    }
                    // Any failure clears the rows and shows the error prompt, since every fetch is
                    // a full reload and there are no earlier pages to keep.
                    scheduleDataList.clear();
                    scheduleContentAdapter.notifyDataSetChanged();
                    lvScheduleList.onRefreshComplete();
                    if (cpd != null && cpd.isShow()) {
                        cpd.dismiss();
                    }
                    showPromptView(false);
                }
            });
        }
    }

    /**
     * isEmpty true picks the blank picture and the empty-schedule text, and false picks the error
     * picture and the common error text. In both cases the list is hidden until a later success
     * shows it again.
     */
    private void showPromptView(boolean isEmpty){
        viewPrompt.setVisibility(View.VISIBLE);
        TextView tt = (TextView)viewPrompt.findViewById(R.id.textViewErrorTitle);
        TextView td = (TextView)viewPrompt.findViewById(R.id.textViewErrorDetail);
        ImageView ii = (ImageView)viewPrompt.findViewById(R.id.imageViewErrorPic);
        if (isEmpty){
            ii.setImageResource(R.drawable.ico_blank_cry);
            tt.setText(getString(R.string.blank_error_title_sorry));
            td.setText(getString(R.string.blank_error_content_schedule));
        }else{
            ii.setImageResource(R.drawable.ico_error);
            tt.setText(getString(R.string.real_error_title));
            td.setText(getString(R.string.real_error_content_common));
        }
        lvScheduleList.setVisibility(View.GONE);
    }
}
