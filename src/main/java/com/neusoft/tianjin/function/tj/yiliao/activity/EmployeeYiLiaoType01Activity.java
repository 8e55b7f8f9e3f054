/*
 * Shows a list of medical expense records for one chosen year, fetched through
 * MedicalExpenseInterface with query type "01". onCreate binds the views and then runs initView,
 * initData and initEvent in that order. initData builds the year choices, the auth header and the
 * list adapter. initEvent runs the first query and wires up the year spinner. A year picked in the
 * spinner, or one returned from CustomQueryYearActivity, is stored in currentDate before querylist
 * is called again. querylist shows the progress dialog, refills the list shared with the adapter,
 * and dismisses the dialog when the response arrives.
 */
package com.neusoft.tianjin.function.tj.yiliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.CustomPD;
import com.neusoft.base.ui.NDSpinner;
import com.neusoft.base.util.MyTimeUtil;
import com.neusoft.dummy.SpinnerArrayAdapter;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshBase;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.data.Person;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.tj.common.activity.CustomQueryYearActivity;
import com.neusoft.tianjin.function.tj.yiliao.adapter.EmployeeYiLiaoAdapter;
import com.neusoft.tianjin.function.tj.yiliao.entity.MedExpenditure;
import com.neusoft.tianjin.function.tj.yiliao.entity.MedExpenditureDTO;
import com.neusoft.tianjin.function.tj.yiliao.net.MedicalExpenseInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit.client.Header;

/**
 *         我的医疗详情列表：门诊台账查询
 */
public class EmployeeYiLiaoType01Activity extends SiPermissionActivity {
	private static final String QUERY_DATE_FORMAT = "yyyy";

	/**
	 * Twelve spinner labels: index 0 is a placeholder, 1 to 10 are years and 11 opens the custom
	 * year picker. It is static, so every instance of this activity shares it and initData
	 * rewrites it.
	 */
	private static String[] time = new String[12];
	@Bind(R.id.sp_time)
	NDSpinner spTime;
	private String customStartDate;

    /**
     * Built as "<type> <token>" only when a login token exists; otherwise it stays null and is
     * still passed to the query.
     */
    private String authorization;
    private String personid;
    @Bind(R.id.lv_list)
    PullToRefreshListView lv_list;
    @Bind(R.id.ll_time)
    LinearLayout llTime;

