/*
 * Shows paged payment records for a chosen period in a pull-to-refresh list, fetched from
 * PaymentNetInterface PAGE_SIZE rows at a time. The period lives in startDate and endDate. It is
 * set either by the spinner presets or by dates returned from CustomQueryActivity, and each change
 * reloads page 1. Pull-down reloads page 1 and pull-up asks for the next page; currentPage tracks
 * the page last asked for and is rolled back on failure. A page-1 response replaces the rows and
 * later pages are appended, and pull-up is switched off once the server reports the last page.
 */
package com.neusoft.tianjin.function.syyb.payment.activity;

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
import com.neusoft.si.base.ui.activity.v4.SiFragment;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshBase;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.syyb.common.activity.CustomQueryActivity;
import com.neusoft.tianjin.function.syyb.common.data.CommRequestParam;
import com.neusoft.tianjin.function.syyb.common.data.TargetAttributeObject;
import com.neusoft.tianjin.function.syyb.payment.activity.entity.PaymentRecordEntity;
import com.neusoft.tianjin.function.syyb.payment.activity.entity.PaymentRequestEntity;
import com.neusoft.tianjin.function.syyb.payment.adapter.PaymentContentAdapter;
import com.neusoft.tianjin.function.syyb.payment.net.PaymentNetInterface;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.client.Header;

public class PaymentRecordActivity extends SiPermissionActivity {
    /**
     * The spinner listener maps positions 0 to 3 to the 6-, 12- and 24-month presets and to the
     * custom query screen, so reordering these labels changes what each position does.
     */
    private static final String[] periodLabels = {"最近6个月情况", "最近12个月情况", "最近24月情况", "自定义查询"};
    @Bind(R.id.lv_payment_list)
    PullToRefreshListView lv_payment_list;

    /**
     * Pull-up pre-increments this before fetching, every failed fetch decrements it, and a page-1
     * response with data resets it to 1.
     */
    private int currentPage = 1;
    private final int PAGE_SIZE = 10;

    @Bind(R.id.spinnerForQuery)
    NDSpinner mNDSpinner;

    @Bind(R.id.viewPrompt)
    View viewPrompt;

    private PaymentContentAdapter mContentAdapter;
    private List<PaymentRecordEntity> list;
    private PaymentNetInterface paymentNetInterface;
    private SiFragment childFragment;
    private ArrayAdapter<String> spinnerAdapter;

    /**
     * Query period, sent as yyyyMMdd strings; it starts at half a year ago up to now.
     */
    private Date startDate;
    private Date endDate;

