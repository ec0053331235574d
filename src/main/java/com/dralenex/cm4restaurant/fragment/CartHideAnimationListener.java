/*
 * Slides the cart's delete layout out of view and brings the bottom bar back, reversing
 * CartShowAnimationListener.
 */
package com.dralenex.cm4restaurant.fragment;

import android.view.View;
import android.view.animation.Animation;

/**
 * 删除布局的隐藏动画事件监听
 */
class CartHideAnimationListener implements Animation.AnimationListener {
    final CartFragment owner;

    CartHideAnimationListener(CartFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.deleteCartLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A negative bottom margin equal to the layout's own height pushes it past the bottom
        // edge, so it stays out of sight once made visible again. For example, a 120-pixel layout
        // gets a margin of -120.
        owner.listMarginParams.setMargins(0, 0, 0,
                -owner.deleteCartLayout.getHeight());
        owner.deleteCartLayout.setLayoutParams(owner.listMarginParams);
        owner.deleteCartLayout.setVisibility(View.VISIBLE);
        owner.deleteCartLayout.clearAnimation();
        owner.bottomBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
