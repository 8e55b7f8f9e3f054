/*
 * Shows a paged, pull-to-refresh list of account records for a date range. onCreate binds views
 * and then calls initView, initData and initEvent in that order. initData sets the default range
 * and loads page 1. initEvent wires refresh, item clicks and the range spinner. fetchRecord sends
 * one page request, and its callback replaces the list for page 1 or appends for later pages. The
 * callback also toggles pull-up and swaps between the list and a prompt view. The shared state is
 * startDate, endDate and currentPage; the spinner and onActivityResult change the range.
 */
package com.neusoft.tianjin.function.syyb.accinput.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshBase;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.syyb.accinput.adapter.AccInputContentAdapter;
import com.neusoft.tianjin.function.syyb.accinput.data.AccInputEntity;
import com.neusoft.tianjin.function.syyb.accinput.data.AccInputRequestEntity;
import com.neusoft.tianjin.function.syyb.accinput.net.AccInputNetInterface;
import com.neusoft.tianjin.function.syyb.common.activity.CustomQueryActivity;
import com.neusoft.tianjin.function.syyb.common.data.CommRequestParam;
import com.neusoft.tianjin.function.syyb.common.data.TargetAttributeObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.client.Header;

/**
 * AccInputActivity
 * 个人帐户记账明细 即 个人帐户收支明细单
 */
