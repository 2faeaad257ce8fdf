/*
 * One-shot countdown that starts a city search for the captured text when it finishes, ignoring
 * ticks. The text watcher starts it with 50 ms, so the request goes out shortly after the edit.
 */
package com.brimelia.city.ui;

import android.os.CountDownTimer;

import com.brimelia.city.entity.SearchCityAsk;

class SearchDelayTimer extends CountDownTimer {

	final SearchTextWatcher parent;
	final CharSequence text;
	
	SearchDelayTimer(SearchTextWatcher parent,
			long millisInFuture,
			long countDownInterval,
			CharSequence text) {
		
		super(millisInFuture, countDownInterval);
		this.parent = parent;
		this.text = text;
	}
	
	@Override
	public void onFinish() {
		SearchCityAsk ask = new SearchCityAsk();
		ask.setKey(text.toString());
		new AddCitySearchTask(parent.activity).execute(ask);
	}

	@Override
	public void onTick(long arg0) {}

}
