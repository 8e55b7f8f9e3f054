package com.neusoft.tianjin.function.tj.shengyu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.common.adapter.MenuAdapter;
import com.neusoft.tianjin.function.tj.common.data.MenuData;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页-生育：生育保险各项查询的菜单，每项以所打开界面的标题为名
 */
public class SearchShengYuActivity extends SiPermissionActivity {

    private String title = "生育信息查询";
    /** 菜单名称，与TARGETS一一对应 */
    private static final String[] NAMES = {
            "生育门诊联网查询",
            "生育查询",
            "计划生育手术查询",
            "计划生育手术并发症查询",
            "生育垫付门诊支付查询",
            "生育垫付住院支付查询",
            "生育津贴查询",
            "孕周查询"
    };
    /** 各菜单项打开的界面 */
    private static final Class<?>[] TARGETS = {
            ShengYuOutpatientNetworkActivity.class,
            ShengYuHospitalNetworkType01.class,
            ShengYuHospitalNetworkType02.class,
            ShengYuHospitalNetworkType03.class,
            ShengYuPaymentTreatmentType01.class,
            ShengYuPaymentTreatmentType02.class,
            ShengYuSubsidyActivity.class,
            ShengYuGestationalWeeksActivity.class
    };

    private ListView lv_menu;
    private List<MenuData> data = new ArrayList<MenuData>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tj_menu);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, title);
        lv_menu = (ListView) findViewById(R.id.lv_menu);
    }

    @Override
    public void initData() {
        for (String name : NAMES) {
            data.add(new MenuData(name, R.drawable.ic_menu_shengyu));
        }
        lv_menu.setAdapter(new MenuAdapter(this, data));
    }

    @Override
    public void initEvent() {
        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                turnTo(TARGETS[position]);
            }
        });
    }
}
