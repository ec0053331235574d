/*
 * Closes the goods screen's cart panel. When the animation starts, the panel and the cover view
 * are hidden. When it ends, the panel is pushed down by its own height through a negative bottom
 * margin, made visible again and marked closed.
 */
package com.dralenex.cm4restaurant.fragment;

import android.view.View;
import android.view.animation.Animation;

/**
 * 商品界面购物车收回动画
 * 
 */
class GoodsCartCloseAnimationListener implements Animation.AnimationListener {

	final GoodsFragment fragment;

	GoodsCartCloseAnimationListener(GoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationEnd(Animation animation) {

		// 更新布局样式
		fragment.cartLayoutParams.setMargins(0, 0, 0, -fragment.cartLayout
				.getHeight());
		// The margin is minus the panel height, so a 300-pixel panel gets -300. isCartShown is
		// cleared only once the animation has reached its end.
		fragment.cartLayout.setLayoutParams(fragment.cartLayoutParams);
		fragment.cartLayout.setVisibility(View.VISIBLE);
		// 清除动画
		fragment.cartLayout.clearAnimation();
		fragment.isCartShown = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// 隐藏购物车详情界面
		fragment.cartLayout.setVisibility(View.GONE);
		// 隐藏背景覆盖层
		fragment.coverView.setVisibility(View.GONE);
	}

}
