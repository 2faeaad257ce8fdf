/*
 * The list asks isItemViewTypePinned for each position to find section headers, both for the
 * header it pins and for the next header that pushes it out.
 */
package co.brimelia.common.widget;

import android.widget.ListAdapter;

/**
 * A list adapter whose section header rows stay pinned at the top of a PinnedSectionListView.
 */
public interface PinnedSectionAdapter extends ListAdapter {
    boolean isItemViewTypePinned(int position);
}
