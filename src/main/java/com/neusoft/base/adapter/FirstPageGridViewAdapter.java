/*
 * Feeds a home-page GridView from a list of maps, each giving an image resource, a label and a
 * text colour under the three key constants. getView inflates a cell or reuses a recycled one,
 * binds one map to it through a ViewHolder kept as the view's tag, then sets the cell's inner
 * height. That height lets three rows share the space left below the status bar, action bar and a
 * 180-unit header. The context must be an Activity, because the height step casts it.
 */
package com.neusoft.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.gov.hrss.tj.R;

import com.neusoft.base.util.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页功能GridView 的 adapter
 */
public class FirstPageGridViewAdapter extends BaseAdapter {
	
	// 图片资源
	public static final String IMAGE_BUTTON = "image_btn";
	// 文字资源
	public static final String TEXT = "text";
	// 文字颜色
	public static final String TEXT_COLOR = "text_color";
	// 上下文
	private Context context;
	// 主页GridView数据
	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	// 布局加载
	private LayoutInflater inflater;
	
	/**
	 * 构造器
	 * @param context
	 * @param list
	 */
	public FirstPageGridViewAdapter(Context context,
			List<Map<String, Object>> list) {
		this.context = context;
		// The list is held by reference, so changes the caller makes to it appear once the grid
		// redraws.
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
		// The position doubles as the id, so ids follow list order rather than the items
		// themselves.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A null convertView means no cell can be recycled, so a new one is inflated and its child
		// views are found once and stored in the tag.
		if(null == convertView) {
			convertView = inflater.inflate(R.layout.gridview_item_simple, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.setIamageBtn((ImageView) convertView.findViewById(R.id.mtfi_image_btn));
			viewHolder.setTextView((TextView) convertView.findViewById(R.id.mtfi_text));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// 将数据放入控件中
		viewHolder.getIamageBtn().setImageResource((Integer) (list.get(position).get(IMAGE_BUTTON))); 
		viewHolder.getTextView().setText((String)(list.get(position).get(TEXT))); 
		viewHolder.getTextView().setTextColor((Integer)list.get(position).get(TEXT_COLOR));
		// 采用一个高度自适应
		resizeConvertViewHeight(convertView);
		return convertView;
	}
	
	/**
	 * 重置ConvertViewHeight
	 */
	@SuppressWarnings("deprecation")
	private void resizeConvertViewHeight(View convertView) {
		// 屏幕高
		int screenHeight = Utility.getScreenHeightPixels();
		// 状态栏高度
		int statusBarHeight = Utility.getStatusBarHeight((Activity) context);
		// actionBar高度
		int actionBarHeight = Utility.getActionBarHeight((Activity) context);
		// 广告Header的高度
		int adHeaderHeight = Utility.dip2px(180);
		// 剩余高度平分为 3 行
		int llHeight = (screenHeight - statusBarHeight
				- actionBarHeight - adHeaderHeight) / 3;
		// 设置内部布局
		LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.mtfi_inner_layout);
		// Only the height is computed; the width fills the parent. For example, with a screen
		// height of 1920, a status bar of 72, an action bar of 168 and 540 from dip2px(180), each
		// row gets (1920 - 72 - 168 - 540) / 3 = 380. This runs on every getView, so the value
		// follows any change the Utility calls report.
		ll.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, llHeight));
	}

	/**
	 * 重新设置list
	 * @param list
	 */
	public void setList(ArrayList<Map<String, Object>> list) {
		// Only swaps the reference; nothing here calls notifyDataSetChanged, so the grid redraws
		// when the caller triggers it.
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
