/*
 * Lists MedExpenditureDTO records using the same row layout as the employee adapter, but shows the
 * expense amount and opens ResidentYiLiaoDetailActivity on tap. Each getView call reuses or
 * creates the row, shortens the begin time to a date, fills three text fields and sets a click
 * listener carrying the title and item.
 */
package com.neusoft.tianjin.function.tj.yiliao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.base.util.MyTimeUtil;
import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.yiliao.activity.ResidentYiLiaoDetailActivity;
import com.neusoft.tianjin.function.tj.yiliao.entity.MedExpenditureDTO;

import java.util.List;

public class ResidentYiLiaoAdapter extends BaseListAdapter<MedExpenditureDTO>{

    /**
     * Used by the click listener to create and start the detail Intent.
     */
    private Context context;
    /**
     * Forwarded as the "title" extra to the detail screen.
     */
    private String title;

    public ResidentYiLiaoAdapter(Context context, List<MedExpenditureDTO> list, String title) {
        super(context, list);
        this.context = context;
        this.title = title;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        ViewHolder holder;
        if (itemView == null) {
            itemView = getmInflater().inflate(R.layout.activity_treatment_medical_first_item, null);
            holder = new ViewHolder(itemView);
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }

        final MedExpenditureDTO item = getList().get(position);

        String time;
        try{
            // The begin time goes from yyyy-MM-dd HH:mm:ss.SSS to yyyy-MM-dd; any exception during
            // conversion, such as a differently formatted value, falls back to the unconverted
            // string.
            time = MyTimeUtil.transferDateByStr(item.getBeginTime(), "yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd");
        }catch(Exception e){
            e.printStackTrace();
            time = item.getBeginTime();
        }

        holder.llLayoutItemTime.setText(time);
        // Expense is shown here; the employee list fills the same view with getIncurred.
        holder.llLayoutItemReMoney.setText(item.getExpense());
        holder.llLayoutHospital.setText(item.getHospitalName());

        // Replaced on every bind so a recycled row always opens its current item; the final local
        // item is captured by the listener.
        holder.llLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ResidentYiLiaoDetailActivity.class);
                intent.putExtra("title",title);
                // Passing the whole item as an extra requires MedExpenditureDTO to be a type
                // Intent.putExtra accepts, such as Serializable or Parcelable.
                intent.putExtra("item",item);
                context.startActivity(intent);
            }
        });


        return itemView;
    }

    /**
     * Static holder with no adapter reference; ResidentYiLiaoAdapter$ViewHolder$$ViewBinder fills
     * its fields during construction.
     */
    static class ViewHolder {
        @Bind(R.id.ll_layout_item_time)
        TextView llLayoutItemTime;
        @Bind(R.id.ll_layout_hospital)
        TextView llLayoutHospital;
        @Bind(R.id.ll_layout_item_re_money)
        TextView llLayoutItemReMoney;
        @Bind(R.id.ll_layout_item)
        LinearLayout llLayoutItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
