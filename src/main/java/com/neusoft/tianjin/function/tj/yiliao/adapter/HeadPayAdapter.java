/*
 * Shows HeadPayDTO records in a list, each row holding begin and end time, contracted diseases,
 * hospital and contracted time as plain text. Rows are recycled through a ViewHolder kept in the
 * view's tag, and every field is rewritten from the item at the requested position.
 */
package com.neusoft.tianjin.function.tj.yiliao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.yiliao.entity.HeadPayDTO;

import java.util.List;

public class HeadPayAdapter extends BaseListAdapter<HeadPayDTO> {

    public HeadPayAdapter(Context context, List<HeadPayDTO> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        ViewHolder holder;
        // A new row and holder are made only when the list has no view to recycle; a recycled view
        // already carries its holder in the tag.
        if (itemView == null) {
            itemView = getmInflater().inflate(R.layout.activity_treatment_headpay_item, null);
            holder = new ViewHolder(itemView);
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }

        // Strings are set as given, with no date reformatting, unlike the medical-expenditure
        // adapters.
        HeadPayDTO item = getList().get(position);
        holder.tv_beginTime.setText(item.getBeginTime());
        holder.tv_contractedDiseases.setText(item.getContractedDiseases());
        holder.tv_contractedHospital.setText(item.getContractedHospital());
        holder.tv_contractedTime.setText(item.getContractedTime());
        holder.tv_endTime.setText(item.getEndTime());

        return itemView;
    }

    /**
     * Field order here differs from the binder's order, which has no effect because each field is
     * matched by its own id.
     */
    class ViewHolder {
        @Bind(R.id.tv_beginTime)
        TextView tv_beginTime;
        @Bind(R.id.tv_endTime)
        TextView tv_endTime;
        @Bind(R.id.tv_contractedDiseases)
        TextView tv_contractedDiseases;
        @Bind(R.id.tv_contractedHospital)
        TextView tv_contractedHospital;
        @Bind(R.id.tv_contractedTime)
        TextView tv_contractedTime;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
