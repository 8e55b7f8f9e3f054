/*
 * Lists treatment records that are fetched page by page from a server for a chosen date range,
 * with pull-down to reload and pull-up to load the next page. initData builds the REST client from
 * the base URL and cookie token, sets a default range of the last half year and requests page 1. A
 * spinner switches the range to 6, 12 or 24 months, or opens a custom query screen whose result
 * arrives in onActivityResult. Every request goes through fetchRecord, whose callback replaces or
 * extends the shared list, adjusts currentPage and the pull mode, and shows a prompt view when
 * there is no data or the first page fails.
 */
package com.neusoft.tianjin.function.syyb.treatmentinfo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.neusoft.base.ui.NDSpinner;
import com.neusoft.base.util.MyTimeUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.si.base.ui.activity.v4.SiFragment;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshBase;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.syyb.common.activity.CustomQueryActivity;
import com.neusoft.tianjin.function.syyb.common.data.CommRequestParam;
import com.neusoft.tianjin.function.syyb.common.data.TargetAttributeObject;
import com.neusoft.tianjin.function.syyb.treatmentinfo.adapter.TreatmentInfoContentAdapter;
import com.neusoft.tianjin.function.syyb.treatmentinfo.entity.TreatmentInfoEntity;
import com.neusoft.tianjin.function.syyb.treatmentinfo.entity.TreatmentInfoRequestEntity;
import com.neusoft.tianjin.function.syyb.treatmentinfo.net.TreatmentInfoNetInterface;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.client.Header;

public class TreatmentInfoActivity extends SiPermissionActivity {
	
	/**
	 * These are the spinner labels, and onItemSelected tests the index of each one, so the order
	 * must stay as 6, 12 and 24 months followed by the custom query.
	 */
	private static final String[] rangeOptions = new String[] { "最近6个月情况", "最近12个月情况", "最近24个月情况", "自定义查询" };


	private PullToRefreshListView lv_payment_list;
	/**
	 * This backing list is shared with the adapter and is changed in place, with
	 * notifyDataSetChanged called after each change, so it must not be swapped for a new list
	 * object.
	 */
	private List<TreatmentInfoEntity> list;

	private SiFragment childFragment;
	private MyLoadingDialog progressDialog ;
	private TreatmentInfoContentAdapter mContentAdapter;

