/*
 * Fills one list row per TransferStatusDTO with six text values. getView inflates the row layout
 * only when no recycled view is passed and stores a ViewHolder in the view's tag. It then sets the
 * TextViews from the item at that position on every call, so a reused row always shows the current
 * item. Rows have no click handling.
 */
package com.neusoft.tianjin.function.tj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.entity.TransferStatusDTO;

import java.util.List;

public class ZhuanYiAdapter extends BaseListAdapter<TransferStatusDTO> {
    public ZhuanYiAdapter(Context context, List<TransferStatusDTO> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflating and binding happen only for a fresh row. For a recycled view, the holder
        // created back then is read from the tag, which saves repeating the view lookups on each
        // scroll.
        if (convertView == null) {
            convertView = getmInflater().inflate(R.layout.activity_transfer_transfer_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cast assumes the base class list holds a TransferStatusDTO at every requested
        // position. All six fields are overwritten below, so nothing from the row's earlier item
        // remains visible.
        TransferStatusDTO item = (TransferStatusDTO) getList().get(position);

        holder.tv_changeDate.setText(item.getChangeDate());
        holder.tv_contactNoteNumber.setText(item.getContactNoteNumber());
        holder.tv_operator.setText(item.getOperator());
        holder.tv_insurance.setText(item.getInsurance());
        holder.tv_transBusStep.setText(item.getTransBusStep());
        holder.tv_transDirection.setText(item.getTransDirection());
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_changeDate)
        TextView tv_changeDate;
        @Bind(R.id.tv_contactNoteNumber)
        TextView tv_contactNoteNumber;
        @Bind(R.id.tv_operator)
        TextView tv_operator;
        @Bind(R.id.tv_insurance)
        TextView tv_insurance;
        @Bind(R.id.tv_transBusStep)
        TextView tv_transBusStep;
        @Bind(R.id.tv_transDirection)
        TextView tv_transDirection;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
