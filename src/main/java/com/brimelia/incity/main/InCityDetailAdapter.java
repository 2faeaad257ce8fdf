/*
 * Abstract base for an expandable RecyclerView adapter that edits an itinerary. It receives the
 * drag-and-swipe library's callbacks, casts holders to HeaderViewHolder for groups and
 * ExpandableViewHolder for children, and hands each decision to an overridable template method.
 * Group moves go straight to the shared ItineraryDataProvider, while child moves are only
 * forwarded to the EditEventListener. Child swipes produce RemoveChildAction or
 * RestoreChildAction, which toggle the child's checked flag through dataProvider and refresh the
 * row through expandableItemManager.
 */
package com.brimelia.incity.main;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.brimelia.incity.main.viewutil.ViewHitUtils;

public abstract class InCityDetailAdapter extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter<HeaderViewHolder, ExpandableViewHolder>
        implements com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableDraggableItemAdapter,
        com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableSwipeableItemAdapter {


    /**
     * Used by RemoveChildAction and RestoreChildAction to refresh a single child row after they
     * change its checked flag.
     */
    final RecyclerViewExpandableItemManager expandableItemManager;
    public ItineraryDataProvider dataProvider;


    /**
     * Optional; onMoveChildItem checks for null before forwarding, so with no listener child moves
     * reach nobody.
     */
    public EditEventListener eventListener;

    public InCityDetailAdapter(RecyclerViewExpandableItemManager expMgr, ItineraryDataProvider dataProvider) {

        this.expandableItemManager = expMgr;
        this.dataProvider = dataProvider;

        // Stable ids must be turned on before the adapter is attached, because RecyclerView
        // rejects the change once observers are registered. Subclasses must therefore report ids
        // that stay fixed for each item.
        setHasStableIds(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int onGetGroupItemSwipeReactionType(RecyclerView.ViewHolder holder, int groupPosition, int x, int y) {
        return this.getGroupSwipeReactionType((HeaderViewHolder) holder, groupPosition, x, y);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int onGetChildItemSwipeReactionType(RecyclerView.ViewHolder holder, int groupPosition, int childPosition, int x, int y) {
        return getChildSwipeReactionType((ExpandableViewHolder) holder, groupPosition, childPosition, x, y);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange onGetGroupItemDraggableRange(RecyclerView.ViewHolder holder, int groupPosition) {
        return getGroupItemDraggableRange((HeaderViewHolder) holder, groupPosition);
    }

    public com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange getChildItemDraggableRange(ExpandableViewHolder holder, int groupPosition, int childPosition) {
        return null;
    }

    public com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange getGroupItemDraggableRange(HeaderViewHolder holder, int groupPosition) {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onMoveGroupItem(int fromGroupPosition, int toGroupPosition) {
        // Groups are reordered in the provider directly; moveGroup ignores equal positions and
        // clears the provider's undo state.
        dataProvider.moveGroup(fromGroupPosition, toGroupPosition);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onMoveChildItem(int fromGroupPosition, int fromChildPosition, int toGroupPosition, int toChildPosition) {
        // Child moves leave dataProvider untouched; the listener receives both source and target
        // positions and does any data change itself.
        if (eventListener != null)
            eventListener.onChildMoved(fromGroupPosition, fromChildPosition, toGroupPosition, toChildPosition);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSetGroupItemSwipeBackground(RecyclerView.ViewHolder holder, int groupPosition, int state) {
        this.handleGroupItemSwipeState((HeaderViewHolder) holder, groupPosition, state);
    }

    public void setEventListener(EditEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Tests whether the touch point, given relative to the item view, falls on the icon view used
     * as the drag handle. The content view's left and top plus its rounded translation are
     * subtracted first. For example, left 40 and translationX 10.6 give offsetX 40 + (int) 11.1 =
     * 51, so x 60 becomes 9 inside the container.
     */
    public boolean isChildItemDropTarget(ExpandableViewHolder holder, int groupPosition, int childPosition, int x, int y) {
        final View containerView = holder.contentView;
        final View dragHandleView = holder.iconView;
        final int offsetX = containerView.getLeft() + (int) (ViewCompat.getTranslationX(containerView) + 0.5f);
        final int offsetY = containerView.getTop() + (int) (ViewCompat.getTranslationY(containerView) + 0.5f);
        return ViewHitUtils.isPointInView(dragHandleView, x - offsetX, y - offsetY);
    }

    public boolean canSwipeGroupItem(HeaderViewHolder holder, int groupPosition, int x, int y) {
        return false;
    }

    /**
     * A group can be dragged only while its item is unchecked and its view is both enabled and
     * clickable; for DayGroupItem, the checked flag is the expanded state.
     */
    public boolean canDragGroupItem(HeaderViewHolder holder, int groupPosition, int x, int y, boolean longPress) {
        return (!dataProvider.getGroup(groupPosition).isChecked() && holder.itemView.isEnabled() && holder.itemView.isClickable());
    }

    /*
     * Custom template methods for customizing ViewHolders
     */
    public int getChildSwipeReactionType(ExpandableViewHolder holder, int groupPosition, int childPosition, int x, int y) {
        if (isChildItemDropTarget(holder, groupPosition, childPosition, x, y)) {
            return 0;
        } else {
            if (ViewHitUtils.isPointInView(holder.getSwipeableContainerView(), x, y)) {
                return 8194;
            } else {
                return 0;
            }
        }
    }

    public int getGroupSwipeReactionType(HeaderViewHolder holder, int groupPosition, int x, int y) {
        return 0;
    }

    /**
     * Receives the library's swipe result for a child background update; the default does nothing.
     */
    public void onChildItemSwipeResultHook(ExpandableViewHolder holder, int groupPosition, int childPosition, int result) {
        // empty default implementation
    }

    public void handleGroupItemSwipeState(HeaderViewHolder holder, int groupPosition, int state) {
        // empty default implementation
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onCheckGroupCanStartDrag(RecyclerView.ViewHolder holder, int groupPosition, int x, int y) {
        // Whether a group drag may start is decided by canSwipeGroupItem, whose default returns
        // false, so groups stay fixed unless a subclass overrides it.
        return canSwipeGroupItem((HeaderViewHolder) holder, groupPosition, x, y);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onCheckChildCanStartDrag(RecyclerView.ViewHolder holder, int groupPosition, int childPosition, int x, int y) {
        // Children start dragging only when pressed on the drag handle, which is the same test
        // that makes getChildSwipeReactionType return 0.
        return isChildItemDropTarget((ExpandableViewHolder) holder, groupPosition, childPosition, x, y);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange onGetChildItemDraggableRange(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        return getChildItemDraggableRange((ExpandableViewHolder) holder, groupPosition, childPosition);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSetChildItemSwipeBackground(RecyclerView.ViewHolder holder, int groupPosition, int childPosition, int result) {
        onChildItemSwipeResultHook((ExpandableViewHolder) holder, groupPosition, childPosition, result);
    }

    /**
     * Result 2 builds a RemoveChildAction, which marks the child checked. Any other result builds
     * a RestoreChildAction, which clears that flag, except when groupPosition is
     * RecyclerView.NO_POSITION, where null is returned.
     */
    public com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction createChildSwipeResultAction(ExpandableViewHolder holder, int groupPosition, int childPosition, int result) {
        Log.d("InCityDetailEditAdapter", "onSwipeChildItem(groupPosition = " + groupPosition + ", childPosition = " + childPosition + ", result = " + result + ")");

        com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction action;
        switch (result) {
            case 2:
                action = new RemoveChildAction(this, groupPosition, childPosition);
                break;
            default:
                if (groupPosition != RecyclerView.NO_POSITION) {
                    action = new RestoreChildAction(this, groupPosition, childPosition);
                } else {
                    action = null;
                }
                break;
        }
        return action;
    }

    /**
     * By default a group swipe is only logged and no result action is returned.
     */
    public com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction createGroupSwipeResultAction(HeaderViewHolder holder, int groupPosition, int result) {
        Log.d("InCityDetailEditAdapter", "onSwipeGroupItem(groupPosition = " + groupPosition + ", result = " + result + ")");

        return null;
    }



    @Override
    public com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction onSwipeGroupItem(RecyclerView.ViewHolder holder, int groupPosition, int result) {
        return createGroupSwipeResultAction((HeaderViewHolder) holder, groupPosition, result);
    }

    @Override
    public com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction onSwipeChildItem(RecyclerView.ViewHolder holder, int groupPosition, int childPosition, int result) {
        return createChildSwipeResultAction((ExpandableViewHolder) holder, groupPosition, childPosition, result);
    }

}
