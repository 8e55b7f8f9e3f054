/*
 * Menu screen for the user's insurance. onCreate sets the layout, binds views, and adds a
 * back-only action bar, then runs initView, initData and initEvent in that order. initData writes
 * a fixed list of personal numbers to the cache and marks the first one as current, which
 * PersonalNoSelectActivity later reads. onResume shows the logged-in user's first associated
 * person number. Row clicks open other screens through jumpTo.
 */
package com.neusoft.tianjin.function.tj.myinsurance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.data.Person;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.tj.common.helper.PersonalNoHelper;
import com.neusoft.tianjin.function.tj.myinsurance.query.InsureProfileActivity;
import com.neusoft.tianjin.function.tj.myinsurance.query.PersonProfileActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面：我的保险界面
 */
public class MyInsuranceMenuActivity extends SiPermissionActivity {

    @Bind(R.id.llayout_grbh)
    LinearLayout llayout_grbh;

    @Bind(R.id.tv_grbh)
    TextView    tv_grbh;

    @Bind(R.id.llayout_jbxx)
    LinearLayout llayout_jbxx;

    @Bind(R.id.llayout_cbzt)
    LinearLayout llayout_cbzt;

    @Bind(R.id.llayout_cbqk)
    LinearLayout llayout_cbqk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_insurance_menu);
        // Binding has to come after setContentView so the views exist; otherwise the required
        // lookups in the view binder fail.
        ButterKnife.bind(this);
        // 设置ActionBar
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        }, getResources().getString(R.string.title_activity_my_insurance_menu));
        // 初始化界面
        initView();
        // 读取缓存
        initData();
        // 事件处理
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the label refreshes after a return from the selection screen.
        // It shows the login record's first associated person, not the cached current number, so
        // it expects that list to hold at least one entry.
        if (LoginModel.readLoginUserInfo() != null) {
            tv_grbh.setText(((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getPersonNumber());
        }
    }

    @Override
    public void initView() {

    }

    /**
     * Runs on each onCreate, so every recreation of this screen rewrites the cached list and
     * resets the current number to its first entry, replacing any earlier choice.
     */
    @Override
    public void initData() {
        // 获取储存的(假数据)---------------------------------------------
        dummyInitPersonalNoData();
    }

    /**
     * 方法说明：初始化个人编号（假数据）
     */
    private void dummyInitPersonalNoData() {
        // Five fixed numbers; index 0 also becomes the current selection below.
        List<String> personalNoList = new ArrayList<String>();
        personalNoList.add("000001");
        personalNoList.add("000002");
        personalNoList.add("000003");
        personalNoList.add("000004");
        personalNoList.add("000005");
        // 保存到缓存
        PersonalNoHelper.savePersonalNoList(this, personalNoList);
        // 将第一个存到当前个人编号(保存到缓存)
        PersonalNoHelper.savePersonalNoCurrent(this, personalNoList.get(0));
    }

    @Override
    public void initEvent() {

    }

    @OnClick(R.id.llayout_grbh)
    public void processClickGrbh() {
        // Opens the number picker; the label is refreshed from login data in onResume when the
        // user comes back.
        jumpTo(PersonalNoSelectActivity.class);
    }

    @OnClick(R.id.llayout_jbxx)
    public void processClickJbxx() {
        jumpTo(PersonProfileActivity.class);
    }

    @OnClick(R.id.llayout_cbzt)
    public void processClickCbzt() {

    }

    @OnClick(R.id.llayout_cbqk)
    public void processClickCbqk() {
        jumpTo(InsureProfileActivity.class);
    }

    /**
     * Starts the given activity with an empty explicit intent, so the target screen receives no
     * extras.
     */
    private void jumpTo(Class<?> clazz){
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        startActivity(intent);
    }
}
