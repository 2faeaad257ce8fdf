/*
 * Keeps transit option zero exclusive with options one to three. Checking zero clears the other
 * three, and checking any of those clears zero; unchecking a box changes nothing else.
 */
package com.brimelia.route.ui;

import com.brimelia.R;
import android.widget.CompoundButton;

class FavoritesCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final FavoritesActivity activity;

    FavoritesCheckChangeListener(FavoritesActivity a) {
        activity = a;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.transitCheckZero:
                // Only the checked case acts, so if the unchecks made here come back through this
                // listener, they end without further changes.
                if (isChecked) {
                    activity.transitCheckOne.setChecked(false);
                    activity.transitCheckTwo.setChecked(false);
                    activity.transitCheckThree.setChecked(false);
                }
                break;
            case R.id.transitCheckOne:
            case R.id.transitCheckTwo:
            case R.id.transitCheckThree:
                if (isChecked) {
                    activity.transitCheckZero.setChecked(false);
                }
                break;
        }
    }
}
