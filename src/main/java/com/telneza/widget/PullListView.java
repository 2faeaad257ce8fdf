/*
 * A ListView with a header whose height follows a pull at the top of the list and a footer that
 * asks for the next page. onTouchEvent tracks raw Y to grow or shrink the header. On release, a
 * header in the ready state starts a refresh and calls onRefresh; otherwise it collapses.
 * Load-more starts from a footer click or from scrolling to the last row. The refreshing and
 * loading flags block new starts until the caller calls stopRefresh or stopLoadMore. The list is
 * its own scroll listener and forwards events to any outer listener.
 */
package com.telneza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list that refreshes when pulled down at its top and loads more when scrolled to its end. The
 * header grows with the pull; released past its full height it starts a refresh.
 */
public class PullListView extends ListView implements AbsListView.OnScrollListener {

    /** Asked to load again from the start, or the next page. */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Told how far the header shows and which state it is in. */
    public interface OnHeaderVisiableChangeListener {
        void onCancelPull();

        void onHeaderStateChange(int state);

        void onHeaderVisiableChange(int height);
    }

    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_REFRESHING = 2;

    /**
     * The header grows by half the finger's travel: a pull of 112 px adds 56 px.
     */
    private static final float PULL_RATIO = 2f;

    private final LinearLayout headerView;
    private final TextView headerText;
    private final TextView footerView;
    /**
     * 56 dp in pixels, for example 112 at density 2; a pull reaching this height is ready to
     * refresh.
     */
    private final int headerFullHeight;
    private IXListViewListener listener;
    private OnHeaderVisiableChangeListener headerListener;
    private OnScrollListener outerScrollListener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    /**
     * While true, pulling is ignored and load-more does not start.
     */
    private boolean refreshing;
    /**
     * While true, no new load-more starts.
     */
    private boolean loading;
    private int headerState = STATE_NORMAL;
    /**
     * -1 means no touch is being tracked; it is reset on every release.
     */
    private float lastY = -1;

    public PullListView(Context context) {
        this(context, null);
    }

    public PullListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullListView(Context context, AttributeSet attrs, int defStyle) {
        // A negative defStyle is passed on as 0.
        super(context, attrs, defStyle < 0 ? 0 : defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        headerFullHeight = (int) (56 * density);
        headerView = new LinearLayout(context);
        headerView.setGravity(Gravity.CENTER);
        headerText = new TextView(context);
        headerView.addView(headerText);
        // The header starts at height 0, so it is hidden until pulled.
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // Added as a non-selectable row at the top.
        addHeaderView(headerView, null, false);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Calls the superclass setter so this view receives the scroll events; the override below
        // only stores the outer listener.
        super.setOnScrollListener(this);
        updateFooter();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Adds the footer just before the superclass takes the adapter, and only once, even when
        // setAdapter is called again.
        if (getFooterViewsCount() == 0) addFooterView(footerView, null, false);
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setOnHeaderVisiableChangeListener(OnHeaderVisiableChangeListener listener) {
        this.headerListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        outerScrollListener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        // Disabling the pull also collapses a header that is showing.
        if (!enable) setHeaderHeight(0);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        updateFooter();
    }

    /** Shows the header as refreshing, for a refresh started from outside. */
    public void setRefreshState() {
        // Blocks further pulls and load-more until stopRefresh.
        refreshing = true;
        setHeaderState(STATE_REFRESHING);
        setHeaderHeight(headerFullHeight);
    }

    /** Shows the footer as loading, for a load started from outside. */
    public void setLoadState() {
        loading = true;
        updateFooter();
    }

    public void stopRefresh() {
        refreshing = false;
        setHeaderState(STATE_NORMAL);
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        updateFooter();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Seeds lastY when the first event seen is not a DOWN.
        if (lastY == -1) lastY = ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The pull applies only with the first row in view and only when the header
                // already shows or the finger moves down. Moving up therefore shrinks a visible
                // header before the list itself scrolls.
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
                        && (headerView.getHeight() > 0 || deltaY > 0)) {
                    // Example: a header laid out at 40 px with the finger moving down 30 px is set
                    // to 40 + 15 = 55.
                    setHeaderHeight(Math.max(0, headerView.getHeight() + (int) (deltaY / PULL_RATIO)));
                    setHeaderState(headerView.getHeight() >= headerFullHeight ? STATE_READY : STATE_NORMAL);
                    // Holds the list at its top while the header is being pulled.
                    setSelection(0);
                    // Consumes the event without passing it to the superclass, so the list does
                    // not also scroll.
                    return true;
                }
                break;
            default:
                // Every action other than DOWN and MOVE lands here, including UP and CANCEL. It
                // ends tracking and settles a header that is showing.
                lastY = -1;
                if (pullRefreshEnable && !refreshing && headerView.getHeight() > 0) {
                    // Uses the state set by the last MOVE: ready starts a refresh, anything else
                    // collapses the header.
                    if (headerState == STATE_READY) {
                        setRefreshState();
                        if (listener != null) listener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                        if (headerListener != null) headerListener.onCancelPull();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (outerScrollListener != null) outerScrollListener.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (outerScrollListener != null) {
            outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Starts a load when the last row is visible and the adapter holds more rows than the
        // header and footer. With one header, one footer and no data the count is 2, which is not
        // more than 2, so no load starts.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && getAdapter() != null && getAdapter().getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            startLoadMore();
        }
    }

    private void startLoadMore() {
        // A refresh in progress also blocks loading, as does a disabled footer or a load already
        // running.
        if (pullLoadEnable && !loading && !refreshing) {
            setLoadState();
            if (listener != null) listener.onLoadMore();
        }
    }

    private void setHeaderHeight(int height) {
        // Never null, because the constructor set these params.
        ViewGroup.LayoutParams lp = headerView.getLayoutParams();
        lp.height = height;
        headerView.setLayoutParams(lp);
        if (headerListener != null) headerListener.onHeaderVisiableChange(height);
    }

    private void setHeaderState(int state) {
        headerState = state;
        headerText.setText(state == STATE_REFRESHING ? "Refreshing…"
                : state == STATE_READY ? "Release to refresh" : "Pull to refresh");
        if (headerListener != null) headerListener.onHeaderStateChange(state);
    }

    private void updateFooter() {
        // The footer is hidden while load-more is disabled; its text shows whether a load is
        // running.
        footerView.setVisibility(pullLoadEnable ? VISIBLE : GONE);
        footerView.setText(loading ? "Loading…" : "Load more");
    }
}
