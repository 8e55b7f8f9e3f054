/*
 * Lists ContactNoteDTO transfer records, showing nine of each record's values per row. Tapping a
 * row's content area opens YanglaoTransferJinduDetailActivity with that record's transfer status.
 * getView reuses rows through a ViewHolder kept in the view's tag and rewrites every text for the
 * current record. It also replaces the click listener so that the listener refers to the record
 * now shown.
 */
package com.neusoft.tianjin.function.tj.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.activity.YanglaoTransferJinduDetailActivity;
import com.neusoft.tianjin.function.tj.entity.ContactNoteDTO;

import java.io.Serializable;
import java.util.List;

public class YanglaoZhuanYiAdapter extends BaseListAdapter<ContactNoteDTO> {
    /**
     * Kept to build the Intent and start the detail screen from the click listener.
     */
    private Context context;

    public YanglaoZhuanYiAdapter(Context context, List<ContactNoteDTO> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder tagged only when none is offered for reuse. A
        // reused row returns the holder stored on this path earlier.
        if (convertView == null) {
            convertView = getmInflater().inflate(R.layout.activity_transfer_yanglaotransfer_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the anonymous click listener below can capture this record.
        final ContactNoteDTO item = getList().get(position);
        holder.tv_name.setText(item.getName());
        holder.tv_contactNoteNumber.setText(item.getContactNoteNumber());
        holder.tv_operator.setText(item.getOperator());
        holder.tv_operateTime.setText(item.getOperateTime());
        holder.tv_socialEnsureNumber.setText(item.getSocialEnsureNumber());
        holder.tv_srcAgencyState.setText(item.getSrcAgencyState());
        holder.tv_tgtAgencyState.setText(item.getTgtAgencyState());
        holder.tv_transferInAgencyName.setText(item.getTransferInAgencyName());
        holder.tv_transferOutAgencyName.setText(item.getTransferOutAgencyName());
        // A new listener is set on each call, replacing the one from the row's previous record. A
        // tap on a reused row therefore opens the detail of the record it now shows.
        holder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The transfer status is cast to Serializable so it can travel in the Intent under
                // the key Detail. If the returned object is not Serializable, the cast throws when
                // the row is tapped.
                intent.putExtra("Detail", (Serializable) item.getTransferStatus());
                intent.setClass(context, YanglaoTransferJinduDetailActivity.class);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Holds the views found once per inflated row, so later getView calls only set texts and the
     * listener.
     */
    class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_contactNoteNumber)
        TextView tv_contactNoteNumber;
        @Bind(R.id.tv_operator)
        TextView tv_operator;
        @Bind(R.id.tv_operateTime)
        TextView tv_operateTime;
        @Bind(R.id.tv_socialEnsureNumber)
        TextView tv_socialEnsureNumber;
        @Bind(R.id.tv_srcAgencyState)
        TextView tv_srcAgencyState;
        @Bind(R.id.tv_tgtAgencyState)
        TextView tv_tgtAgencyState;
        @Bind(R.id.tv_transferInAgencyName)
        TextView tv_transferInAgencyName;
        @Bind(R.id.tv_transferOutAgencyName)
        TextView tv_transferOutAgencyName;
        @Bind(R.id.ll_content)
        LinearLayout ll_content;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
