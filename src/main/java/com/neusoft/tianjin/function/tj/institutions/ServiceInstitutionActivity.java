/*
 * Shows a paged list of service institutions of one type, chosen by the TYPEID extra ("1", "2" or
 * "3"), for a fixed region code. It loads rows through InstitutionNetInterface.list. onCreate
 * reads the type and then runs initView, initData and initEvent in that order: the list view must
 * exist before data is loaded, and the adapter must exist before it is attached. mContentList is
 * shared by the adapter and the network callbacks, and currentPage tracks paging between the pull
 * listeners and the failure callback. Tapping a row fetches that institution's detail and opens a
 * map screen with its coordinates and name.
 */
package com.neusoft.tianjin.function.tj.institutions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.base.actionbar.SiActionBar;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.pagination.HPaginationEntity;
import com.neusoft.base.ui.CustomPD;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshBase;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.syyb.lbssearch.loc.BaiduMapLocateActivity;
import com.neusoft.tianjin.function.tj.institutions.data.Regioncode;
import com.neusoft.tianjin.function.tj.institutions.data.SubLbsInfo;
import com.neusoft.tianjin.function.tj.institutions.data.SubLbsInfoDetail;
import com.neusoft.tianjin.function.tj.institutions.net.InstitutionNetInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Header;

/**
 * @Description 服务机构列表，定点医院，定点药店
 */
public class ServiceInstitutionActivity extends SiActivity {

    /**
     * Intent extra key for the institution type; its value must be "1", "2" or "3", because the
     * title and the failure toasts look up typeName from it.
     */
    public static final String TYPEID = "TYPEID";

    /**
     * Parallel arrays in which typeId[i] belongs to typeName[i]; the failure toasts index typeName
     * with the numeric id minus one.
     */
    private static final String[] typeId = {"1", "2", "3"};
    private static final String[] typeName = {"社保机构", "定点医院", "定点药店"};
    /**
     * Sent through currentDistrict as the citycode query of every list request.
     */
    private static final String DISTRICT_CODE_TIANJIN = "120000";
    private static final String DISTRICT_NAME_TIANJIN = "天津";

    //content
    private ContentAdapter mContentAdapter;
    /**
     * Backing list held by the adapter; callbacks change it in place and then call
     * notifyDataSetChanged so the rows redraw.
     */
    private List<SubLbsInfo> mContentList;
    private PullToRefreshListView listViewContent;

    private CustomPD cpd;
    /**
     * 1-based page of the latest request; a pull-up increments it before the request and a failed
     * request decrements it again.
     */
    private int currentPage = 1;
    private int PAGE_SIZE = 10;
    private String thisTypeId;

    InstitutionNetInterface institutionNetInterface;

