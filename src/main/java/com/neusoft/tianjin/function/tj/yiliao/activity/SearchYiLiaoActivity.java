package com.neusoft.tianjin.function.tj.yiliao.activity;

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
 * 主页-医疗：医疗保险各项查询的菜单，每项以所打开界面的标题为名
 */
public class SearchYiLiaoActivity extends SiPermissionActivity {

    private String title = "医疗信息查询";
    /** 菜单名称，与TARGETS一一对应 */
    private static final String[] NAMES = {
            "门诊台账查询",
            "门特台账查询",
            "住院台账查询",
            "城乡居民门诊台账查询",
            "城乡居民门特台账查询",
            "城乡居民住院台账查询",
            "医疗保险个人账户注资查询",
            "待遇登记查询"
    };
    /** 各菜单项打开的界面 */
    private static final Class<?>[] TARGETS = {
            EmployeeYiLiaoType01Activity.class,
            EmployeeYiLiaoType02Activity.class,
            EmployeeYiLiaoType03Activity.class,
            ResidentYiLiaoType01Activity.class,
            ResidentYiLiaoType02Activity.class,
            ResidentYiLiaoType03Activity.class,
            PersonalYiLiaoAccountInjectActivity.class,
            YiLiaoTreatmentInfoActivity.class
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
            data.add(new MenuData(name, R.drawable.ic_menu_yiliao));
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
