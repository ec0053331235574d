package com.dralenex.cm4restaurant.fragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dralenex.cm4restaurant.model.Goods;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

/**
 * Stores the discount goods under the fixed key "0000". That is the id selected for the
 * special-offer first group.
 */
class DiscountGoodsCallback implements AsyncHttpRunner.ResponseCallback
{
	final GoodsFragment goodsFragment;
	
	DiscountGoodsCallback(GoodsFragment fragment)
	{
		goodsFragment = fragment;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onResult(int result, String responseText)
	{
		
		if (result == 1)
		{// 回调成功
			// 判断后台是否返回数据
			
			try
			{
				// 存储此页数据
				JSONObject json = new JSONObject(responseText);
				
				List<Goods> currentItems = new ArrayList<Goods>();
				
				// An empty list caches nothing under "0000" and only shows a toast.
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
					
					goodsFragment.goodsByCategory.put("0000", currentItems);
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
		// As in SupplierGoodsCallback, loading is hidden whatever the result.
		goodsFragment.hideLoading();
	}
}
