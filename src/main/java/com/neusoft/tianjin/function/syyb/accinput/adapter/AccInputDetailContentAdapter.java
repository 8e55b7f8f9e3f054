/*
 * Renders AccInputDetail items as rows of belong time and change amount, using the same recycling
 * pattern as AccInputContentAdapter. A new row is inflated and tagged with its ViewHolder only
 * when convertView is null, and later calls read the holder back from the tag.
 */
package com.neusoft.tianjin.function.syyb.accinput.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.syyb.accinput.data.AccInputDetail;

import java.util.List;

/**
 * 功能：划入划出明细adapter
 */
public class AccInputDetailContentAdapter extends BaseListAdapter<AccInputDetail> {

    public AccInputDetailContentAdapter(Context context) {
        super(context);
    }

    /**
     * 构造方法
     * 
     * @param context 上下文
     * @param data 数据
     */
    public AccInputDetailContentAdapter(Context context, List<AccInputDetail> data) {
        super(context, data);
    }

    static class ViewHolder {
        @Bind(R.id.txt_belong_time)
        TextView txt_belong_time;

        @Bind(R.id.txt_change_amount)
        TextView txt_change_amount;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = this.getmInflater().inflate(R.layout.view_accinput_detail_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The background is set to white on every call, not only when a row is inflated, so
        // recycled rows get it too.
        convertView.setBackgroundColor(getContext().getResources().getColor(R.color.white));

        AccInputDetail detail = this.getList().get(position);
        // Both values are shown as the stored strings, with no formatting.
        holder.txt_belong_time.setText(detail.getBelongTime());
        holder.txt_change_amount.setText(detail.getChangeAmount());

        return convertView;
    }

}
