/*
 * Routes clicks on the add-city screen's back, clear and confirm buttons to the owning
 * AddCityActivity by view id; any other id is ignored.
 */
package com.brimelia.city.ui;

import com.brimelia.R;

import android.view.View;

class AddCityClickListener implements View.OnClickListener
{
    final AddCityActivity activity;

    AddCityClickListener(AddCityActivity aty)
    {
        this.activity = aty;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.back:
                activity.finish();
                break;
            case R.id.clear:
                activity.exitSearch();
                break;
            case R.id.txt_confirm:
                activity.addPendingDest();
                break;
            default:
                break;
        }
    }
}
