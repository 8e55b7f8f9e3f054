/*
 * Feeds an ExpandableListView with clinics as groups and sub-clinics as children. The children of
 * group i are the list at index i of mSubClinicList, so the two lists must stay aligned by index.
 * Expanding or collapsing a group writes that state into the group's ClinicData, and getGroupView
 * reads it back to choose which arrow to show. Row views are recycled through holder objects kept
 * as view tags. The setters swap lists without refreshing anything, so new data appears only after
 * notifyDataSetChanged is called.
 */
package com.neusoft.tianjin.function.syyb.hospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.tianjin.R;
import com.neusoft.tianjin.function.syyb.hospital.data.ClinicData;

import java.util.List;

/**
 * 类功能描述：诊所列表适配器
 * 
 */
public class ClinicExpListAdapter extends BaseExpandableListAdapter {
	
	/** 上下文 */
	private Context mContext;
	
	/** 诊所列表数据 */
	private List<ClinicData> mClinicList;
	
	/** 子诊所列表数据 */
	private List<List<ClinicData>> mSubClinicList;
	
	/** LayoutInflater对象 */
	private LayoutInflater mInflater;

	/**
	 * 描述：获取诊所列表数据
	 * 
	 * @return
	 */
	public List<ClinicData> getmClinicList() {
		return mClinicList;
	}


	/**
	 * 描述：设置诊所列表数据
	 * 
	 * @param mClinicList
	 */
	public void setmClinicList(List<ClinicData> mClinicList) {
		// Replaces only the reference; getGroupCount and getGroupView see the new list on the next
		// redraw.
		this.mClinicList = mClinicList;
	}


	/**
	 * 描述：获取子诊所列表数据
	 * 
	 * @return
	 */
	public List<List<ClinicData>> getmSubClinicList() {
		return mSubClinicList;
	}


	/**
	 * 描述：设置子诊所列表数据
	 * 
	 * @param mSubClinicList
	 */
	public void setmSubClinicList(List<List<ClinicData>> mSubClinicList) {
		// Must hold at least as many inner lists as mClinicList has entries, or getChildrenCount
		// throws IndexOutOfBoundsException for the extra groups.
		this.mSubClinicList = mSubClinicList;
	}


	/**
	 * 方法描述：构造方法
	 * 
	 * @param context
	 * @param clinicList
	 * @param subClinicList
	 */
	public ClinicExpListAdapter(Context context,
			List<ClinicData> clinicList,
			List<List<ClinicData>> subClinicList){
		this.mContext = context;
		this.mClinicList = clinicList;
		this.mSubClinicList = subClinicList;

		// The inflater is created once here and reused by both getGroupView and getChildView.
		this.mInflater = LayoutInflater.from(this.mContext);
	}

	/**
	 * 方法描述：展开分组列表
	 * 
	 * @param groupPosition
	 */
	@Override
	public void onGroupExpanded(int groupPosition) {
		// Storing the flag on the data item lets getGroupView draw the right arrow even on a
		// recycled view; an out-of-range position throws before super is reached.
		mClinicList.get(groupPosition).setIsExpanded(true);// 设置组展开
		super.onGroupExpanded(groupPosition);
	}

	/**
	 * 方法描述：收起分组列表
	 * 
	 * @param groupPosition
	 */
	@Override
	public void onGroupCollapsed(int groupPosition) {
		mClinicList.get(groupPosition).setIsExpanded(false);// 设置组收起
		super.onGroupCollapsed(groupPosition);
	}

	/**
	 * 方法描述：组总数
	 * 
	 * @return
	 */
	@Override
	public int getGroupCount() {
		// The constructor stores whatever list it gets, so a null list throws here; an empty list
		// gives zero groups.
		return mClinicList.size();
	}

	/**
	 * 方法描述：子组总数
	 * 
	 * @param groupPosition
	 * @return
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		// Example: with three clinics and sub-lists [[a,b],[],[c]], group 0 reports 2 children,
		// group 1 reports 0 and group 2 reports 1.
		return mSubClinicList.get(groupPosition).size();
	}

	/**
	 * 方法描述：获取组数据 
	 * 
	 * @param groupPosition
	 * @return
	 */
	@Override
	public Object getGroup(int groupPosition) {
		return mClinicList.get(groupPosition);
	}

