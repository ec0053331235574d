/*
 * Handles the reply to a cart check started from GoodsFragment. It hides the loading view, then
 * opens CartActivity when the parsed echo is "200" and otherwise shows a login prompt; a failed
 * request gets a network toast.
 */
package com.dralenex.cm4restaurant.fragment;

import com.dralenex.cm4restaurant.CartActivity;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

class CartCheckCallback implements AsyncHttpRunner.ResponseCallback
{
	final GoodsFragment goodsFragment;

	CartCheckCallback(GoodsFragment fragment)
	{
		goodsFragment = fragment;
	}

	@Override
	public void onResult(int result, String responseText)
	{

		goodsFragment.hideLoading();

		// A result of 1 means the request completed. Any other value is treated as a network
		// failure.
		if (result == 1)
		{// 回调成功
			// 判断后台是否返回数据

			if (goodsFragment.parseEcho(responseText).equals("200"))
				goodsFragment.getActivity().startActivity(
						goodsFragment.createIntent(CartActivity.class));
			else
				goodsFragment.showToast("选择失败,请登录");

			goodsFragment.goodsAdapter.notifyDataSetChanged();
		}
		else
			goodsFragment.showToast("您的网络不太顺畅哦");
	}
}
