/*
 * Shows one row per hospital, binding name, phone, address and introduction directly and
 * translating the level code through a shared code map. A query type given at construction decides
 * whether every row shows an arrow. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.neusoft.tianjin.function.syyb.hospital.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.codemap.HospitalTypeCodeMapHelper;
import com.neusoft.tianjin.function.syyb.hospital.data.HospitalEntity;

import java.util.List;

/**
 * 类功能描述：医院列表适配器
 * 
 */
public class HospitalContentAdapter extends BaseListAdapter<HospitalEntity> {
	
	/** 查询类型  */
    private String type; 
    /**
     * 方法描述：构造方法 
     * @param context
     */
    public HospitalContentAdapter(Context context) {
        // This constructor leaves type null, so "1".equals(type) is false and the arrow stays
        // invisible on every row.
        super(context);
    }

    /**
     * 方法描述：构造方法
     * @param context 上下文
     * @param list 医院Entity列表
     * @param type    查询类型
     */
    public HospitalContentAdapter(Context context,
            List<HospitalEntity> list,String type) {
        super(context, list);
        // The value applies to the whole list; only "1" makes getView show the arrow.
        this.type = type;
    }

    /**
     * 方法描述：BaseListAdapter.java中的方法
     * @param position
     * @param convertView
     * @param parent
     * @return
     * @see com.neusoft.si.base.ui.adapter.BaseListAdapter#getView(int,
     *      android.view.View, android.view.ViewGroup)
     */
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and lookups run only for a new row; recycled rows take the cached holder from
        // the tag.
        if (convertView == null) {
            convertView = getmInflater().inflate(
                    R.layout.view_hospital_list_item, null);
            holder = new ViewHolder();
            holder.txtName = (TextView) convertView.findViewById(R.id.txtName);
            holder.txtLevel = (TextView) convertView.findViewById(R.id.txtLevel);
            holder.txtPhone = (TextView) convertView.findViewById(R.id.txtPhone);
            holder.txtAddress = (TextView) convertView.findViewById(R.id.txtAddress);
            holder.txtIntroduction = (TextView) convertView.findViewById(R.id.txtIntroduction);
            holder.image_view_arrow = (ImageView) convertView.findViewById(R.id.image_view_arrow);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HospitalEntity hospital = (HospitalEntity) getList().get(position);
        holder.txtName.setText(hospital.getName());
        // The stored level code is looked up in the shared hospital-type map, and the result is
        // cast to text for display.
        holder.txtLevel.setText((CharSequence) HospitalTypeCodeMapHelper.getInstance().get(hospital.getLevel()));
        holder.txtPhone.setText(hospital.getPhone());
        holder.txtAddress.setText(hospital.getAddress());
        holder.txtIntroduction.setText(hospital.getIntroduction());
        // 查询类型为"1"时显示箭头
        if("1".equals(type)){
        	holder.image_view_arrow.setVisibility(View.VISIBLE);
        }else{
        	// INVISIBLE rather than GONE keeps the arrow's space, so the row layout is the same
        	// whichever type is used.
        	holder.image_view_arrow.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Holds the views of one hospital row, including the arrow whose visibility depends on type.
     */
    private class ViewHolder {
        TextView txtName;
        TextView txtLevel;
        TextView txtPhone;
        TextView txtAddress;
        TextView txtIntroduction;
        ImageView image_view_arrow;
    }
}
