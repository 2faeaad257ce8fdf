/*
 * Keeps a selection over the list items for single or multiple choice. It renders each row through
 * a ChooseItemHolder that is told whether the row is selected and whether it may be toggled.
 * setData seeds both the fixed default selection and the live selection, and toggle then edits the
 * live selection by mode and refreshes the list. Items are matched with equals and contains, so
 * item types need a consistent equals.
 */
package com.brimelia.common.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.brimelia.SimpleListAdapter;
import com.brimelia.user.util.MyLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础点选或单选列表
 * 
 * @param <T>
 */
public abstract class ChooseListAdapter<T> extends SimpleListAdapter<T> {

	/** 单选模式 */
	public static final int MODE_SINGLE = 0;
	/** 点选模式 */
	public static final int MODE_MULTIPLE = 1;
	/** 点选模式,且默认选中无法取消选中 */
	public static final int MODE_MULTIPLE_DEFAYLT_UNABLE_CANCEL = 2;

	/**
	 * One of the MODE_ constants; any other value acts like plain multiple choice, since only
	 * MODE_SINGLE and the no-cancel mode are tested.
	 */
	private int mode;
	/**
	 * Defaults given through setData; in MODE_MULTIPLE_DEFAYLT_UNABLE_CANCEL these are the rows
	 * that isToggleEnable locks.
	 */
	private final List<T> defaultSelected = new ArrayList<T>();
	private final List<T> selected = new ArrayList<T>();

	public ChooseListAdapter(Context context, int mode) {
		super(context);
		this.mode = mode;
	}

	public void setData(List<T> data, T defaultSelected) {
		// Replaces the defaults with at most this one item and also adds it to the live selection
		// before the base adapter gets the data.
		this.defaultSelected.clear();
		if (defaultSelected != null) {
			this.defaultSelected.add(defaultSelected);
			selected.add(defaultSelected);
		}
		super.setData(data);
	}

	public void setData(List<T> data, List<T> defaultSelected) {
		if (mode == MODE_SINGLE) {
			// Single mode keeps only the first default, e.g. defaults [a, b] seed just a; a null
			// or empty list passes null and seeds nothing.
			setData(data, defaultSelected == null || defaultSelected.isEmpty() ? null : defaultSelected.get(0));
		} else {
			this.defaultSelected.clear();
			if (defaultSelected != null) {
				this.defaultSelected.addAll(defaultSelected);
				selected.addAll(defaultSelected);
			}
			super.setData(data);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChooseItemHolder<T> holder = null;
		if (convertView == null) {
			holder = createItemViewHolder(getContext(), parent);
		} else {
			holder = (ChooseItemHolder<T>) convertView.getTag();
		}
		final T item = getItem(position);
		final boolean isSelected = isSelected(item);
		final boolean isToggleEnable = isToggleEnable(position);
		// Arguments go in the order ChooseItemHolder.bindData casts them: item, Integer position,
		// then the selected and toggle-enable Booleans.
		holder.setData(getItem(position), position, isSelected, isToggleEnable);
		return holder.getRoot();
	}

	public abstract ChooseItemHolder<T> createItemViewHolder(Context context, ViewGroup itemRoot);

	/**
	 * 点选模式才可用
	 * 
	 * @return
	 */
	public List<T> getSelected() {
		// Returns the live list itself, so a caller's changes alter what the adapter draws as
		// selected.
		return selected;
	}

	public int[] getSelectedIndexs() {
		int[] indexs = new int[selected.size()];
		for (int i = 0; i < selected.size(); i++) {
			// Each entry maps to its row, or -1 if it is null or absent from the data; e.g. data
			// [a, b, c] and selection [c, x] give [2, -1].
			indexs[i] = indeItem(selected.get(i));
		}
		return indexs;
	}

	private int indeItem(T t) {
		int indexs = -1;
		if (t != null)
			for (int i = 0; i < getCount(); i++) {
				// The scan stops at the first equal item, so duplicates resolve to the lowest row.
				if (t.equals(getItem(i))) {
					indexs = i;
					break;
				}
			}
		return indexs;
	}

	/**
	 * 单选模式才能够用
	 * 
	 * @return
	 */
	public T getSelectedOnSingleMode() {
		T selected = null;
		// Outside single mode it logs a warning and returns null.
		if (mode != MODE_SINGLE) {
			MyLog.log(Log.WARN, getClass(), "非点选模式调用 getSelected");
		} else {
			if (!this.selected.isEmpty()) {
				selected = this.selected.get(0);
			} else if (!defaultSelected.isEmpty()) {
				selected = defaultSelected.get(0);
			}
		}
		return selected;
	}

	public void toggle(int poistion) {
		final T item = getItem(poistion);
		if (mode == MODE_SINGLE) {
			// The tapped item replaces the selection even if it was already selected, so a tap
			// never empties it.
			selected.clear();
			selected.add(item);
			notifyDataSetChanged();
		} else if (isToggleEnable(poistion)) {
			if (selected.contains(item)) {
				selected.remove(item);
			} else {
				selected.add(item);
			}
			notifyDataSetChanged();
		}
	}

	public boolean isToggleEnable(int poistion) {
		boolean isChangeable = true;
		// Only this mode locks rows, and only rows whose item equals a default.
		if (mode == MODE_MULTIPLE_DEFAYLT_UNABLE_CANCEL) {
			T item = getItem(poistion);
			if (defaultSelected.contains(item)) {
				isChangeable = false;
			}
		}
		return isChangeable;
	}

	public boolean isSelected(int poistion) {
		T item = getItem(poistion);
		return isSelected(item);
	}

	public boolean isSelected(T item) {
		return selected.contains(item);

	}

}
