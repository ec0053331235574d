/*
 * Handles a comment-list reply without clearing the list first, so new comments join those already
 * loaded. The refresh indicator is stopped in every case, and a status other than 1 only shows an
 * error toast.
 */
package com.dralenex.cm4restaurant.fragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dralenex.cm4restaurant.model.Evaluation;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

/**
 * 评论列表加载完毕监听器
 *
 */
class CommentLoadCallback implements AsyncHttpRunner.ResponseCallback {

	final CommentFragment fragment;

	CommentLoadCallback(CommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(int status, String result) {

		fragment.listView.onRefreshComplete();

		if (status == 1) {
			try {
				JSONObject json = new JSONObject(result);
				// 更新页信息
				fragment.loadedCount = json.optInt("pageSize");
				fragment.totalCount = json.optInt("totalRows");
				fragment.pageNumber = json.optInt("pageNumber");

					if (json.has("laData")) {
						JSONArray data = json.getJSONArray("laData");
						if (data.length() > 0) {
							// 加入到集合中
							for (int i = 0; i < data.length(); i++) {
								// addFirst puts each entry at the front, so the last array element
								// ends up at the top, above every comment loaded earlier.
								fragment.comments.addFirst(new Evaluation(data
										.optJSONArray(i)));
							}
						}
					}
			} catch (JSONException e) {
				// A parse error is only logged, and the list is still redrawn with whatever was
				// added before the error.
				e.printStackTrace();
			}

			// 刷新列表
			fragment.adapter.notifyDataSetChanged();
		} else {
			fragment.showToast("请求出错");
		}
	}

}
