/*
 * Shows one account transfer-in/out record. onCreate inflates the layout, binds the view fields,
 * and sets a title bar whose back button finishes the activity. It then reads an AccInputEntity
 * from the intent extra, and without one the activity finishes at once. Otherwise initData fills
 * the type, date and total amount labels and hands the record's detail list to
 * AccInputDetailContentAdapter for the ListView. initView and initEvent are empty hooks called
 * before and after initData.
 */
package com.neusoft.tianjin.function.syyb.accinput.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.util.MyTimeUtil;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.codemap.AccInputTypeCodeMapHelper;
import com.neusoft.tianjin.function.syyb.accinput.adapter.AccInputDetailContentAdapter;
import com.neusoft.tianjin.function.syyb.accinput.data.AccInputDetail;
import com.neusoft.tianjin.function.syyb.accinput.data.AccInputEntity;

import java.util.List;

/**
 * 功能：账户划入划出明细
 */
public class AccInputDetailActivity extends SiPermissionActivity {

    /**
     * Intent extra key under which callers must put a Serializable AccInputEntity; onCreate reads
     * it back under this key.
     */
    public static final String ACC_INPUT_ENTITY = "AccInputEntity";

    // ================注入视图================
    @Bind(R.id.txt_change_type)
    TextView txt_change_type;

    @Bind(R.id.txt_change_time)
    TextView txt_change_time;

    @Bind(R.id.txt_change_amount_sum)
    TextView txt_change_amount_sum;

    @Bind(R.id.lv_accinput_detail_list)
    ListView lv_accinput_detail_list;

    private AccInputDetailContentAdapter accInputDetailContentAdapter;

    // ================局部变量================
    private AccInputEntity thisAccInputEntity;

    private List<AccInputDetail> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acc_input_detail);
        // Binding must follow setContentView, because the views are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);

        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        }, getResources().getString(R.string.activity_acc_input_detail_title));

        // 获取传入参数
        thisAccInputEntity = (AccInputEntity) getIntent().getSerializableExtra(ACC_INPUT_ENTITY);
        // finish() does not end onCreate by itself; the else branch is what keeps initData from
        // dereferencing a null entity.
        if (thisAccInputEntity == null) {
            finish();
        }
        else {
            // 初始化页面
            initView();
            initData();
            initEvent();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        txt_change_type.setText((CharSequence) AccInputTypeCodeMapHelper.getInstance().get(thisAccInputEntity.getChangeType()));
        try {
            // Changes the stored yyyyMMdd text to dashed yyyy-MM-dd form; if conversion throws,
            // the exception message is logged and the raw string is shown unchanged.
            txt_change_time.setText(MyTimeUtil.transferDateByStr(thisAccInputEntity.getChangeTime(), "yyyyMMdd",
                    "yyyy-MM-dd"));
        }
        catch (Exception e) {
            LogUtil.e(AccInputDetailActivity.class.getSimpleName(), e.getMessage());
            txt_change_time.setText(thisAccInputEntity.getChangeTime());
        }
        txt_change_amount_sum.setText(thisAccInputEntity.getChangeAmountSum());
        list = thisAccInputEntity.getBelongTimeContent();
        accInputDetailContentAdapter = new AccInputDetailContentAdapter(this, list);
        lv_accinput_detail_list.setAdapter(accInputDetailContentAdapter);
    }

    @Override
    public void initEvent() {

    }

}
