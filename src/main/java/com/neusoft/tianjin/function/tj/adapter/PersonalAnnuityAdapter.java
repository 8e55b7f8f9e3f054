/*
 * Shows a list of OccupationalPensionAccountDTO records, one row per record, by filling fourteen
 * text views from the record's fourteen getters. getView reuses the row view the list hands back
 * and keeps a ViewHolder in that view's tag. The ButterKnife lookups therefore happen only when a
 * row is first inflated, and later calls just rewrite the texts.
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
import com.neusoft.tianjin.function.tj.entity.OccupationalPensionAccountDTO;

import java.util.List;

public class PersonalAnnuityAdapter extends BaseListAdapter<OccupationalPensionAccountDTO> {


    public PersonalAnnuityAdapter(Context context, List<OccupationalPensionAccountDTO> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // holder stored in the tag. Otherwise the tag set on this path earlier is read back.
        if (convertView == null) {
            // Inflating with a null root attaches nothing to parent, and layout params declared on
            // the item's root element are not applied.
            convertView = getmInflater().inflate(R.layout.activity_qynx_personalannuity_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // position comes from the list view and must lie within the backing list. Every field is
        // written on each call, so a reused row shows no text from its previous record.
        final OccupationalPensionAccountDTO item = getList().get(position);

        holder.tv_dwbj.setText(item.getDwbj());
        holder.tv_dwhzcce.setText(item.getDwhzcce());
        holder.tv_dwhzlx.setText(item.getDwhzlx());
        holder.tv_gejfcce.setText(item.getGejfcce());
        holder.tv_grbj.setText(item.getGrbj());
        holder.tv_grjflx.setText(item.getGrjflx());
        holder.tv_grzhbjhj.setText(item.getGrzhbjhj());
        holder.tv_grzhlxhj.setText(item.getGrzhlxhj());
        holder.tv_jfind.setText(item.getJfind());
        holder.tv_jfys.setText(item.getJfys());
        holder.tv_ljccehj.setText(item.getLjccehj());
        holder.tv_ycxnjbj.setText(item.getYcxnjbj());
        holder.tv_ycxnjlx.setText(item.getYcxnjlx());
        holder.tv_ycxzynjhj.setText(item.getYcxzynjhj());

        return convertView;
    }
    
    class ViewHolder {
        @Bind(R.id.tv_dwbj)
        TextView tv_dwbj;
        @Bind(R.id.tv_dwhzcce)
        TextView tv_dwhzcce;
        @Bind(R.id.tv_dwhzlx)
        TextView tv_dwhzlx;
        @Bind(R.id.tv_gejfcce)
        TextView tv_gejfcce;
        @Bind(R.id.tv_grbj)
        TextView tv_grbj;
        @Bind(R.id.tv_grjflx)
        TextView tv_grjflx;
        @Bind(R.id.tv_grzhbjhj)
        TextView tv_grzhbjhj;
        @Bind(R.id.tv_grzhlxhj)
        TextView tv_grzhlxhj;
        @Bind(R.id.tv_jfind)
        TextView tv_jfind;
        @Bind(R.id.tv_jfys)
        TextView tv_jfys;
        @Bind(R.id.tv_ljccehj)
        TextView tv_ljccehj;
        @Bind(R.id.tv_ycxnjbj)
        TextView tv_ycxnjbj;
        @Bind(R.id.tv_ycxnjlx)
        TextView tv_ycxnjlx;
        @Bind(R.id.tv_ycxzynjhj)
        TextView tv_ycxzynjhj;


        /**
         * Binding in the constructor fills all fields at once, so a holder is usable as soon as it
         * is created.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
