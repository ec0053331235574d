/*
 * Applies a cart group's select-all checkbox to the fragment's shared selectedIds. Checked adds
 * every goodsId in the group, unchecked removes each one present, and then the group adapter
 * redraws.
 */
package com.dralenex.cm4restaurant.fragment;

import android.view.View;
import android.widget.CheckBox;

import com.dralenex.cm4restaurant.model.Goods;

import java.util.List;

/**
 * 购物车分组的全选/反选点击事件监听器
 */
class SelectAllCheckListener implements View.OnClickListener {
    private final List goods;
    final CartFragment.CartGroupAdapter owner;

    SelectAllCheckListener(CartFragment.CartGroupAdapter owner, List goods) {
        this.owner = owner;
        this.goods = goods;
    }

    @Override
    public void onClick(View view) {
        // The checkbox has already toggled when onClick runs, so isChecked reports the new state.
        if (((CheckBox) view).isChecked()) {
            for (Goods item : (List<Goods>) goods) {
                owner.fragment.selectedIds.add(item.goodsId);
            }
        } else {
            for (Goods item : (List<Goods>) goods) {
                // Only ids already in the set are removed; the rest are skipped.
                if (owner.fragment.selectedIds.contains(
                        item.goodsId)) {
                    owner.fragment.selectedIds.remove(
                            item.goodsId);
                }
            }
        }
        owner.notifyDataSetChanged();
    }
}
