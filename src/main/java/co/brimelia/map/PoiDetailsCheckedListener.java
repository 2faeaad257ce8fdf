/*
 * Listener for PoiDetailsMayAty's radio group; a change of checked button leaves the activity and
 * its map unchanged.
 */
package co.brimelia.map;

import android.widget.RadioGroup;

class PoiDetailsCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final PoiDetailsMayAty activity;

    PoiDetailsCheckedListener(PoiDetailsMayAty activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }
}
