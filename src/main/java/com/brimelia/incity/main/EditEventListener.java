/*
 * Callbacks an editing screen receives about group and child moves and about item view lifecycle.
 */
package com.brimelia.incity.main;

import android.view.View;

public interface EditEventListener {
    void onGroupMoved(int from, int to);

    void onChildMoved(int fromGroup, int fromChild, int toGroup, int toChild);

    void onViewAttached(View view);

    void onViewDetached(View view);

    void onViewRecycled(View view);

    void onViewCleared(View view);
}
