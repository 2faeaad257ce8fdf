/*
 * Handles clicks on a play-time button by handing the view to the adapter's current
 * PlanEditListener.
 */
package com.brimelia.incity.main;

import android.view.View;

/**
 * Forwards edit-button clicks to the adapter's event listener. Clicks are ignored while no
 * listener is set.
 */
class PlayTimeClickListener implements View.OnClickListener
{

    final DayExpandableAdapter adapter;

    PlayTimeClickListener(DayExpandableAdapter dayExpandableAdapter)
    {
        adapter = dayExpandableAdapter;
    }

    @Override
    public void onClick(View v)
    {
        // The listener is read on each click, so one set after this object was created still gets
        // the clicks.
        if (adapter.eventListener != null)
        {
            ((PlanEditListener) adapter.eventListener).updatePlayTime(v);
        }
    }
}
