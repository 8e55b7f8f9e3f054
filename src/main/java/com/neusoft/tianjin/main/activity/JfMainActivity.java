/*
 * Payment menu on MenuListActivity with four entries. Three open an activity by class, while the
 * print entry passes a prepared Intent so it can carry a type extra.
 */
package com.neusoft.tianjin.main.activity;

import android.content.Intent;

import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.jfquery.activity.JfHistoryActivity;
import com.neusoft.tianjin.function.tj.common.activity.MenuListActivity;
import com.neusoft.tianjin.function.tj.myrights.SearchMenuActivity;
import com.neusoft.tianjin.function.tj.myrights.query.print.PrintCommActivity;
import com.neusoft.tianjin.function.tj.newpay.activity.NPPersonalPayAnnounceActivity;

/**
 * 缴费菜单（主页缴费栏的“更多”）：缴费信息查询、缴费历史、职工个人缴费、缴费通知单打印
 */
public class JfMainActivity extends MenuListActivity {

    @Override
    protected String getMenuTitle() {
        return "缴费";
    }

    @Override
    protected void addMenus() {
        // The first three entries need no extras, so the class alone is enough.
        addMenu("缴费信息查询", R.drawable.ic_menu_jfcx, SearchMenuActivity.class);
        addMenu("缴费历史查询", R.drawable.ic_menu_jfls, JfHistoryActivity.class);
        // A new entry that needs extras should use the Intent form, as the print entry below does.
        addMenu("职工个人缴费", R.drawable.ic_menu_grjf, NPPersonalPayAnnounceActivity.class);
        // 与主页的缴费通知单打印相同，type为4
        addMenu("缴费通知单打印", R.drawable.ic_menu_print, new Intent(this, PrintCommActivity.class).putExtra("type", 4));
    }
}
