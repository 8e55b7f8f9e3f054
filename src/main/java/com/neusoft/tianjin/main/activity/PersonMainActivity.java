/*
 * Personal menu on MenuListActivity with eight entries. Five are opened by class; the other three
 * come from Intents built by institutions. All three open ServiceInstitutionActivity and differ
 * only in the TYPEID extra.
 */
package com.neusoft.tianjin.main.activity;

import android.content.Intent;

import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.activity.PoliciesRegulationsActivity;
import com.neusoft.tianjin.function.tj.activity.RelationTransferActivity;
import com.neusoft.tianjin.function.tj.common.activity.MenuListActivity;
import com.neusoft.tianjin.function.tj.gongshang.activity.SearchGongShangActivity;
import com.neusoft.tianjin.function.tj.institutions.ServiceInstitutionActivity;
import com.neusoft.tianjin.function.tj.myinsurance.MyInsuranceMenuActivity;
import com.neusoft.tianjin.function.tj.yanglao.activity.YanglaoYueActivity;

/**
 * 个人菜单（主页个人栏的“更多”）：参保信息、工伤、关系转移、养老账户余额、服务机构、政策法规
 */
public class PersonMainActivity extends MenuListActivity {

    @Override
    protected String getMenuTitle() {
        return "个人";
    }

    @Override
    protected void addMenus() {
        addMenu("参保信息", R.drawable.ic_menu_canbao, MyInsuranceMenuActivity.class);
        addMenu("工伤", R.drawable.ic_menu_gongshang, SearchGongShangActivity.class);
        addMenu("关系转移", R.drawable.ic_menu_zhuanyi, RelationTransferActivity.class);
        addMenu("养老账户余额", R.drawable.ic_menu_yanglao, YanglaoYueActivity.class);
        // 服务机构按类型分社保机构、定点医院、定点药店
        addMenu("服务机构：社保机构", R.drawable.ic_menu_jigou, institutions("1"));
        // Each institution entry gets its own Intent, so the three type extras never share one
        // object.
        addMenu("服务机构：定点医院", R.drawable.ic_menu_jigou, institutions("2"));
        addMenu("服务机构：定点药店", R.drawable.ic_menu_jigou, institutions("3"));
        addMenu("政策法规", R.drawable.ic_menu_zhengce, PoliciesRegulationsActivity.class);
    }

    /**
     * Builds the Intent for one institution type. The type goes in as a String ("1", "2" or "3"
     * above), so the receiving screen has to read it as a string extra, not an int.
     */
    private Intent institutions(String type) {
        return new Intent(this, ServiceInstitutionActivity.class).putExtra(ServiceInstitutionActivity.TYPEID, type);
    }
}
