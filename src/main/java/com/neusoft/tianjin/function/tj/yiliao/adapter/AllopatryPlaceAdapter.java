/*
 * Fills a ListView row with one AllopatryPlaceDTO's five text values: registration time, first-,
 * second- and third-level values, and special hospital. getView inflates a row only when no
 * recycled view is offered, keeps its ViewHolder in the view's tag, and writes the item's values
 * into that holder on every call.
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
import com.neusoft.tianjin.function.tj.yiliao.entity.AllopatryPlaceDTO;

import java.util.List;

public class AllopatryPlaceAdapter extends BaseListAdapter<AllopatryPlaceDTO> {

    public AllopatryPlaceAdapter(Context context, List<AllopatryPlaceDTO> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        ViewHolder holder;
        // A null itemView means the list has no row to recycle; otherwise the recycled row carries
        // the holder created for it here, so no new lookups are needed.
        if (itemView == null) {
            // Inflating with a null parent ignores the layout params declared on the item layout's
            // root view.
            itemView = getmInflater().inflate(R.layout.activity_treatment_allopatryplace_item, null);
            holder = new ViewHolder(itemView);
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }

        // Every text field is overwritten on each call, so a recycled row never shows values left
        // over from its previous item.
        AllopatryPlaceDTO item = getList().get(position);
        holder.tv_registrationTime.setText(item.getRegistrationTime());
        holder.tv_specialHospital.setText(item.getSpecialHospital());
        holder.tv_threeLevel.setText(item.getThreeLevel());
        holder.tv_firstLevel.setText(item.getFirstLevel());
        holder.tv_twoLevel.setText(item.getTwoLevel());

        return itemView;
    }

    /**
     * The five annotated fields are filled by AllopatryPlaceAdapter$ViewHolder$$ViewBinder when
     * the constructor binds.
     */
    class ViewHolder {
        @Bind(R.id.tv_registrationTime)
        TextView tv_registrationTime;
        @Bind(R.id.tv_firstLevel)
        TextView tv_firstLevel;
        @Bind(R.id.tv_twoLevel)
        TextView tv_twoLevel;
        @Bind(R.id.tv_threeLevel)
        TextView tv_threeLevel;
        @Bind(R.id.tv_specialHospital)
        TextView tv_specialHospital;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
