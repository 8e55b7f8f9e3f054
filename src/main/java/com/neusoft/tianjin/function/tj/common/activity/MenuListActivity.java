/*
 * Base screen for simple menus. A subclass supplies the title and fills two parallel lists through
 * addMenu; the base shows them in a ListView and starts the matching Intent on a tap. onCreate
 * runs initView (title bar and list view), then initData (calls addMenus and sets the adapter),
 * then initEvent. Because addMenus runs after super.onCreate, the Class-based addMenu can build
 * Intents with this activity as context.
 */
package com.neusoft.tianjin.function.tj.common.activity;

import android.content.Intent;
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
 * 菜单界面：标题栏和一列菜单项（MenuAdapter），点一项打开它的界面。子类在addMenus里逐项加入。
 */
public abstract class MenuListActivity extends SiPermissionActivity {

    private ListView lv_menu;
    /**
     * menuList and targets always have the same length, because addMenu appends to both; row i
     * opens targets entry i.
     */
    private List<MenuData> menuList = new ArrayList<MenuData>();
    /** 与菜单项一一对应的界面 */
    private List<Intent> targets = new ArrayList<Intent>();

    /**
     * 标题栏文字
     */
    protected abstract String getMenuTitle();

    /**
     * 用addMenu加入各菜单项
     */
    protected abstract void addMenus();

    /**
     * Appending to both lists in one call is what keeps row positions and targets aligned; for
     * example, the third call fills index 2 in each list.
     */
    protected void addMenu(String name, int icon, Intent target) {
        menuList.add(new MenuData(name, icon));
        targets.add(target);
    }

    protected void addMenu(String name, int icon, Class<?> target) {
        addMenu(name, icon, new Intent(this, target));
    }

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
        }, getMenuTitle());
        lv_menu = (ListView) findViewById(R.id.lv_menu);
    }

    @Override
    public void initData() {
        addMenus();
        lv_menu.setAdapter(new MenuAdapter(this, menuList));
    }

    @Override
    public void initEvent() {
        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes targets directly, so a row maps to its Intent with no lookup by
                // name or id.
                startActivity(targets.get(position));
            }
        });
    }
}
