/*
 * Lists InjuryRegisterDTO records as rows showing hospital, begin time, end time and diseases,
 * inflated from the injury register item layout. getView reuses a recycled row and its tagged
 * ViewHolder when given one; otherwise it inflates a row and binds a new holder. It then copies
 * the four values of the item at the position into that holder.
 */
package com.neusoft.tianjin.function.tj.gongshang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.gongshang.entity.InjuryRegisterDTO;

import java.util.List;

public class InjuryHospitalAdapter extends BaseListAdapter<InjuryRegisterDTO> {
    public InjuryHospitalAdapter(Context context, List<InjuryRegisterDTO> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = getmInflater().inflate(R.layout.activity_gongshang_injury_register_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // The tag was set when this row was inflated, so the holder already points at the
            // row's four TextViews.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        InjuryRegisterDTO item = this.getList().get(position);
        viewHolder.tv_hospital.setText(item.getHospital());
        viewHolder.tv_beginTime.setText(item.getBeginTime());
        viewHolder.tv_endTime.setText(item.getEndTime());
        viewHolder.tv_diseases.setText(item.getDiseases());
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_hospital)
        TextView tv_hospital;
        @Bind(R.id.tv_beginTime)
        TextView tv_beginTime;
        @Bind(R.id.tv_endTime)
        TextView tv_endTime;
        @Bind(R.id.tv_diseases)
        TextView tv_diseases;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
