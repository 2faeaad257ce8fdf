/*
 * Base view holder for the verify lists. The constructor calls bindViews so that subclasses look
 * up their views once, and bind fills those views for each item. A shared ItemClickListener slot
 * lets clickable subclasses report their adapter position.
 */
package co.brimelia.ui.verify.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseHolder extends RecyclerView.ViewHolder {

    public BaseHolder(View itemView) {
        super(itemView);
        // bindViews runs inside the superclass constructor, before subclass field initializers and
        // constructor bodies, so it must not use fields set there.
        bindViews();
    }

    protected abstract void bindViews();

    public abstract void bind(Object item);

    protected static String textOf(Object item) {
        return item == null ? "" : item.toString();
    }

    protected View findView(int viewId) {
        return itemView.findViewById(viewId);
    }

    private ItemClickListener listener;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    protected ItemClickListener getListener() {
        return listener;
    }
}
