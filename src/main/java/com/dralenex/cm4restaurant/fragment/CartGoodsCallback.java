/*
 * Rebuilds the shop's cart from the server reply, then starts loading the goods to show. Each
 * goodsInfo entry is parsed into a Goods object and added to cartItems, and its quantity in the
 * app-wide store is reset and set to the server's count. After parsing, special-offer mode selects
 * the "0000" discount entry and loads discount goods. Otherwise the first child of the first
 * category is selected and loaded.
 */
package com.dralenex.cm4restaurant.fragment;

import android.view.View;

import com.dralenex.cm4restaurant.SupplierActivity;
import com.dralenex.cm4restaurant.model.Goods;
import com.dralenex.cm4restaurant.tools.AsyncHttpRunner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CartGoodsCallback implements AsyncHttpRunner.ResponseCallback
{
	final GoodsFragment goodsFragment;
	
	
	
	CartGoodsCallback(GoodsFragment fragment)
	{
		goodsFragment = fragment;
	}





	@SuppressWarnings("unchecked")
	@Override
	public void onResult(int result, String returnJson)
	{
		((SupplierActivity) goodsFragment.getActivity()).showContent();
		goodsFragment.contentLayout.setVisibility(View.VISIBLE);
		
		if(result == 1)
		{
			JSONObject json = null;
			
			
			try
			{
				// Cleared before parsing, so a reply with no goodsInfo array, or one that fails to
				// parse, leaves the cart empty rather than holding old items.
				goodsFragment.cartItems.clear();
				json = new JSONObject(returnJson);
				
				JSONArray cartArray = json.optJSONArray("goodsInfo");
				
				if(cartArray != null && cartArray.length() > 0){
					
					for(int i = 0; i < cartArray.length(); i++){
						
						Goods currentGoods = new Goods(cartArray.optJSONArray(i), "CarGoods");
						
						// Each cart item takes the delivery expense and free-delivery threshold
						// from the shop info already held by the fragment, stored in goodsSpec and
						// goodsTag.
						currentGoods.goodsSpec = goodsFragment.shopInfo.deliveryExpense;
						currentGoods.goodsTag = goodsFragment.shopInfo.freeDeliveryThreshold;
						
						goodsFragment.cartItems.add(currentGoods);
						goodsFragment.app.resetQuantity(currentGoods.goodsId);
						// goodsNumber is parsed as a float. A non-numeric value throws
						// NumberFormatException, which the JSONException handler below does not
						// catch.
						goodsFragment.app.addQuantity(currentGoods.goodsId, Float.parseFloat(currentGoods.goodsNumber));
						
					}
					
					
				}
				
				
			}
			catch (JSONException e1)
			{
				e1.printStackTrace();
			}

			//两种情况，如果是特殊活动
			if(goodsFragment.isSpecialOffer)
			{
				
				goodsFragment.selectedCategoryId = "0000";
				goodsFragment.showLoading();
				goodsFragment.loadDiscountGoods();
			}
			else if(goodsFragment.categoryItems.size() == 0)
			{
				goodsFragment.showToast("该分类下暂无商品");
			}
			else
			{
				// Uses the key of the first child under the first category name. categoryItems was
				// just checked to be non-empty, and the list under categoryNames index 0 must also
				// be non-empty.
				goodsFragment.selectedCategoryId = goodsFragment.categoryItems.get(goodsFragment.categoryNames.get(0))
						.get(0).key;

				goodsFragment.showLoading();
				goodsFragment.loadGoods();
					
			}
			
			goodsFragment.goodsAdapter.notifyDataSetChanged();
		}
		else
		{
			goodsFragment.showToast("您的网络不太顺畅哦");
		}
	}
}
