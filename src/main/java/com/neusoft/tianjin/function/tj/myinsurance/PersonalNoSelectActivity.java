/*
 * Lets the user pick one personal number from the cached list and fills each list row with details
 * fetched from the server. initData reads the cached numbers and the current choice, builds one
 * display row per number in the same order, and creates the REST client and progress dialog.
 * initEvent then wires the handlers and starts the fetch, so the three init calls must run in the
 * order onCreate makes them. Rows are fetched one at a time: each response, whether success or
 * failure, fills its row and then requests the next index. Tapping a row changes only the
 * in-memory choice; the submit button stores it and closes the screen.
 */
package com.neusoft.tianjin.function.tj.myinsurance;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.helper.CookieTokenHelper;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.CustomPD;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.common.helper.PersonalNoHelper;
import com.neusoft.tianjin.function.tj.myinsurance.adapter.PersonalNoInfoAdapter;
import com.neusoft.tianjin.function.tj.myinsurance.data.PersonalNoInfo;
import com.neusoft.tianjin.function.tj.myinsurance.data.PersonalNoInfoDisplay;
import com.neusoft.tianjin.function.tj.myinsurance.net.PersonNoInfoInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Header;

/**
 * 界面：缴费人选择界面
 */
public class PersonalNoSelectActivity extends SiPermissionActivity {

    /**
     * Built in initData; processGetNextPersonalInfo does nothing past the progress check while
     * this is null.
     */
    PersonNoInfoInterface personInfoInterface;

    ListView              lv_personNoInfoList;
    Button                btn_submit;

    PersonalNoInfoAdapter personalNoInfoAdapter;

    // 数据
    List<String>              noList;                 // 个人编号列表
    /**
     * Runs parallel to noList: entry i describes noList.get(i), which lets the click handler and
     * the fetch chain share one index for both lists.
     */
    List<PersonalNoInfoDisplay> displayList;            // 个人编号信息(显示用)
    /**
     * Starts as the cached current number and is replaced on each row tap; only the submit button
     * writes it back to the cache.
     */
    String             currentSelectedPersonNo;// 当前选择的个人编号

    // 进度条
    CustomPD cpd;

