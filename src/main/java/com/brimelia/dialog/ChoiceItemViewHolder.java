/*
 * Binds one CharSequence choice into a list row. initViews looks up the title TextView and the
 * divider, and bind then fills them, so bind relies on initViews having run first. A selected row
 * gets a different text color and a trailing check drawable, and every row has its divider hidden.
 */
package com.brimelia.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.common.adapter.BindableHolder;

class ChoiceItemViewHolder extends BindableHolder<CharSequence> {   
	private TextView titleText;
	private View divider;
	
	public ChoiceItemViewHolder(Context context, ViewGroup parent) {
		super(context,parent,R.layout.hotel_list2_layout);
	}

	@Override
	public void bind(CharSequence item, int position, boolean selected,
			boolean enabled) {
		
		titleText.setText(item);
		// Passing 0 as the right-hand drawable clears it, so a row bound as unselected shows no
		// check mark even if it was bound as selected before.
		int drawableCheck = 0;
		int textColor=0xFF41444E;
		
		if (selected){
			drawableCheck = R.drawable.state_view_img;
			textColor=0xFF486CDC;
		}
	
		titleText.setTextColor(textColor);
		titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableCheck, 0);
		// The divider is hidden for every item, whatever its position.
		divider.setVisibility(View.GONE);
	}

	@Override
	public void initViews() {
		titleText = (TextView) findViewById(R.id.mDrawToggle);
		divider = findViewById(R.id.mDivider);
	}

}
