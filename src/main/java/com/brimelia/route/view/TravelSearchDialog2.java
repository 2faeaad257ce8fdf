/*
 * Shows a full-width dialog built from a fixed layout, with one button that dismisses it and
 * another that opens RouteTravelDetailActivity. The dialog is kept in a static field that the
 * click listener reads to dismiss it.
 */
package com.brimelia.route.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.brimelia.R;

public class TravelSearchDialog2 {

    private static Dialog dialog = null;

    public static void getDialog(Context context){
        // Each call builds a new dialog and overwrites the shared static field with it.
        dialog = new Dialog(context,R.style.TravelSearchDialog);
        View layout = LayoutInflater.from(context).inflate(R.layout.travel_search_dialog2, null);
        dialog.setContentView(layout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the default display's metrics; the width in pixels is then used as the window's y
        // offset.
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        wl.x = 0;
        wl.y = width;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Pushes the changed attributes to the window before it is shown.
        dialog.onWindowAttributesChanged(wl);
        dialog.show();
        layout.findViewById(R.id.travel_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        layout.findViewById(R.id.travel_miaji).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the activity with an explicit class; nothing here dismisses the dialog, so
                // it stays open underneath.
                Intent intent = new Intent();
                intent.setClass(context, RouteTravelDetailActivity.class);
                context.startActivity(intent);
            }
        });
    }
}