    // 指示变量
    private int indicator = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_no_select);
        // 设置ActionBar
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        }, getResources().getString(R.string.activity_personal_no_select));
        /** 初始化界面 */
        initView();
        /** 读取缓存 */
        initData();
        /** 事件处理 */
        initEvent();
    }

    @Override
    public void initView() {
        lv_personNoInfoList = (ListView) findViewById(R.id.lv_personNoInfoList);
        btn_submit = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    public void initData() {
        // 获取储存的
        noList = PersonalNoHelper.readPersonalNoList(this);
        // 初始化列表
        displayList = new ArrayList<PersonalNoInfoDisplay>();
        // 读取当前选择并存放到成员变量
        currentSelectedPersonNo = PersonalNoHelper.readPersonalNoCurrent(this);

        // Marks at most the rows equal to the cached current number as selected; if that number is
        // not in the list, no row starts selected and submit would save it unchanged.
        for (String no : noList) {
            PersonalNoInfoDisplay dis = new PersonalNoInfoDisplay();
            dis.setPersonNo(no);
            if (no.equals(currentSelectedPersonNo)) {
                dis.setSelected(true);
            } else {
                dis.setSelected(false);
            }
            displayList.add(dis);
        }

        // The adapter holds displayList itself, so the later field updates appear after
        // notifyDataSetChanged.
        personalNoInfoAdapter = new PersonalNoInfoAdapter(this, displayList);
        lv_personNoInfoList.setAdapter(personalNoInfoAdapter);
        // NET
        personInfoInterface = new NRestAdapter<PersonNoInfoInterface>(this, HttpHelper.loadNewBaseUrl(this),
                PersonNoInfoInterface.class).setCookie(new CookieTokenHelper(this)).create();
        // 进度条
        cpd = new CustomPD(this);
    }

    @Override
    public void initEvent() {

        // Pressing submit with no row tapped saves the number that was already current.
        btn_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 存储当前选中的个人编号
                PersonalNoHelper.savePersonalNoCurrent(PersonalNoSelectActivity.this, currentSelectedPersonNo);
                // 关闭界面
                finish();
            }
        });

        lv_personNoInfoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 存放选择的当前人员编号
                currentSelectedPersonNo = noList.get(position);
                // 选中效果
                for (PersonalNoInfoDisplay display : displayList) {
                    // Clears every row so that exactly one stays selected after the next line.
                    display.setSelected(false);
                }
                // position indexes displayList and noList alike because both were built in the
                // same order.
                displayList.get(position).setSelected(true);
                personalNoInfoAdapter.notifyDataSetChanged();
            }
        });

        /** GET */
        processGetNextPersonalInfo(indicator);
    }

    /**
     * Fetches details for noList index indicatorIn, then calls itself with the next index from the
     * response callback, so only one request is in flight at a time. With three numbers the calls
     * run for indices 0, 1 and 2, and the call with 3 passes 3 > 2 and refreshes the list. An
     * empty list gives 0 > -1 and refreshes at once.
     */
    private void processGetNextPersonalInfo(final int indicatorIn) {
        // 跳出指示
        if (indicatorIn > noList.size() - 1) {
            // This is the only point where the list is redrawn after fetched data has been written
            // into the rows.
            personalNoInfoAdapter.notifyDataSetChanged();
        } else {
            // 对应网络接口异步获取信息，然后与之前传递过来的person绑定，显示在列表上
            if (personInfoInterface != null) {

                // 进度条
                if (cpd != null && !cpd.isShowing()) {
                    // Shown before each request and dismissed in both callbacks, so the dialog
                    // stays up for the whole chain, one request at a time.
                    cpd.show();
                }

                // indicatorIn is final so both callbacks can use it to find their row and to
                // compute the next index after the asynchronous reply.
                personInfoInterface.getInfo(noList.get(indicatorIn), new HCallback<List<PersonalNoInfo>>(this,
                        new TypeReference<List<PersonalNoInfo>>() {
                        }) {

                    // Only the first record is used. An empty result leaves the row blank, and
                    // the chain goes on with the next number.
                    @Override
                    public void onSuccess(int statusCode, List<Header> headers, List<PersonalNoInfo> oRet) {
                        // 取第一条数据
                        PersonalNoInfo per = oRet.isEmpty() ? new PersonalNoInfo() : oRet.get(0);
                        // 更新显示列表中的实体
                        PersonalNoInfoDisplay perDis = displayList.get(indicatorIn);
                        // 更新公司代码
                        perDis.setCompanyId(per.getCompanyId());
                        perDis.setFirstJoinDate(per.getJoinDate());
                        perDis.setInsuranceCode(per.getInsuranceCode());
                        perDis.setJoinDate(per.getJoinDate());
                        perDis.setName(per.getName());
                        perDis.setPaybase(per.getPaybase());
                        perDis.setPaymentState(per.getPaymentState());
                        perDis.setSalary(per.getSalary());

                        // 进度条
                        if (cpd != null && cpd.isShowing()) {
                            // Dismissed before the next request begins; the next call shows the
                            // dialog again if any numbers remain.
                            cpd.dismiss();
                        }

                        // 指示
                        int nextIndicator = indicatorIn + 1;
                        // 递归获取下一个
                        processGetNextPersonalInfo(nextIndicator);
                    }

                    // A failed lookup does not stop the chain: it reports the error, blanks the
                    // row and moves on to the next number.
                    @Override
                    public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage,
                            Throwable throwable) {
                        // Prefers the server's message; if that message is empty, it falls back to
                        // a generic unknown-error string.
                        if (StrUtil.isNotEmpty(infoMessage)) {
                            PersonalNoSelectActivity.this.showToast(infoMessage);
                        } else {
                            PersonalNoSelectActivity.this.showToast(R.string.error_unknown);
                        }

                        // 更新显示列表中的实体
                        PersonalNoInfoDisplay perDis = displayList.get(indicatorIn);
                        // Empty strings rather than nulls, so the row for a failed number renders
                        // blank.
                        perDis.setCompanyId("");
                        perDis.setFirstJoinDate("");
                        perDis.setInsuranceCode("");
                        perDis.setJoinDate("");
                        perDis.setName("");
                        perDis.setPaybase("");
                        perDis.setPaymentState("");
                        perDis.setSalary("");

                        // 进度条
                        if (cpd != null && cpd.isShowing()) {
                            // Same hand-off as in onSuccess: the dialog closes and the next index
                            // is requested, so the final callback always reaches the refresh
                            // branch.
                            cpd.dismiss();
                        }

                        // 指示
                        int nextIndicator = indicatorIn + 1;
                        // 递归获取下一个
                        processGetNextPersonalInfo(nextIndicator);
                    }
                });
            }
        }
    }
}
