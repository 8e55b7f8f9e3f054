/*
 * Shows a list of transfer status entries that the starting intent passes under the key "Detail",
 * with no network request. initData swaps the field data for that list before creating the
 * adapter. querylist then only refreshes the list or reports that it is empty.
 */
package com.neusoft.tianjin.function.tj.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.ui.CustomPD;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshBase;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.adapter.ZhuanYiAdapter;
import com.neusoft.tianjin.function.tj.entity.TransferStatusDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 养老转移进度详情
 */
public class YanglaoTransferJinduDetailActivity extends SiPermissionActivity {

    private CustomPD cpd;
    private String title = "养老转移进度详情";

    @Bind(R.id.lv_list)
    PullToRefreshListView lv_list;
    /**
     * Replaced in initData by the intent's list, so this empty list is never shown.
     */
    private List<TransferStatusDTO> data = new ArrayList<>();

    ZhuanYiAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qynx_personalannuity);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        SiActionBar.getTitleAndBackActionBar(getActionBar(),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        finish();
                    }
                }, title);

        cpd = new CustomPD(YanglaoTransferJinduDetailActivity.this);
    }

    @Override
    public void initData() {
        // Must run before the adapter is created, so that the adapter holds the intent's list.
        data = (List<TransferStatusDTO>) getIntent().getSerializableExtra("Detail");
        adapter = new ZhuanYiAdapter(YanglaoTransferJinduDetailActivity.this, data);//初始化adapter
        lv_list.setAdapter(adapter);
        querylist();
    }

    @Override
    public void initEvent() {
    }

    /**
     * Runs entirely on this call: it shows the progress dialog and disables pull-to-refresh, then
     * either notifies the adapter or shows a toast for an empty list, and dismisses the dialog
     * before returning.
     */
    private void querylist() {
        cpd.show();
        lv_list.setVisibility(View.VISIBLE);
        lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
        if (data.size() > 0) {
            lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
            // the adapter already holds the list passed in the intent
            adapter.notifyDataSetChanged();
            lv_list.onRefreshComplete();
        } else {

            YanglaoTransferJinduDetailActivity.this.showToast("无符合条件的数据");

        }
        if (cpd != null && cpd.isShowing()) {
            cpd.dismiss();
        }
    }
}
