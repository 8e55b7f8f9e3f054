/*
 * Work injury query menu built on MenuListActivity: a fixed title and five entries, all with the
 * same icon, each opening one query screen by its class.
 */
package com.neusoft.tianjin.function.tj.gongshang.activity;

import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.common.activity.MenuListActivity;

/**
 * 主页-工伤：工伤信息查询的菜单，每项以所打开界面的标题为名
 */
public class SearchGongShangActivity extends MenuListActivity {

    @Override
    protected String getMenuTitle() {
        return "工伤信息查询";
    }

    @Override
    protected void addMenus() {
        // The order of addMenu calls is the order of the rows on screen and of their targets.
        addMenu("就医信息查询", R.drawable.ic_menu_gongshang, InjuryHospitalActivity.class);
        addMenu("垫付医疗费用支付查询", R.drawable.ic_menu_gongshang, GongShangPaymentTreatmentActivity.class);
        addMenu("工伤保险支出台账查询", R.drawable.ic_menu_gongshang, GongShangBXActivity.class);
        addMenu("职工伤残待遇信息查询", R.drawable.ic_menu_gongshang, EmployeeGSSCTreatmentActivity.class);
        addMenu("辅助器具配置信息", R.drawable.ic_menu_gongshang, FuZhuQiConfigActivity.class);
    }
}
