/*
 * Stand-in for the PullToRefresh library's PullToRefreshBase: a small working widget that holds the
 * refreshable view as its only child and turns a touch drag down at the top, or up at the bottom,
 * into one refresh callback, until onRefreshComplete() ends that refresh.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** A released pull must have travelled this far (in dp) to start a refresh. */
    private static final float PULL_THRESHOLD_DP = 40f;

    private static final int NONE = 0;
    private static final int FROM_START = 1;
    private static final int FROM_END = 2;

    private final T refreshableView;
    private final int touchSlop;
    private final float pullThreshold;

    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> refreshListener;
    private int refreshingFrom = NONE;
    private int pullDirection = NONE;
    private float downY;

    PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullThreshold = PULL_THRESHOLD_DP * getResources().getDisplayMetrics().density;
        refreshableView = createRefreshableView(context);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Creates the child view; called once from the constructor. */
    protected abstract T createRefreshableView(Context context);

    /** Whether the child shows its first item at the top, so a pull down may start. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the child shows its last item at the bottom, so a pull up may start. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode == null ? Mode.DISABLED : mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    /** Ends the current refresh. */
    public final void onRefreshComplete() {
        refreshingFrom = NONE;
    }

    /** True while the current refresh was started by a pull down from the top. */
    public final boolean isHeaderShown() {
        return refreshingFrom == FROM_START;
    }

    /** True while the current refresh was started by a pull up from the bottom. */
    public final boolean isFooterShown() {
        return refreshingFrom == FROM_END;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pullDirection = NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startPullIfReady(event.getY() - downY);
            default:
                pullDirection = NONE;
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch (e.g. the list is hidden while empty).
                downY = event.getY();
                pullDirection = NONE;
                return mode.allowsStart() || mode.allowsEnd();
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getY() - downY;
                if (startPullIfReady(dy)) {
                    refreshableView.setTranslationY(pullDirection == FROM_START ? Math.max(dy, 0) / 2 : Math.min(dy, 0) / 2);
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                float dy = event.getY() - downY;
                int direction = pullDirection;
                endPull();
                if (direction == FROM_START && dy >= pullThreshold) {
                    dispatchRefresh(FROM_START);
                } else if (direction == FROM_END && -dy >= pullThreshold) {
                    dispatchRefresh(FROM_END);
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                endPull();
                return true;
            default:
                return true;
        }
    }

    private boolean startPullIfReady(float dy) {
        if (pullDirection != NONE) {
            return true;
        }
        if (refreshingFrom != NONE || Math.abs(dy) <= touchSlop) {
            return false;
        }
        if (dy > 0 && mode.allowsStart() && isReadyForPullStart()) {
            pullDirection = FROM_START;
        } else if (dy < 0 && mode.allowsEnd() && isReadyForPullEnd()) {
            pullDirection = FROM_END;
        }
        return pullDirection != NONE;
    }

    private void endPull() {
        pullDirection = NONE;
        refreshableView.setTranslationY(0);
    }

    /** Starts a refresh from one end and calls the listener, unless a refresh is running. */
    void dispatchRefresh(int from) {
        if (refreshingFrom != NONE) {
            return;
        }
        refreshingFrom = from;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }
}
