/*
 * Lists appointment orders and lets the user cancel an order from its row. getView formats each
 * order's date, session, price and mapped state, and shows the cancel button only for state "1". A
 * tap calls doCancelOrder, which shows a loading dialog, builds a request holding the order's
 * identifiers and submits it. When the call succeeds, or fails with a 2xx status, the order's
 * state is set locally to "3" and the list is refreshed, which hides the button. The cpd dialog
 * field is shared across calls.
 */
package com.neusoft.tianjin.function.syyb.hospital.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.base.helper.CookieTokenHelper;
import com.neusoft.base.helper.TargetAttributeObjectHelper;
import com.neusoft.base.http.HttpHelper;
import com.neusoft.base.net.HCallback;
import com.neusoft.base.net.NRestAdapter;
import com.neusoft.base.ui.MyLoadingDialog;
import com.neusoft.base.util.MyTimeUtil;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.adapter.BaseListAdapter;
import com.neusoft.tianjin.R;
import com.neusoft.tianjin.codemap.OrderStateCodeMapHelper;
import com.neusoft.tianjin.function.syyb.common.data.CommRequestParam;
import com.neusoft.tianjin.function.syyb.common.data.TargetAttributeObject;
import com.neusoft.tianjin.function.syyb.hospital.data.CancelOrderRequestEntity;
import com.neusoft.tianjin.function.syyb.hospital.data.OrderListEntity;
import com.neusoft.tianjin.function.syyb.hospital.net.CancelOrderNetInterface;

import java.util.List;

import retrofit.client.Header;

/**
 * 类功能描述：预约挂号单列表适配器
 * 
 */
public class OrderListContentAdapter extends BaseListAdapter<OrderListEntity> {
	
	/** 取消预约单接口 */
	private CancelOrderNetInterface cancelOrderNetInterface;
	
	/** 等待对话框 */
	private MyLoadingDialog cpd;
	
    /**
     * 方法描述：构造方法
     * @param context
     */
    public OrderListContentAdapter(Context context) {
        super(context);
    }

    /**
     * 方法描述：构造方法 
     * @param context 上下文
     * @param orderList 预约单列表
     */
    public OrderListContentAdapter(Context context,
            List<OrderListEntity> orderList) {
        super(context, orderList);
    }

