/*
 * Adapts the monthly detail records of one allowance application to list rows. getView reuses a
 * recycled row, or inflates the detail item layout and stores a new ViewHolder in its tag, then
 * sets five text fields from the record at that position. ShengYuSubsidyDetailActivity passes its
 * own data list to the constructor and refreshes this adapter after refilling that list.
 */
package com.neusoft.tianjin.function.tj.shengyu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.shengyu.entity.MaternityBenefitsDetailDTO;

import java.util.List;

public class ShengYuSubsidyDetailAdapter extends BaseListAdapter<MaternityBenefitsDetailDTO> {

    public ShengYuSubsidyDetailAdapter(Context context, List<MaternityBenefitsDetailDTO> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 1.定义是一个ViewHolder
        ViewHolder holder;
        // 2.判断是否创建过
        if (convertView == null) {
            // 3.创建view
            convertView = getmInflater().inflate(R.layout.activity_shengyu_subsidy_detail_item, null);
            // The tag keeps the holder with the row, so a recycled row skips the view lookups.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All five fields are rewritten on every call, so a reused row never shows the previous
        // record's values.
        MaternityBenefitsDetailDTO item = (MaternityBenefitsDetailDTO) getList().get(position);
        holder.tv_yearMonth.setText(item.getYearMonth()); // 年月
        holder.tv_monthOfPayments.setText(item.getMonthOfPayments()); // 实领月数
        holder.tv_monthOfDays.setText(item.getMonthOfDays()); // 累计实领天数
        holder.tv_progress.setText(item.getProgress()); // 状态
        holder.tv_result.setText(item.getResult()); // 待遇计算结果
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_result)
        TextView tv_result;             // 待遇计算结果

        @Bind(R.id.tv_monthOfPayments)
        TextView tv_monthOfPayments;    //实领月数

        @Bind(R.id.tv_monthOfDays)
        TextView tv_monthOfDays;       //累计实领天数

        @Bind(R.id.tv_progress)
        TextView tv_progress;           //状态

        @Bind(R.id.tv_yearMonth)
        TextView tv_yearMonth;          //年月

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
