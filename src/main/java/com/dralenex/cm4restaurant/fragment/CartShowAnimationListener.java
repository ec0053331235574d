/*
 * Reveals the cart's delete layout and hides the bottom bar, reversing CartHideAnimationListener.
 */
package com.dralenex.cm4restaurant.fragment;

import android.view.View;
import android.view.animation.Animation;

/**
 * 删除布局的展现动画事件监听
 */
class CartShowAnimationListener implements Animation.AnimationListener {
    final CartFragment owner;

    CartShowAnimationListener(CartFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {

        owner.deleteCartLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Zero margins undo the negative bottom margin that the hide listener set, so the layout
        // sits fully on screen.
        owner.listMarginParams.setMargins(0, 0, 0, 0);
        owner.deleteCartLayout.setLayoutParams(owner.listMarginParams);
        owner.deleteCartLayout.setVisibility(View.VISIBLE);
        // Removing the finished animation lets the view be placed by its new layout params alone.
        owner.deleteCartLayout.clearAnimation();
        owner.bottomBar.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
