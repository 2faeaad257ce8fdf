/*
 * Click handler that makes the title bar's back icon act like the system back key by calling
 * onBackPressed on the host, which must be a HomeActivity.
 */
package com.brimelia.activity.slidingmenufragment;

import android.view.View;

import com.brimelia.activity.HomeActivity;

class BackPressListener implements View.OnClickListener {
    final FeedbackFragment fragment;

    BackPressListener(FeedbackFragment aThis) {
        fragment = aThis;
    }

    @Override
    public void onClick(View v) {
        ((HomeActivity)fragment.getActivity()).onBackPressed();
    }
}
