/*
 * Medical-insurance query menu on MenuListActivity. It gives the title and registers eight entries
 * with the medical icon. They cover employee and urban-rural resident ledgers for outpatient,
 * special outpatient and inpatient care, plus account injection and treatment registration.
 */
package com.neusoft.tianjin.function.tj.yiliao.activity;

import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.common.activity.MenuListActivity;

/**
 * 主页-医疗：医疗保险各项查询的菜单，每项以所打开界面的标题为名
 */
public class SearchYiLiaoActivity extends MenuListActivity {

    @Override
    protected String getMenuTitle() {
        return "医疗信息查询";
    }

    @Override
    protected void addMenus() {
        addMenu("门诊台账查询", R.drawable.ic_menu_yiliao, EmployeeYiLiaoType01Activity.class);
        addMenu("门特台账查询", R.drawable.ic_menu_yiliao, EmployeeYiLiaoType02Activity.class);
        addMenu("住院台账查询", R.drawable.ic_menu_yiliao, EmployeeYiLiaoType03Activity.class);
        // The resident entries mirror the three employee entries above but open their own activity
        // classes.
        addMenu("城乡居民门诊台账查询", R.drawable.ic_menu_yiliao, ResidentYiLiaoType01Activity.class);
        addMenu("城乡居民门特台账查询", R.drawable.ic_menu_yiliao, ResidentYiLiaoType02Activity.class);
        addMenu("城乡居民住院台账查询", R.drawable.ic_menu_yiliao, ResidentYiLiaoType03Activity.class);
        addMenu("医疗保险个人账户注资查询", R.drawable.ic_menu_yiliao, PersonalYiLiaoAccountInjectActivity.class);
        addMenu("待遇登记查询", R.drawable.ic_menu_yiliao, YiLiaoTreatmentInfoActivity.class);
    }
}
