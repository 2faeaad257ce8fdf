/*
 * Supplies images for HTML shown on the suggestion screen, parsing each img source as a numeric
 * drawable resource id and sizing it to 40 by 40 pixels; a non-numeric source throws
 * NumberFormatException.
 */
package com.brimelia.user.ui;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class SuggestionImageGetter implements Html.ImageGetter { 
	final PersonalCenterSuggestionActivity activity;
	SuggestionImageGetter(PersonalCenterSuggestionActivity activity) {
		this.activity = activity;
	}
	@Override
    public Drawable getDrawable(String source) { 
        int id = Integer.parseInt(source); 
        Drawable d = activity.getResources().getDrawable(id); 
        d.setBounds(0, 0, 40, 40); 
        return d;
    }
}
