/*
 * Builds and shows a full-width dialog from a layout and moves its window down by the screen width
 * in pixels. Each of its three buttons only dismisses it. The dialog is kept in a static field
 * that every call replaces, and the click handlers dismiss whatever dialog that field holds at
 * click time.
 */
package com.brimelia.route.view;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.brimelia.R;

public class RouteTravelDetailUpdateViewDialog {
    /**
     * Shared by all calls: a newer dialog replaces the older one here, even if the older one is
     * still showing.
     */
    private static Dialog dialog = null;
    public static void getDialog(final RouteTravelDetailActivity activity) {
        dialog = new Dialog(activity, R.style.TravelSearchDialog);
        View  view = LayoutInflater.from(activity).inflate(R.layout.travel_search_update_view_dialog,null);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth  = dm.widthPixels; 
        wl.x = 0;
        // The y offset is set to the screen width, taken from the default display's metrics, not
        // to the height.
        wl.y = screenWidth;
        wl.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        // The window only picks up the changed attributes after this call, which runs before show.
        dialog.onWindowAttributesChanged(wl);
        dialog.show();
		// Save, and the two change buttons below, each only close the dialog.
		view.findViewById(R.id.save).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		view.findViewById(R.id.change_myself).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		view.findViewById(R.id.change_brimelia).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
    }
    
}
