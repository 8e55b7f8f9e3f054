/*
 * Maternity-insurance query menu built on MenuListActivity. It supplies the screen title and
 * registers eight entries, each pairing a label and the shared maternity icon with the activity
 * class it opens.
 */
package com.neusoft.tianjin.function.tj.shengyu.activity;

import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.common.activity.MenuListActivity;

/**
 * 主页-生育：生育保险各项查询的菜单，每项以所打开界面的标题为名
 */
public class SearchShengYuActivity extends MenuListActivity {

    @Override
    protected String getMenuTitle() {
        return "生育信息查询";
    }

    @Override
    protected void addMenus() {
        // Each addMenu call binds one label to one target class, so a label and its class must be
        // edited together.
        addMenu("生育门诊联网查询", R.drawable.ic_menu_shengyu, ShengYuOutpatientNetworkActivity.class);
        addMenu("生育查询", R.drawable.ic_menu_shengyu, ShengYuHospitalNetworkType01.class);
        addMenu("计划生育手术查询", R.drawable.ic_menu_shengyu, ShengYuHospitalNetworkType02.class);
        addMenu("计划生育手术并发症查询", R.drawable.ic_menu_shengyu, ShengYuHospitalNetworkType03.class);
        addMenu("生育垫付门诊支付查询", R.drawable.ic_menu_shengyu, ShengYuPaymentTreatmentType01.class);
        addMenu("生育垫付住院支付查询", R.drawable.ic_menu_shengyu, ShengYuPaymentTreatmentType02.class);
        addMenu("生育津贴查询", R.drawable.ic_menu_shengyu, ShengYuSubsidyActivity.class);
        addMenu("孕周查询", R.drawable.ic_menu_shengyu, ShengYuGestationalWeeksActivity.class);
    }
}
