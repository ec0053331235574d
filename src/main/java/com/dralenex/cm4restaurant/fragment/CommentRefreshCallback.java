/*
 * Handles a comment-list reply by replacing the fragment's comments. On status 1 it clears the
 * list, stores the paging numbers, parses each entry and redraws; any other status only shows an
 * error toast. The refresh indicator is stopped first in every case.
 */
package com.dralenex.cm4restaurant.fragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dralenex.cm4restaurant.model.Evaluation;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

/**
 * 网络请求完毕监听器
 * 
 */
class CommentRefreshCallback implements AsyncHttpRunner.ResponseCallback {

	final CommentFragment fragment;

	CommentRefreshCallback(CommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(int status, String result) {

		// 停止刷新
		fragment.listView.onRefreshComplete();

		if (status == 1) {

			// Because the list is cleared before parsing, a parse failure leaves an empty or
			// partial list, and that list is still redrawn below.
			fragment.comments.clear();

			try {
				JSONObject json = new JSONObject(result);
				// 更新加载页面信息
				fragment.pageNumber = json.optInt("pageNumber");
				fragment.loadedCount = json.optInt("pageSize");
				fragment.totalCount = json.optInt("totalRows");

				// 加入到集合中
				if (json.has("laData")) {
					JSONArray data = json.getJSONArray("laData");
					if (data.length() > 0) {
						// 加入到集合中
						for (int i = 0; i < data.length(); i++) {
							// Entries are pushed to the front, so a reply holding a, b, c is shown
							// as c, b, a.
							fragment.comments.addFirst(new Evaluation(data
									.optJSONArray(i)));
						}
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
				fragment.showToast("请求出错");
			}

			// 刷新列表
			fragment.adapter.notifyDataSetChanged();
		} else {
			fragment.showToast("请求出错");
		}
	}

}
