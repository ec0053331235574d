/*
 * A Gallery in which each fling moves exactly one item. onFling sends a single D-pad key press to
 * onKeyDown, which Gallery answers by stepping the selection once, instead of scrolling by
 * velocity.
 */
package com.dralenex.cm4restaurant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 首页的广告轮播。适配器的数量是Integer.MAX_VALUE，所以可以一直滑下去；每次快速滑动只移动一张。
 */
public class MyGallery extends Gallery {

    public MyGallery(Context context) {
        super(context);
    }

    public MyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // 手指向右滑显示上一张，向左滑显示下一张
        int keyCode = velocityX > 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
        // A velocityX of exactly 0 counts as a leftward swipe and shows the next item. Returning
        // true marks the fling as handled.
        onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        return true;
    }
}
