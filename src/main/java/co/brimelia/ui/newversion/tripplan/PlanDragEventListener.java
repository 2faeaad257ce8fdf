/*
 * Drag listener that reacts only when a drag ends; drag starts and position updates are ignored.
 */
package co.brimelia.ui.newversion.tripplan;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;

/**
 * A destination dragged to another place changes the trip's order, which is checked again.
 */
class PlanDragEventListener implements RecyclerViewDragDropManager.OnItemDragEventListener {
    final TripOverPlanAty activity;

    PlanDragEventListener(TripOverPlanAty activity) {
        this.activity = activity;
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragPositionChanged(int fromPosition, int toPosition) {
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        // Only a drop that succeeded and landed on another row counts, so a cancelled drag or a
        // drag back to its own row schedules no check.
        if (result && fromPosition != toPosition) {
            activity.planPresenter.scheduleVerify(3000, false);
        }
    }
}
