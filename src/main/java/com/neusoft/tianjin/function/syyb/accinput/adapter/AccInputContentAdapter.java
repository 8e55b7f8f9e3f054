/*
 * Renders a list of AccInputEntity records for a ListView, one row per entry. getView reuses a
 * recycled row when it is given one and keeps the row's ViewHolder in the view's tag. The three
 * text fields are therefore looked up only when a row is first inflated. Each call then fills the
 * date, the mapped type label and the total amount from the entry at that position.
 */
package com.neusoft.tianjin.function.syyb.accinput.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.base.util.MyTimeUtil;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.codemap.AccInputTypeCodeMapHelper;
import com.neusoft.tianjin.function.syyb.accinput.data.AccInputEntity;

import java.util.List;

/**
 * 功能：划入划出记录adapter
 */
public class AccInputContentAdapter extends BaseListAdapter<AccInputEntity> {

    public AccInputContentAdapter(Context context) {
        super(context);
    }

    /**
     * 构造方法
     * 
     * @param context 上下文
     * @param data 数据
     */
    public AccInputContentAdapter(Context context, List<AccInputEntity> data) {
        super(context, data);
    }

    static class ViewHolder {
        @Bind(R.id.txt_change_type)
        TextView txt_change_type;

        @Bind(R.id.txt_change_time)
        TextView txt_change_time;

        @Bind(R.id.txt_change_amount_sum)
        TextView txt_change_amount_sum;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so a new row is inflated and gets a
        // fresh holder as its tag; otherwise the tag set here earlier is read back.
        if (convertView == null) {
            convertView = this.getmInflater().inflate(R.layout.view_accinput_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        AccInputEntity entity = this.getList().get(position);
        try {
            // If the yyyyMMdd to yyyy-MM-dd conversion throws, the exception message is logged and
            // the unconverted string is shown instead.
            holder.txt_change_time.setText(MyTimeUtil.transferDateByStr(entity.getChangeTime(), "yyyyMMdd", "yyyy-MM-dd"));
        }
        catch (Exception e) {
            LogUtil.e(AccInputContentAdapter.class.getSimpleName(), e.getMessage());
            holder.txt_change_time.setText(entity.getChangeTime());
        }

        holder.txt_change_type.setText((CharSequence) AccInputTypeCodeMapHelper.getInstance().get(entity.getChangeType()));
        holder.txt_change_amount_sum.setText(entity.getChangeAmountSum());

        return convertView;
    }

}
