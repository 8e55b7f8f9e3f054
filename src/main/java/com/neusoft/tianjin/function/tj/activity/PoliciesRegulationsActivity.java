/*
 * Shows the policies and regulations screen. It has a title bar with a back action, a collapsed
 * search bar that opens into a text field, and a RecyclerView list whose items report clicks back
 * to this activity. onCreate binds the views, then runs initView and initData; initData fills the
 * list with one-character strings and attaches the adapter with this activity as its listener. The
 * search button only shows a toast and hides the keyboard. The delete control clears the text, or
 * closes the search field when the text is already blank.
 */
package com.neusoft.tianjin.function.tj.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.adapter.PolicyRegulationAdapter;
import com.neusoft.tianjin.viewutils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * FileName: PoliciesRegulationsActivity
 * Description: 政策法规首页
 */
public class PoliciesRegulationsActivity extends SiPermissionActivity implements PolicyRegulationAdapter.OnRecyclerViewListener {

    /**
     * Backing list handed to the adapter in initData; the adapter shows one row per entry.
     */
    private List<String> mData;
    /** 检索结果 */
    private PolicyRegulationAdapter adapter;
    @Bind(R.id.rlayout_search)
    RelativeLayout rlayout_search;
    @Bind(R.id.rlayout_actionbar_search)
    RelativeLayout rlayout_actionbar_search;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.btn_search)
    Button btn_search;
    @Bind(R.id.rlv_list)
    RecyclerView rlv_list;

    /**
     * Swaps the collapsed bar for the input bar, then focuses the field before asking for the
     * keyboard, since showSoftInput acts on the view that holds input focus.
     */
    @OnClick(R.id.bt_search)
    void onSwitchLayout() {
        rlayout_search.setVisibility(View.GONE);
        rlayout_actionbar_search.setVisibility(View.VISIBLE);
        /** 获取焦点 */
        et_content.requestFocus();
        /** 打开键盘 */
        InputMethodManager inputManager = (InputMethodManager) getBaseContext().getSystemService(INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et_content, 0);
    }
    @OnClick(R.id.tv_del)
    void onGobackLayout() {
        // Text made only of spaces counts as empty, so a tap with "  " in the field closes the bar
        // at once. With real text, two taps are needed: one to clear and one to close.
        if (et_content.getText().toString().trim().isEmpty()) {
            rlayout_search.setVisibility(View.VISIBLE);
            rlayout_actionbar_search.setVisibility(View.GONE);
            /** 关闭键盘 */
            hideInputMethod();
        } else {
            /** 清空文本 */
            et_content.setText("");
        }
    }
    /** 查询 */
    @OnClick(R.id.btn_search)
    void onSearch(){
        showToast("暂时不能搜索东西！！！");
        /** 关闭键盘 */
        hideInputMethod();
    }
    /** 输入框状态改变触发事件 */
    @OnTextChanged(value = R.id.et_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        if (StrUtil.isNotEmpty(s.toString().trim())) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policiesregulations);
        /** 绑定Activity */
        ButterKnife.bind(this);
        initView();
        initData();
    }
    /** 隐藏软键盘 */
    @Override
    public void hideInputMethod(){
        /** 强制隐藏软键盘 */
        InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard is hidden whichever view in the
        // window has focus.
        inputmanger.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
    @Override
    public void initView() {
        // 设置标题
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "政策法规");
    }

    @Override
    public void initData() {
        mData = new ArrayList<>();
        // Counts from 65 up to but not including 122, adding 57 one-character strings, one per
        // char code.
        for (int i = 65; i < 122; i++) {
            mData.add("" + (char) i);
        }
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // measuring itself again on each change.
        rlv_list.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_list.setLayoutManager(layoutManager);
        rlv_list.addItemDecoration(new RecycleViewDivider(PoliciesRegulationsActivity.this, 0));
        // 初始化适配器
        adapter = new PolicyRegulationAdapter(mData);
        // Registering this activity makes the adapter call onItemClick and onItemLongClick below
        // with the row position.
        adapter.setOnRecyclerViewListener(this);
        rlv_list.setAdapter(adapter);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onItemClick(int position) {
        showToast("你点击了" + position + "位置！");
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Returning false reports the long press as not consumed.
        return false;
    }
}
