/*
 * Click handler that finishes its FullMapAty, whatever view raised the click.
 */
package co.brimelia.map;

import android.view.View;

class FullMapCloseListener implements View.OnClickListener {
    final FullMapAty activity;

    FullMapCloseListener(FullMapAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
