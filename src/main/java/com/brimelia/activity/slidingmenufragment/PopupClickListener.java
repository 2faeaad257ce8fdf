/*
 * Click handler for views in the feedback popup: it always dismisses the fragment's popupWindow
 * first, then shows a long toast for the copy-info row only; any other id just dismisses.
 */
package com.brimelia.activity.slidingmenufragment;

import android.view.View;
import android.widget.Toast;

import com.brimelia.R;

class PopupClickListener implements View.OnClickListener {
    final FeedbackFragment fragment;

    PopupClickListener(FeedbackFragment aThis) {
        fragment = aThis;
    }

    @Override
    public void onClick(View v) {
        // popupWindow must be non-null when a click arrives, or this throws a NullPointerException
        // before the id is checked.
        fragment.popupWindow.dismiss();
        switch (v.getId()) {
            case R.id.copy_info_layout:
                Toast.makeText(fragment.getActivity(),
                        "dev", Toast
                                .LENGTH_LONG)
                        .show();
                break;
        }
    }
}
