/*
 * Shows one hospital's clinics as an expandable list, with clinics as groups and their sub-clinics
 * as children, and opens the doctor list for a chosen sub-clinic. The hospital and a type id
 * arrive as intent extras, and without both the screen closes at once. initData fills the header
 * text and sends one network request. Its callback either builds two parallel lists whose indexes
 * match the adapter's group and child positions, or shows a prompt view for an empty result or a
 * failure. The type id is not used in the request; it is only passed on to the next screen.
 */
package com.neusoft.tianjin.function.syyb.hospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.syyb.common.data.CommRequestParam;
import com.neusoft.tianjin.function.syyb.common.data.TargetAttributeObject;
import com.neusoft.tianjin.function.syyb.hospital.adapter.ClinicExpListAdapter;
import com.neusoft.tianjin.function.syyb.hospital.data.ClinicData;
import com.neusoft.tianjin.function.syyb.hospital.data.ClinicEntity;
import com.neusoft.tianjin.function.syyb.hospital.data.ClinicRequestEntity;
import com.neusoft.tianjin.function.syyb.hospital.data.HospitalEntity;
import com.neusoft.tianjin.function.syyb.hospital.data.SubClinicEntity;
import com.neusoft.tianjin.function.syyb.hospital.net.ClinicNetInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Header;

/**
 * 科室列表
 */
