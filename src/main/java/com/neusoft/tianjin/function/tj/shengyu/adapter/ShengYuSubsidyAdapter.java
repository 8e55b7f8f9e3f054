/*
 * Adapts a list of maternity allowance records to rows and lets a row open its detail screen.
 * getView reuses or inflates the row, caches a ViewHolder in the row's tag and fills ten text
 * fields from the record at that position. It shows the ll_content area only when the record has a
 * non-empty application id. Tapping that area starts ShengYuSubsidyDetailActivity with the id
 * under the "applyId" extra, the key that activity reads in initData.
 */
package com.neusoft.tianjin.function.tj.shengyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.tj.shengyu.activity.ShengYuSubsidyDetailActivity;
import com.neusoft.tianjin.function.tj.shengyu.entity.MaternityBenefitsDTO;

import java.util.List;

public class ShengYuSubsidyAdapter extends BaseListAdapter<MaternityBenefitsDTO> {

    /**
     * Kept so the click listener can build and start the detail intent.
     */
    private Context context;

    public ShengYuSubsidyAdapter(Context context, List<MaternityBenefitsDTO> list) {
        super(context, list);
        this.context=context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 1.定义是一个ViewHolder
        ViewHolder holder;
        // 2.判断是否创建过
        if (convertView == null) {
            // 3.创建view
            convertView = getmInflater().inflate(R.layout.activity_shengyu_subsidy_item, null);
            // The holder binds its views once; later calls with this recycled row get it back from
            // the tag.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listener below can read this row's record when the row is
        // tapped.
        final MaternityBenefitsDTO item = (MaternityBenefitsDTO) getList().get(position);
        holder.tv_applyId.setText(item.getApplyId()); // 申请单ID
        holder.tv_beginTime.setText(item.getBeginTime()); // 开始时间
        holder.tv_checkDays.setText(item.getCheckDays()); // 认定天数
        holder.tv_checkRadix.setText(item.getCheckRadix()); // 认定基数
        holder.tv_dateStandard.setText(item.getDateStandard()); // 日标准
        holder.tv_dateTime.setText(item.getDateTime()); // 发放时间
        holder.tv_endTime.setText(item.getEndTime()); //结束时间
        holder.tv_grantChannel.setText(item.getGrantChannel()); // 发放渠道
        holder.tv_issueAmount.setText(item.getIssueAmount()); // 本次发放金额
        holder.tv_type.setText(item.getType()); // 待遇类型
        // Both branches are needed because rows are recycled. Without the else, a row that earlier
        // showed a record with an id would keep its area visible along with its old listener.
        // Setting a new listener on each call ties the click to the current item.
        if(StrUtil.isNotEmpty(item.getApplyId())){    //申请单ID不为空时显示跳转页面
            holder.ll_content.setVisibility(View.VISIBLE);
            holder.ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent  = new Intent();
                    intent.putExtra("applyId",item.getApplyId());
                    intent.setClass(context,ShengYuSubsidyDetailActivity.class);
                    context.startActivity(intent);
                }
            });}
        else {
            // The listener from an earlier use stays attached, but a view that is gone takes no
            // taps.
            holder.ll_content.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_checkRadix)
        TextView tv_checkRadix;      // 认定基数

        @Bind(R.id.tv_issueAmount)
        TextView tv_issueAmount;     // 本次发放金额

        @Bind(R.id.tv_checkDays)
        TextView tv_checkDays;       // 认定天数

        @Bind(R.id.tv_dateTime)
        TextView tv_dateTime;        // 发放时间

        @Bind(R.id.tv_dateStandard)
        TextView tv_dateStandard;    // 日标准

        @Bind(R.id.tv_grantChannel)
        TextView tv_grantChannel;    // 发放渠道

        @Bind(R.id.tv_type)
        TextView tv_type;            // 待遇类型

        @Bind(R.id.tv_beginTime)
        TextView tv_beginTime;           // 开始时间

        @Bind(R.id.tv_applyId)
        TextView tv_applyId;         // 申请单ID

        @Bind(R.id.tv_endTime)
        TextView tv_endTime;         //结束时间

        @Bind(R.id.ll_content)
        LinearLayout ll_content;     // 详细布局

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
