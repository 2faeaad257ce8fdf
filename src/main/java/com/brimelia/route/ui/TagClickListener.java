package com.brimelia.route.ui;

import android.view.View;

import com.brimelia.R;

/**
 * Opens the duration dialog for the row whose tag holds its position as the first string. The
 * adapter sets it on each row's days view (planDuration).
 */
class TagClickListener implements View.OnClickListener
{
	final DestDurationAdapter owner;

	TagClickListener(DestDurationAdapter owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.planDuration:
			String [] info = (String []) v.getTag();
			owner.showDurationDialog(Integer.valueOf(info[0]));
			break;
		}
	}
}
