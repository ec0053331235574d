/*
 * Handles a goods-list reply for one category. It hides the loading view, parses each laData entry
 * into a Goods object, caches the list in goodsByCategory and redraws the goods adapter. A missing
 * or empty laData shows a no-goods toast and leaves the cache unchanged. A parse error or failed
 * request shows a network toast.
 */
package com.dralenex.cm4restaurant.fragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dralenex.cm4restaurant.model.Goods;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

class SupplierGoodsCallback implements AsyncHttpRunner.ResponseCallback
{
	final GoodsFragment goodsFragment;
	// 请求发出时选中的分类
	final String categoryId;
	
	SupplierGoodsCallback(GoodsFragment fragment)
	{
		goodsFragment = fragment;
		// Read at construction, so this callback must be created after selectedCategoryId is set
		// and before the request is sent.
		categoryId = fragment.selectedCategoryId;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onResult(int result, String responseText)
	{
		// Hidden first, so the loading view closes whatever the result.
		goodsFragment.hideLoading();
		
		if (result == 1)
		{// 回调成功
			// 判断后台是否返回数据
			try
			{
				// 存储此页数据
				JSONObject json = new JSONObject(responseText);
				
				List<Goods> currentItems = new ArrayList<Goods>();
				
				if (json.has("laData") && json.optJSONArray("laData").length() > 0)
				{ 
					JSONArray goodsArray = json.optJSONArray("laData");

					// 遍历json数组得到各项数据

					for (int i = 0; i < goodsArray.length(); i++)
					{
						// 解析单个对象
						currentItems.add(new Goods(goodsArray.optJSONArray(i),
								"supplier"));
					}
					
					// Keyed by the category the request was sent for, even if another one has been
					// selected since. ChildClickListener checks this map before refetching.
					goodsFragment.goodsByCategory.put(categoryId, currentItems);
					
					
				}
				else
				{
					goodsFragment.showToast("该分类下暂无商品");
				}
				
				goodsFragment.goodsAdapter.notifyDataSetChanged();

			}
			catch (JSONException e)
			{
				e.printStackTrace();
				goodsFragment.showToast("您的网络不太顺畅哦");
			}
		}
		else
			goodsFragment.showToast("您的网络不太顺畅哦");
	}
}
