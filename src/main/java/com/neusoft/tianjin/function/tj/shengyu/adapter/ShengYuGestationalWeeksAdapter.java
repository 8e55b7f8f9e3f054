/*
 * List adapter for gestation records. getView inflates one row layout, keeps its two TextViews in
 * a ViewHolder stored as the view's tag, and fills them from the record at that position.
 */
package com.neusoft.tianjin.function.tj.shengyu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.shengyu.entity.MaternityGestationDTO;

import java.util.List;

/**
 * 孕周查询列表：每行显示胎数和标准
 */
public class ShengYuGestationalWeeksAdapter extends BaseListAdapter<MaternityGestationDTO> {

    public ShengYuGestationalWeeksAdapter(Context context, List<MaternityGestationDTO> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in the tag, so inflation and findViewById run
        // only for new rows.
        if (convertView == null) {
            // Inflating with a null parent means the layout params of the row's root element are
            // not applied from the list.
            convertView = getmInflater().inflate(R.layout.activity_shengyu_gestational_weeks_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both texts are set on every call, reused rows included, so no values from an earlier row
        // remain.
        MaternityGestationDTO item = getList().get(position);
        holder.tv_gestation.setText(item.getGestation()); // 胎数
        holder.tv_standard.setText(item.getStandard()); // 标准
        return convertView;
    }

    class ViewHolder {
        TextView tv_gestation;
        TextView tv_standard;

        ViewHolder(View view) {
            tv_gestation = (TextView) view.findViewById(R.id.tv_gestation);
            tv_standard = (TextView) view.findViewById(R.id.tv_standard);
        }
    }
}
