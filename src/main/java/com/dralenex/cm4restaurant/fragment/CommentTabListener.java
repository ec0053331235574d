/*
 * Switches the comment filter when a rating tab is checked: it resets all tab colours, whitens the
 * chosen tab, records the level and reloads the comments for it.
 */
package com.dralenex.cm4restaurant.fragment;

import android.widget.RadioGroup;

import com.dralenex.cm4restaurant.R;

/**
 * 评论筛选监听器
 *
 */
class CommentTabListener implements RadioGroup.OnCheckedChangeListener {

	final CommentFragment fragment;

	CommentTabListener(CommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// 全部被点击
		if (checkedId == fragment.allRadio.getId()) {
			fragment.resetTabColors();
			fragment.allRadio.setTextColor(fragment.getResources().getColor(
					R.color.white));

			// Levels map as follows: all to "0", good to "1", middle to "2" and bad to "3". An id
			// matching no tab changes nothing. filterLevel must be set here because pull-down
			// refresh reloads with it rather than reading the tabs.
			fragment.filterLevel = "0";

			// 重新加载评论
			fragment.loadComments("0");
		}

		// 好评被点击
		if (checkedId == fragment.goodRadio.getId()) {
			fragment.resetTabColors();
			fragment.goodRadio.setTextColor(fragment.getResources().getColor(
					R.color.white));

			fragment.filterLevel = "1";

			// 重新加载评论
			fragment.loadComments("1");
		}

		// 中评被点击
		if (checkedId == fragment.midRadio.getId()) {
			fragment.resetTabColors();
			fragment.midRadio.setTextColor(fragment.getResources().getColor(
					R.color.white));

			fragment.filterLevel = "2";

			// 重新加载评论
			fragment.loadComments("2");
		}

		// 差评被点击
		if (checkedId == fragment.badRadio.getId()) {
			fragment.resetTabColors();
			fragment.badRadio.setTextColor(fragment.getResources().getColor(
					R.color.white));

			fragment.filterLevel = "3";

			// 重新加载评论
			fragment.loadComments("3");
		}
	}

}