    /**
     * Region code sent as citycode; initData sets it once from getDefaultRegioncode.
     */
    private String currentDistrict;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_institution);

        // Null when the caller did not pass the extra, a case initView handles.
        thisTypeId = getIntent().getStringExtra(TYPEID);

        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        String actionBarTitle = "";
        // A non-null id other than the three known values still opens the screen, with an empty
        // title.
        if (null != thisTypeId) {
            if (thisTypeId.equals(typeId[0])) {
                actionBarTitle = typeName[0];
            } else if (thisTypeId.equals(typeId[1])) {
                actionBarTitle = typeName[1];
            } else if (thisTypeId.equals(typeId[2])) {
                actionBarTitle = typeName[2];
            }
            SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }, actionBarTitle);
        } else {
            Toast.makeText(this,"please check param passed in",Toast.LENGTH_SHORT).show();
            finish();
        }

        listViewContent = (PullToRefreshListView) findViewById(R.id.listViewContent);
        // Pulling starts enabled in both directions, so the refresh listeners set in initEvent
        // can fire.
        listViewContent.setMode(PullToRefreshBase.Mode.BOTH);
        listViewContent.setScrollingWhileRefreshingEnabled(true);

        // Progress dialog shown while each list or detail request is running and dismissed in
        // every callback.
        cpd = new CustomPD(this);
    }

    @Override
    public void initData() {

        mContentList = new ArrayList<SubLbsInfo>();
        mContentAdapter = new ContentAdapter(this, mContentList);

        // Stays null if never set; the fetch methods then send nothing.
        institutionNetInterface =
                new NRestAdapter<>(this, HttpHelper.loadNewBaseUrl(this), InstitutionNetInterface.class)
                        .create();

        currentDistrict = getDefaultRegioncode().getCode();

        // First load; currentPage already starts at 1, so a later pull-up asks for page 2.
        fetchInstitution(1);
    }

    @Override
    public void initEvent() {
        listViewContent.setAdapter(mContentAdapter);
        listViewContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resets paging so the next pull-up asks for page 2 again.
                currentPage = 1;
                fetchInstitution(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pre-increment: after page 1 this requests page 2; onFailure rolls the counter
                // back.
                fetchInstitution(++currentPage);
            }
        });

        listViewContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The data index is position minus one, so a tap reported as position 1 reads
                // mContentList.get(0).
                processGetInstitutionDetail(mContentList.get(position - 1).getInfoid());
            }
        });
    }

    /**
     * Thin wrapper that passes straight through to realFetchInstitution.
     */
    private void fetchInstitution(final int pageNo) {
        realFetchInstitution(pageNo);
    }

    private void realFetchInstitution(final int pageNo) {

        if (institutionNetInterface != null) {
            cpd.show();

            institutionNetInterface.list(thisTypeId, currentDistrict, pageNo, PAGE_SIZE,
                    new HCallback<HPaginationEntity<SubLbsInfo>>(this,
                            new TypeReference<HPaginationEntity<SubLbsInfo>>() {
                            }) {
                        @Override
                        public void onSuccess(int statusCode, List<Header> headers,
                                              HPaginationEntity<SubLbsInfo> oRet) {
                            // An empty page clears the whole list and shows a no-data toast, even
                            // when it is a later page.
                            if (oRet.getContent().size() != 0) {
                                // Page 1, from the initial load or a pull-down, replaces the rows;
                                // later pages append to them.
                                if (pageNo == 1) {
                                    mContentList.clear();
                                }
                                mContentList.addAll(oRet.getContent());
                                mContentAdapter.notifyDataSetChanged();

                                listViewContent.onRefreshComplete();

                                // DISABLED turns off pulling in both directions once the server
                                // reports the last page.
                                if (oRet.isLast()) {
                                    listViewContent.setMode(PullToRefreshBase.Mode.DISABLED);
                                }

                            } else {
                                mContentList.clear();
                                mContentAdapter.notifyDataSetChanged();
                                Toast.makeText(ServiceInstitutionActivity.this,"无此区域数据",Toast.LENGTH_SHORT).show();
                                listViewContent.onRefreshComplete();
                            }

                            if(cpd!=null && cpd.isShowing()) {
                                cpd.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, List<Header> headers, int infoCode,
                                              String infoMessage, Throwable throwable) {
                            if (StrUtil.isNotEmpty(infoMessage)) {
                                // The type name is picked by its id, for example "3" gives
                                // typeName[2].
                                showToast("获取" + typeName[Integer.valueOf(thisTypeId) - 1] + "数据失败: " + infoMessage);
                            } else {
                                showToast(R.string.error_unknown);
                            }
                            // Only a failed first page empties the list; a failed later page keeps
                            // the rows already loaded.
                            if (pageNo == 1) {
                                mContentList.clear();
                                mContentAdapter.notifyDataSetChanged();
                            }
                            listViewContent.onRefreshComplete();
                            if(cpd!=null && cpd.isShowing()) {
                                cpd.dismiss();
                            }
                            // Undoes a pull-up's pre-increment, so the next pull-up asks for the
                            // same page again.
                            currentPage--;
                        }
                    });
        }
    }

    /**
     * Builds the fixed default region; only its code is read, in initData.
     */
    private Regioncode getDefaultRegioncode(){
        Regioncode regioncode=new Regioncode();
        regioncode.setCode(DISTRICT_CODE_TIANJIN);
        regioncode.setName(DISTRICT_NAME_TIANJIN);
        return  regioncode;
    }
    /**
     * Fetches one institution by id and, on success, opens BaiduMapLocateActivity with the
     * longitude, latitude and institutionName extras.
     */
    private void processGetInstitutionDetail(String infoid){
        if (institutionNetInterface != null) {
            cpd.show();

            institutionNetInterface.detail(infoid,new HCallback<SubLbsInfoDetail>(this,SubLbsInfoDetail.class){

                @Override
                public void onSuccess(int statusCode, List<Header> headers, SubLbsInfoDetail oRet) {

                    // The dialog is closed before the map screen starts, so it is not left showing
                    // behind the new activity.
                    if(cpd!=null &&cpd.isShowing()) {
                        cpd.dismiss();
                    }

                    Intent intent=new Intent();
                    intent.putExtra("longitude",oRet.getLongitude());
                    intent.putExtra("latitude",oRet.getLatitude());
                    intent.putExtra("institutionName",oRet.getOrgname());
                    intent.setClass(ServiceInstitutionActivity.this, BaiduMapLocateActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onFailure(int statusCode, List<Header> headers, int infoCode,
                                              String infoMessage, Throwable throwable) {
                    if(cpd!=null&&cpd.isShowing()) {
                        cpd.dismiss();
                    }
                    if (StrUtil.isNotEmpty(infoMessage)) {
                        showToast("获取" + typeName[Integer.valueOf(thisTypeId) - 1] + "详情数据失败: " + infoMessage);
                    } else {
                        showToast(R.string.error_unknown);
                    }

                }
            });
        }
    }

    /**
     * Renders each SubLbsInfo as a single row that shows its orgname.
     */
    private class ContentAdapter extends BaseListAdapter<SubLbsInfo> {

        public ContentAdapter(Context context) {
            super(context);
        }

        public ContentAdapter(Context context, List<SubLbsInfo> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Inflates a row and builds its holder only when no recycled view is given; a recycled
            // view reuses the holder stored in its tag.
            if (convertView == null) {
                convertView = getmInflater().inflate(R.layout.view_institution_list_item, null);
                holder = new ViewHolder();

                holder.txtItem = (TextView) convertView.findViewById(R.id.txtItem);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Sets the background on every bind, so a reused view always gets the same white
            // background.
            convertView.setBackgroundColor(getResources().getColor(R.color.white));

            SubLbsInfo item = (SubLbsInfo) getList().get(position);

            holder.txtItem.setText(item.getOrgname());

            return convertView;
        }

        private class ViewHolder {
            private TextView txtItem;
        }
    }

}