	/**
	 * 方法描述：获取子组数据
	 * 
	 * @param groupPosition
	 * @param childPosition
	 * @return
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mSubClinicList.get(groupPosition).get(childPosition);
	}

	/**
	 * 方法描述：获取组ID
	 * 
	 * @param groupPosition
	 * @return
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * 方法描述：获取子组ID
	 * 
	 * @param groupPosition
	 * @param childPosition
	 * @return
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are raw positions and groupPosition is ignored here, so the first child of every
		// group has id 0.
		return childPosition;
	}

	/**
	 * 方法说明：内部ID是否为稳定的即不可以改变
	 * 
	 * @return boolean
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * 方法描述：获取组视图
	 * 
	 * @param groupPosition
	 * @param isExpanded
	 * @param convertView
	 * @param parent
	 * @return View
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ClinicHolder holder;
		// Inflation and view lookups run only for a fresh view; a recycled view takes its holder
		// back from the tag.
		if (convertView == null) {
			// 绑定布局
			holder = new ClinicHolder();
			convertView = mInflater.inflate(
					R.layout.view_clinic_list_item_clinic, null);
			// 组件说明
			holder.textName = (TextView) convertView
					.findViewById(R.id.clinic_list_clinic);
			holder.iv_dn = (ImageView) convertView
					.findViewById(R.id.image_view_arrow_down);
			
			holder.iv_up = (ImageView) convertView
					.findViewById(R.id.image_view_arrow_up);
			// 数据绑定
			convertView.setTag(holder);
		} else {
			holder = (ClinicHolder) convertView.getTag();
		}

		// The arrow follows the flag stored by onGroupExpanded and onGroupCollapsed, not the
		// isExpanded argument.
		ClinicData clinic = (ClinicData) getGroup(groupPosition);
		holder.textName.setText(clinic.getClinicName());
		// Both arrows are set in each branch because a recycled view may still carry the previous
		// group's visibility.
		if (clinic.isExpanded()) {
			holder.iv_dn.setVisibility(View.GONE);
			holder.iv_up.setVisibility(View.VISIBLE);
		}else {
			holder.iv_dn.setVisibility(View.VISIBLE);
			holder.iv_up.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * 方法描述：获取子组视图
	 * 
	 * @param groupPosition
	 * @param childPosition
	 * @param isLastChild
	 * @param convertView
	 * @param parent
	 * @return View
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		SubClinicHolder childHolder;
		if (convertView == null) {
			// 绑定布局
			childHolder = new SubClinicHolder();
			convertView = mInflater.inflate(
					R.layout.view_clinic_list_item_subclinic, null);
			// 组件说明
			childHolder.textName = (TextView) convertView
					.findViewById(R.id.clinic_list_subclinic);
			// 数据绑定
			convertView.setTag(childHolder);
		} else {
			childHolder = (SubClinicHolder) convertView.getTag();
		}

		// Uses the same indexing as getChild: group i, child j is mSubClinicList.get(i).get(j).
		ClinicData temp = (ClinicData) getChild(groupPosition, childPosition);
		childHolder.textName.setText(temp.getClinicName());

		return convertView;
	}

	/**
	 * 方法描述：子项是否可选
	 * 
	 * @param groupPosition
	 * @param childPosition
	 * @return boolean
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets child clicks reach the list's child click listener.
		return true;
	}
	
	/*
	 * 类功能描述：诊所holder
	 */
	private class ClinicHolder{
		/**
		 * Cached views of a group row; getGroupView always leaves exactly one of the two arrows
		 * visible.
		 */
		TextView textName;
		ImageView iv_dn;
		ImageView iv_up;
	}

	/*
	 * 类功能描述：子诊所holder
	 */
	private class SubClinicHolder{
		TextView textName;
	}
}
