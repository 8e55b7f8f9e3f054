/*
 * Lists hospitals page by page in one of two modes chosen by an Intent string. Search mode filters
 * by name, district and level extras; booking mode uses fixed filters with only-order set.
 * onCreate runs initView first, which reads the mode and finds the views, or finishes when the
 * mode is missing; initData and initEvent follow only when a mode is present. fetchHospital builds
 * its request from those fields and a page number. Its callback replaces or appends rows, turns
 * pull-up off at the last page and rolls the page counter back on failure. In booking mode a
 * tapped hospital opens ClinicActivity.
 */
package com.neusoft.tianjin.function.syyb.hospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.helper.CookieTokenHelper;
import com.neusoft.base.helper.TargetAttributeObjectHelper;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.pagination.HPaginationEntity;
import com.neusoft.base.ui.MyLoadingDialog;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshBase;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.syyb.common.data.CommRequestParam;
import com.neusoft.tianjin.function.syyb.common.data.TargetAttributeObject;
import com.neusoft.tianjin.function.syyb.hospital.adapter.HospitalContentAdapter;
import com.neusoft.tianjin.function.syyb.hospital.data.HospitalEntity;
import com.neusoft.tianjin.function.syyb.hospital.data.HospitalRequestEntity;
import com.neusoft.tianjin.function.syyb.hospital.net.HospitalNetInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Header;

public class HospitalActivity extends SiPermissionActivity {
    public static final String TYPE_ID = "TYPEID";
    // 通过"定点医院查询"进入的页面
    public static final String TYPE_ID_OPTION_SEARCH_HOSPITAL = "0";
    // 通过"预约挂号"进入的页面
    public static final String TYPE_ID_OPTION_ORDER = "1";

    /**
     * typeName[0] and typeName[1] are the titles for the search and booking modes, in the same
     * order as the constants in typeId.
     */
    private final static String[] typeId = {TYPE_ID_OPTION_SEARCH_HOSPITAL, TYPE_ID_OPTION_ORDER};
    private final static String[] typeName = {"定点医院查询", "预约挂号"};
    private String thisTypeId;

    /**
     * 数据内容显示区域
     */
    private PullToRefreshListView listViewContent;
    private View viewPrompt;// 无数据或者错误提示页
    private List<HospitalEntity> mContentList;
    private HospitalContentAdapter mContentAdapter;
    /**
     * These extra keys are read only in search mode; in booking mode initView sets the filters
     * itself.
     */
    public static final String HOSPITAL_NAME = "HOSPITAL_NAME";
    public static final String HOSPITAL_DISTRICT = "HOSPITAL_DISTRICT";
    public static final String HOSPITAL_TYPE = "HOSPITAL_TYPE";
    private String thisHospitalName;
    private String thisHospitalDistrict;
    private String thisHospitalType;
    // 仅“预约挂号”查询
    private boolean isOnlyOrder;

    private MyLoadingDialog cpd;

