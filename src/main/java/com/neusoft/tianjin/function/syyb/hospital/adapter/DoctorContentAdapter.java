/*
 * Shows one row per doctor from the base adapter's list. getView fills six text fields from a
 * DoctorData item and reuses rows through a ViewHolder kept in the view's tag, so view lookups
 * happen only when a row is first inflated.
 */
package com.neusoft.tianjin.function.syyb.hospital.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.syyb.hospital.data.DoctorData;

import java.util.List;

/**
 * 类功能描述： 医生列表适配器
 * 
 */
public class DoctorContentAdapter extends BaseListAdapter<DoctorData> {

    /**
     * 方法描述：构造方法
     * 
     * @param context
     */
    public DoctorContentAdapter(Context context) {
        super(context);
    }

    /**
     * 方法描述：构造方法
     * 
     * @param context
     *            上下文
     * @param list
     *            医生Data列表

     */
    public DoctorContentAdapter(Context context, List<DoctorData> list) {
        super(context, list);

    }

    /**
     * 方法描述：BaseListAdapter.java中的方法
     * 
     * @param position
     * @param convertView
     * @param parent
     * @return
     * @see com.neusoft.si.base.ui.adapter.BaseListAdapter#getView(int,
     * android.view.View, android.view.ViewGroup)
     * 
     */

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and searched with findViewById; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = getmInflater().inflate(R.layout.view_doctor_list_item,
                    null);
            holder = new ViewHolder();
            holder.txtDoctorName = (TextView) convertView.findViewById(R.id.txtDoctorName);
            holder.txtLevel = (TextView) convertView.findViewById(R.id.txtLevel);
            holder.txtHospitalName = (TextView) convertView.findViewById(R.id.txtHospitalName);
            holder.txtSubClinicName = (TextView) convertView.findViewById(R.id.txtSubClinicName);
            holder.txtIntroduction = (TextView) convertView.findViewById(R.id.txtIntroduction);
            holder.txtExpert = (TextView) convertView.findViewById(R.id.txtExpert);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The item comes from getList() at the given position. Every field is overwritten on each
        // bind, so a recycled row never keeps the previous doctor's values.
        DoctorData doctor = (DoctorData) getList().get(position);
        holder.txtDoctorName.setText(doctor.getName());
        holder.txtLevel.setText(doctor.getLevel());
        holder.txtHospitalName.setText(doctor.getHospitalName());
        holder.txtSubClinicName.setText(doctor.getSubClinicName());
        holder.txtIntroduction.setText(doctor.getIntroduction());
        holder.txtExpert.setText(doctor.getExpert());
        return convertView;
    }

    /**
     * Caches the six TextViews of a doctor row so that binding avoids repeated lookups.
     */
    private class ViewHolder {
        TextView txtDoctorName;
        TextView txtLevel;
        TextView txtHospitalName;
        TextView txtSubClinicName;
        TextView txtIntroduction;
        TextView txtExpert;
    }

}
