/*
 * Adapts a list of maternity payment records to rows of a list view. getView reuses a recycled row
 * when one is given; otherwise it inflates the payment item layout and attaches a new ViewHolder
 * as the row's tag. It then copies eight text values from the record at that position into the
 * holder's views.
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
import com.neusoft.tianjin.function.tj.shengyu.entity.MaternityPaymentDTO;

import java.util.List;

public class ShengYuPaymentTreatmentAdapter extends BaseListAdapter<MaternityPaymentDTO> {

    public ShengYuPaymentTreatmentAdapter(Context context, List<MaternityPaymentDTO> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 1.定义是一个ViewHolder
        ViewHolder holder;
        // 2.判断是否创建过
        if (convertView == null) {
            // 3.创建view
            convertView = getmInflater().inflate(R.layout.activity_shengyu_payment_type_item, null);
            // The holder binds its views once here; storing it as the tag lets later calls with
            // this recycled row skip the view lookups.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is set on each call, so a recycled row never keeps text from the record it
        // showed before.
        MaternityPaymentDTO item = (MaternityPaymentDTO) getList().get(position);
        holder.tv_grantChannel.setText(item.getGrantChannel());
        holder.tv_grantResult.setText(item.getGrantResult());
        holder.tv_method.setText(item.getMethod());
        holder.tv_occurAmount.setText(item.getOccurAmount());
        holder.tv_paymentAmount.setText(item.getPaymentAmount());
        holder.tv_progress.setText(item.getProgress());
        holder.tv_selfAmount.setText(item.getSelfAmount());
        holder.tv_type.setText(item.getType());
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_type)    // 待遇类型
                TextView tv_type;
        @Bind(R.id.tv_occurAmount)    // 发生金额
                TextView tv_occurAmount;
        @Bind(R.id.tv_selfAmount)    // 个人负担
                TextView tv_selfAmount;
        @Bind(R.id.tv_grantChannel)    // 发放渠道
                TextView tv_grantChannel;
        @Bind(R.id.tv_progress)    // 待遇状态
                TextView tv_progress;
        @Bind(R.id.tv_paymentAmount)    // 支付金额
                TextView tv_paymentAmount;
        @Bind(R.id.tv_method)    // 计算方法
                TextView tv_method;
        @Bind(R.id.tv_grantResult)    // 待遇计算结果
                TextView tv_grantResult;

        /**
         * Binding in the constructor fills all eight annotated fields from the given row view.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
