/*
 * Toggles a category group on tap, collapsing an expanded group and expanding a collapsed one
 * without animation.
 */
package com.dralenex.cm4restaurant.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener
{
	final GoodsFragment goodsFragment;
	GroupClickListener(GoodsFragment fragment){
		goodsFragment = fragment;
	}
	
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id)
	{
		if (parent.isGroupExpanded(groupPosition))
		{
			parent.collapseGroup(groupPosition);
		}
		else
		{
			parent.expandGroup(groupPosition, false);
		}

		// Returning true marks the click as handled, so ExpandableListView does not run its own
		// toggle as well.
		return true;
	}
}
