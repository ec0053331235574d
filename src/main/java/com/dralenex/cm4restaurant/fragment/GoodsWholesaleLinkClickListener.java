/*
 * Follows the same flow as the wholesale-info tap. The owner's tier text goes into a custom
 * dialog, which is skipped when the text is empty, and its confirm text closes it through the
 * link-specific dismiss listener.
 */
package com.dralenex.cm4restaurant.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.dralenex.cm4restaurant.R;
import com.dralenex.cm4restaurant.model.Goods;

class GoodsWholesaleLinkClickListener implements OnClickListener {

	private final Goods item;

	final GoodsFragment.GoodsListAdapter adapter;
	
	GoodsWholesaleLinkClickListener(GoodsFragment.GoodsListAdapter adapter, Goods item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		String content = adapter.owner.buildTierText(item.discountPrice, item.extraPrice, item);
		if (!content.equals("")) {
			AlertDialog alert = new AlertDialog.Builder(adapter.owner.getActivity()).create();
			// The window content is set only after show(), so the custom layout is the one in
			// place when its two text views are looked up.
			alert.show();
			Window window = alert.getWindow();
			window.setContentView(R.layout.dialog_wholesale_info);
			TextView textview = (TextView) window.findViewById(R.id.dialog_confirm_confirm_tv);
			TextView textviewtips = (TextView) window.findViewById(R.id.dialog_show_wholesale_content);
			textviewtips.setText(content);
			textview.setOnClickListener(new WholesaleLinkDialogDismissListener(this, alert));
		}
	}

}