    /**
     * Created in initView, before initData's first fetch, so that fetch does show the dialog.
     */
    private MyLoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_record);
        // Must run before initView, which uses the fields filled by the generated binder.
        ButterKnife.bind(this);
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaymentRecordActivity.this.finish();
            }
        }, this.getResources().getString(R.string.activity_payment_record));
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        // BOTH allows pull-down and pull-up; the success callback narrows this to pull-down only
        // on the last page.
        lv_payment_list.setMode(PullToRefreshBase.Mode.BOTH);
        lv_payment_list.setScrollingWhileRefreshingEnabled(true);
        progressDialog = MyLoadingDialog.createProgrssDialog(this);
    }

    @Override
    public void initData() {
        list = new ArrayList<PaymentRecordEntity>();

        startDate = MyTimeUtil.getHalfYearAgo();
        endDate = new Date();

        mContentAdapter = new PaymentContentAdapter(this, list);

        paymentNetInterface = new NRestAdapter<>(this, HttpHelper.loadNewBaseUrl(this), PaymentNetInterface.class)
                .setCookie(new CookieTokenHelper(this)).create();

        // The first load uses the default half-year period set just above.
        fetchRecord(1);
    }

    @Override
    public void initEvent() {
        lv_payment_list.setAdapter(mContentAdapter);
        lv_payment_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Always requests page 1; currentPage is reset only when that request returns
                // data.
                fetchRecord(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pre-increment: with currentPage at 2 this asks for page 3 and leaves currentPage
                // at 3 before any response arrives.
                fetchRecord(++currentPage);
            }
        });

        lv_payment_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        spinnerAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, periodLabels);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mNDSpinner.setAdapter(spinnerAdapter);
        mNDSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 2 move endDate to now and startDate back, passing -12 or -24 for
                // the latter two; only these three fetch at once.
                if (position == 0) {
                    startDate = MyTimeUtil.getHalfYearAgo();
                    endDate = new Date();
                }
                if (position == 1) {
                    startDate = MyTimeUtil.getCustomYearAgo(-12);
                    endDate = new Date();
                }
                if (position == 2) {
                    startDate = MyTimeUtil.getCustomYearAgo(-24);
                    endDate = new Date();
                }
                // Opens the custom query screen with request code 1, which onActivityResult
                // matches; the period stays as it was until a result comes back.
                if (position == 3) {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setClass(getApplicationContext(), CustomQueryActivity.class);
                    startActivityForResult(intent, 1);
                } else {
                    fetchRecord(1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Builds a request with the page number, PAGE_SIZE and the current period, and sends it with
     * code "0004" as both the bns header and the target attribute code. The callback then updates
     * the rows, the pull mode and currentPage. pageNo 1 means the rows are replaced rather than
     * appended.
     */
    private void fetchRecord(final int pageNo) {
        if (paymentNetInterface != null) {
            if (progressDialog != null && !progressDialog.isShow()) {
                progressDialog.show();
            }
            CommRequestParam<PaymentRequestEntity> param = new CommRequestParam<>();
            TargetAttributeObject attributeObject = TargetAttributeObjectHelper.getTargetAttributeObject(
                    "0004", "860001");
            PaymentRequestEntity innerParam = new PaymentRequestEntity();
            innerParam.setPageNo(pageNo);
            innerParam.setPageSize(PAGE_SIZE);
            // If formatting fails, the message is toasted but the request is still sent, without
            // the time fields set here.
            try {
                innerParam.setTimeStart(MyTimeUtil.formatDateString(startDate, "yyyyMMdd"));
                innerParam.setTimeEnd(MyTimeUtil.formatDateString(endDate, "yyyyMMdd"));
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

            param.setTargetAttributeObject(attributeObject);
            param.setTargetContent(innerParam);

            paymentNetInterface.list("0004", param, new HCallback<HPaginationEntity<PaymentRecordEntity>>(
                    this, new TypeReference<HPaginationEntity<PaymentRecordEntity>>() {
            }) {
                @Override
                public void onSuccess(int statusCode, List<Header> headers, HPaginationEntity<PaymentRecordEntity> oRet) {
                    lv_payment_list.setVisibility(View.VISIBLE);
                    viewPrompt.setVisibility(View.GONE);
                    // A total of zero means no data for any page number, so even a later page
                    // clears the rows and shows the empty prompt.
                    if (oRet.getTotalElements() != 0) {
                        // Page 1 replaces the rows and resets currentPage, so a pull-down after
                        // paging to page 3 starts again from 1.
                        if (pageNo == 1) {
                            list.clear();
                            currentPage = pageNo;
                        }
                        list.addAll(oRet.getContent());
                        mContentAdapter.notifyDataSetChanged();
                        lv_payment_list.onRefreshComplete();
                        // On the last page only pull-down remains, which stops pull-up from asking
                        // for pages past the end.
                        if (oRet.isLast()) {
                            lv_payment_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            lv_payment_list.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                    } else {
                        list.clear();
                        mContentAdapter.notifyDataSetChanged();
                        Toast.makeText(PaymentRecordActivity.this, "无可用数据", Toast.LENGTH_SHORT).show();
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
                    // Any non-empty message is shown after a fixed prefix, whatever the infoCode.
                    if (StrUtil.isNotEmpty(infoMessage)) {
                        showToast("获取数据失败: " + infoMessage);
                    } else {
                        showToast(R.string.error_unknown);
                    }
                    // Only a failed page-1 load drops the old rows and shows the error prompt; a
                    // failed later page keeps the rows already loaded.
                    if (pageNo == 1) {
                        list.clear();
                        mContentAdapter.notifyDataSetChanged();
                    }
                    lv_payment_list.onRefreshComplete();
                    if (progressDialog != null && progressDialog.isShow()) {
                        progressDialog.dismiss();
                    }
                    // Undoes pull-up's pre-increment so the next pull-up retries the same page.
                    // For example, after a failed page-3 request currentPage drops from 3 to 2,
                    // and the next pull-up asks for 3 again. A failed page-1 request decrements it
                    // too.
                    currentPage--;
                    // 展示异常界面
                    if (pageNo == 1) {
                        showPromptView(false);
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the custom query screen carry the "startDate" and "endDate" extras in
        // yyyyMMdd form, with result code 12138.
        if (requestCode == 1 && resultCode == 12138) {
            String sDate = data.getStringExtra("startDate");
            String eDate = data.getStringExtra("endDate");
            // A parse failure is ignored and page 1 is fetched anyway. If sDate parses but eDate
            // does not, startDate takes the new value while endDate keeps the old one.
            try {
                startDate = MyTimeUtil.parseDateTime(sDate, "yyyyMMdd");
                endDate = MyTimeUtil.parseDateTime(eDate, "yyyyMMdd");
            } catch (Exception ex) {

            }
            fetchRecord(1);
        }
    }

    /**
     * 提示view
     *
     * @param isEmpty true 空数据view, 否则error数据view
     */
    private void showPromptView(boolean isEmpty) {
        // Shows the prompt, fills it for the empty or the error case, then hides the list so only
        // the prompt is visible.
        viewPrompt.setVisibility(View.VISIBLE);
        TextView textViewTitle = (TextView) viewPrompt.findViewById(R.id.textViewErrorTitle);
        TextView textViewDetail = (TextView) viewPrompt.findViewById(R.id.textViewErrorDetail);
        ImageView imageViewPic = (ImageView) viewPrompt.findViewById(R.id.imageViewErrorPic);
        if (isEmpty) {
            // 设置空图片
            imageViewPic.setImageResource(R.drawable.ico_blank_cry);
            textViewTitle.setText(getString(R.string.blank_error_title_sorry));
            textViewDetail.setText(getString(R.string.blank_error_content_payment));
        } else {
            // 设置异常图片
            imageViewPic.setImageResource(R.drawable.ico_error);
            textViewTitle.setText(getString(R.string.real_error_title));
            textViewDetail.setText(getString(R.string.real_error_content_common));
        }
        lv_payment_list.setVisibility(View.GONE);
    }
}