    private HospitalNetInterface hospitalNetInterface;
    // 固化：沈阳城市代码
    private final String CITY_CODE_SHENYANG = "210100";
    // 单页显示数据条数
    private final int PAGE_SIZE = 10;
    /**
     * Last page requested. Pull-up increments it before the call, a first-page success resets it
     * to 1 and a failure decrements it, so after a failed pull-up it points back at the last page
     * that loaded.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital);
        Intent intent = getIntent();
        thisTypeId = intent.getStringExtra(TYPE_ID);
        initView();
        // initView has already run and has called finish when the mode was missing. This check
        // keeps initData and initEvent from running in that case, since both rely on views and
        // fields that initView sets only when a mode is present.
        if (thisTypeId != null) {
            initData();
            initEvent();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        if (thisTypeId != null) {
            // TYPE_ID_OPTION_SEARCH_HOSPITAL有查询条件,TYPE_ID_OPTION_ORDER没有查询条件
            String actionBarTitle;
            // Search mode takes its filters from the Intent. A missing extra stays null and is
            // passed to the request setters as null.
            if (thisTypeId.equals(TYPE_ID_OPTION_SEARCH_HOSPITAL)) {
                thisHospitalName = getIntent().getStringExtra(HOSPITAL_NAME);
                thisHospitalDistrict = getIntent().getStringExtra(HOSPITAL_DISTRICT);
                thisHospitalType = getIntent().getStringExtra(HOSPITAL_TYPE);
                isOnlyOrder = false;
                actionBarTitle = typeName[0];
                SiActionBar.getTitleAndBackActionBar(this.getActionBar(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, actionBarTitle);
            } else if (thisTypeId.equals(TYPE_ID_OPTION_ORDER)) {
                // Booking mode ignores the filter extras and uses an empty name and level, the
                // fixed city code as district, and only-order set.
                thisHospitalName = "";
                thisHospitalDistrict = CITY_CODE_SHENYANG;
                thisHospitalType = "";
                isOnlyOrder = true;
                actionBarTitle = typeName[1];
                // 预约挂号需要首页按钮和列表按钮
                SiActionBar.getHomeAndListActionBar(this.getActionBar(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This listener opens OrderListActivity; the second listener finishes the
                        // page.
                        Intent intent = new Intent(HospitalActivity.this, OrderListActivity.class);
                        startActivity(intent);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, actionBarTitle);
            }

            // The list and prompt lookups sit inside the mode branch, so with no mode both fields
            // stay null and the page only finishes.
            listViewContent = (PullToRefreshListView) findViewById(R.id.lv_hospital_list);
            // Both pull directions start enabled; onSuccess turns pull-up off once the server
            // reports the last page.
            listViewContent.setMode(PullToRefreshBase.Mode.BOTH);
            listViewContent.setScrollingWhileRefreshingEnabled(true);
            viewPrompt = findViewById(R.id.viewPrompt);
        } else {
            finish();
        }
    }

    @Override
    public void initData() {
        mContentList = new ArrayList<HospitalEntity>();
        mContentAdapter = new HospitalContentAdapter(this, mContentList, thisTypeId);

        // Logged-in users call the base URL with the cookie token. Otherwise the free URL is used
        // without a cookie, so the list loads either way.
        if (LoginModel.hasLogin()) {
            hospitalNetInterface = new NRestAdapter<HospitalNetInterface>(this,
                    HttpHelper.loadNewBaseUrl(this), HospitalNetInterface.class)
                    .setCookie(new CookieTokenHelper(this)).create();
        } else {
            hospitalNetInterface = new NRestAdapter<HospitalNetInterface>(this,
                    HttpHelper.loadNewFreeUrl(this), HospitalNetInterface.class).create();
        }

        // The first load asks for page 1, which on success clears the list and resets currentPage.
        fetchHospital(1);
    }

    @Override
    public void initEvent() {
        listViewContent.setAdapter(mContentAdapter);
        listViewContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1 rather than fetching the current page again.
                fetchHospital(1);
            }

            // Pull-up advances currentPage before the call. From page 2 it requests page 3; if
            // that fails, onFailure sets the counter back to 2, so the next pull-up asks for page
            // 3 again.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉获取下一页
                fetchHospital(++currentPage);
            }

        });

        // 预约挂号支持跳转到科室列表页面
        if (thisTypeId.equals(TYPE_ID_OPTION_ORDER)) {
            listViewContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // One is subtracted from the list position to index mContentList, because the
                    // list counts one row ahead of the data.
                    HospitalEntity choosedHospitalEntity = mContentList.get(position - 1);
                    // The check runs on the object held in mContentList, so the ID written below
                    // stays on that row for later taps.
                    if (StrUtil.isEmpty(choosedHospitalEntity.getSubHospitalID())) {
                        // 没有分医院ID时,将分医院ID设置为医院ID
                        choosedHospitalEntity.setSubHospitalID(choosedHospitalEntity.getHospitalID());
                    }
                    Intent intent = new Intent();
                    intent.putExtra(TYPE_ID, thisTypeId);
                    intent.putExtra("HospitalEntity", choosedHospitalEntity);
                    intent.setClass(HospitalActivity.this, ClinicActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    private void fetchHospital(final int pageNo) {
        // Guards against running before initData has built the network interface. When it is null,
        // nothing is fetched and no dialog appears.
        if (hospitalNetInterface != null) {
            cpd = MyLoadingDialog.createProgrssDialog(this);

            if (cpd != null && !cpd.isShow()) {
                cpd.show();
            }

            CommRequestParam<HospitalRequestEntity> param = new CommRequestParam<HospitalRequestEntity>();
            // Both codes in the target attribute object are fixed values. The operation code is
            // repeated in the inner entity and as the first argument to list.
            TargetAttributeObject attributeObject = TargetAttributeObjectHelper
                    .getTargetAttributeObject("8001", "860001");
            HospitalRequestEntity innerParam = new HospitalRequestEntity();
            // pageNo comes from the caller, and PAGE_SIZE fixes ten rows per request.
            innerParam.setPageNo(pageNo);
            innerParam.setPageSize(PAGE_SIZE);
            innerParam.setName(thisHospitalName);
            innerParam.setDistrict(thisHospitalDistrict);
            innerParam.setLevel(thisHospitalType);
            innerParam.setOnlyOrder(isOnlyOrder);
            innerParam.setOperationID("8001");
            param.setTargetAttributeObject(attributeObject);
            param.setTargetContent(innerParam);

            hospitalNetInterface.list(
                    "8001",
                    param,
                    new HCallback<HPaginationEntity<HospitalEntity>>(this,
                            new TypeReference<HPaginationEntity<HospitalEntity>>() {
                            }) {
                        @Override
                        public void onSuccess(final int statusCode, final List<Header> headers,
                                final HPaginationEntity<HospitalEntity> oRet) {
                            listViewContent.setVisibility(View.VISIBLE);
                            viewPrompt.setVisibility(View.GONE);
                            // A zero total means the query matched nothing at all, so the empty
                            // branch below runs even when a later page was requested.
                            if (oRet.getTotalElements() != 0) {
                                // Only page 1 replaces the rows and resets currentPage; later
                                // pages are appended to what is already shown.
                                if (pageNo == 1) {
                                    mContentList.clear();
                                    currentPage = pageNo;
                                }
                                mContentList.addAll(oRet.getContent());
                                mContentAdapter.notifyDataSetChanged();
                                listViewContent.onRefreshComplete();

                                // 设置下一页
                                if (oRet.isLast()) {
                                    // Once the last page arrives, pull-up is switched off so
                                    // currentPage cannot advance past the end. A later pull-down
                                    // that returns a page that is not the last turns pull-up back
                                    // on.
                                    listViewContent.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                } else {
                                    listViewContent.setMode(PullToRefreshBase.Mode.BOTH);
                                }
                            } else {
                                // On this path the list is emptied whatever the page number, and
                                // the blank-data prompt then hides it.
                                mContentList.clear();
                                mContentAdapter.notifyDataSetChanged();
                                Toast.makeText(HospitalActivity.this, "无可用数据",
                                        Toast.LENGTH_SHORT).show();
                                listViewContent.onRefreshComplete();
                                showPromptView(true);
                            }

                            // In both callbacks the dialog is dismissed after the list update, so
                            // it stays up for the whole request.
                            if (cpd != null && cpd.isShow()) {
                                cpd.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(final int statusCode, final List<Header> headers,
                                final int infoCode, final String infoMessage,
                                final Throwable throwable) {
                            if (StrUtil.isNotEmpty(infoMessage)) {
                                showToast("获取数据失败: " + infoMessage);
                            } else {
                                showToast(R.string.error_unknown);
                            }
                            // Only a failed first page clears rows and shows the error page; a
                            // failed later page keeps the loaded rows.
                            if (pageNo == 1) {
                                mContentList.clear();
                                mContentAdapter.notifyDataSetChanged();
                            }
                            listViewContent.onRefreshComplete();

                            if (cpd != null && cpd.isShow()) {
                                cpd.dismiss();
                            }

                            // Undoes the increment made by pull-up so the failed page is requested
                            // again next time. For example, a failed page 2 leaves currentPage at
                            // 1.
                            currentPage--;
                            if (pageNo == 1) {
                                showPromptView(false);
                            }
                        }
                    });
        }
    }

    /**
     * 显示缺省页
     *
     * @param isEmpty true表示空数据,false表示异常
     */
    private void showPromptView(boolean isEmpty) {
        // The hospital variant of the prompt uses the same layout as the doctor page with hospital
        // empty-data text, and it hides the list while it shows.
        viewPrompt.setVisibility(View.VISIBLE);
        TextView tt = (TextView) viewPrompt.findViewById(R.id.textViewErrorTitle);
        TextView td = (TextView) viewPrompt.findViewById(R.id.textViewErrorDetail);
        ImageView ii = (ImageView) viewPrompt.findViewById(R.id.imageViewErrorPic);
        if (isEmpty) {
            ii.setImageResource(R.drawable.ico_blank_cry);
            tt.setText(getString(R.string.blank_error_title_sorry));
            td.setText(getString(R.string.blank_error_content_hospital));
        } else {
            ii.setImageResource(R.drawable.ico_error);
            tt.setText(getString(R.string.real_error_title));
            td.setText(getString(R.string.real_error_content_common));
        }
        listViewContent.setVisibility(View.GONE);
    }

}
