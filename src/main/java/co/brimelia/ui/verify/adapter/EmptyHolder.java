/*
 * Holder for rows with no content; both binding hooks do nothing, so whatever item it gets is
 * ignored.
 */
package co.brimelia.ui.verify.adapter;

import android.view.View;

public class EmptyHolder extends BaseHolder {
    public EmptyHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindViews() {
    }

    @Override
    public void bind(Object o) {
    }
}
