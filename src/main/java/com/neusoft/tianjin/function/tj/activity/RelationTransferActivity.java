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
 * 关系转移菜单：养老、医疗异地转移及其转移进度
 */
public class RelationTransferActivity extends SiPermissionActivity {

    private String title = "关系转移";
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
        menuList.add(new MenuData("养老异地转移", R.drawable.ic_menu_yanglao));
        targets.add(YangLaoYidiTransferActivity.class);
        menuList.add(new MenuData("医疗异地转移", R.drawable.ic_menu_yiliao));
        targets.add(YiLiaoYidiTransferActivity.class);
        menuList.add(new MenuData("养老转移进度查询", R.drawable.ic_menu_yanglao));
        targets.add(YanglaoTransferJinduActivity.class);
        menuList.add(new MenuData("医疗转移进度查询", R.drawable.ic_menu_yiliao));
        targets.add(YiliaoTransferJinduActivity.class);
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
