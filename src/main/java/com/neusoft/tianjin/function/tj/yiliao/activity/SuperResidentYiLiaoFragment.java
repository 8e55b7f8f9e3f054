/*
 * Shows one medical-expense list, chosen by the fragment's position argument, which maps to query
 * type "01", "02" or "03". onCreate shows a progress dialog, creates the adapter over mEntities
 * and reads the auth header and person id. onCreateView attaches that adapter and finds the error
 * prompt views. onResume runs querylist every time the fragment resumes, always for the current
 * calendar year. A successful non-empty response replaces the contents of mEntities in place, and
 * a failure that carries a message shows the prompt.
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

public class SuperResidentYiLiaoFragment extends Fragment {

	private static final String ARG_POSITION = "position";

	private PullToRefreshListView lv_list;
	
	private ResidentYiLiaoAdapter adapter; 

	private int position;

	private CustomPD cpd;

	
	private List<MedExpenditureDTO>mEntities;
	private View viewPrompt;
	private TextView textViewErrorTitle,textViewErrorDetail;
	
	private String personid;
	private String authorization;
	/**
	 * Indexed by position: 0 gives "01", 1 gives "02" and 2 gives "03". Any other position throws
	 * an index error in querylist.
	 */
	private String []type={"01","02","03"};
	/**
	 * Stores position in the arguments bundle, which the framework keeps when it recreates the
	 * fragment, so onCreate can read it back.
	 */
	public static SuperResidentYiLiaoFragment newInstance(int position) {
		SuperResidentYiLiaoFragment f = new SuperResidentYiLiaoFragment();
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		f.setArguments(b);
		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cpd = new CustomPD(getActivity());
		// The dialog is shown only here, so only the first query after onCreate displays it; both
		// callbacks dismiss it if it is still showing.
		cpd.show();
		position = getArguments().getInt(ARG_POSITION);
		
		mEntities = new ArrayList<MedExpenditureDTO>();
		adapter=new ResidentYiLiaoAdapter(getActivity(), mEntities, "");
		// Without a login token, authorization and personid stay null. The person id comes from
		// the first associated person.
		if (LoginModel.readLoginAuthDTO() != null && StrUtil.isNotEmpty(LoginModel.readLoginAuthDTO().getToken())) {
			authorization = LoginModel.readLoginAuthDTO().getType() + " " + LoginModel.readLoginAuthDTO().getToken();
			if(LoginModel.readLoginUserInfo() != null){
				Person person = LoginModel.readLoginUserInfo().getAssociatedPersons().get(0);
				personid = person.getId();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view =LayoutInflater.from(getActivity()).inflate(R.layout.activity_residentyiliao_fragment, null);
	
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
		// Re-queries on every resume, including returns from another screen.
		querylist();  
	}
	private void querylist(){
		// Toasts the position on every query.
		Utils.toast(getActivity(), "position: ="+position);
		MedicalExpenseInterface service = new NRestAdapter<MedicalExpenseInterface>(getActivity(), HttpHelper.loadNewBaseUrl(getActivity()), MedicalExpenseInterface.class)
				.create();
		// The year sent is the current calendar year.
		service.getInfo(authorization, personid,type[position], String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), new HCallback<MedExpenditure>(getActivity(), MedExpenditure.class) {

			@Override  
			public void onSuccess(int statusCode, List<Header> headers, MedExpenditure oRet) {
				lv_list.setVisibility(View.VISIBLE);
				viewPrompt.setVisibility(View.GONE);
				// An empty result only shows a toast; rows from an earlier query stay in mEntities
				// and remain on screen.
				if (oRet.getMedExpenditureListDTO().size() > 0) {
					lv_list.setMode(PullToRefreshBase.Mode.DISABLED);
					mEntities.clear();
						mEntities.addAll(oRet.getMedExpenditureListDTO());
					adapter.notifyDataSetChanged();
					lv_list.onRefreshComplete();
				}else{
					Utils.toast(getActivity(), "无符合条件的数据");
				}
				if (cpd != null && cpd.isShowing()) {
					cpd.dismiss();
				} 
			}

			@Override
			public void onFailure(int statusCode, List<Header> headers, int infoCode, String infoMessage, Throwable throwable) {
				if (cpd != null && cpd.isShowing()) {
					cpd.dismiss();
				} 
				
				// A failure without a message only dismisses the dialog, and the prompt keeps its
				// previous visibility and text.
				if (StrUtil.isNotEmpty(infoMessage)) {
					viewPrompt.setVisibility(View.VISIBLE);
					textViewErrorTitle.setText("获取数据失败！");
					textViewErrorDetail.setText(infoMessage);
				}
			}
		});
	}
}
