/*
 * Keeps OrderFragment's tab cursor and status in step with the ViewPager. On each page selection
 * it slides the cursor and refreshes that page's fragment.
 */
package com.dralenex.cm4restaurant.fragment;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

/**
 * 页面选择时切换的监听
 */
class PageSelectedListener implements ViewPager.OnPageChangeListener {
    final OrderFragment owner;

    PageSelectedListener(OrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // The cursor moves sideways from the old tab to the new one. With a cursorWidth of 200,
        // going from page 0 to page 2 animates from x 0 to 400.
        TranslateAnimation animation = new TranslateAnimation(owner.cursorWidth
                * owner.currentPage, owner.cursorWidth * position, 0, 0);
        // Fill-after keeps the cursor at its end position instead of snapping back.
        animation.setFillAfter(true);
        animation.setDuration(300);
        owner.cursorView.startAnimation(animation);
        // currentPage is updated only after the animation is built, because the start offset needs
        // the old page.
        owner.currentPage = position;

        switch (position) {
            case 0:
                owner.page1Fragment.refresh();
                owner.status = 1;
                break;
            case 1:
                owner.page2Fragment.refresh();
                owner.status = 2;
                break;
            case 2:
                owner.page3Fragment.refresh();
                owner.status = 3;
                break;
            case 3:
                owner.page4Fragment.refresh();
                // Page 3 sets status 5, unlike pages 0 to 2, whose status is the position plus
                // one.
                owner.status = 5;
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
