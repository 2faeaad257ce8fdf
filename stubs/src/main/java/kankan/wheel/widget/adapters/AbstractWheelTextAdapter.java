// Stand-in for kankan's android-wheel AbstractWheelTextAdapter (not served): builds a wheel row
// from the item layout and puts the item's text into its text view (or into the row itself when
// the row is a TextView); observers hear notifyDataChangedEvent.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter {
    public static final int NO_RESOURCE = 0;

    protected final Context context;
    private final int itemResourceId;
    private int itemTextResourceId;
    private final DataSetObservable observers = new DataSetObservable();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public View getItem(int index, View cachedView, ViewGroup parent, boolean isCurrent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // NO_RESOURCE gives a bare TextView here; android-wheel makes that row only for
        // TEXT_VIEW_ITEM_RESOURCE and styles its text colour and size.
        View view = cachedView != null ? cachedView
                : itemResourceId == NO_RESOURCE ? new TextView(context)
                : LayoutInflater.from(context).inflate(itemResourceId, parent, false);
        // A view under the text id that is not a TextView throws ClassCastException here, not the
        // library's IllegalStateException.
        TextView text = itemTextResourceId == NO_RESOURCE && view instanceof TextView ? (TextView) view
                : (TextView) view.findViewById(itemTextResourceId);
        if (text != null) {
            text.setText(getItemText(index));
        }
        return view;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observers.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.unregisterObserver(observer);
    }

    protected void notifyDataChangedEvent() {
        observers.notifyChanged();
    }
}
