// Stand-in for h6ah4i's advrecyclerview RecyclerViewDragDropManager (not served): a row whose
// adapter allows it (onCheckCanStartDrag, with the touch point inside the row) is dragged up or
// down once the finger moves, through the support library's ItemTouchHelper; each step is handed
// to the adapter's onMoveItem and the drag listener, with the shadow drawn around the row.
package com.h6ah4i.android.widget.advrecyclerview.draggable;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.h6ah4i.android.widget.advrecyclerview.utils.BaseWrapperAdapter;

public class RecyclerViewDragDropManager {

    public interface OnItemDragEventListener {
        void onItemDragStarted(int position);

        void onItemDragPositionChanged(int fromPosition, int toPosition);

        void onItemDragFinished(int fromPosition, int toPosition, boolean result);
    }

    private OnItemDragEventListener listener;
    private NinePatchDrawable shadow;
    private RecyclerView.Adapter adapter;
    private int startPosition = RecyclerView.NO_POSITION;
    private int currentPosition;

    public void setOnItemDragEventListener(OnItemDragEventListener listener) {
        this.listener = listener;
    }

    public void setDraggingItemShadowDrawable(NinePatchDrawable drawable) {
        shadow = drawable;
    }

    public RecyclerView.Adapter createWrappedAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return new BaseWrapperAdapter(adapter);
    }

    @SuppressWarnings("unchecked")
    public void attachRecyclerView(final RecyclerView recyclerView) {
        final ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView rv, RecyclerView.ViewHolder holder) {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
                int from = holder.getAdapterPosition();
                int to = target.getAdapterPosition();
                DraggableItemAdapter drag = (DraggableItemAdapter) adapter;
                // The range is asked at every move rather than once when the drag starts.
                ItemDraggableRange range = drag.onGetItemDraggableRange(holder, from);
                if (from < 0 || to < 0 || (range != null && !range.checkInRange(to))) {
                    return false;
                }
                // The adapter's onMoveItem runs at every step of the drag, where the library calls
                // it once, on drop, with the start and final positions.
                drag.onMoveItem(from, to);
                rv.getAdapter().notifyItemMoved(from, to);
                currentPosition = to;
                if (listener != null) {
                    listener.onItemDragPositionChanged(from, to);
                }
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
                super.onSelectedChanged(holder, actionState);
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && holder != null) {
                    startPosition = currentPosition = holder.getAdapterPosition();
                    if (listener != null) {
                        listener.onItemDragStarted(startPosition);
                    }
                }
            }

            @Override
            public void clearView(RecyclerView rv, RecyclerView.ViewHolder holder) {
                super.clearView(rv, holder);
                if (startPosition != RecyclerView.NO_POSITION) {
                    int from = startPosition;
                    startPosition = RecyclerView.NO_POSITION;
                    if (listener != null) {
                        // The result is always true, even when the drag was cancelled, unlike the
                        // library, which reports false then.
                        listener.onItemDragFinished(from, currentPosition, true);
                    }
                }
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView rv, RecyclerView.ViewHolder holder, float dX, float dY,
                                    int actionState, boolean isCurrentlyActive) {
                if (shadow != null && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    View v = holder.itemView;
                    Rect pad = new Rect();
                    shadow.getPadding(pad);
                    shadow.setBounds((int) (v.getLeft() + dX) - pad.left, (int) (v.getTop() + dY) - pad.top,
                            (int) (v.getRight() + dX) + pad.right, (int) (v.getBottom() + dY) + pad.bottom);
                    shadow.draw(c);
                }
                super.onChildDraw(c, rv, holder, dX, dY, actionState, isCurrentlyActive);
            }
        });
        final int touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            private float downX, downY;
            private RecyclerView.ViewHolder downHolder;

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    downX = e.getX();
                    downY = e.getY();
                    View child = rv.findChildViewUnder(downX, downY);
                    downHolder = child == null ? null : rv.getChildViewHolder(child);
                } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && downHolder != null
                        && Math.abs(e.getY() - downY) > touchSlop) {
                    RecyclerView.ViewHolder holder = downHolder;
                    downHolder = null;
                    int position = holder.getAdapterPosition();
                    View v = holder.itemView;
                    if (position >= 0 && adapter instanceof DraggableItemAdapter
                            && ((DraggableItemAdapter) adapter).onCheckCanStartDrag(holder, position,
                            (int) (downX - v.getLeft()), (int) (downY - v.getTop()))) {
                        helper.startDrag(holder);
                    }
                }
                return false;
            }
        });
        helper.attachToRecyclerView(recyclerView);
    }
}
