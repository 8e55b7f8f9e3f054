/*
 * Shows a list of MaternityClinicDTO records, one row each, on top of BaseListAdapter, which holds
 * the context, inflater and list. getView reuses a recycled row when one is passed in and takes
 * its ViewHolder from the view tag. Otherwise it inflates a new row, and the ViewHolder
 * constructor binds the seven TextViews through ButterKnife. The seven string fields of the record
 * at that position are then written into those TextViews.
 */
package com.neusoft.tianjin.function.tj.shengyu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.shengyu.entity.MaternityClinicDTO;

import java.util.List;

/**
 * Title: ShengyuHospitalNetworkAdapter
 * Description: 门急诊记录适配器
 */
public class ShengyuHospitalNetworkAdapter extends BaseListAdapter<MaternityClinicDTO>{

    public ShengyuHospitalNetworkAdapter(Context context, List<MaternityClinicDTO> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and id lookup happen only for a new row; storing the holder as the tag lets
        // later calls for a reused row skip both.
        if (convertView == null){
            convertView = getmInflater().inflate(R.layout.activity_shengyu_network_type_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All seven views are rewritten on every call, so a reused row keeps nothing from the
        // record it showed before.
        MaternityClinicDTO info = getList().get(position);
        holder.tv_date.setText(info.getDate());
        holder.tv_hospital.setText(info.getHospital());
        holder.tv_leaveDate.setText(info.getLeaveDate());
        holder.tv_occurAmount.setText(info.getOccurAmount());
        holder.tv_paymentAmount.setText(info.getPaymentAmount());
        holder.tv_selfAmount.setText(info.getSelfAmount());
        holder.tv_type.setText(info.getType());
        return convertView;
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor and must keep the names and ids
     * that the matching ViewBinder sets.
     */
    class ViewHolder{
        @Bind(R.id.tv_date)
        TextView tv_date;

        @Bind(R.id.tv_hospital)
        TextView tv_hospital;

        @Bind(R.id.tv_leaveDate)
        TextView tv_leaveDate;

        @Bind(R.id.tv_occurAmount)
        TextView tv_occurAmount;

        @Bind(R.id.tv_paymentAmount)
        TextView tv_paymentAmount;

        @Bind(R.id.tv_selfAmount)
        TextView tv_selfAmount;

        @Bind(R.id.tv_type)
        TextView tv_type;

        public ViewHolder(View v) {
            ButterKnife.bind(this,v);
        }
    }

}
