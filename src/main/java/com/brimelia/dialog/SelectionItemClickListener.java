/*
 * Handles row clicks for a SelectionDialog. In single-choice mode it toggles the clicked row only
 * if the dialog's isSelectable accepts it; otherwise it toggles unconditionally. It then forwards
 * the position to the dialog's listener, if one is set.
 */
package com.brimelia.dialog;

import android.view.View;
import android.widget.AdapterView;

class SelectionItemClickListener implements AdapterView.OnItemClickListener{
	final SelectionDialog dialog;
	
	SelectionItemClickListener(SelectionDialog dialog){
		this.dialog=dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (dialog.adapter.isSingleChoice()){
			@SuppressWarnings("unchecked")
			Object selection = dialog.adapter.getItem(position);
			if (dialog.isSelectable(selection, dialog.selected)){
				dialog.adapter.toggleItem(position);
			}
			
		}else{
			dialog.adapter.toggleItem(position);
		}
		
		// This runs on every click, including single-choice clicks whose toggle isSelectable
		// refused.
		if (dialog.clickListener2 != null){
			dialog.clickListener2.onClick(dialog, position);
		}
	}
	
}
