/*
 * Keeps an ordered list of chosen city names in step with a row of tag views inside a horizontal
 * scroller, plus an optional count label. addCity appends a styled TextView tagged with the name
 * and adds the name to the list. removeCity finds the view by that tag and drops both. Both
 * methods call the change listener, so setOnCityDataChange must be called before either one runs.
 * Releasing a touch on the right 30dp of a tag removes that city. setAdapter lets removals also
 * refresh a list adapter, and getSelectCities returns the backing list itself.
 */
package com.brimelia.city.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.user.util.PxToDputil;

import java.util.ArrayList;
import java.util.List;

public class BottomCity
{
	View cityView;
	private Handler myHandler = new Handler();
	private Context context;
	private HorizontalScrollView cityHor;
	private LinearLayout cityLine;
	private TextView cityNumTv;
	private List<String> selectCities = new ArrayList<String>();
	private OnCityDataChangeListener onCityDataChangeListener;
	private BaseAdapter adapter;

	public BottomCity(Context context, HorizontalScrollView cityHor, LinearLayout cityLine,TextView cityNumTv)
	{
		super();
		this.context = context;
		this.cityHor = cityHor;
		this.cityLine = cityLine;
		this.cityNumTv = cityNumTv;

	}

	public void addCity(String cityName)
	{
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The 5dp right margin spaces adjacent tags apart.
		params.setMargins(0, 0, PxToDputil.dip2px(context, 5), 0);
		TextView tv_city = new TextView(context);
		tv_city.setText(cityName);
		tv_city.setSingleLine(true);
		tv_city.setEllipsize(TextUtils.TruncateAt.END);
		tv_city.setTextColor(Color.WHITE);
		tv_city.setTextSize(20);
		// The 30dp right padding reserves the strip that cityOnTouchListener treats as the delete
		// zone, so the text never runs into it.
		tv_city.setPadding(0, 0, PxToDputil.dip2px(context, 30), 0);
		tv_city.setBackgroundResource(R.drawable.select_start_city);
		tv_city.setGravity(Gravity.CENTER);
		tv_city.setLayoutParams(params);
		// Tagging the view with the name is what lets removeCity find it later through
		// findViewWithTag.
		tv_city.setTag(cityName);
		tv_city.setOnTouchListener(cityOnTouchListener);
		cityLine.addView(tv_city);
		selectCities.add(cityName);
		if(cityNumTv!=null&&selectCities.size()>0){
			cityNumTv.setVisibility(View.VISIBLE);
			cityNumTv.setText(selectCities.size()+"");
		}

		onCityDataChangeListener.onDataChanged();
		if (selectCities.size() == 0)
		{
			cityHor.setVisibility(View.GONE);
		} else
		{
			cityHor.setVisibility(View.VISIBLE);
		}

		// The scroll is posted so that it runs after the new child has been laid out. An immediate
		// fullScroll would scroll only to the old content width.
		myHandler.post(new Runnable() {

			@Override
			public void run() {
				cityHor.fullScroll(HorizontalScrollView.FOCUS_RIGHT);

			}
		});

	}

	public void removeCity(String cityName)
	{
		View delCity = cityLine.findViewWithTag(cityName);
		if (delCity != null)
		{
			selectCities.remove(selectCities.indexOf(cityName));
			cityLine.removeView(delCity);
		}
		// The count label is refreshed even when no view matched the name.
		if(cityNumTv!=null){
			cityNumTv.setText(selectCities.size()+"");
		}
		// An empty selection hides both the scroller and the count label.
		if (selectCities.size() == 0)
		{
			cityHor.setVisibility(View.GONE);
			if(cityNumTv!=null){
				cityNumTv.setVisibility(View.INVISIBLE);
			}
		} else
		{
			cityHor.setVisibility(View.VISIBLE);
			if(cityNumTv!=null){
				cityNumTv.setVisibility(View.VISIBLE);
			}
		}

		onCityDataChangeListener.onDataChanged();
		if(adapter!=null){
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * These fields carry the press position and the view bounds from ACTION_DOWN over to the
	 * matching ACTION_UP.
	 */
	private int startX, startY, viewTop, viewBottom, viewLeft, viewRight;
	// A touch released in the right-hand 30dp of a city tag removes that city
	private View.OnTouchListener cityOnTouchListener = new View.OnTouchListener()
	{
		// Set when a press starts inside the delete zone; ACTION_UP requires it before removing.
		private boolean down = false;
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{

			int action = event.getAction();
			switch (action)
			{

			case MotionEvent.ACTION_DOWN:
				startX = (int) event.getX();
				startY = (int) event.getY();
				viewTop = v.getTop();
				viewLeft = v.getLeft();
				viewRight = v.getRight();
				viewBottom = v.getBottom();
				// event.getX is relative to the view, so the zone runs from the width minus 30dp
				// up to the width. For example, with left 100, right 400 and 30dp equal to 60px,
				// the zone is x between 240 and 300. Returning true on a hit claims the gesture,
				// so the release is delivered here.
				if (startY > viewTop&&startY < viewBottom&&startX > viewRight - viewLeft
								- PxToDputil.dip2px(context, 30)&&startX < viewRight - viewLeft)
				{
					down = true;
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
				int mx = (int) event.getX();
				int my = (int) event.getY();
				if (down&&my > viewTop && my < viewBottom && mx > viewRight	- viewLeft- PxToDputil.dip2px(context, 30) &&mx < viewRight - viewLeft)
				{
					// The displayed text equals the tag set in addCity, so it identifies the view
					// and the list entry to remove.
					removeCity(((TextView) v).getText().toString());
				}
				break;
			}

			return false;
		}
	};

	public void setAdapter(BaseAdapter adapter)
	{
		this.adapter = adapter;
	}

	public List<String> getSelectCities()
	{
		return selectCities;
	}

	public void setOnCityDataChange(OnCityDataChangeListener onCityDataChangeListener)
	{
		this.onCityDataChangeListener = onCityDataChangeListener;
	}

	public interface OnCityDataChangeListener
	{
		public void onDataChanged();
	}

}
