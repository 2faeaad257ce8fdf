package com.brimelia.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.brimelia.BaseViewHolder;

/**
 * 选择列表holder
 * 
 * @param <T>
 */
public abstract class ChooseItemHolder<T> extends BaseViewHolder {

	/**
	 * 
	 * @param context
	 * @param parent
	 * @param layoutId
	 *            holder 要求布局
	 */
	public ChooseItemHolder(Context context, ViewGroup parent, int layoutId) {
		super(context, parent, layoutId);
	}

	@Override
	public void bindData(Object... data) {
		// Expects at least four values in this order: item, position, selected flag, toggle flag.
		// Fewer values throw out of bounds, and wrong types throw ClassCastException.
		bindItemData((T) data[0], (Integer) data[1], (Boolean) data[2], (Boolean) data[3]);

	}

	/**
	 * <p>
	 * 绑定数据
	 * 
	 * @param data
	 * @param pos
	 * @param isSelected
	 * @param isToggleEnable
	 */
	public abstract void bindItemData(final T data, final int pos, boolean isSelected, boolean isToggleEnable);

	@Override
	public void setData(Object... data) {
		super.setData(data);
	}

}
