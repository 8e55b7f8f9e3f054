/*
 * Binds a list of maps to generic grid cells, reading the image resource and the label through the
 * key constants of FirstPageGridViewAdapter. Unlike that adapter, it sets no text colour and
 * leaves the cell height to the ot_gridview_item layout, so it needs no Activity.
 */
package com.neusoft.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gov.hrss.tj.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 说明 ： 通用GridView 的 adapter
 * */
public class SimpleGridViewAdapter extends BaseAdapter {

	// 上下文
	private Context context;
	// 主页GridView数据
	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	// 布局加载
	private LayoutInflater inflater;

	/**
	 * 构造器
	 * 
	 * @param context
	 * @param list
	 */
	public SimpleGridViewAdapter(Context context,
			List<Map<String, Object>> list) {
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids change whenever items move in the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// New cells are inflated and their two child views cached in a ViewHolder tag; recycled
		// cells reuse that tag and skip the lookups.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.ot_gridview_item,
					parent, false);
			viewHolder = new ViewHolder();
			viewHolder.setIamageBtn((ImageView) convertView
					.findViewById(R.id.mtfi_image_btn));
			viewHolder.setTextView((TextView) convertView
					.findViewById(R.id.mtfi_text));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// 将数据放入控件中
		viewHolder.getIamageBtn().setImageResource(
				(Integer) (list.get(position).get(
						FirstPageGridViewAdapter.IMAGE_BUTTON)));
		viewHolder.getTextView().setText(
				(String) (list.get(position)
						.get(FirstPageGridViewAdapter.TEXT)));
		return convertView;
	}

	/**
	 * 重新设置list
	 * 
	 * @param list
	 */
	public void setList(ArrayList<Map<String, Object>> list) {
		// Replaces the backing list without notifying the view, so the caller must request the
		// redraw.
		this.list = list;
	}

	/**
	 * 用于重复加载布局
	 */
	public class ViewHolder {
		// 图片按钮
		ImageView iamageBtn;
		// 文字按钮
		TextView textView;

		public ImageView getIamageBtn() {
			return iamageBtn;
		}

		public void setIamageBtn(ImageView iamageBtn) {
			this.iamageBtn = iamageBtn;
		}

		public TextView getTextView() {
			return textView;
		}

		public void setTextView(TextView textView) {
			this.textView = textView;
		}
	}
}
