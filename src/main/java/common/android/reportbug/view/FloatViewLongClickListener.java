/*
 * Long-press handler that puts its FloatView into drag mode by setting the package-visible
 * dragging flag, returning true so the long press counts as handled.
 */
package common.android.reportbug.view;

import android.view.View;

class FloatViewLongClickListener implements View.OnLongClickListener {

    final FloatView floatView;

    FloatViewLongClickListener(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public boolean onLongClick(View v) {
        floatView.dragging = true;
        return true;
    }
}
