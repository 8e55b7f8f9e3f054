/*
 * Lists the available schedule slots for booking. Each row shows the formatted date and session,
 * type, price and remaining count. Its button starts OrderActivity with the row's ScheduleData
 * passed as an intent extra. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.neusoft.tianjin.function.syyb.hospital.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.neusoft.base.util.MyTimeUtil;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.syyb.hospital.activity.OrderActivity;
import com.neusoft.tianjin.function.syyb.hospital.data.ScheduleData;

import java.util.List;

/**
 * 类功能描述：排班列表适配器
 * 
 */
public class ScheduleContentAdapter extends BaseListAdapter<ScheduleData> {
	
    /**
     * 方法描述：构造方法 
     * @param context
     */
    public ScheduleContentAdapter(Context context) {
        super(context);
    }

    /**
     * 方法描述：构造方法
     * @param context 上下文
     * @param list 排班列表
     */
    public ScheduleContentAdapter(Context context,
            List<ScheduleData> list) {
        super(context, list);
    }

    /**
     * 方法描述：返回一个视图
     * @param position
     * @param convertView
     * @param parent
     * @return 视图
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and lookups run only for a new row; recycled rows reuse the holder stored in
        // the tag.
        if (convertView == null) {
            convertView = getmInflater().inflate(
                    R.layout.view_schedule_list_item, null);
            holder = new ViewHolder();
            holder.txtScheduleTime = (TextView) convertView.findViewById(R.id.txtScheduleTime);
            holder.txtPrice = (TextView) convertView.findViewById(R.id.txtPrice);
            holder.txtType = (TextView) convertView.findViewById(R.id.txtType);
            holder.btnOder = (Button) convertView.findViewById(R.id.btnOrder);
            holder.txtAvaiNo = (TextView) convertView.findViewById(R.id.txtAvaiNo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The background is reset to white on every bind, for new and recycled rows alike.
        convertView.setBackgroundColor(getContext().getResources().getColor(R.color.white));

        // Declared final so the button listener can capture this row's schedule.
        final ScheduleData schedule = (ScheduleData) getList().get(position);
        String scheduleDate;
        try {
			// Reformats yyyyMMdd as yyyy-MM-dd with the weekday name; on a parse error the error
			// is logged and the raw value is shown.
			scheduleDate = MyTimeUtil.transferDateByStr(schedule.getScheduleDate(), "yyyyMMdd", "yyyy-MM-dd E");
		} catch (Exception e) {
			LogUtil.e(ScheduleContentAdapter.class.getSimpleName(), e.getMessage());
			scheduleDate = schedule.getScheduleDate();
		}
        String noon = schedule.getNoon();
        schedule.getSign();
        // The date and the session are joined with a space; a null session prints as "null".
        holder.txtScheduleTime.setText(scheduleDate + " " + noon);
        holder.txtType.setText(schedule.getType());
        // The price is shown with the yuan unit appended.
        holder.txtPrice.setText(schedule.getPrice() + "元");
        holder.txtAvaiNo.setText(schedule.getAvaiNo());
        
        // The listener is replaced on each bind, so a recycled row books the schedule it now
        // displays.
        holder.btnOder.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getContext(), OrderActivity.class);
				// OrderActivity must read the extra under the same "ScheduleData" key; putExtra
				// accepts the object only because ScheduleData is Serializable or Parcelable.
				intent.putExtra("ScheduleData", schedule);
				getContext().startActivity(intent);
			}
		});
        return convertView;
    }
    
    /**
     * Caches the views of one schedule row, including the booking button.
     */
    private class ViewHolder {
        TextView txtScheduleTime;
        TextView txtPrice;
        TextView txtType;
        TextView txtAvaiNo;
        Button btnOder;
    }
}
