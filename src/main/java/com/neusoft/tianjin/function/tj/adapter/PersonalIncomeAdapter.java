/*
 * Shows a list of OccupationalPensionDetailDTO records, writing seven of each record's values into
 * one row of text views. getView inflates a row only when the list has none to reuse and stores a
 * ViewHolder in the row's tag. On later calls it takes the holder from that tag and overwrites all
 * seven texts.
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
import com.neusoft.tianjin.function.tj.entity.OccupationalPensionDetailDTO;

import java.util.List;

public class PersonalIncomeAdapter extends BaseListAdapter<OccupationalPensionDetailDTO> {

    public PersonalIncomeAdapter(Context context, List<OccupationalPensionDetailDTO> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The tag is set only on this path, so every reused view read in the else branch carries a
        // ViewHolder from an earlier call.
        if (convertView == null) {
            convertView = getmInflater().inflate(R.layout.activity_qynx_personalincome_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position indexes the backing list directly, so it must be below the list's current
        // size or get throws.
        final OccupationalPensionDetailDTO item = getList().get(position);

        holder.tv_aab003.setText(item.getAab003());
        holder.tv_aab069.setText(item.getAab069());
        holder.tv_aae003.setText(item.getAae003());
        holder.tv_aae150_gr.setText(item.getAae150_gr());
        holder.tv_aae180_gr.setText(item.getAae180_gr());
        holder.tv_aae254_dw.setText(item.getAae254_dw());
        holder.tv_aae254_gr.setText(item.getAae254_gr());

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_aab003)
        TextView tv_aab003;
        @Bind(R.id.tv_aab069)
        TextView tv_aab069;
        @Bind(R.id.tv_aae003)
        TextView tv_aae003;
        @Bind(R.id.tv_aae150_gr)
        TextView tv_aae150_gr;
        @Bind(R.id.tv_aae180_gr)
        TextView tv_aae180_gr;
        @Bind(R.id.tv_aae254_dw)
        TextView tv_aae254_dw;
        @Bind(R.id.tv_aae254_gr)
        TextView tv_aae254_gr;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
