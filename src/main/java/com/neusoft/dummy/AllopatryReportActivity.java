/*
 * Collects input for an out-of-area report and also hosts a set of test buttons. onCreate runs
 * initView, initData and initEvent in that order. initData needs the views that initView binds,
 * and initEvent builds the ethnic adapter from the ethnicList that initData loads. Three spinners
 * each keep their selected item in a field and hide the soft keyboard when touched. Tapping the
 * hospital date text opens a picker for a result, and the returned "date" extra fills that text.
 * The test buttons show dialogs that 2-second background tasks close, or they open map and tab
 * screens.
 */
package com.neusoft.dummy;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.gov.hrss.tj.R;

import com.neusoft.base.ethnic.AA10DBHelper;
import com.neusoft.base.ethnic.data.MyAA10Entity;
import com.neusoft.base.net.NCallback;
import com.neusoft.base.pagination.PaginationEntity;
import com.neusoft.base.ui.CustomPD;
import com.neusoft.base.ui.MyAlertDialog;
import com.neusoft.base.ui.MyLoadingDialog;
import com.neusoft.dummy.data.EmptyParamData;
import com.neusoft.dummy.data.MobilePersonalData;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.tianjin.function.syyb.lbssearch.loc.BaiduMapInstitutionNearByActivity;
import com.neusoft.tianjin.function.syyb.lbssearch.loc.BaiduMapLocateActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.http.Body;
import retrofit.http.POST;

public class AllopatryReportActivity extends SiActivity {

	private TextView dpHospital;
	private Spinner alloTypeSpinner;
	/**
	 * Backs alloTypeSpinner, so a spinner position is also an index into this list.
	 */
	private List<AllopatryEntity> alloTypeList;
	private ArrayAdapter<AllopatryEntity> alloTypeAdapter;

	/**
	 * Set only by the spinner's selection listener, so it stays null until the first selection
	 * callback arrives.
	 */
	private AllopatryEntity alloTypeChosen;

	private Spinner hospitalProvinceSpinner;
	private List<String> hospitalProvinceList;
	private ArrayAdapter<String> hospitalProvinceAdapter;

	/**
	 * Holds the province text chosen in hospitalProvinceSpinner, taken from hospitalProvinceList
	 * by position.
	 */
	private String hospitalProviceChosen;

	private Button btnTestMyAlertDialog;
	private Button btnTestMyLoadingDialog;
	/**
	 * Created once in initView and shared by the loading-dialog button and SleepAsyncTask, which
	 * hides it.
	 */
	private MyLoadingDialog cpd;
	private Spinner ethnicSpinner;
	private ArrayAdapter<MyAA10Entity> adapter;
	private List<MyAA10Entity> ethnicList;

	/**
	 * Opened lazily through getHelper and owned by this activity; onDestroy closes it and clears
	 * the field.
	 */
	private AA10DBHelper aa10Helper;
	/**
	 * Holds the ethnic entry last selected in ethnicSpinner.
	 */
	private MyAA10Entity ethnic;
	private Button btn_test_BaiduMapInstitutionNearyBy;
	private Button btn_test_BaiduMapLocate;

	private Button btn_test_network;

	/**
	 * Shown by the CustomPD button and dismissed by Sleep1AsyncTask once its delay ends.
	 */
	CustomPD cpd1;

