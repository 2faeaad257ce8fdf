/*
 * Has no content, so there is nothing to look up in initViews and nothing to show in bind.
 */
package co.brimelia.common.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * A row that shows nothing, for items no other holder takes.
 */
public class EmptyViewHolder extends BaseViewHolder {

    public EmptyViewHolder(ViewGroup parent) {
        // A bare View with no layout inflated.
        super(new View(parent.getContext()));
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void bind(Object data) {
    }
}
