/*
 * Shows the appointment list as a paged pull-to-refresh list, loaded ten rows at a time from the
 * "8005" list service. onCreate runs initView, initData and initEvent in that order, and initData
 * builds the REST client and starts the first fetch. The pull handlers then call fetchOrderList
 * for page 1 or for the next page. fetchOrderList wraps the page number in a CommRequestParam, and
 * its callbacks append or replace rows in mContentList, set the pull mode by whether the last page
 * arrived, and swap between the list and the prompt view. currentPage is the state shared between
 * the pull-up handler and those callbacks.
 */
package com.neusoft.tianjin.function.syyb.hospital.activity;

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
import com.neusoft.tianjin.function.syyb.hospital.adapter.OrderListContentAdapter;
import com.neusoft.tianjin.function.syyb.hospital.data.OrderListEntity;
import com.neusoft.tianjin.function.syyb.hospital.data.OrderListRequestEntity;
import com.neusoft.tianjin.function.syyb.hospital.net.OrderListNetInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Header;

/**
 * 预约就诊列表界面，8005
 */
public class OrderListActivity extends SiPermissionActivity {

    /**
     * Rows asked for in each request; pages are numbered from 1.
     */
    private final int PAGE_SIZE = 10;
    /**
     * Page number used by pull-up. Pull-up pre-increments it before fetching, a successful page-1
     * load sets it back to 1, and a failed request decrements it. So after one load and one failed
     * pull-up it goes 1, 2, 1, and the next pull-up asks for page 2 again.
     */
    private int currentPage = 1;

    private PullToRefreshListView listViewContent;
    private OrderListContentAdapter mContentAdapter;
    /**
     * Rows given to the adapter once in initData and afterwards only changed in place, each change
     * followed by notifyDataSetChanged.
     */
    private List<OrderListEntity> mContentList;

