/*
 * Opens the traffic error dialog for the route being edited, passing the tips from that route's
 * view summary in TripHolder.session. routeIndex must be a valid index into the session's route
 * list.
 */
package com.brimelia.incity.main;

import android.view.View;

import com.brimelia.global.Route;
import com.brimelia.incity.common.TripHolder;
import com.brimelia.incity.main.dialog.FragmentHelper;
import com.brimelia.incity.main.dialog.RouteTrafficErrorDlg;

class TrafficErrorClickListener implements View.OnClickListener
{
	final InCityDetailEdit editor;

	TrafficErrorClickListener(InCityDetailEdit edit)
	{
		this.editor = edit;
	}
	
	@Override
	public void onClick(View view)
	{
		Route session = TripHolder.session.getRoute().get(editor.routeIndex);
		RouteTrafficErrorDlg dlg = RouteTrafficErrorDlg.newInstance(
				1, session.getView().getSummary().getTips());
		FragmentHelper.showDialog(dlg, "RouteTrafficErrorDlg", editor);
	}
	
}
