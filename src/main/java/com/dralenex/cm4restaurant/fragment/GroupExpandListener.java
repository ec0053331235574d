/*
 * When a group expands, every other group whose index is below defaultNames.length is collapsed,
 * so only the new one stays open among those.
 */
package com.dralenex.cm4restaurant.fragment;

import android.widget.ExpandableListView;

class GroupExpandListener implements ExpandableListView.OnGroupExpandListener
{
	final GoodsFragment goodsFragment;
	GroupExpandListener(GoodsFragment fragment){
		goodsFragment = fragment;
	}
	
	@Override
	public void onGroupExpand(int groupPosition)
	{
		for (int i = 0; i < goodsFragment.defaultNames.length; i++)
		{
			// 收起除当前展开组以外的其他组
			if (groupPosition != i)
				goodsFragment.groupList.collapseGroup(i);
		}
	}
}