    /**
     * 方法描述：获取视图
     * @param position
     * @param convertView
     * @param parent
     * @return
     * @see com.neusoft.si.base.ui.adapter.BaseListAdapter#getView(int,
     *      android.view.View, android.view.ViewGroup)
     */
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views cached; a recycled row reuses the holder from its
        // tag.
        if (convertView == null) {
            convertView = getmInflater().inflate(
                    R.layout.view_order_list_item, null);
            holder = new ViewHolder();
            holder.txtHospitalName = (TextView) convertView.findViewById(R.id.txtHospitalName);
            holder.txtScheduleTime = (TextView) convertView.findViewById(R.id.txtScheduleTime);
            holder.txtSubClinicName = (TextView) convertView.findViewById(R.id.txtSubClinicName);
            holder.txtDoctorName = (TextView) convertView.findViewById(R.id.txtDoctorName);
            holder.txtPatient = (TextView) convertView.findViewById(R.id.txtPatient);
            holder.txtPatient = (TextView) convertView.findViewById(R.id.txtPatient);
            holder.txtPrice = (TextView) convertView.findViewById(R.id.txtPrice);
            holder.txtState = (TextView) convertView.findViewById(R.id.txtState);
            holder.btnCancelOrder = (Button) convertView.findViewById(R.id.btnCancelOrder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The white background is set on every bind, whether the row is new or recycled.
        convertView.setBackgroundColor(getContext().getResources().getColor(R.color.white));

        // Declared final so the click listener below can capture this row's order.
        final OrderListEntity order = (OrderListEntity) getList().get(position);
        holder.txtHospitalName.setText(order.getHospitalName());
        String scheduleDate;
        try {
			// Converts the yyyyMMdd value to yyyy-MM-dd followed by the weekday name (pattern E).
			// If parsing throws, the error is logged and the raw string is shown instead.
			scheduleDate = MyTimeUtil.transferDateByStr(order.getScheduleDate(), "yyyyMMdd", "yyyy-MM-dd E");
		} catch (Exception e) {
			LogUtil.e(OrderListContentAdapter.class.getSimpleName(), e.getMessage());
			scheduleDate = order.getScheduleDate();
		}
        String noon = order.getNoon();
        // String concatenation prints a null session as the text "null".
        holder.txtScheduleTime.setText(scheduleDate + " " + noon);
        holder.txtSubClinicName.setText(order.getSubClinicName());
        holder.txtDoctorName.setText(order.getDoctorName());
        
        holder.txtPatient.setText(order.getPatient());
        
        // The price is shown with the yuan unit appended.
        holder.txtPrice.setText(order.getPrice() + "元");
        // The state code is translated through the shared order-state map and cast to text.
        holder.txtState.setText((CharSequence) OrderStateCodeMapHelper.getInstance().get(order.getState()));
        // Only state "1" gets the main color and a visible cancel button; every other state is
        // gray with the button GONE. Both branches set both properties because rows are recycled.
        if("1".equals(order.getState())){
        	holder.txtState.setTextColor(getContext().getResources().getColor(R.color.color_main));
        	holder.btnCancelOrder.setVisibility(View.VISIBLE);
        }else{
        	 holder.txtState.setTextColor(getContext().getResources().getColor(R.color.custom_text_gray));
        	 holder.btnCancelOrder.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, replacing the one a recycled row had, so a tap
        // always cancels the order currently shown in the row.
        holder.btnCancelOrder.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				doCancelOrder(order);
			}
		});
        return convertView;
    }
    
    /**
     * 方法描述：取消预约挂号单
     * 
     * @param order
     */
    private void doCancelOrder(final OrderListEntity order) {
    	 // 直接打开等待对话框
        cpd = MyLoadingDialog.createProgrssDialog(getContext());
        // A new dialog and a new REST client with the cookie helper are built on each tap. Because
        // cpd is one field, the callbacks dismiss whichever dialog was created most recently.
        cancelOrderNetInterface = new NRestAdapter<CancelOrderNetInterface>(
        		getContext(), HttpHelper.loadNewBaseUrl(getContext()),
        		CancelOrderNetInterface.class)
                .setCookie(new CookieTokenHelper(getContext())).create();
        // If the client could not be created, nothing is sent and the dialog is never shown.
        if (null != cancelOrderNetInterface) {
			if (null != cpd && !cpd.isShow()) {
				cpd.show();
			}
            // This operation id and the "8006" code are passed on unchanged to build the request's
            // target attribute object.
            String operationId = "860001";
            CommRequestParam<CancelOrderRequestEntity> param =
            		new CommRequestParam<CancelOrderRequestEntity>();
            TargetAttributeObject attributeObject =
            		TargetAttributeObjectHelper.getTargetAttributeObject("8006", operationId);
            // The inner entity identifies the order to cancel by hospital id, order serial number
            // and sub-hospital id.
            CancelOrderRequestEntity innerParam = new CancelOrderRequestEntity();
            innerParam.setHospitalID(order.getHospitalID());
            innerParam.setOrderSn(order.getOrderSn());
            innerParam.setSubHospitalID(order.getSubHospitalID());
            innerParam.setOperationID("8006");
            // The outer parameter wraps the attribute object together with the inner content.
            param.setTargetAttributeObject(attributeObject);
            param.setTargetContent(innerParam);
            cancelOrderNetInterface.submit("8006", param,
                    new HCallback<String>(getContext(),
                    		String.class) {
                        @Override
                        public void onSuccess(int statusCode,
                                List<Header> headers,
                                String response) {
                        	// Setting state "3" takes the order out of the "1" branch in getView,
                        	// so the refresh grays the state and hides the cancel button.
                        	order.setState("3");
                        	notifyDataSetChanged();
        					if (null != cpd && cpd.isShow()) {
        						cpd.dismiss();
        					}
                        }

                        @Override
                        public void onFailure(int statusCode,
                                List<Header> headers, int infoCode,
                                String infoMessage, Throwable throwable) {
                        	// Integer division keeps the hundreds digit: 200 and 204 both give 2
                        	// and are treated as a completed cancel, while 500 gives 5 and leads
                        	// to a toast.
                        	if (statusCode / 100 == 2) {
                        		order.setState("3");
                        		notifyDataSetChanged();
                            } else {
                            	// The server's message is shown when present; otherwise the
                            	// generic unknown-error string is used.
                            	if (StrUtil.isNotEmpty(infoMessage)) {
                                    Toast.makeText(getContext(),
                                            "提交数据失败: " + infoMessage,
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getContext(),
                                            R.string.error_unknown,
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
        					// The dialog is dismissed on both failure paths, as it is on success.
        					if (null != cpd && cpd.isShow()) {
        						cpd.dismiss();
        					}
                        }
                    });
        }
	}
    
    
    /**
     * Cached views of one order row; btnCancelOrder is the only interactive view.
     */
    private class ViewHolder {
        TextView txtHospitalName;
        TextView txtScheduleTime;
        TextView txtSubClinicName;
        TextView txtDoctorName;
        TextView txtPatient;
        TextView txtPrice;
        TextView txtState;
        Button btnCancelOrder;//取消按钮
    }
}