public class AccInputActivity extends SiPermissionActivity {
    @Bind(R.id.lv_accinput_list)
    PullToRefreshListView lv_accinput_list;
    @Bind(R.id.viewPrompt)
    View viewPrompt;
    @Bind(R.id.spinnerForQuery)
    NDSpinner mNDSpinner;
    /**
     * The order matters: onItemSelected treats indexes 0 to 2 as preset ranges, and index 3 opens
     * the custom query screen.
     */
    private static final String[] queryRangeLabels = {"最近6个月情况", "最近12个月情况", "最近24个月情况","自定义查询"};
    private ArrayAdapter<String> spinnerAdapter;
    private AccInputContentAdapter mContentAdapter;
    private AccInputNetInterface accInputNetInterface;
    private List<AccInputEntity> list;
    private final int PAGE_SIZE = 10;
    /**
     * The range sent with every page request. It stays the same while paging and changes only
     * through the spinner or the custom query result.
     */
    private Date startDate;
    private Date endDate;
    /**
     * While false, the spinner labels are not toasted.
     */
    private boolean toastEnabled = false;
    /**
     * The page last requested. Pull-up increments it before the request, a success for page 1
     * resets it to 1, and a failure decrements it. For example, at page 2 a pull-up asks for 3,
     * and if that fails it drops back to 2.
     */
    private int currentPage = 1;
    private MyLoadingDialog cpd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acc_input);
        ButterKnife.bind(this);
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, getResources().getString(R.string.activity_acc_input_title));
        // The order matters: initView creates the dialog that fetchRecord shows, and initData
        // creates the list and adapter that initEvent attaches.
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        // BOTH allows both pull-down reload and pull-up load-more. fetchRecord narrows this to
        // PULL_FROM_START after the last page.
        lv_accinput_list.setMode(PullToRefreshBase.Mode.BOTH);
        lv_accinput_list.setScrollingWhileRefreshingEnabled(true);
        cpd=MyLoadingDialog.createProgrssDialog(this);
    }

    @Override
    public void initData() {
        list = new ArrayList<AccInputEntity>();
        // The default range matches spinner position 0.
        startDate = MyTimeUtil.getHalfYearAgo();
        endDate = new Date();

        mContentAdapter = new AccInputContentAdapter(this, list);

        // fetchRecord does nothing while this is null, so it must be created before the first
        // fetch.
        accInputNetInterface = new NRestAdapter<>(this, HttpHelper.loadNewBaseUrl(this),
                AccInputNetInterface.class).setCookie(new CookieTokenHelper(this)).create();

        fetchRecord(1);
    }

    @Override
    public void initEvent() {
        lv_accinput_list.setAdapter(mContentAdapter);
        lv_accinput_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                fetchRecord(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The pre-increment makes currentPage hold the page being requested, which lets
                // the failure path undo it.
                fetchRecord(++currentPage);
            }
        });

        lv_accinput_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent();
                i.setClass(AccInputActivity.this, AccInputDetailActivity.class);
                // the list header takes position 0
                i.putExtra("AccInputEntity", (Serializable) list.get(position - 1));
                startActivity(i);
            }
        });

        spinnerAdapter = new ArrayAdapter<String>(AccInputActivity.this,
                android.R.layout.simple_spinner_item, queryRangeLabels);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mNDSpinner.setAdapter(spinnerAdapter);
        mNDSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (position == 0) {
                    if (toastEnabled) Toast.makeText(AccInputActivity.this.getApplicationContext(), queryRangeLabels[position],
                            Toast.LENGTH_LONG).show();
                    startDate = MyTimeUtil.getHalfYearAgo();
                    endDate = new Date();
                }
                if (position == 1) {
                    if (toastEnabled) Toast.makeText(AccInputActivity.this.getApplicationContext(), queryRangeLabels[position],
                            Toast.LENGTH_LONG).show();
                    // Positions 1 and 2 pass -12 and -24, matching the 12- and 24-month labels.
                    startDate = MyTimeUtil.getCustomYearAgo(-12);
                    endDate = new Date();
                }
                if (position == 2) {
                    if (toastEnabled) Toast.makeText(AccInputActivity.this.getApplicationContext(), queryRangeLabels[position],
                            Toast.LENGTH_LONG).show();
                    startDate = MyTimeUtil.getCustomYearAgo(-24);
                    endDate = new Date();
                }

                // Position 3 does not fetch here. The fetch runs in onActivityResult once a range
                // comes back. Positions 0 to 2 refetch page 1 at once with the new range.
                if (position == 3) {
                    if (toastEnabled) Toast.makeText(AccInputActivity.this.getApplicationContext(), queryRangeLabels[position],
                            Toast.LENGTH_LONG).show();
                    Intent i = new Intent();
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.setClass(AccInputActivity.this.getApplicationContext(),
                            CustomQueryActivity.class);
                    // Request code 1 is the value onActivityResult checks for.
                    startActivityForResult(i, 1);
                } else {
                    fetchRecord(1);
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Builds a CommRequestParam that carries the target attribute and a content object holding the
     * page number, the page size of 10 and both dates. It posts this through list, and the
     * callback updates the list, the refresh mode, the prompt and the dialog.
     */
    private void fetchRecord(final int pageNo) {
        if (accInputNetInterface != null) {
            //传入请求参数
            if(cpd!=null&&!cpd.isShow()){
              cpd.show();
            }
            CommRequestParam<AccInputRequestEntity> param = new CommRequestParam<>();
            // The same code is passed as the first argument of list below.
            TargetAttributeObject attributeObject = TargetAttributeObjectHelper.getTargetAttributeObject(
                    "0009", "860001");
            AccInputRequestEntity innerParam = new AccInputRequestEntity();
            innerParam.setPageNo(pageNo);
            innerParam.setPageSize(PAGE_SIZE);
            try {
                // Dates go out as eight-digit year-month-day strings.
                innerParam.setTimeStart(MyTimeUtil.formatDateString(startDate, "yyyyMMdd"));
                innerParam.setTimeEnd(MyTimeUtil.formatDateString(endDate, "yyyyMMdd"));
            } catch (Exception e) {
                // On a formatting error the request is still sent, with whichever time fields were
                // set before the exception.
                Toast.makeText(getApplicationContext(), e.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
            param.setTargetAttributeObject(attributeObject);
            param.setTargetContent(innerParam);
            accInputNetInterface.list("0009", param, new HCallback<HPaginationEntity<AccInputEntity>>(AccInputActivity.this, new TypeReference<HPaginationEntity<AccInputEntity>>() {
            }) {
                @Override
                public void onSuccess(int statusCode, List<Header> headers, HPaginationEntity<AccInputEntity> oRet) {
                    // Undoes an earlier showPromptView, which hid the list.
                    lv_accinput_list.setVisibility(View.VISIBLE);
                    viewPrompt.setVisibility(View.GONE);
                    // A total of zero means the range has no records at all. The list is cleared
                    // and the blank prompt is shown, whatever page was asked for.
                    if (oRet.getTotalElements() != 0) {
                        // Page 1 replaces the rows and later pages append. For example, a pull-up
                        // to page 2 adds up to 10 rows after the first 10.
                        if (pageNo == 1) {
                            list.clear();
                            currentPage = pageNo;
                        }
                        list.addAll(oRet.getContent());
                        mContentAdapter.notifyDataSetChanged();
                        lv_accinput_list.onRefreshComplete();
                        // Turning off pull-up on the last page stops requests past the end.
                        // Otherwise BOTH is restored, which matters after a new range has reset
                        // paging.
                        if (oRet.isLast()) {
                            lv_accinput_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            lv_accinput_list.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                    } else {

                        list.clear();
                        mContentAdapter.notifyDataSetChanged();
                        Toast.makeText(AccInputActivity.this, "无可用数据", Toast.LENGTH_SHORT).show();
                        lv_accinput_list.onRefreshComplete();
                        showPromptView(true);
                    }
                    if(cpd!=null&&cpd.isShow()){
                        cpd.dismiss();
                    }
                }
                @Override
                public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
                    if (StrUtil.isNotEmpty(infoMessage))
                        showToast("获取数据失败: " + infoMessage);
                    else
                        showToast(R.string.error_unknown);
                    // A failed page 1 clears the rows left from the previous range. A failed later
                    // page keeps the rows already loaded.
                    if (pageNo == 1) {
                        list.clear();
                        mContentAdapter.notifyDataSetChanged();
                    }
                    lv_accinput_list.onRefreshComplete();
                    if(cpd!=null&&cpd.isShow()){
                        cpd.dismiss();
                    }
                    currentPage--;
                    // The error prompt replaces the list only for page 1. After a later-page
                    // failure the list stays visible.
                    if (pageNo == 1) {
                        showPromptView(false);
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    android.content.Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 is the one used to start CustomQueryActivity, which answers a chosen
        // range with result code 12138.
        if ((requestCode == 1) && (resultCode == 12138)) {
            String sDate = intent.getStringExtra("startDate");
            String eDate = intent.getStringExtra("endDate");
            Date sd;
            try {
                // If parsing throws, the dates already assigned stay. A bad end date therefore
                // keeps the new start with the old end, and the fetch still runs.
                sd = MyTimeUtil.parseDateTime(sDate, "yyyyMMdd");
                startDate = sd;
                sd = MyTimeUtil.parseDateTime(eDate, "yyyyMMdd");
                endDate = sd;
            } catch (Exception e) {
            }
            cpd = MyLoadingDialog.createProgrssDialog(this);
            fetchRecord(1);
        }
    }
    /**
     * isEmpty true shows the blank-data image and text, and false shows the error ones. In both
     * cases the list is hidden until a later success makes it visible again.
     */
    private void showPromptView(boolean isEmpty) {
        viewPrompt.setVisibility(View.VISIBLE);
        TextView tt = (TextView) viewPrompt.findViewById(R.id.textViewErrorTitle);
        TextView td = (TextView) viewPrompt.findViewById(R.id.textViewErrorDetail);
        ImageView ii = (ImageView) viewPrompt.findViewById(R.id.imageViewErrorPic);
        if (isEmpty) {
            ii.setImageResource(R.drawable.ico_blank_cry);
            tt.setText(getString(R.string.blank_error_title_sorry));
            td.setText(getString(R.string.blank_error_content_accinput));
        } else {
            ii.setImageResource(R.drawable.ico_error);
            tt.setText(getString(R.string.real_error_title));
            td.setText(getString(R.string.real_error_content_common));
        }
        lv_accinput_list.setVisibility(View.GONE);
    }
}
