/*
 * Maintains a horizontal strip of city tags together with the list of selected destinations behind
 * it. addDest builds and appends a tag, updates the count and strip visibility, then posts a
 * scroll to the right end; removeDest drops the tag and city by name and refreshes the optional
 * adapter. Both call the ChangeListener, which must be set first.
 */
package com.brimelia.city.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.brimelia.common.util2.DisplayUtils;

import com.brimelia.R;
import com.brimelia.travel.entity.Dest;

import java.util.ArrayList;
import java.util.List;

public class SelectedCitiesBar {

	Context context;
	HorizontalScrollView scrollView;
	private LinearLayout container;
	private TextView countView;
	/**
	 * The same instance is returned by getSelected, so holders of it see adds and removals.
	 */
	private List<Dest> selected = new ArrayList<Dest>();
	private BaseAdapter adapter;
	private ChangeListener changeListener;
	
	/**
	 * Written on touch-down by the tag listener and reread on touch-up to test the delete area.
	 */
	int touchX;
	int touchY;
	int viewTop;
	int viewLeft;
	int viewRight;
	int viewBottom;
	
	private View.OnTouchListener touchListener = new TagDeleteTouchListener(this);
	/**
	 * Bound to the constructing thread; posting the scroll defers it to a later message instead of
	 * running it mid-add.
	 */
	private Handler handler = new Handler();
	
	public SelectedCitiesBar(Context context,
			HorizontalScrollView scrollView,
			LinearLayout container,
			TextView countView) {
		this.context = context;
		this.scrollView = scrollView;
		this.container = container;
		this.countView = countView;
	}
	
	public List<Dest> getSelected() {
		return selected;
	}
	
	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}
	
	public void setChangeListener(ChangeListener changeListener) {
		this.changeListener = changeListener;
	}
	
	public void addDest(Dest dest) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, DisplayUtils.dip2px(context, 5.0F), 0);
		TextView tag = new TextView(context);
		tag.setText(dest.getName());
		tag.setSingleLine(true);
		tag.setEllipsize(TextUtils.TruncateAt.END);
		tag.setTextColor(Color.WHITE);
		tag.setTextSize(20);
		// The 30 dp right padding leaves room for the delete area the touch listener tests, the
		// tag's rightmost 30 dp.
		tag.setPadding(0, 0, DisplayUtils.dip2px(context, 30.0F), 0);
		tag.setBackgroundResource(R.drawable.dest_bg2);
		tag.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		tag.setLayoutParams(params);
		// The city name doubles as the view tag, so removeDest finds the view by name and the
		// touch listener passes it back.
		tag.setTag(dest.getName());
		tag.setOnTouchListener(touchListener);
		container.addView(tag);
		selected.add(dest);
		
		if (countView != null && selected.size() > 0) {
			countView.setVisibility(View.VISIBLE);
			countView.setText(selected.size() + "");
		}
		
		changeListener.onChanged();
		
		if (selected.size() == 0) {
			scrollView.setVisibility(View.GONE);
		} else {
			scrollView.setVisibility(View.VISIBLE);
		}
		
		handler.post(new SelectedBarScrollRunnable(SelectedCitiesBar.this));
	}
	
	public void removeDest(String destName) {
		// If no view carries the name, the list stays as is, but the count, visibility and
		// listener are still updated.
		View v = container.findViewWithTag(destName);
		if (v != null) {
			for (Dest d : selected) {
				if (d.getName().equals(destName)) {
					selected.remove(d);
					break;
				}
			}
			container.removeView(v);
		}
		if (countView != null) {
			countView.setText(selected.size() + "");
		}
		if (selected.size() == 0) {
			scrollView.setVisibility(View.GONE);
			if (countView != null) {
				countView.setVisibility(View.INVISIBLE);
			}
		} else {
			scrollView.setVisibility(View.VISIBLE);
			if (countView != null) {
				countView.setVisibility(View.VISIBLE);
			}
		}
		
		changeListener.onChanged();
		
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
}
