/*
 * Opens the goods fragment's cart panel around an animation. The panel is hidden while the
 * animation runs; at the end its margins are zeroed, it is shown, its animation is cleared, the
 * cover view appears and isCartShown is set.
 */
package com.dralenex.cm4restaurant.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class GoodsCartOpenAnimationListener implements AnimationListener {

	final GoodsFragment fragment;

	GoodsCartOpenAnimationListener(GoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.cartLayoutParams.setMargins(0, 0, 0, 0);
		fragment.cartLayout.setLayoutParams(fragment.cartLayoutParams);
		fragment.cartLayout.setVisibility(View.VISIBLE);
		// Clearing the animation leaves the panel drawn at its zero-margin layout position instead
		// of at an animated offset.
		fragment.cartLayout.clearAnimation();
		fragment.coverView.setVisibility(View.VISIBLE);
		fragment.isCartShown = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		fragment.cartLayout.setVisibility(View.GONE);
	}

}
