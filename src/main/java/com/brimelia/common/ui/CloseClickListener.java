package com.brimelia.common.ui;

import android.view.View;

/**
 * Closes the image viewer through finishWithCurrentPhoto so the current index is returned.
 */
class CloseClickListener implements View.OnClickListener {

    final ImageDetailViewActivity activity;

    CloseClickListener(ImageDetailViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithCurrentPhoto();
    }
}
