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
	
	SupplierGoodsCallback(GoodsFragment fragment)
	{
		goodsFragment = fragment;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onResult(int result, String responseText)
	{
		// Runs first, so loading stops on network failure and parse errors alike.
		goodsFragment.hideLoading();
		
		if (result == 1)
		{// 回调成功
			// 判断后台是否返回数据
			try
			{
				// 存储此页数据
				JSONObject json = new JSONObject(responseText);
				
				List<Goods> currentItems = new ArrayList<Goods>();
				
				// An empty or absent list caches nothing. The category stays unloaded, and the
				// next click on it fetches again.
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
					
					// Keyed by selectedCategoryId as it is when the response arrives.
					// ChildClickListener checks this map before refetching.
					goodsFragment.goodsByCategory.put(goodsFragment.selectedCategoryId, currentItems);
					
					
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
			}
		}
		else
			goodsFragment.showToast("您的网络不太顺畅哦");
	}
}
