/*
 * Stops the comment list's refresh indicator and tells the user there are no more comments.
 */
package com.dralenex.cm4restaurant.fragment;

/**
 * 评论没有更多啦任务
 *
 */
class CommentNoMoreTask implements Runnable {

	final CommentFragment fragment;

	CommentNoMoreTask(CommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// 停止刷新
		fragment.listView.onRefreshComplete();
		fragment.showToast("没有更多了！");
	}

}
