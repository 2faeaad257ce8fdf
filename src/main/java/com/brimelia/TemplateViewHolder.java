/*
 * Base for holders that inflate one layout resource, tag the inflated root with the holder itself
 * and let subclasses find child views in initViews. Subclasses then fill those views in onBind
 * each time bind is called. The constructor calls initViews, so a subclass's own field
 * initialisers have not yet run when initViews executes.
 */
package com.brimelia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class TemplateViewHolder{




	private View rootView;

	private Context context;

	private LayoutInflater inflater;
	private Object[] args;





	public TemplateViewHolder(Context context, ViewGroup parent, int resId) {
		this.context = context;
		// context must be set first because getInflater reads it lazily. attachToRoot is false, so
		// the parent only supplies layout parameters and the caller adds the view itself.
		rootView = getInflater().inflate(resId, parent, false);
		// The tag lets code that holds only the root view get this holder back.
		rootView.setTag(this);
		initViews();
	}

	public View getRootView(){
		return this.rootView;
	}

	protected View findView(int id) {
		return this.rootView.findViewById(id);
	}

	public void bind(Object... args) {
		// Kept so the holder still references the arguments from the last bind.
		this.args = args;

		onBind(args);
	}

	protected abstract void onBind(Object... args);

	public LayoutInflater getInflater(){
		if(inflater == null) {
			inflater = (LayoutInflater)this.context.getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
		}
		return inflater;
	}



	public abstract void initViews();

}
