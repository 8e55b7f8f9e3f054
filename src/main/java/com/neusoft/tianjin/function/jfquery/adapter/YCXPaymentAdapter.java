/*
 * Shows each YCXPaymentDTO as a row of nine text fields. getView inflates adapter_ycx_list for a
 * new row and keeps a ViewHolder in its tag. It then copies nine getter values from the item at
 * the given position into the views unchanged, with no lookup or formatting.
 */
package com.neusoft.tianjin.function.jfquery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.jfquery.item.YCXPaymentDTO;

import java.util.List;

public class YCXPaymentAdapter extends BaseListAdapter<YCXPaymentDTO> {

	private List<YCXPaymentDTO> list;

	/**
	 * The caller's list is stored by reference, so additions or removals made later are seen by
	 * the next getView.
	 */
	public YCXPaymentAdapter(Context ctx, List<YCXPaymentDTO> dataList) {
		super(ctx, dataList);
		list = dataList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			convertView = getmInflater().inflate(R.layout.adapter_ycx_list, null);
			vh = new ViewHolder();
			convertView.setTag(vh);
		} else
			vh = (ViewHolder) convertView.getTag();
		// Each holder field goes with the view id of the same suffix, such as jfssny with
		// txt_jfssny. Keeping holder names, view ids and getters in line is what ties each column
		// to its value.
		vh.jfssny = (TextView) convertView.findViewById(R.id.txt_jfssny);
		vh.fkssny = (TextView) convertView.findViewById(R.id.txt_fkssny);
		vh.jfjs = (TextView) convertView.findViewById(R.id.txt_jfjs);
		vh.ssny = (TextView) convertView.findViewById(R.id.txt_ssny);
		vh.jflx = (TextView) convertView.findViewById(R.id.txt_jflx);
		vh.dwdm = (TextView) convertView.findViewById(R.id.txt_dwdm);
		vh.dwmc = (TextView) convertView.findViewById(R.id.txt_dwmc);
		vh.dwhzh = (TextView) convertView.findViewById(R.id.txt_dwhzh);
		vh.grjfhzh = (TextView) convertView.findViewById(R.id.txt_grjfhzh);
		// Each binding calls list.get(position) again, so the index must stay below the list size
		// for all nine calls.
		vh.jfssny.setText(list.get(position).getAae002());
		vh.fkssny.setText(list.get(position).getAae003());
		vh.jfjs.setText(list.get(position).getAae180());
		vh.ssny.setText(list.get(position).getAab191());
		vh.jflx.setText(list.get(position).getAaa115());
		vh.dwdm.setText(list.get(position).getAab003());
		vh.dwmc.setText(list.get(position).getAab004());
		vh.dwhzh.setText(list.get(position).getCompanyAccount());
		vh.grjfhzh.setText(list.get(position).getPersonAccount());
		return convertView;
	}

	/**
	 * The holder is the row's tag and comes back with a recycled row; all nine fields are refilled
	 * on every call.
	 */
	class ViewHolder {
		TextView jfssny;
		TextView fkssny;
		TextView jfjs;
		TextView ssny;
		TextView jflx;
		TextView dwdm;
		TextView dwmc;
		TextView dwhzh;
		TextView grjfhzh;
	}

}
