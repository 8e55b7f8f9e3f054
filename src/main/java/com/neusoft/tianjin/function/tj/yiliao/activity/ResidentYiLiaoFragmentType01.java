/*
 * Lists the signed-in person's medical expenditure records of type "01" for the current calendar
 * year. onCreate shows a progress dialog, creates the adapter over the shared list mEntities, and
 * builds the authorization value and person id from stored login data. onCreateView inflates the
 * layout and finds the list and the error prompt. Every onResume calls querylist, whose callbacks
 * either refill mEntities and refresh the adapter, or show the server's error message. The
 * callbacks use the view fields, so a query relies on onCreateView having run first.
 */
package com.neusoft.tianjin.function.tj.yiliao.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.CustomPD;
import com.neusoft.base.util.Utils;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshBase;
import com.neusoft.si.base.ui.view.pull2fresh.PullToRefreshListView;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.account.data.Person;
import com.neusoft.tianjin.account.manager.LoginModel;
import com.neusoft.tianjin.function.tj.yiliao.adapter.ResidentYiLiaoAdapter;
import com.neusoft.tianjin.function.tj.yiliao.entity.MedExpenditure;
import com.neusoft.tianjin.function.tj.yiliao.entity.MedExpenditureDTO;
import com.neusoft.tianjin.function.tj.yiliao.net.MedicalExpenseInterface;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.client.Header;

/**
 * 居民医疗费用列表（类型 01）
 */
public class ResidentYiLiaoFragmentType01 extends Fragment {

    /**
     * Record category sent as the type argument of each request. The other two list fragments
     * differ from this one mainly in this value and in the layout they inflate.
     */
    private String type = "01";
    private ResidentYiLiaoAdapter adapter;
    /**
     * The same list instance the adapter was built with, so changes made here reach the screen
     * only after notifyDataSetChanged.
     */
    private List<MedExpenditureDTO> mEntities;
    private PullToRefreshListView lv_list;
    /**
     * Token type and token joined by one space: type "T" with token "abc" gives "T abc". It stays
     * null when no token is stored.
     */
    private String authorization;
    /**
     * Id of the first person associated with the logged-in user. It stays null when no user info
     * is stored.
     */
    private String personid;
    /**
     * Progress dialog shown once in onCreate and dismissed by whichever callback of the first
     * query arrives. Later queries do not show it again.
     */
    private CustomPD cpd;
    private View viewPrompt;
    private TextView textViewErrorTitle;
    private TextView textViewErrorDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cpd = new CustomPD(getActivity());
        cpd.show();
        mEntities = new ArrayList<MedExpenditureDTO>();
        adapter = new ResidentYiLiaoAdapter(getActivity(), mEntities, "");
        // A missing login record or an empty token leaves both authorization and personid null,
        // and querylist still sends its request with those values.
        if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
            this.authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
            if (LoginModel.readLoginUserInfo() != null) //当前登录用户
            {
                // Takes element 0 of the associated persons list and casts it to Person, so that
                // list must hold at least one Person whenever user info exists.
                this.personid = ((Person) LoginModel.readLoginUserInfo().getAssociatedPersons().get(0)).getId();//登录人员id
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so layout parameters for the root from container
        // are not applied.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_residentyiliao_fragment01, null);
        lv_list = (PullToRefreshListView) view.findViewById(R.id.lv_list);
        lv_list.setAdapter(adapter);
        viewPrompt = view.findViewById(R.id.viewPrompt);
        textViewErrorTitle = (TextView) viewPrompt.findViewById(R.id.textViewErrorTitle);
        textViewErrorDetail = (TextView) viewPrompt.findViewById(R.id.textViewErrorDetail);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // A query is sent each time the fragment resumes, so the list reloads whenever it becomes
        // visible again.
        querylist();

    }

    private void querylist() {
        Utils.toast(getActivity(), "position: =" + type);
        // A new adapter and service proxy are built for each query, against the base URL supplied
        // by HttpHelper.
        NRestAdapter<MedicalExpenseInterface> restAdapter = new NRestAdapter<MedicalExpenseInterface>(
                getActivity(), HttpHelper.loadNewBaseUrl(getActivity()),
                MedicalExpenseInterface.class);
        // Arguments in order: authorization, person id, record type, and the current year from the
        // device clock as a decimal string.
        restAdapter.create().getInfo(authorization, personid, type, String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), new HCallback<MedExpenditure>(getActivity(), MedExpenditure.class) {

            @Override
            public void onSuccess(int statusCode, List<Header> headers, MedExpenditure oRet) {
                lv_list.setVisibility(View.VISIBLE);
                viewPrompt.setVisibility(View.GONE);
                // Only a non-empty result replaces mEntities. An empty list leaves any earlier
                // entries on screen and keeps the pull mode unchanged. After data arrives,
                // pull-to-refresh is disabled and onRefreshComplete ends the list's refreshing
                // state.
                if (oRet.getMedExpenditureListDTO().size() > 0) {
                    lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
                    mEntities.clear();
                    mEntities.addAll(oRet.getMedExpenditureListDTO());
                    adapter.notifyDataSetChanged();
                    lv_list.onRefreshComplete();
                }
                // The null and isShowing checks let later queries, whose dialog is already gone,
                // skip the dismiss.
                if (cpd != null && cpd.isShowing()) {
                    cpd.dismiss();
                }

            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int infoCode,
                                  String infoMessage, Throwable throwable) {
                if (cpd != null && cpd.isShowing()) {
                    cpd.dismiss();
                }
                // The prompt appears only when the failure carries a non-empty message. Otherwise
                // the screen stays as it was, apart from the closed dialog.
                if (StrUtil.isNotEmpty(infoMessage)) {
                    viewPrompt.setVisibility(View.VISIBLE);
                    textViewErrorTitle.setText("获取数据失败！");
                    textViewErrorDetail.setText(infoMessage);
                }
            }
        });
    }

}
