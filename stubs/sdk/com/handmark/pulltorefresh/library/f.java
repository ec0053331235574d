/*
 * Stand-in for the PullToRefresh library's widget base under the obfuscated name "f" that part of
 * the app uses. PullToRefreshBase extends it, so both names reach the same widget.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public abstract class f<T extends View> extends LinearLayout {

    /** Refresh listener under its obfuscated name: a(view) is called once per pull. */
    public interface e_2<V extends View> {
        void a(f<V> refreshView);
    }

    f(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** True while the current refresh was started by a pull down from the top. */
    public abstract boolean o();

    /** True while the current refresh was started by a pull up from the bottom. */
    public abstract boolean p();

    /** Ends the current refresh (same as onRefreshComplete()). */
    public abstract void f();
}
