package com.brimelia.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.brimelia.common.adapter.BindableHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择对话框
 */
public class ChoiceDialog extends SelectionDialog<CharSequence>{
	/**
	 * When set, items are compared as integers to decide whether they can be selected.
	 */
	private PairChecker<Integer> comparator;
	
	public ChoiceDialog(Activity context) {
		super(context);
	}
	
	@Override
	BindableHolder<CharSequence> createAdapter(Context context,
			ViewGroup parent) {
		return new ChoiceItemViewHolder(context, parent);
	}
	public SelectionDialog<CharSequence> withStringItems(List<String> items, String select){
		List<CharSequence> charSequenceItems = new ArrayList<>();
		// The items are copied into a new List<CharSequence>, so the caller's list is not
		// modified.
		for (String string : items) {
			charSequenceItems.add(string);
		}
		
		return super.setItems(charSequenceItems, select);
	}
	
	@Override
	public SelectionDialog<CharSequence> setItems(List<CharSequence> items, CharSequence select) {
		return super.setItems(items, select);
	}
	public SelectionDialog<CharSequence> withItems(CharSequence[] items, String select){
		// Arrays.asList gives a fixed-size view backed by the array passed in.
		return setItems(Arrays.asList(items), select);
	}
	public SelectionDialog<CharSequence> withItemsAndSelection(CharSequence[] items, String select, String selection){
		return setItemsWithSelection(Arrays.asList(items), select, selection);
	}
	public void setComparator(PairChecker<Integer> comparator ){
		this.comparator = comparator;
	}
	
	@Override
	public boolean isSelectable(CharSequence key, CharSequence value){
		boolean check = true;
		if(comparator!=null){
			// When a comparator is set, both key and value must parse as ints, or
			// NumberFormatException is thrown. For example, "3" and "5" lead to
			// comparator.check(3, 5).
			int left = Integer.valueOf(key.toString()).intValue(); 
			int right = Integer.valueOf(value.toString()).intValue(); 
			check =  comparator.check(left, right);
		}
		return check;
	}
}
