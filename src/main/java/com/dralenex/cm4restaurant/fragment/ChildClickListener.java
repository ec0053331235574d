package com.dralenex.cm4restaurant.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class ChildClickListener implements ExpandableListView.OnChildClickListener
{
	final GoodsFragment goodsFragment;
	ChildClickListener(GoodsFragment fragment){
		goodsFragment = fragment;
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id)
	{
		if (goodsFragment.isSpecialOffer)
		{
			// In special-offer mode, group 0 is the extra discount entry, so category groups
			// shift by one. For example, group 2 reads categoryNames index 1.
			if (groupPosition != 0)
			{
				goodsFragment.selectedCategoryId = goodsFragment.categoryItems.get(
						goodsFragment.categoryNames.get(groupPosition - 1)).get(
						childPosition).key;

				// Redrawn so the groups reflect the new selectedCategoryId.
				goodsFragment.groupAdapter.notifyDataSetChanged();
				
				if (goodsFragment.goodsByCategory
						.containsKey(goodsFragment.selectedCategoryId))
				{// 如果该分类已经加载过，则使用已缓存的数据
					goodsFragment.goodsAdapter.notifyDataSetChanged();
				}
				else
				{// 否则再次加载数据
					goodsFragment.loadGoods();
				}
			}
			else
			{
				// The "0000" entry always reloads its goods and is never served from the goods
				// cache here.
				goodsFragment.selectedCategoryId = "0000";
				goodsFragment.groupAdapter.notifyDataSetChanged();
				goodsFragment.loadDiscountGoods();
			}
		}
		else
		{
			goodsFragment.selectedCategoryId = goodsFragment.categoryItems.get(
					goodsFragment.categoryNames.get(groupPosition)).get(
					childPosition).key;

			goodsFragment.groupAdapter.notifyDataSetChanged();
			
			
			if (goodsFragment.goodsByCategory
					.containsKey(goodsFragment.selectedCategoryId))
			{// 如果该分类已经加载过，则使用已缓存的数据
				goodsFragment.goodsAdapter.notifyDataSetChanged();
			}
			else
			{// 否则再次加载数据
				goodsFragment.loadGoods();
			}
		}

		// Consumes the click so no default child handling follows.
		return true;
	}
}
