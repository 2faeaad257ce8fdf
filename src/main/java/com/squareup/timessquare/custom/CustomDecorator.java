/*
 * Sets the day-number text of each calendar cell. On today's cell it adds a second line with a
 * small today label below the number.
 */
package com.squareup.timessquare.custom;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;

import java.util.Date;

public class CustomDecorator implements CalendarCellDecorator {

	@Override
	public void decorate(CalendarCellView cellView, Date date) {
		String day = Integer.toString(date.getDate());
		if (cellView.isToday()) {
			// For the 5th, subText is "5\n今日" (length 4), so the span covers indices 1 to 4: the
			// newline and label at 30% size.
			String subText  = day + "\n今日"; 
			SpannableString ss = new SpannableString(subText);
			// shrink only the "today" label below the day number
			ss.setSpan(new RelativeSizeSpan(0.3f), day.length(), subText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			cellView.getDayOfMonthTextView().setText(ss);
		}else
			cellView.getDayOfMonthTextView().setText(day);
	}
}
