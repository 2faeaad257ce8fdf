/*
 * List view that tracks the row under the finger so it can close that row's SlideView or pass
 * swipe gestures to it. It also reports scroll direction and reaching the top or bottom to an
 * RdScrollStateListener. On touch-down the row is found through its SlideMessageItem. Vertical
 * travel above 36 px closes the row and drops it. On release, horizontal travel under 40 px drops
 * it. Otherwise the row gets the release and the list receives a cancel.
 */
package com.talvadex.slideview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.telneza.widget.PullListView;

public class PullOptionListViewCompat extends PullListView {
    private static final String TAG = "ListViewCompat";

    private SlideView mFocusedItemView;

    /**
     * Y coordinate at touch-down. dMove is measured from this point, not from the previous move
     * event.
     */
    private float lastY;

    private float downX;


    private RdScrollStateListener rdScrollStateListener;

    private AbsListView.OnScrollListener onScroll = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView listView, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView listView, int firstVisiblePos, int visibleCount, int totalCount) {

            if (rdScrollStateListener != null) {
                // The top is checked first, so a list that fits on one screen only reports
                // onScrollToFirst. Example: first=0, visible=5, total=5.
                if (firstVisiblePos == 0) {
                    rdScrollStateListener.onScrollToFirst();
                } else if (firstVisiblePos + visibleCount == totalCount) {
                    rdScrollStateListener.onScrollToEnd();
                }
            }
        }
    };

    public void setRdScrollStateListener(RdScrollStateListener rdScrollStateListener) {
        this.rdScrollStateListener = rdScrollStateListener;
    }

    public PullOptionListViewCompat(Context context) {
        this(context, null);
    }

    public PullOptionListViewCompat(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PullOptionListViewCompat(Context context, AttributeSet attrs,
                                    int defStyle) {

        super(context, attrs, -1);
        // The internal scroll listener is registered at construction, so it feeds
        // rdScrollStateListener once one is set.
        setOnScrollListener(onScroll);
    }

    /**
     * 滑动ListViewItem使之处于关闭状态
     *
     * @param position
     */
    public void shrinkListItem(int position) {
        // getChildAt takes an index among the attached child views, not an adapter position. A
        // child that is not a SlideView raises ClassCastException, which is caught and printed.
        View item = getChildAt(position);

        if (item != null) {
            try {
                ((SlideView) item).shrink();
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                lastY = ev.getY();
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                downX = x;
                int newPos = pointToPosition(x, y);
                Log.e(TAG, "postion=" + newPos);

                if (newPos != AdapterView.INVALID_POSITION) {
                    // Adapter items are expected to be SlideMessageItem, whose getSlideView
                    // supplies the row to track.
                    SlideMessageItem data = (SlideMessageItem) getItemAtPosition(newPos);
                    if (data != null)
                        mFocusedItemView = data.getSlideView();
                    Log.e(TAG, "FocusedItemView=" + mFocusedItemView);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {


                float dMove = ev.getY() - lastY;
                // 如果手指纵向移动了一定距离，就把当前item恢复到正常状态
                if (Math.abs(dMove) > 36 && mFocusedItemView != null) {
                    mFocusedItemView.shrink();
                    mFocusedItemView = null;
                }
                if (rdScrollStateListener != null)
                    if (dMove > 100) {
                        rdScrollStateListener.onScrollDown();
                    } else if (dMove < -100) {
                        rdScrollStateListener.onScrollUp();
                    }
                break;
            }
            case MotionEvent.ACTION_UP: {

                // 手指在X轴上的移动距离小于40个像素时，不交给item处理
                if (Math.abs(ev.getX() - downX) < 40) {
                    mFocusedItemView = null;
                }


                if (mFocusedItemView != null) {
                    // The row handles the release, and the list gets ACTION_CANCEL instead so it
                    // does not also treat the release as a click. When no row is focused, control
                    // falls through to default.
                    mFocusedItemView.onRequireTouchEvent(ev);
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(ev);

                    return true;
                }

            }

            default:
                break;
        }


        // Other events also go to the focused row before the list's own handling.
        if (mFocusedItemView != null) {
            mFocusedItemView.onRequireTouchEvent(ev);
        }
        return super.onTouchEvent(ev);

    }

    public static interface RdScrollStateListener {

        /*列表向下滑*/
        void onScrollDown();

        /*列表最后一个被看见*/
        void onScrollToEnd();

        /*列表第一个被看见*/
        void onScrollToFirst();

        /*列表向上滑*/
        void onScrollUp();
    }


}
