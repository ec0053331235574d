/*
 * Slides SupplierActivity's tab cursor image to the page just selected in its ViewPager, and
 * remembers that page for the next move.
 */
package com.dralenex.cm4restaurant;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    TabPageChangeListener(SupplierActivity activity)
    {
        this.activity=activity;
    }
    final SupplierActivity activity;
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The cursor moves along x from currentPage*tabWidth to position*tabWidth; with tabWidth
        // 200, going from page 0 to page 2 animates x from 0 to 400.
        TranslateAnimation anim=new TranslateAnimation(activity.currentPage*activity.tabWidth,activity.tabWidth*position,0,0);
        // Fill-after keeps the image at the end offset; without it, the cursor would jump back to
        // its start once the animation ends.
        anim.setFillAfter(true);
        anim.setDuration(300);
        activity.cursorImage.startAnimation(anim);
        // Updated only after the animation starts, because the start offset above must read the
        // old page.
        activity.currentPage=position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
