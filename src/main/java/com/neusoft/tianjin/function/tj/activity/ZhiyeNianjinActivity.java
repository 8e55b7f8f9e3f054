/*
 * Supplies the shared menu-list screen with its title and two annuity entries, both using the same
 * icon and each naming the activity class to open.
 */
package com.neusoft.tianjin.function.tj.activity;

import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.common.activity.MenuListActivity;

/**
 * 职业年金菜单：年金个人账户和原自收自支转入部分明细
 */
public class ZhiyeNianjinActivity extends MenuListActivity {

    @Override
    protected String getMenuTitle() {
        return "职业年金";
    }

    @Override
    protected void addMenus() {
        addMenu("年金个人账户查询", R.drawable.ic_menu_nianjin, PersonalAnnuityActivity.class);
        addMenu("原自收自支转入部分明细查询", R.drawable.ic_menu_nianjin, PersonalIncomeActivity.class);
    }
}
