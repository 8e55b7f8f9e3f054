/*
 * Shows one clinic's name and introduction and, when opened for booking, that clinic's doctors
 * fetched from the server. onCreate reads the ClinicData and the mode string from the Intent and
 * finishes at once if either is missing. Otherwise initView, initData and initEvent run in that
 * order, because data setup uses the views and the event step attaches the adapter built in
 * initData. fetchDoctor fills mContentList through a callback that also drives the list, the
 * prompt page and the loading dialog. Tapping a row passes the mode and the chosen doctor on to
 * ScheduleActivity.
 */
package com.neusoft.tianjin.function.syyb.hospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.neusoft.tianjin.function.syyb.hospital.adapter.DoctorContentAdapter;
import com.neusoft.tianjin.function.syyb.hospital.data.ClinicData;
import com.neusoft.tianjin.function.syyb.hospital.data.DoctorData;
import com.neusoft.tianjin.function.syyb.hospital.data.DoctorEntity;
import com.neusoft.tianjin.function.syyb.hospital.data.DoctorRequestEntity;
import com.neusoft.tianjin.function.syyb.hospital.net.DoctorNetInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit.client.Header;

public class DoctorListActivity extends SiPermissionActivity {
    /**
     * Intent extra key for the mode string. The value is expected to be one of the two options
     * below, and the same key is forwarded to ScheduleActivity.
     */
    public static final String TYPE_ID = "TYPEID";
    // 通过"定点医院查询"进入的页面,仅显示科室
    public static final String TYPE_ID_OPTION_SEARCH_HOSPITAL = "0";
    // 通过"预约挂号"进入的页面,显示科室和医生
    public static final String TYPE_ID_OPTION_ORDER = "1";

    /**
     * Mode read from the Intent. Only "0" and "1" change the title and list visibility, and only
     * "1" triggers a fetch in initData.
     */
    private String thisTypeId;

    public static final String SUBCLINIC_DATA = "SubClinicData";
    /**
     * Clinic passed in by the caller. Besides filling the header texts, it supplies the hospital,
     * sub-hospital and clinic IDs for the request, and it is copied into every DoctorData built
     * from the reply.
     */
    private ClinicData thisSubClinicData;

    /**
     * 科室名称
     */
    private TextView tvSubClinicName;
    /**
     * 科室简介
     */
    private TextView tvSubClinicIntro;

    /**
     * 数据内容显示区域
     */
    private PullToRefreshListView listViewContent;
    private View viewPrompt;// 无数据或者错误提示页
    /**
     * Backing list shared with mContentAdapter. It is cleared and refilled in place so the adapter
     * keeps the same reference, and row clicks index into it.
     */
    private List<DoctorData> mContentList;
    private DoctorContentAdapter mContentAdapter;

    /**
     * Loading dialog of the latest fetch. A new one is created for each request and dismissed in
     * either callback.
     */
    private MyLoadingDialog cpd;

    private DoctorNetInterface doctorNetInterface;

