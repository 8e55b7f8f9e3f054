package com.neusoft.tianjin.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.jfquery.activity.JfHistoryActivity;
import com.neusoft.tianjin.function.tj.common.adapter.MenuAdapter;
import com.neusoft.tianjin.function.tj.common.data.MenuData;
import com.neusoft.tianjin.function.tj.myrights.SearchMenuActivity;
import com.neusoft.tianjin.function.tj.myrights.query.print.PrintCommActivity;
import com.neusoft.tianjin.function.tj.newpay.activity.NPPersonalPayAnnounceActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 缴费菜单（主页缴费栏的“更多”）：缴费信息查询、缴费历史、职工个人缴费、缴费通知单打印
 */
public class JfMainActivity extends SiPermissionActivity {

    private String title = "缴费";
    private ListView lv_menu;
    private List<MenuData> menuList;
    /** 与菜单项一一对应的页面及参数 */
    private List<Intent> targets;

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
        targets = new ArrayList<Intent>();
        menuList.add(new MenuData("缴费信息查询", R.drawable.ic_menu_jfcx));
        targets.add(new Intent(this, SearchMenuActivity.class));
        menuList.add(new MenuData("缴费历史查询", R.drawable.ic_menu_jfls));
        targets.add(new Intent(this, JfHistoryActivity.class));
        menuList.add(new MenuData("职工个人缴费", R.drawable.ic_menu_grjf));
        targets.add(new Intent(this, NPPersonalPayAnnounceActivity.class));
        menuList.add(new MenuData("缴费通知单打印", R.drawable.ic_menu_print));
        // 与主页的缴费通知单打印相同，type为4
        targets.add(new Intent(this, PrintCommActivity.class).putExtra("type", 4));
        lv_menu.setAdapter(new MenuAdapter(this, menuList));
    }

    @Override
    public void initEvent() {
        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(targets.get(position));
            }
        });
    }
}
