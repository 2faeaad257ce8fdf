/*
 * Empty PopupWindow subtype used as the type of the feedback fragment's popup field.
 */
package com.brimelia.activity.slidingmenufragment;

import android.widget.PopupWindow;

public class FeedbackPopup extends PopupWindow {
}
