package com.neusoft.tianjin.function.tj.activity;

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
 * 职业年金菜单：年金个人账户和原自收自支转入部分明细
 */
public class ZhiyeNianjinActivity extends SiPermissionActivity {

    private String title = "职业年金";
    private ListView lv_menu;
    private List<MenuData> menuList;
    /** 与菜单项一一对应的页面 */
    private List<Class<?>> targets;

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
        menuList = new ArrayList<MenuData>();
        targets = new ArrayList<Class<?>>();
        menuList.add(new MenuData("年金个人账户查询", R.drawable.ic_menu_nianjin));
        targets.add(PersonalAnnuityActivity.class);
        menuList.add(new MenuData("原自收自支转入部分明细查询", R.drawable.ic_menu_nianjin));
        targets.add(PersonalIncomeActivity.class);
        lv_menu.setAdapter(new MenuAdapter(this, menuList));
    }

    @Override
    public void initEvent() {
        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                turnTo(targets.get(position));
            }
        });
    }
}