	private TreatmentInfoNetInterface treatmentInfoNetInterface;
	/**
	 * Holds the last page requested. Pull-up pre-increments it, a successful page-1 load resets it
	 * to 1, and a failure decrements it to undo the increment.
	 */
	private int currentPage = 1;
	private final int PAGE_SIZE = 10;
	private ArrayAdapter<String> spinnerAdapter;
	private NDSpinner mNDSpinner;
	/**
	 * These range bounds are sent as yyyyMMdd strings and are read on each fetchRecord call. The
	 * spinner and onActivityResult overwrite them.
	 */
	private Date startDate;
	private Date endDate;
	private View viewPrompt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_treatment_info);

		SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}, getResources().getString(R.string.title_activity_treatment_info));

		initView();
		initData();
		initEvent();
	}

	@Override
	public void initView() {

		lv_payment_list = (PullToRefreshListView) findViewById(R.id.lv_payment_list);
		// BOTH enables pull-down and pull-up at the start; fetchRecord later narrows this to
		// pull-down only once the last page has arrived.
		lv_payment_list.setMode(PullToRefreshBase.Mode.BOTH);
		lv_payment_list.setScrollingWhileRefreshingEnabled(true);
		progressDialog = MyLoadingDialog.createProgrssDialog(this);
		
		mNDSpinner = (NDSpinner) findViewById(R.id.spinnerForQuery);
		viewPrompt = findViewById(R.id.viewPrompt);

	}

	@Override
	public void initData() {

		list = new ArrayList<TreatmentInfoEntity>();
		//计算默认的startDate与endDate，current-6个月
		startDate = MyTimeUtil.getHalfYearAgo();
		endDate = new Date();
		mContentAdapter = new TreatmentInfoContentAdapter(this, list);
		// The interface has to exist before the fetchRecord call below, because fetchRecord does
		// nothing while it is null.
		treatmentInfoNetInterface = new NRestAdapter<TreatmentInfoNetInterface>(this, HttpHelper.loadNewBaseUrl(this),
				TreatmentInfoNetInterface.class).setCookie(new CookieTokenHelper(this)).create();
		//第一次进入页面，固定搜索最近半年情况，即从第一页开始请求
		fetchRecord(1);
	}

	@Override
	public void initEvent() {
		lv_payment_list.setAdapter(mContentAdapter);
		
		lv_payment_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				fetchRecord(1);				
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Example: after pages 1 and 2 have loaded, currentPage is 2, so this requests
				// page 3; if that request fails, the failure callback sets currentPage back to 2.
				fetchRecord(++currentPage);				
			}
		});
		
	
		lv_payment_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
		
		spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, rangeOptions);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mNDSpinner.setAdapter(spinnerAdapter);
		mNDSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				//最近半年情况--->具体搜索的逻辑是因为根据每天的时间来搜索的，注意细节
				if(position == 0){
					//计算默认的startDate与endDate，current-6个月
					startDate = MyTimeUtil.getHalfYearAgo();
					//当前时间
					endDate = new Date();
				}
				if(position == 1){
					//计算默认的startDate与endDate，current-12个月
					startDate = MyTimeUtil.getCustomYearAgo(-12);
					//当前时间
					endDate = new Date();
				}
				if(position == 2){
					//计算默认的startDate与endDate，current-24个月
					startDate = MyTimeUtil.getCustomYearAgo(-24);
					//当前时间
					endDate = new Date();
				}
				//自定义搜索
				if(position == 3){
					// The custom range comes back through onActivityResult with request code 1,
					// and the reload happens there; choosing this item fetches nothing by itself.
					Intent  intent = new Intent();
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.setClass(getApplicationContext(), CustomQueryActivity.class);
					startActivityForResult(intent, 1);
				}
				else{
					// Positions 0 to 2 reload from page 1 with the new range, and the success path
					// drops the rows that were already shown because it clears the list when
					// pageNo is 1.
					fetchRecord(1);
				}
				
			}

		
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
						
			}
		});
	}
	
	private void fetchRecord( final int pageNo) {
		
		if (treatmentInfoNetInterface != null) {
			// The dialog is shown only if it is not already visible, so overlapping requests share
			// one dialog.
			if (progressDialog != null && !progressDialog.isShow()) {
				progressDialog.show();
			}
			CommRequestParam<TreatmentInfoRequestEntity> param = new CommRequestParam<TreatmentInfoRequestEntity>();
			
			// "0005" here matches the code that is passed as the bns header to list below.
			TargetAttributeObject attributeObject =	TargetAttributeObjectHelper.getTargetAttributeObject("0005", "860001");
			TreatmentInfoRequestEntity innerParam = new TreatmentInfoRequestEntity();
			innerParam.setPageNo(pageNo);
			innerParam.setPageSize(PAGE_SIZE);
			//Default 是最近六个月的, 格式 yyyyMMdd
			try {
				// If formatting throws, the exception message is toasted and the request is still
				// sent, with the failed time fields not set by this call.
				innerParam.setTimeStart(MyTimeUtil.formatDateString(startDate, "yyyyMMdd"));
				innerParam.setTimeEnd(MyTimeUtil.formatDateString(endDate, "yyyyMMdd"));
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
			}
			
 			param.setTargetAttributeObject(attributeObject);
			param.setTargetContent(innerParam);
			treatmentInfoNetInterface.list("0005", param,
									new HCallback<HPaginationEntity<TreatmentInfoEntity>>(TreatmentInfoActivity.this,
											new TypeReference<HPaginationEntity<TreatmentInfoEntity>>() {
									}) {
									@Override
									public void onSuccess(int statusCode, List<Header> headers,
											HPaginationEntity<TreatmentInfoEntity> oRet) {

										lv_payment_list.setVisibility(View.VISIBLE);
										viewPrompt.setVisibility(View.GONE);
										
										// A total of zero means the range has no records, and the
										// else branch handles it whatever pageNo is.
										if (oRet.getTotalElements() != 0) {
											
											// Page 1 replaces the list contents and resets
											// currentPage; any other page appends to the list.
											if (pageNo == 1) {
												list.clear();
												currentPage = pageNo;
											}
											
											list.addAll(oRet.getContent());
											mContentAdapter.notifyDataSetChanged();
											lv_payment_list.onRefreshComplete();
											// On the last page, pull-up is turned off so no
											// request asks past the end; otherwise both directions
											// stay enabled.
											if (oRet.isLast()) {
												lv_payment_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
											}
											else {
												lv_payment_list.setMode(PullToRefreshBase.Mode.BOTH);
											}
										}
										else {
											// showPromptView(true) below hides the list and shows
											// the blank-result prompt in its place.
											list.clear();
											mContentAdapter.notifyDataSetChanged();
											Toast.makeText(TreatmentInfoActivity.this, "无可用数据", Toast.LENGTH_SHORT).show();
											lv_payment_list.onRefreshComplete();
											
											showPromptView(true);
										}
										
										if (progressDialog != null && progressDialog.isShow()) {
											progressDialog.dismiss();
										}

									}

									@Override
									public void onFailure(int statusCode, List<Header> headers, int infoCode,
											String infoMessage, Throwable throwable) {
										// The server message is shown when one is present;
										// otherwise a generic unknown-error string is shown.
										if (StrUtil.isNotEmpty(infoMessage)) {
											showToast("获取数据失败: " + infoMessage);
										}
										else {
											showToast(R.string.error_unknown);
										}
										// Only a failed first page clears the list and later shows
										// the error prompt; a failed later page keeps the rows
										// already shown.
										if (pageNo == 1) {
											list.clear();
											mContentAdapter.notifyDataSetChanged();
										}
										lv_payment_list.onRefreshComplete();
										if (progressDialog != null && progressDialog.isShow()) {
											progressDialog.dismiss();
										}
										// Undoes the pre-increment from pull-up, so the next
										// pull-up asks for the same page again.
										currentPage--;
										if (pageNo == 1) {
											showPromptView(false);
										}
									}
								});
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled custom query leaves the dates and the list unchanged; a chosen range comes
		// back with result code 12138.
		if(requestCode==1 && resultCode==12138){
    		// The dates arrive as yyyyMMdd strings, the same format that fetchRecord sends.
    		String sDate = data.getStringExtra("startDate");
    		String eDate = data.getStringExtra("endDate");
			try {
				startDate = MyTimeUtil.parseDateTime(sDate,  "yyyyMMdd");
				endDate = MyTimeUtil.parseDateTime(eDate, "yyyyMMdd");

			} catch (Exception e) {
			}
    		// Reloads from page 1 so the new range replaces the current list.
    		fetchRecord(1);
		}
	} 
	/**
	 * isEmpty true selects the blank-result image and texts, and false selects the general error
	 * ones. In both cases the prompt replaces the list, and the next successful onSuccess makes
	 * the list visible again.
	 */
	private void showPromptView(boolean isEmpty){
		viewPrompt.setVisibility(View.VISIBLE);
		TextView tt = (TextView) viewPrompt.findViewById(R.id.textViewErrorTitle);
		TextView td = (TextView) viewPrompt.findViewById(R.id.textViewErrorDetail);
		ImageView ii = (ImageView) viewPrompt.findViewById(R.id.imageViewErrorPic);

		if(isEmpty)
		{
			ii.setImageResource(R.drawable.ico_blank_cry);
			tt.setText(getString(R.string.blank_error_title_sorry));
			td.setText(getString(R.string.blank_error_content_treatment));
		}
		else{
			ii.setImageResource(R.drawable.ico_error);
			tt.setText(getString(R.string.real_error_title));
			td.setText(getString(R.string.real_error_content_common));
		}

		lv_payment_list.setVisibility(View.GONE);

	}
}
