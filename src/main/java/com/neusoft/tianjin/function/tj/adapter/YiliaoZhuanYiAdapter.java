/*
 * Fills one list row per ContactNoteDTO and opens a detail screen when a row is tapped. getView
 * inflates the row layout only when no recycled view is given, and keeps a ViewHolder in the
 * view's tag. On every call it copies nine text values of the item at that position into the
 * holder's TextViews. The click listener on the content container captures that same item and
 * starts YiliaoTransferJinduDetailActivity, putting the item's transfer status in the intent under
 * the key "Detail".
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
import com.neusoft.tianjin.function.tj.activity.YiliaoTransferJinduDetailActivity;
import com.neusoft.tianjin.function.tj.entity.ContactNoteDTO;

import java.io.Serializable;
import java.util.List;

public class YiliaoZhuanYiAdapter extends BaseListAdapter<ContactNoteDTO> {


    /**
     * Kept here as well as passed to the base class because the click listener needs it both to
     * build the intent and to start the activity.
     */
    private Context context;

    public YiliaoZhuanYiAdapter(Context context, List<ContactNoteDTO> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated, its views are
        // bound once through the holder, and the holder is stored as the tag. A recycled row later
        // skips both the inflate and the view lookups and only reads the tag back.
        if (convertView == null) {
            convertView = getmInflater().inflate(R.layout.activity_transfer_yiliaotransfer_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The item is final so the click listener below can capture it. The cast assumes the base
        // class list holds a ContactNoteDTO at each position getView is asked for.
        final ContactNoteDTO item = (ContactNoteDTO) getList().get(position);

        holder.tv_name.setText(item.getName());
        holder.tv_contactNoteNumber.setText(item.getContactNoteNumber());
        holder.tv_operator.setText(item.getOperator());
        holder.tv_operateTime.setText(item.getOperateTime());
        holder.tv_socialEnsureNumber.setText(item.getSocialEnsureNumber());
        holder.tv_srcAgencyState.setText(item.getSrcAgencyState());
        holder.tv_tgtAgencyState.setText(item.getTgtAgencyState());
        holder.tv_transferInAgencyName.setText(item.getTransferInAgencyName());
        holder.tv_transferOutAgencyName.setText(item.getTransferOutAgencyName());

        // A new listener is set on every call, replacing the one from the row's earlier position.
        // A recycled row therefore opens the item it shows now, not the one it first held.
        holder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The cast to Serializable lets the value go into the intent extras. A non-null
                // value whose class does not implement Serializable makes this throw at tap time.
                intent.putExtra("Detail", (Serializable) item.getTransferStatus());
                intent.setClass(context, YiliaoTransferJinduDetailActivity.class);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Holds the row's views. The constructor fills each annotated field from the given row view,
     * so a holder only fits the view it was made with.
     */
    class ViewHolder {
        @Bind(R.id.ll_content)
        LinearLayout ll_content;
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

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