    private String title="门诊台账查询";
    /**
     * Sent as the query type on every getInfo call.
     */
    private String type="01";//01门诊台账查询 02门特台账查询
    /**
     * Handed to the adapter in initData and refilled in place by querylist, followed by
     * notifyDataSetChanged.
     */
    private List<MedExpenditureDTO> data=new ArrayList<>();
    EmployeeYiLiaoAdapter adapter;
    private CustomPD cpd;
    /**
     * Year string sent with each query. It starts as time[1] and changes from the spinner or from
     * the custom year result.
     */
    private String currentDate;
	private ArrayAdapter<String> spinnerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_treatment_medical_first);
		// Binding must come first because initData and initEvent use lv_list and spTime.
		ButterKnife.bind(this);
		initView();
		// initData must run before initEvent because the first querylist needs authorization,
		// personid, currentDate and the adapter.
		initData();
		initEvent();
	}

	@Override
	public void initView() {
		SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		},title);
		// Created here because querylist calls cpd.show() without a null check.
		cpd = new CustomPD(this);
	}

	@Override
	public void initData() {
		// If the current year is Y, year is Y+1, so time[1] is Y, time[2] is Y-1, and so on to
		// time[10] = Y-9; time[11] is then overwritten with the other-years label.
		int year = getYear() + 1;
		time[0] = "时间";
		for (int i = 1; i < time.length; i++) {
			time[i] = String.valueOf(year - i);
			if (time.length - 1 == i) {
				time[i] = "其他年份";
			}
		}
			// The default query year is the current year.
			currentDate = time[1];

		if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
			authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
			if(LoginModel.readLoginUserInfo() != null){
				// Takes the id of the first associated person; a user with no associated persons
				// would throw here.
				personid=((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();
			}
		}

		adapter = new EmployeeYiLiaoAdapter(this, data,title);
		lv_list.setAdapter(adapter);
	}
	//获取s天前的日期所在的年份（yyyy）
	private String otherDate(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -days);
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy",Locale.US);
		return sdf.format(c.getTime());
	}
	private int getYear(){
		Calendar c = Calendar.getInstance();
		return c.get(Calendar.YEAR);
	}

	@Override
	public void initEvent() {
		// The initial load uses time[1]; any exception thrown while sending is swallowed.
		try {
			querylist();
		} catch (Exception e) {

		}
		spinnerAdapter = new SpinnerArrayAdapter(this, time);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spTime.setAdapter(spinnerAdapter);
		// Index 1 matches currentDate = time[1], so the shown year agrees with the initial query.
		spTime.setSelection(1, true);
		spTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
				// The placeholder at index 0 is ignored. Every other position is handled whether or
				// not the view is pressed.
				if (position != 0) {
					// The last entry opens CustomQueryYearActivity; request code 100 is what
					// onActivityResult checks.
					if (position == time.length - 1) {
						Intent intent = new Intent(EmployeeYiLiaoType01Activity.this, CustomQueryYearActivity.class);
						startActivityForResult(intent, 100);
					} else {
						currentDate = time[position];
						try {
							querylist();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the custom year request with an OK result triggers a new query.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			customStartDate = data.getStringExtra("startDate");
			try {
                // The input and output patterns are both "yyyy". If parsing throws, currentDate
                // keeps its previous year and the query still runs.
                currentDate = MyTimeUtil.transferDateByStr(customStartDate, "yyyy", "yyyy");
            } catch (Exception ex) {
            }

            // The list stays hidden until onSuccess makes it visible again.
            lv_list.setVisibility(View.GONE);
            try {
                querylist();
            } catch (Exception e) {

            }
		}
	}


    private void querylist() throws Exception{
        // The dialog stays up until one of the callbacks dismisses it.
        cpd.show();
        // A fresh adapter with cookies is built on every call, and the request uses the fields
        // current at the time of the call.
        new NRestAdapter<>(this, HttpHelper.loadNewBaseUrl(this), MedicalExpenseInterface.class).setCookie().create()
                .getInfo(authorization,
                        personid,
                        type,
                        currentDate,
                        new HCallback<MedExpenditure>(this, MedExpenditure.class) {
                            @Override
                            public void onSuccess(int statusCode, List<Header> e, MedExpenditure oRet) {
                                lv_list.setVisibility(View.VISIBLE);
                                lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                                // A non-empty result replaces the whole list instead of appending
                                // to it.
                                if (oRet.getMedExpenditureListDTO().size()>0){
                                    lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                                    data.clear();
                                    data.addAll(oRet.getMedExpenditureListDTO());
                                    adapter.notifyDataSetChanged();
                                    lv_list.onRefreshComplete();
                                }else{
                                    // An empty result clears the rows left from the previous year
                                    // before the no-data message is shown.
                                    data.clear();
                                    if(adapter!=null)
                                        adapter.notifyDataSetChanged();
                                    showToast("无符合条件的数据");
                                }
                                if (cpd!=null&&cpd.isShowing())
                                    cpd.dismiss();
                            }


                            @Override
                            public void onFailure(int statusCode, List<Header> e, int errCode, String errMsg,
                                                  Throwable throwable) {
                                // On failure the list is hidden. The server message is shown when
                                // it is non-empty; otherwise the generic error string is shown.
                                lv_list.setVisibility(View.GONE);
                                if (cpd!=null&&cpd.isShowing())
                                    cpd.dismiss();
                                if (StrUtil.isNotEmpty(errMsg)){
                                    showToast(errMsg);
                                }else{
                                    showToast(R.string.error_unknown);
                                }
                            }
                        });

    }
}
