package com.neusoft.tianjin.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.activity.PoliciesRegulationsActivity;
import com.neusoft.tianjin.function.tj.activity.RelationTransferActivity;
import com.neusoft.tianjin.function.tj.common.adapter.MenuAdapter;
import com.neusoft.tianjin.function.tj.common.data.MenuData;
import com.neusoft.tianjin.function.tj.gongshang.activity.SearchGongShangActivity;
import com.neusoft.tianjin.function.tj.institutions.ServiceInstitutionActivity;
import com.neusoft.tianjin.function.tj.myinsurance.MyInsuranceMenuActivity;
import com.neusoft.tianjin.function.tj.yanglao.activity.YanglaoYueActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人菜单（主页个人栏的“更多”）：参保信息、工伤、关系转移、养老账户余额、服务机构、政策法规
 */
public class PersonMainActivity extends SiPermissionActivity {

    private String title = "个人";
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
        menuList.add(new MenuData("参保信息", R.drawable.ic_menu_canbao));
        targets.add(new Intent(this, MyInsuranceMenuActivity.class));
        menuList.add(new MenuData("工伤", R.drawable.ic_menu_gongshang));
        targets.add(new Intent(this, SearchGongShangActivity.class));
        menuList.add(new MenuData("关系转移", R.drawable.ic_menu_zhuanyi));
        targets.add(new Intent(this, RelationTransferActivity.class));
        menuList.add(new MenuData("养老账户余额", R.drawable.ic_menu_yanglao));
        targets.add(new Intent(this, YanglaoYueActivity.class));
        // 服务机构按类型分社保机构、定点医院、定点药店
        menuList.add(new MenuData("服务机构：社保机构", R.drawable.ic_menu_jigou));
        targets.add(new Intent(this, ServiceInstitutionActivity.class).putExtra(ServiceInstitutionActivity.TYPEID, "1"));
        menuList.add(new MenuData("服务机构：定点医院", R.drawable.ic_menu_jigou));
        targets.add(new Intent(this, ServiceInstitutionActivity.class).putExtra(ServiceInstitutionActivity.TYPEID, "2"));
        menuList.add(new MenuData("服务机构：定点药店", R.drawable.ic_menu_jigou));
        targets.add(new Intent(this, ServiceInstitutionActivity.class).putExtra(ServiceInstitutionActivity.TYPEID, "3"));
        menuList.add(new MenuData("政策法规", R.drawable.ic_menu_zhengce));
        targets.add(new Intent(this, PoliciesRegulationsActivity.class));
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
