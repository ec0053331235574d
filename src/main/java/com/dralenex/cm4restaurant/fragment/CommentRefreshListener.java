/*
 * Turns a pull on the comment list into either a reload of the first page or a next-page load,
 * depending on which end was pulled.
 */
package com.dralenex.cm4restaurant.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

/**
 * 评论下拉刷新监听器
 *
 */
class CommentRefreshListener implements OnRefreshListener<ListView> {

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
	public void onRefresh(
			PullToRefreshBase<ListView> refreshView) {

		// 下拉刷新
		if (refreshView.isHeaderShown()) {
			// Passing the stored filterLevel keeps the tab the user picked. If neither header nor
			// footer is shown, nothing is loaded.
			fragment.loadComments(fragment.filterLevel);

		} else if (refreshView.isFooterShown()) {
			// 加载更多
			fragment.loadNextPage();
		}
	}

}
