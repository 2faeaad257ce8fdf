/*
 * Binds a day's map row: the constructor wires the frame to a click listener, and bindMap draws
 * the route and stores the map on the frame's tag.
 */
package com.brimelia.route.ui;

import android.view.View;

import com.brimelia.R;
import com.brimelia.route.entity.Day;
import com.telneza.webmap.GoogleWebMap;

class DayMapHolder
{
	private GoogleWebMap webMap;
	private View mapFrame;

	public DayMapHolder(View itemView, View.OnClickListener listener)
	{
		webMap = (GoogleWebMap) itemView.findViewById(R.id.webmap);
		mapFrame = itemView.findViewById(R.id.frame);
		mapFrame.setOnClickListener(listener);
	}

	public void bindMap(Day day)
	{
		webMap.setRoute(day.getDayMap(), "city_dot");
		// Puts the same map object on the frame, where the listener passed at construction can
		// read it from the clicked view.
		mapFrame.setTag(day.getDayMap());

	}
}