    private OrderListNetInterface orderListNetInterface;
    /**
     * Loading dialog, created anew on each fetch and dismissed from whichever callback runs.
     */
    private MyLoadingDialog cpd;
    /**
     * Empty or error prompt that takes the list's place; showPromptView fills it and the next
     * success hides it again.
     */
    private View viewPrompt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        // initView must come first because the fetch started in initData has callbacks that touch
        // listViewContent and viewPrompt. initData must precede initEvent because setAdapter needs
        // the adapter that initData creates.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        // 标题
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                OrderListActivity.this.finish();
            }
        }, getResources().getString(R.string.activity_order_list));
        listViewContent = (PullToRefreshListView) findViewById(R.id.lv_order_list);
        // BOTH allows pull-down to reload and pull-up to load the next page; the success callback
        // narrows this to PULL_FROM_START once the last page has arrived.
        listViewContent.setMode(PullToRefreshBase.Mode.BOTH);
        listViewContent.setScrollingWhileRefreshingEnabled(true);
        viewPrompt = findViewById(R.id.viewPrompt);
    }

    @Override
    public void initData() {
        mContentList = new ArrayList<>();
        mContentAdapter = new OrderListContentAdapter(this, mContentList);
        // REST client built with the new base URL and the stored cookie token; fetchOrderList does
        // nothing while it is null.
        orderListNetInterface = new NRestAdapter<>(this, HttpHelper.loadNewBaseUrl(this), OrderListNetInterface.class).setCookie(
                new CookieTokenHelper(this)).create();
        // The first load asks for page 1, matching the initial value of currentPage.
        fetchOrderList(1);
    }

    @Override
    public void initEvent() {
        listViewContent.setAdapter(mContentAdapter);
        listViewContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
                // Pull-down always reloads page 1, which on success clears the rows and resets
                // currentPage.
                fetchOrderList(1);
            }

            @Override
            public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
                // Pre-increment so the request uses the next page, e.g. currentPage 2 requests
                // page 3; the failure callback undoes this step.
                fetchOrderList(++currentPage);
            }
        });
    }

    private void fetchOrderList(final int pageNo) {
        if (orderListNetInterface != null) {
            // 对话框
            cpd = MyLoadingDialog.createProgrssDialog(this);
            if (cpd != null && !cpd.isShow()) {
                cpd.show();
            }
            // 公用参数
            CommRequestParam<OrderListRequestEntity> param = new CommRequestParam<>();
            // The same "8005" is repeated here, as the operation ID, and as the first argument of
            // the list call.
            TargetAttributeObject attributeObject = TargetAttributeObjectHelper.getTargetAttributeObject("8005", "860001");
            // 业务参数
            OrderListRequestEntity innerParam = new OrderListRequestEntity();
            innerParam.setPageNo(pageNo);
            innerParam.setPageSize(PAGE_SIZE);
            innerParam.setOperationID("8005");
            // 将实参放入公用参数中
            param.setTargetAttributeObject(attributeObject);
            param.setTargetContent(innerParam);

            // The anonymous TypeReference carries the full generic type so HCallback can parse the
            // reply into a paged wrapper of OrderListEntity rows.
            orderListNetInterface.list("8005", param, new HCallback<HPaginationEntity<OrderListEntity>>(this,
                    new TypeReference<HPaginationEntity<OrderListEntity>>() {
                    }) {
                @Override
                public void onSuccess(final int statusCode, final List<Header> headers, final HPaginationEntity<OrderListEntity> oRet) {
                    // Any success first brings the list back and hides a prompt left by an earlier
                    // empty or failed load.
                    listViewContent.setVisibility(View.VISIBLE);
                    viewPrompt.setVisibility(View.GONE);
                    // A total of zero means there are no records at all, and it goes to the else
                    // branch whatever page was asked for.
                    if (oRet.getTotalElements() != 0) {
                        // Page 1 replaces the rows instead of appending them, e.g. a pull-down
                        // after three loaded pages leaves only the first ten rows.
                        if (pageNo == 1) {
                            mContentList.clear();
                            currentPage = pageNo;
                        }
                        mContentList.addAll(oRet.getContent());
                        mContentAdapter.notifyDataSetChanged();
                        listViewContent.onRefreshComplete();
                        // On the last page pull-up is removed so no page past the end is
                        // requested; otherwise both directions stay available.
                        if (oRet.isLast()) {
                            listViewContent.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            listViewContent.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                    } else {
                        // Empty result: the rows are cleared and the empty prompt replaces the
                        // list.
                        mContentList.clear();
                        mContentAdapter.notifyDataSetChanged();
                        Toast.makeText(OrderListActivity.this, "无可用数据", Toast.LENGTH_SHORT).show();
                        listViewContent.onRefreshComplete();
                        showPromptView(true);
                    }
                    if (cpd != null && cpd.isShow()) {
                        cpd.dismiss();
                    }
                }

                @Override
                public void onFailure(final int statusCode, final List<Header> headers, final int infoCode, final String infoMessage,
                                      final Throwable throwable) {
                    if (StrUtil.isNotEmpty(infoMessage)) {
                        OrderListActivity.this.showToast("获取数据失败: " + infoMessage);
                    } else {
                        OrderListActivity.this.showToast(R.string.error_unknown);
                    }
                    // Only a failed first page clears the rows; a failed later page keeps the rows
                    // already shown and just shows the toast.
                    if (pageNo == 1) {
                        mContentList.clear();
                        mContentAdapter.notifyDataSetChanged();
                    }
                    listViewContent.onRefreshComplete();
                    if (cpd != null && cpd.isShow()) {
                        cpd.dismiss();
                    }
                    // Undoes the pull-up's pre-increment, so the next pull-up asks for the same
                    // page again.
                    currentPage -= 1;
                    // The error prompt replaces the list only when the first page fails.
                    if (pageNo == 1) {
                        showPromptView(false);
                    }
                }
            });
        }
    }

    /**
     * isEmpty true picks the blank picture and the empty-appointment text, and false picks the
     * error picture and the common error text. In both cases the list is hidden until a later
     * success shows it again.
     */
    private void showPromptView(boolean isEmpty){
        viewPrompt.setVisibility(View.VISIBLE);
        TextView tt = (TextView)viewPrompt.findViewById(R.id.textViewErrorTitle);
        TextView td = (TextView)viewPrompt.findViewById(R.id.textViewErrorDetail);
        ImageView ii = (ImageView)viewPrompt.findViewById(R.id.imageViewErrorPic);
        if (isEmpty){
            ii.setImageResource(R.drawable.ico_blank_cry);
            tt.setText(getString(R.string.blank_error_title_sorry));
            td.setText(getString(R.string.blank_error_content_order));
        }else{
            ii.setImageResource(R.drawable.ico_error);
            tt.setText(getString(R.string.real_error_title));
            td.setText(getString(R.string.real_error_content_common));
        }
        listViewContent.setVisibility(View.GONE);
    }

}
