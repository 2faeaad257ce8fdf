/*
 * Shows a full-screen, untitled dialog with three text options. Clicking any of them opens
 * CityInfoListActivity for result with request code 203 and a "position" extra of itemPosition
 * plus one, then closes the dialog. The constructor's context must be an Activity, because onClick
 * casts it to start the activity.
 */
package com.brimelia.incity.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brimelia.R;

public class AddRouteDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private int itemPosition;
    private TextView viewTv;
    private TextView foodTv;
    private TextView shoppingTv;

    public AddRouteDialog(Context context, int position) {
        // android.R.style.Theme makes the dialog fill the screen like an activity window.
        super(context, android.R.style.Theme);
        this.context = context;
        this.itemPosition = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, because window features cannot be
        // requested once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_add_incity);
        viewTv = (TextView) findViewById(R.id.tv_add_view);
        foodTv = (TextView) findViewById(R.id.tv_add_food);
        shoppingTv = (TextView) findViewById(R.id.tv_add_shopping);
        viewTv.setOnClickListener(this);
        foodTv.setOnClickListener(this);
        shoppingTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity against the three stored fields, so only these registered
        // views match.
        if (v == viewTv) {
            Intent intent = new Intent(context, CityInfoListActivity.class);
            // The index is shifted by one, so position 0 is sent as 1.
            intent.putExtra("position", itemPosition + 1);
            ((Activity) context).startActivityForResult(intent, 203);
        } else if (v == foodTv) {
            Intent intent = new Intent(context, CityInfoListActivity.class);
            intent.putExtra("position", itemPosition + 1);
            ((Activity) context).startActivityForResult(intent, 203);
        } else if (v == shoppingTv) {
            Intent intent = new Intent(context, CityInfoListActivity.class);
            intent.putExtra("position", itemPosition + 1);
            ((Activity) context).startActivityForResult(intent, 203);
        }
        // Any click on a registered view dismisses the dialog after the launch.
        dismiss();
    }

}
