/*
 * Supplies the shared menu-list screen with its title and four entries, each a label, an icon and
 * the activity class to open.
 */
package com.neusoft.tianjin.function.tj.activity;

import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.common.activity.MenuListActivity;

/**
 * 关系转移菜单：养老、医疗异地转移及其转移进度
 */
public class RelationTransferActivity extends MenuListActivity {

    @Override
    protected String getMenuTitle() {
        return "关系转移";
    }

    @Override
    protected void addMenus() {
        // The pension entries reuse one icon and the medical entries reuse another.
        addMenu("养老异地转移", R.drawable.ic_menu_yanglao, YangLaoYidiTransferActivity.class);
        addMenu("医疗异地转移", R.drawable.ic_menu_yiliao, YiLiaoYidiTransferActivity.class);
        addMenu("养老转移进度查询", R.drawable.ic_menu_yanglao, YanglaoTransferJinduActivity.class);
        addMenu("医疗转移进度查询", R.drawable.ic_menu_yiliao, YiliaoTransferJinduActivity.class);
    }
}
