/*
 * Holder for spacer rows; it binds no views and ignores whatever item it gets.
 */
package co.brimelia.ui.verify.adapter;

import android.view.View;

public class SpacerHolder extends BaseHolder {
    public SpacerHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindViews() {
    }

    @Override
    public void bind(Object item) {
    }
}
