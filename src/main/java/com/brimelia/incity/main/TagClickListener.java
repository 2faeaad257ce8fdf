/*
 * Turns a click on an item button into an ItemActionCallback call. The group position, child
 * position and purpose are read from the view tags keyed -1, -2 and -3.
 */
package com.brimelia.incity.main;

import android.view.View;

class TagClickListener implements View.OnClickListener {
    
    final ItineraryAdapter owner;
    
    TagClickListener(ItineraryAdapter owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View view)
    {
        if (owner.listener == null)
        {
            return;
        }
        // All three tags must be set before the click; a missing tag makes unboxing throw
        // NullPointerException.
        int groupPos = (Integer) view.getTag(-1);
        int childPos = (Integer) view.getTag(-2);
        int purpose = (Integer) view.getTag(-3);
        // Purposes 0 and 1 both remove, and 2 and 3 both swap; each pair differs only in using the
        // int or the Integer overload. 4 moves, and any other value does nothing.
        switch (purpose)
        {
            case 0:
                owner.listener.onRemove(groupPos, childPos);
                break;
            case 1:
                owner.listener.onRemove(Integer.valueOf(groupPos), Integer.valueOf(childPos));
                break;
            case 2:
                owner.listener.onSwap(Integer.valueOf(groupPos), Integer.valueOf(childPos));
                break;
            case 3:
                owner.listener.onSwap(groupPos, childPos);
                break;
            case 4:
                owner.listener.onMove(groupPos, childPos);
                break;
        }// end switch
    }
}
