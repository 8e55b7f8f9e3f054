/*
 * Shows a list of TransferStatusDTO entries that the caller puts into the launching intent under
 * the extra "Detail"; no network request is made. onCreate binds the views and runs initView, then
 * initData, and never calls initEvent, which is empty. initData hands the received list to
 * ZhuanYiAdapter and calls querylist. querylist only makes the list visible, refreshes the adapter
 * and shows a toast when the list is empty.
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

public class YiliaoTransferJinduDetailActivity extends SiPermissionActivity{
    //标题
    private String title = "医疗转移进度详情";

    private CustomPD cpd;
    @Bind(R.id.lv_list)
    PullToRefreshListView lv_list;

    ZhuanYiAdapter adapter;
    private List<TransferStatusDTO> data = new ArrayList<>();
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
        SiActionBar.getTitleAndBackActionBar(this.getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YiliaoTransferJinduDetailActivity.this.finish();
            }
        }, this.title);
        cpd = new CustomPD(this);

    }

    @Override
    public void initData() {
        // The extra replaces the empty list created with the field, so the adapter and querylist
        // work on the caller's list.
        data = (List<TransferStatusDTO>)getIntent().getSerializableExtra("Detail");
        adapter = new ZhuanYiAdapter(this, data);
        lv_list.setAdapter(adapter);
        querylist();
    }

    @Override
    public void initEvent() {

    }
    //转移进度查询
    private void querylist() {
        // The dialog is shown and dismissed in the same call, since nothing asynchronous runs in
        // between.
        cpd.show();
        lv_list.setVisibility(View.VISIBLE);
        lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
        if (data.size()>0){
            lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
            adapter.notifyDataSetChanged();
            lv_list.onRefreshComplete();
        }else {
            showToast("无符合条件的数据");
        }
        if (cpd!=null&&cpd.isShowing()){
            cpd.dismiss();
        }
    }
}
