package com.dralenex.cm4restaurant.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.f;

/**
 * 评论下拉刷新监听器
 *
 */
class CommentRefreshListener implements f.e_2<ListView> {

	final CommentFragment fragment;

	CommentRefreshListener(CommentFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 捕获刷新触发事件，根据加载状态来执行不同的操作
	 *
	 * @param refreshView
	 *            下拉刷新控件
	 */
	@Override
	public void a(
			f<ListView> refreshView) {

		// 下拉刷新
		if (refreshView.o()) {
			// A pull-down reloads with the stored filterLevel, so the selected tab is kept; a
			// pull-up asks for the next page.
			fragment.loadComments(fragment.filterLevel);

		} else if (refreshView.p()) {
			// 加载更多
			fragment.loadNextPage();
		}
	}

}
