/*
 * Fills one list row per AuxiliaryApplianceDTO with its project name, data and service life.
 * getView inflates a row only when the list has none to recycle and stores a ViewHolder as the
 * row's tag. On later calls it takes the holder back from that tag before writing the item at the
 * given position.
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
import com.neusoft.tianjin.function.tj.gongshang.entity.AuxiliaryApplianceDTO;

import java.util.List;

public class AuxiliaryApplianceAdapter extends BaseListAdapter<AuxiliaryApplianceDTO> {
    public AuxiliaryApplianceAdapter(Context context, List<AuxiliaryApplianceDTO> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means there is no recycled row; the holder is created once per
        // inflated row, so the ButterKnife lookups are not repeated on each scroll.
        if (convertView == null) {
            convertView = getmInflater().inflate(R.layout.activity_gongshang_injury_auxiliary_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AuxiliaryApplianceDTO item = this.getList().get(position);
        viewHolder.tv_projectName.setText(item.getProjectName());
        viewHolder.tv_data.setText(item.getData());
        viewHolder.tv_serviceLife.setText(item.getServiceLife());
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_projectName)
        TextView tv_projectName;
        @Bind(R.id.tv_data)
        TextView tv_data;
        @Bind(R.id.tv_serviceLife)
        TextView tv_serviceLife;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