    /**
     * Stays empty if the mode matches neither option, so the action bar then shows a blank title.
     */
    private String actionBarTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_list);

        Intent mIntent = getIntent();
        thisSubClinicData = (ClinicData) mIntent.getSerializableExtra(SUBCLINIC_DATA);
        thisTypeId = mIntent.getStringExtra(TYPE_ID);

        // A missing extra closes the page before any view lookups, since initView and initData
        // dereference both values.
        if (StrUtil.isEmpty(thisTypeId) || thisSubClinicData == null) {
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
        tvSubClinicName = (TextView) findViewById(R.id.tv_doctor_subclinic_name);
        tvSubClinicIntro = (TextView) findViewById(R.id.tv_doctor_subclinic_intro);
        listViewContent = (PullToRefreshListView) findViewById(R.id.lv_doctor_list);

        // In clinic-only mode the doctor list is hidden and never fetched, so the header texts are
        // the whole content.
        if (thisTypeId.equals(TYPE_ID_OPTION_SEARCH_HOSPITAL)) {
            actionBarTitle = getResources().getString(R.string.activity_doctor_list_clinic);
            listViewContent.setVisibility(View.GONE);
        } else if (thisTypeId.equals(TYPE_ID_OPTION_ORDER)) {
            actionBarTitle = getResources().getString(R.string.activity_doctor_list_doctor);
            listViewContent.setVisibility(View.VISIBLE);
        }
        SiActionBar.getTitleAndBackActionBar(this.getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, actionBarTitle);

        // Only pull-down is enabled because the doctor request carries no page number, so each
        // refresh reloads the full list.
        listViewContent.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listViewContent.setScrollingWhileRefreshingEnabled(true);

        viewPrompt = findViewById(R.id.viewPrompt);

    }

    @Override
    public void initData() {
        tvSubClinicName.setText(thisSubClinicData.getClinicName());
        tvSubClinicIntro.setText(thisSubClinicData.getClinicIntro());

        mContentList = new ArrayList<DoctorData>();
        mContentAdapter = new DoctorContentAdapter(this, mContentList);

        // Requests here always go to the base URL with the cookie token attached, unlike the
        // hospital list, which falls back to a free URL when logged out.
        doctorNetInterface = new NRestAdapter<DoctorNetInterface>(this,
                HttpHelper.loadNewBaseUrl(this), DoctorNetInterface.class)
                .setCookie(new CookieTokenHelper(this)).create();

        // 仅显示科室则不请求数据
        if (thisTypeId.equals(TYPE_ID_OPTION_ORDER)) {
            fetchDoctor();
        }

    }

    @Override
    public void initEvent() {
        // The adapter is created in initData, so this method must run after initData.
        listViewContent.setAdapter(mContentAdapter);
        listViewContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads from scratch; onSuccess clears the list before adding the new
                // rows.
                fetchDoctor();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

        });

        listViewContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra(TYPE_ID, thisTypeId);
                // The list position counts one row ahead of mContentList, so one is subtracted: a
                // tap reported as position 1 maps to index 0.
                intent.putExtra("DoctorData", (Serializable) mContentList.get(position - 1));
                intent.setClass(DoctorListActivity.this, ScheduleActivity.class);
                startActivity(intent);
            }
        });

    }

    private void fetchDoctor() {
        // Guards against running before initData has built the network interface. When it is null,
        // nothing is fetched and no dialog appears.
        if (doctorNetInterface != null) {
            cpd = MyLoadingDialog.createProgrssDialog(this);
            if (cpd != null && !cpd.isShow()) {
                cpd.show();
            }

            CommRequestParam<DoctorRequestEntity> param = new CommRequestParam<DoctorRequestEntity>();
            // The operation code is sent three times: in the target attribute object together with
            // the hospital ID, in the inner entity, and as the first argument to list.
            TargetAttributeObject attributeObject = TargetAttributeObjectHelper
                    .getTargetAttributeObject("8003", thisSubClinicData.getHospitalID());
            DoctorRequestEntity innerParam = new DoctorRequestEntity();
            // The clinic's own ID is sent as the sub-clinic ID.
            innerParam.setSubHospitalID(thisSubClinicData.getSubHospitalID());
            innerParam.setSubClinicID(thisSubClinicData.getClinicID());
            innerParam.setOperationID("8003");
            param.setTargetAttributeObject(attributeObject);
            param.setTargetContent(innerParam);

            doctorNetInterface.list(
                    "8003",
                    param,
                    new HCallback<HPaginationEntity<DoctorEntity>>(this,
                            new TypeReference<HPaginationEntity<DoctorEntity>>() {
                            }) {
                        @Override
                        public void onSuccess(int statusCode, List<Header> headers,
                                HPaginationEntity<DoctorEntity> oRet) {
                            // Any earlier prompt page is hidden and the list shown before the rows
                            // are replaced, so a later successful refresh recovers from an error
                            // or empty state.
                            listViewContent.setVisibility(View.VISIBLE);
                            viewPrompt.setVisibility(View.GONE);
                            // Old rows are dropped so a refresh replaces rather than appends.
                            mContentList.clear();

                            List<DoctorEntity> tempList = oRet.getContent();
                            if (tempList.size() != 0) {
                                for (DoctorEntity doctorEntity : tempList) {
                                    // Each row merges hospital and clinic fields from
                                    // thisSubClinicData with the doctor's own name, introduction,
                                    // ID, level and expert flag. ScheduleActivity therefore
                                    // receives everything in one object.
                                    DoctorData tempData = new DoctorData();
                                    tempData.setHospitalID(thisSubClinicData.getHospitalID());
                                    tempData.setSubClinicID(thisSubClinicData.getClinicID());
                                    tempData.setHospitalName(thisSubClinicData
                                            .getHospitalName());
                                    tempData.setSubClinicName(thisSubClinicData.getClinicName());
                                    tempData.setHospitalRule(thisSubClinicData.getHospitalRule());
                                    tempData.setName(doctorEntity.getName());
                                    tempData.setIntroduction(doctorEntity.getIntroduction());
                                    tempData.setDoctorID(doctorEntity.getDoctorID());
                                    tempData.setLevel(doctorEntity.getLevel());
                                    tempData.setExpert(doctorEntity.getExpert());
                                    tempData.setSubHospitalID(thisSubClinicData.getSubHospitalID());
                                    mContentList.add(tempData);
                                }
                                mContentAdapter.notifyDataSetChanged();
                                // Ends the pull-to-refresh state; without this call a pull-down
                                // would stay in the refreshing state.
                                listViewContent.onRefreshComplete();
                            } else {
                                mContentAdapter.notifyDataSetChanged();
                                Toast.makeText(DoctorListActivity.this, "无可用数据",
                                        Toast.LENGTH_SHORT).show();
                                listViewContent.onRefreshComplete();
                                // An empty reply shows the blank-data variant of the prompt, which
                                // also hides the list.
                                showPromptView(true);
                            }

                            if (cpd != null && cpd.isShow()) {
                                cpd.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(final int statusCode, final List<Header> headers,
                                final int infoCode, final String infoMessage,
                                final Throwable throwable) {
                            if (StrUtil.isNotEmpty(infoMessage)) {
                                showToast("获取数据失败: " + infoMessage);
                            } else {
                                showToast(R.string.error_unknown);
                            }
                            // On failure the list is emptied as well, so the previous doctors are
                            // not left clickable behind the error page.
                            mContentList.clear();
                            mContentAdapter.notifyDataSetChanged();
                            listViewContent.onRefreshComplete();

                            if (cpd != null && cpd.isShow()) {
                                cpd.dismiss();
                            }

                            // Passing false selects the error variant of the prompt rather than
                            // the empty-data one.
                            showPromptView(false);
                        }
                    });
        }
    }

    /**
     * 显示缺省页
     *
     * @param isEmpty true表示空数据,false表示异常
     */
    private void showPromptView(boolean isEmpty) {
        // Both callbacks use this method: the same prompt layout is reused with only its icon and
        // texts changed, and the list is hidden so the two never show together.
        viewPrompt.setVisibility(View.VISIBLE);
        TextView tt = (TextView) viewPrompt.findViewById(R.id.textViewErrorTitle);
        TextView td = (TextView) viewPrompt.findViewById(R.id.textViewErrorDetail);
        ImageView ii = (ImageView) viewPrompt.findViewById(R.id.imageViewErrorPic);
        if (isEmpty) {
            ii.setImageResource(R.drawable.ico_blank_cry);
            tt.setText(getString(R.string.blank_error_title_sorry));
            td.setText(getString(R.string.blank_error_content_doctor));
        } else {
            ii.setImageResource(R.drawable.ico_error);
            tt.setText(getString(R.string.real_error_title));
            td.setText(getString(R.string.real_error_content_common));
        }
        listViewContent.setVisibility(View.GONE);
    }

}