public class ClinicActivity extends SiPermissionActivity implements ExpandableListView.OnChildClickListener,
		ExpandableListView.OnGroupClickListener {
	/**
	 * These are intent extra keys; TYPE_ID is reused when the id is passed on to
	 * DoctorListActivity.
	 */
	public static final String HOSPITAL_ENTITY = "HospitalEntity";
	public static final String TYPE_ID = "TYPEID";

	private ExpandableListView expandablelist;
	private TextView tvHospitalName;
	private TextView tvHospitalIntro;

	private HospitalEntity thisHospital;
	private String thisTypeId;

	private ClinicNetInterface clinicNetInterface;
	private ClinicExpListAdapter adapter;
	/**
	 * Group rows, one entry per returned clinic.
	 */
	private List<ClinicData> clinicList;
	/**
	 * subClinicList.get(i) holds the sub-clinics of clinicList.get(i); both lists stay null until
	 * a non-empty response arrives.
	 */
	private List<List<ClinicData>> subClinicList;
	private MyLoadingDialog cpd;
	private View viewPrompt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clinic);

		Intent intent = getIntent();
		this.thisHospital = (HospitalEntity) intent
				.getSerializableExtra(HOSPITAL_ENTITY);
		this.thisTypeId = intent.getStringExtra(TYPE_ID);

		// The return is needed because finish() does not stop onCreate, and initData would
		// otherwise dereference a null thisHospital.
		if (StrUtil.isEmpty(this.thisTypeId) || this.thisHospital == null) {
			finish();
			return;
		}

		// initialize
		initView();
		initData();
		initEvent();
	}

	@Override
	public void initView() {
		SiActionBar.getTitleAndBackActionBar(getActionBar(),
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				}, getResources().getString(R.string.activity_clinic));
		expandablelist = (ExpandableListView) findViewById(R.id.expandablelist);
		tvHospitalName = (TextView) findViewById(R.id.tv_hospital_name);
		tvHospitalIntro = (TextView) findViewById(R.id.tv_hospital_intro);
		cpd = MyLoadingDialog.createProgrssDialog(this);
		viewPrompt = findViewById(R.id.viewPrompt);
	}

	@Override
	public void initData() {
		tvHospitalName.setText(thisHospital.getName());
		tvHospitalIntro.setText(thisHospital.getIntroduction());

		// 查询下级科室
		initClinicAndSubClinic();
	}

	@Override
	public void initEvent() {
		expandablelist.setOnChildClickListener(this);
		expandablelist.setOnGroupClickListener(this);
	}

	/**
	 * 科室信息 和 二级科室信息
	 */
	private void initClinicAndSubClinic() {
		// The client is built on each call, with the base URL from HttpHelper and a
		// CookieTokenHelper for cookies.
		clinicNetInterface = new NRestAdapter<>(
				this, HttpHelper.loadNewBaseUrl(this), ClinicNetInterface.class)
				.setCookie(new CookieTokenHelper(this)).create();
		if (clinicNetInterface != null) {
			if (cpd != null && !cpd.isShow()) {
				cpd.show();
			}

			CommRequestParam<ClinicRequestEntity> param = new CommRequestParam<>();

			// The code 8002 goes into the header, the target attribute object and the body's
			// operation ID. The attribute object carries the hospital ID, while the body carries
			// the sub-hospital ID.
			TargetAttributeObject attributeObject = TargetAttributeObjectHelper.getTargetAttributeObject("8002", thisHospital.getHospitalID());

			ClinicRequestEntity innerParam = new ClinicRequestEntity();
			innerParam.setSubHospitalID(thisHospital.getSubHospitalID());
			innerParam.setOperationID("8002");

			param.setTargetAttributeObject(attributeObject);
			param.setTargetContent(innerParam);

			clinicNetInterface.list("8002",
					param,
					new HCallback<HPaginationEntity<ClinicEntity>>(this, new TypeReference<HPaginationEntity<ClinicEntity>>() {
					}) {
						@Override
						public void onSuccess(int statusCode,
											  List<Header> headers,
											  HPaginationEntity<ClinicEntity> oRet) {
							// 更新页面
							expandablelist.setVisibility(View.VISIBLE);
							viewPrompt.setVisibility(View.GONE);

							List<ClinicEntity> clinics = oRet.getContent();
							if (clinics.size() != 0) {
								clinicList = new ArrayList<ClinicData>();
								subClinicList = new ArrayList<List<ClinicData>>();
								for (ClinicEntity clinic : clinics) {
									// Every row, group or child, copies the hospital's ID, name,
									// rule and sub-hospital ID alongside its own ID, name and
									// intro.
									ClinicData tempClinic = new ClinicData(
											thisHospital.getHospitalID(),
											thisHospital.getName(),
											thisHospital.getRule(),
											clinic.getClinicID(),
											clinic.getClinicName(),
											clinic.getClinicIntro(),
											thisHospital.getSubHospitalID());
									clinicList.add(tempClinic);

									List<ClinicData> tempSubList = new ArrayList<ClinicData>();
									for (SubClinicEntity subClinic : clinic
											.getSubClinics()) {
										ClinicData tempSubClinic = new ClinicData(
												thisHospital.getHospitalID(),
												thisHospital.getName(),
												thisHospital.getRule(),
												subClinic.getSubClinicID(),
												subClinic.getSubClinicName(),
												subClinic.getSubClinicIntro(),
												thisHospital.getSubHospitalID());
										tempSubList.add(tempSubClinic);
									}
									// This list is added even when empty, which keeps
									// subClinicList the same length as clinicList so group
									// positions line up.
									subClinicList.add(tempSubList);
								}

								// A new adapter replaces any earlier one on the list.
								adapter = new ClinicExpListAdapter(ClinicActivity.this, clinicList, subClinicList);
								expandablelist.setAdapter(adapter);
							}else{
								showPromptView(true);
							}

							if (cpd != null && cpd.isShow()) {
								cpd.dismiss();
							}
						}

						@Override
						public void onFailure(int statusCode,
                                              List<Header> headers, int infoCode,
                                              String infoMessage, Throwable throwable) {
							// The server message is shown when present; otherwise a generic error
							// string is used.
							if (StrUtil.isNotEmpty(infoMessage)) {
								showToast("获取数据失败: " + infoMessage);
							} else {
                                showToast(R.string.error_unknown);
							}

							if (cpd != null && cpd.isShow()) {
								cpd.dismiss();
							}

							showPromptView(false);
						}
					});
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// The list's positions index the parallel lists directly, and only sub-clinics, not
		// top-level clinics, open the next screen.
		ClinicData chooseSubClinic = subClinicList.get(groupPosition).get(childPosition);
		Intent intent = new Intent();
		intent.setClass(ClinicActivity.this, DoctorListActivity.class);
		intent.putExtra(TYPE_ID, thisTypeId);
		intent.putExtra("SubClinicData", chooseSubClinic);
		startActivity(intent);
		// Returning false leaves the click unconsumed, so the list's default handling still runs.
		return false;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// Returning false lets ExpandableListView expand or collapse the group as usual.
		return false;
	}

    /**
     * When isEmpty is true the empty-result picture and texts are shown, and when false the error
     * ones; either way the list is hidden.
     */
    private void showPromptView(boolean isEmpty) {
        // 更新页面
        viewPrompt.setVisibility(View.VISIBLE);

        TextView tt = (TextView) viewPrompt.findViewById(R.id.textViewErrorTitle);
        TextView td = (TextView) viewPrompt.findViewById(R.id.textViewErrorDetail);
        ImageView ii = (ImageView) viewPrompt.findViewById(R.id.imageViewErrorPic);

        if (isEmpty) {
            ii.setImageResource(R.drawable.ico_blank_cry);
            tt.setText(getString(R.string.blank_error_title_sorry));
            td.setText(getString(R.string.blank_error_content_clinic));
        } else {
            ii.setImageResource(R.drawable.ico_error);
            tt.setText(getString(R.string.real_error_title));
            td.setText(getString(R.string.real_error_content_common));
        }

        expandablelist.setVisibility(View.GONE);
    }

}
