/*
 * Shows a product's wholesale price tiers in a dialog. buildTierText formats discountPrice and
 * extraPrice, and a non-empty result goes into a custom layout with a close button.
 */
package com.dralenex.cm4restaurant;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.dralenex.cm4restaurant.model.Goods;

class WholesaleDetailClick implements OnClickListener {
	final SearchInShopActivity.ShopGoodsAdapter adapter;
	private final Goods product;

	WholesaleDetailClick(SearchInShopActivity.ShopGoodsAdapter adapter, Goods product) {
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public void onClick(View v) {
		final String mess = adapter.activity.buildTierText(product.discountPrice,
				product.extraPrice, product);
		// An empty text means there are no tiers to show, so no dialog opens.
		if (!mess.equals("")) {
			final AlertDialog dialog = new AlertDialog.Builder(adapter.activity).create();
			// 显示对话框 
			dialog.show(); 
			// The layout is set after show, once the AlertDialog has built its window, so it
			// replaces the default content.
			Window window = dialog.getWindow(); 
			window.setContentView(R.layout.dialog_wholesale_info); 

			TextView closeText = (TextView) window.findViewById(R.id.dialog_confirm_confirm_tv); 
			TextView tv_wholesale = (TextView) window.findViewById(R.id.dialog_show_wholesale_content);
			tv_wholesale.setText(mess);

			// The close listener is handed this exact dialog instance.
			closeText.setOnClickListener(new WholesaleDetailDismissClick(this, dialog)); 
		} 
	}
}