	private Button btn_test_custompd;
	private Button btn_go_test_page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_allopatry_report);

		initView();

		initData();

		initEvent();

	}

	@Override
	public void initEvent() {
		dpHospital.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(AllopatryReportActivity.this, DPSingleActivity.class);
				// Request code 100 is sent, but onActivityResult does not check it; any RESULT_OK
				// result with a "date" extra updates this view.
				AllopatryReportActivity.this.startActivityForResult(intent, 100);
			}
		});

		alloTypeSpinner.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(AllopatryReportActivity.this.alloTypeSpinner.getWindowToken(), 0);
				// Returning false leaves the touch unconsumed, so the spinner still opens its
				// dropdown after the keyboard is hidden.
				return false;
			}
		});

		alloTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The position maps straight to alloTypeList because alloTypeAdapter was built
				// from that same list in initData.
				alloTypeChosen = alloTypeList.get(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		hospitalProvinceSpinner.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(AllopatryReportActivity.this.hospitalProvinceSpinner.getWindowToken(), 0);
				return false;
			}
		});

		hospitalProvinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				hospitalProviceChosen = hospitalProvinceList.get(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		btnTestMyAlertDialog.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final MyAlertDialog dialog = new MyAlertDialog(AllopatryReportActivity.this);
				dialog.setTitleTxt("测试用TitleTxt");
				dialog.setCustomMessage("测试用CustomMessage");
				dialog.setCancelable(false);
				dialog.setPositiveButton("重试", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(AllopatryReportActivity.this, "You pressed retry!", Toast.LENGTH_SHORT).show();
						dialog.dismiss();
					}
				}).setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(AllopatryReportActivity.this, "You pressed cancel!", Toast.LENGTH_SHORT).show();
						dialog.dismiss();
					}
				});

				dialog.show();
			}
		});

		btnTestMyLoadingDialog.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is shown only if it is not already visible, but a new delay task
				// starts on every click either way.
				if (null != cpd && !cpd.isShow()) {
					cpd.showLoading("我是来测试一下消息能不能更改的。。。");
				}
				// A fresh task is made per click because an AsyncTask instance can be executed
				// only once.
				SleepAsyncTask sleep = new SleepAsyncTask();
				sleep.execute();
			}
		});

		// ethnicList must already be loaded by initData, since the adapter wraps that list.
		adapter = new MySpinnerArrayAdapter<MyAA10Entity>(this, ethnicList);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		ethnicSpinner.setAdapter(adapter);

		ethnicSpinner.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(AllopatryReportActivity.this.ethnicSpinner.getWindowToken(), 0);
				return false;
			}
		});

		ethnicSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int which, long id) {
				// The index maps into ethnicList, the same list the adapter was built from.
				ethnic = ethnicList.get(which);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		btn_test_network.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				test4();
			}
		});

		btn_test_custompd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is shown on the UI thread before the background task starts, so the
				// task's onPostExecute has something to dismiss.
				cpd1.show();
				Sleep1AsyncTask sleep = new Sleep1AsyncTask();
				sleep.execute();
			}
		});

		btn_go_test_page.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(AllopatryReportActivity.this, TestSlidingTabActivity.class);
				startActivity(intent);
			}
		});

	}

	public void test4() {

	}

	@Override
	public void initData() {
		// The adapter is given the list directly, so the order of entries in getAlloTypeList is
		// the order shown in the spinner.
		alloTypeList = getAlloTypeList();
		alloTypeAdapter = new MySpinnerArrayAdapter<AllopatryEntity>(this, alloTypeList);
		alloTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		alloTypeSpinner.setAdapter(alloTypeAdapter);

		hospitalProvinceList = getHospitalProvinceList();
		hospitalProvinceAdapter = new MySpinnerArrayAdapter<String>(this, hospitalProvinceList);
		hospitalProvinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		hospitalProvinceSpinner.setAdapter(hospitalProvinceAdapter);

		aa10Helper = getHelper();
		// Loads the entries of code type "AAC005" through the helper; the ethnic spinner in
		// initEvent depends on this list.
		ethnicList = aa10Helper.getCodeListByType("AAC005");
		btn_test_BaiduMapInstitutionNearyBy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(AllopatryReportActivity.this, BaiduMapInstitutionNearByActivity.class);
				startActivity(intent);
			}
		});

		btn_test_BaiduMapLocate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Coordinates go in as String extras, not as doubles, so the receiving screen has
				// to read them with getStringExtra.
				intent.putExtra("longitude", "117.208973");
				intent.putExtra("latitude", "39.121339");
				intent.putExtra("institutionName", "这是哪？");
				intent.setClass(AllopatryReportActivity.this, BaiduMapLocateActivity.class);
				startActivity(intent);
			}
		});

	}

	private List<String> getHospitalProvinceList() {
		String[] provinces = getResources().getStringArray(R.array.Provinces);
		// Arrays.asList returns a fixed-size list backed by the resource array, so adding or
		// removing items would throw UnsupportedOperationException.
		List<String> ret = Arrays.asList(provinces);
		return ret;
	}

	/**
	 * Builds the three allopatry types with codes "1", "2" and "3" in display order, so spinner
	 * position 0 yields code "1" and position 2 yields code "3".
	 */
	private List<AllopatryEntity> getAlloTypeList() {
		AllopatryEntity allo1 = new AllopatryEntity("1", "北部湾经济区内");
		AllopatryEntity allo2 = new AllopatryEntity("2", "北部湾经济区外、自治区内");
		AllopatryEntity allo3 = new AllopatryEntity("3", "自治区外");

		List<AllopatryEntity> retList = new ArrayList<>();
		retList.add(allo1);
		retList.add(allo2);
		retList.add(allo3);

		return retList;
	}

	@Override
	public void initView() {
		dpHospital = (TextView) findViewById(R.id.textView_hospital_date);

		alloTypeSpinner = (Spinner) findViewById(R.id.spinner_allopatry_type);

		hospitalProvinceSpinner = (Spinner) findViewById(R.id.spinner_hospital_province);

		btnTestMyAlertDialog = (Button) findViewById(R.id.btn_test_my_alert_dialog);

		btnTestMyLoadingDialog = (Button) findViewById(R.id.btn_test_my_loading_dialog);

		// The loading dialog is created here, before initEvent registers the button that shows it.
		cpd = MyLoadingDialog.createProgrssDialog(this);

		ethnicSpinner = (Spinner) findViewById(R.id.spinner_ethnic_type_d);

		btn_test_BaiduMapInstitutionNearyBy = (Button) findViewById(R.id.btn_test_BaiduMapInstitutionNearyBy);

		btn_test_BaiduMapLocate = (Button) findViewById(R.id.btn_test_BaiduMapLocate);

		btn_test_network = (Button) findViewById(R.id.btn_test_network);

		btn_test_custompd = (Button) findViewById(R.id.btn_test_CustomPD);

		btn_go_test_page = (Button) findViewById(R.id.btn_go_test_page);

		// cpd1 is created here, so the CustomPD button's handler can call show without a null
		// check.
		cpd1 = new CustomPD(this);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result is used only when it is RESULT_OK; a cancelled picker leaves the current text
		// unchanged.
		if (resultCode == RESULT_OK) {
			dpHospital.setText(data.getStringExtra("date"));
		}
	}

	/**
	 * Returns the cached helper if there is one; otherwise it opens one. If opening throws, the
	 * message is logged and null is returned, and the field stays null.
	 */
	private AA10DBHelper getHelper() {
		if (aa10Helper == null) {
			try {
				aa10Helper = AA10DBHelper.getHelper(this);
			} catch (Exception e) {
				LogUtil.e(AllopatryReportActivity.class.getSimpleName(), e.getMessage());
			}
		}
		return aa10Helper;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The field is cleared after closing, so a later getHelper call would open a new helper
		// rather than reuse a closed one.
		if (aa10Helper != null) {
			aa10Helper.close();
			aa10Helper = null;
		}
	}

	//////////////////// BEGIN for All Test //////////////////////////
	// Hides the loading dialog after a delay
	class SleepAsyncTask extends AsyncTask<String, Integer, String> {
		/**
		 * The 2000 ms sleep runs on a background thread, so the UI stays responsive, while
		 * onPostExecute runs back on the UI thread, where touching the dialog is allowed.
		 */
		@Override
		protected String doInBackground(String... params) {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String s) {
			// It checks isShow so that hideLoading is called only when the dialog is visible, for
			// example when it was already showing before the click.
			if (cpd != null && cpd.isShow()) {
				cpd.hideLoading();
			}
		}
	}

	// Dismisses the custom progress dialog after a delay
	class Sleep1AsyncTask extends AsyncTask<String, Integer, String> {
		/**
		 * Same 2000 ms background delay as SleepAsyncTask, but it targets the CustomPD instance
		 * instead.
		 */
		@Override
		protected String doInBackground(String... params) {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String s) {
			// The dialog is dismissed only if it is still showing, so a dialog the user has
			// already closed is left alone.
			if (cpd1.isShowing()) {
				cpd1.dismiss();
			}
		}
	}

	//////////////////// END for All Test //////////////////////////

	//////////////////// BEGIN for Network Test //////////////////////////
	interface TestInterface {
		/**
		 * Each method returns void and takes the callback as its last parameter, so the response
		 * arrives through that callback and not as a return value. The empty body object is posted
		 * as the request body.
		 */
		@POST("/test/old/test1.do")
		public abstract void test1(@Body EmptyParamData empty, NCallback<List<MobilePersonalData>> callback);

		/**
		 * The response type is a PaginationEntity of MobilePersonalData, not a plain List as in
		 * test1.
		 */
		@POST("/test/old/test2.do")
		public abstract void test2(@Body EmptyParamData empty, NCallback<PaginationEntity<MobilePersonalData>> callback);

		/**
		 * Here the callback is typed to a plain String response.
		 */
		@POST("/TestServer/test503.action")
		public abstract void test3(@Body EmptyParamData empty, NCallback<String> callback);
	}

	//////////////////// END for Network Test //////////////////////////
}
