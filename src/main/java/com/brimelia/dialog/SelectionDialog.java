/*
 * Base for a dialog that lists items of type T in a white ListView and lets the user pick among
 * them. onCreateCustomView creates the DelegatingAdapter, so setItems and setItemsWithSelection
 * only work after that view exists; before then, adapter is null. Row clicks go to
 * SelectionItemClickListener, which reads adapter, selected, isSelectable and clickListener2
 * straight from this class. Subclasses implement createAdapter, which builds a row holder for a
 * given context and parent.
 */
package com.brimelia.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brimelia.R;
import com.brimelia.common.adapter.BindableHolder;

import java.util.List;

public abstract class SelectionDialog<T> extends CustomAlertDialog {

	/**
	 * Holds the single click callback; setClickListener, setChoiceListener and setOnChoiceListener
	 * all write here, so the last call wins.
	 */
	DialogInterface.OnClickListener clickListener2;
	DelegatingAdapter adapter;

	/**
	 * Passed as the current value to isSelectable on each single-choice click. Only
	 * setItemsWithSelection assigns it, so it stays null after plain setItems.
	 */
	T selected;

	public SelectionDialog(Activity activity) {
		super(activity);
		setCancelable2(true);
	}

	@Override
	public View onCreateCustomView(ViewGroup parent){
		View custom = getActivity().getLayoutInflater().inflate(R.layout.selection_dialog_list, parent, false);
		ListView list = (ListView) custom.findViewById(R.id.mDialogListView);
		list.setBackgroundColor(Color.WHITE);
		adapter = new DelegatingAdapter(this, getActivity());
		list.setAdapter(adapter);
		list.setOnItemClickListener(new SelectionItemClickListener(this));
		return custom;

	}


	abstract BindableHolder<T> createAdapter(Context context, ViewGroup parent);

	public SelectionDialog<T> setClickListener(DialogInterface.OnClickListener clickListener) {
		this.clickListener2 = clickListener;
		return this;
	}
	public SelectionDialog<T> setChoiceListener(DialogInterface.OnClickListener clickListener) {
		return setClickListener(clickListener);
	}

	public SelectionDialog<T> setOnChoiceListener(DialogInterface.OnClickListener clickListener) {
		return setClickListener(clickListener);
	}

	/**
	 * Hook that lets subclasses refuse a single-choice toggle; this default accepts every item.
	 */
	public boolean isSelectable(T toBeSelected, T selected) {
		return true;
	}

	public SelectionDialog<T> setItems(List<T> items, T checkedValue) {
		adapter.setDataAndSelect(items, checkedValue);
		return this;
	}
	
	/**
	 * Unlike setItems, this also records selected for the click listener, while checkedValue is
	 * what the adapter marks as chosen.
	 */
	public SelectionDialog<T> setItemsWithSelection(List<T> items, T checkedValue, T selected) {
		this.selected=selected;
		adapter.setDataAndSelect(items, checkedValue);
		return this;
	}


	@Override
	public int getDialogWidth() {
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}


}
