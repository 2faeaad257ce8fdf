// Stand-in for h6ah4i's advrecyclerview RecyclerViewSwipeManager (not served): rows whose adapter
// gives a swipe reaction for the touch point can be swiped off in those directions through the
// support library's ItemTouchHelper. The adapter's result action then runs (performAction, then
// slide end and clean-up); a row whose action does not move it to the swiped direction is put back.
package com.h6ah4i.android.widget.advrecyclerview.swipeable;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.a_2;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.utils.BaseWrapperAdapter;

public class RecyclerViewSwipeManager {
    private static final int CAN_SWIPE = 2;
    private static final int RESULT_ACTION_MOVE_TO_SWIPED_DIRECTION = 2;

    private RecyclerView.Adapter adapter;
    private float downX, downY;

    public RecyclerView.Adapter createWrappedAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return new BaseWrapperAdapter(adapter);
    }

    @SuppressWarnings("unchecked")
    public void attachRecyclerView(final RecyclerView recyclerView) {
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    downX = e.getX();
                    downY = e.getY();
                }
                return false;
            }
        });
        final h<RecyclerView.ViewHolder> finisher = new h<RecyclerView.ViewHolder>() {
            @Override
            public void a(RecyclerView.ViewHolder holder, int position, int result, int actionType) {
                if (actionType != RESULT_ACTION_MOVE_TO_SWIPED_DIRECTION && recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyItemChanged(position);
                }
            }
        };
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView rv, RecyclerView.ViewHolder holder) {
                int position = holder.getAdapterPosition();
                if (position < 0 || !(adapter instanceof SwipeableItemAdapter)) {
                    return 0;
                }
                View v = holder.itemView;
                int type = ((SwipeableItemAdapter) adapter).onGetSwipeReactionType(holder, position,
                        (int) (downX - v.getLeft()), (int) (downY - v.getTop()));
                int dirs = 0;
                if ((type & 7) == CAN_SWIPE) dirs |= ItemTouchHelper.LEFT;
                if (((type >> 3) & 7) == CAN_SWIPE) dirs |= ItemTouchHelper.UP;
                if (((type >> 6) & 7) == CAN_SWIPE) dirs |= ItemTouchHelper.RIGHT;
                if (((type >> 9) & 7) == CAN_SWIPE) dirs |= ItemTouchHelper.DOWN;
                return makeMovementFlags(0, dirs);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
                super.onSelectedChanged(holder, actionState);
                // The type passed here is ItemTouchHelper's swipe action state, not a direction;
                // the library passes a constant naming the left, up, right or down swipe
                // background to draw.
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && holder != null && holder.getAdapterPosition() >= 0) {
                    ((SwipeableItemAdapter) adapter).onSetSwipeBackground(holder, holder.getAdapterPosition(), actionState);
                }
            }

            // Here the whole itemView is slid by ItemTouchHelper, and the result action, its
            // finishing callback and both slide ends all run at once; the library slides only the
            // holder's swipeable container view and runs the slide-end steps after its own
            // animation finishes.
            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
                int position = holder.getAdapterPosition();
                if (position < 0) {
                    return;
                }
                int result = direction == ItemTouchHelper.LEFT ? 2 : direction == ItemTouchHelper.UP ? 3
                        : direction == ItemTouchHelper.RIGHT ? 4 : 5;
                SwipeResultAction action = ((SwipeableItemAdapter) adapter).onSwipeItem(holder, position, result);
                if (action == null) {
                    action = new SwipeResultActionDefault();
                }
                action.performAction();
                a_2<RecyclerView.ViewHolder> done = new a_2<RecyclerView.ViewHolder>(finisher, holder, position, result, action.getResultActionType());
                done.performAction();
                action.slideAnimationEnd();
                done.slideAnimationEnd();
            }
        }).attachToRecyclerView(recyclerView);
    }
}
