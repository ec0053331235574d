/*
 * Shows a cart item's wholesale text in a dialog when its row is clicked. The text comes from the
 * fragment's buildWholesaleText, fed the item's discountPrice and extraPrice. An empty result
 * opens no dialog at all.
 */
package com.dralenex.cm4restaurant.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dralenex.cm4restaurant.R;
import com.dralenex.cm4restaurant.model.Goods;

class DetailInfoClickListener implements View.OnClickListener {
    private final Goods goods;
    final CartFragment.CartItemAdapter owner;

    DetailInfoClickListener(CartFragment.CartItemAdapter owner,
                            Goods goods) {
        this.owner = owner;
        this.goods = goods;
    }

    @Override
    public void onClick(View view) {
        String wholesale = owner.fragment.buildWholesaleText(
                goods.discountPrice,
                goods.extraPrice, goods);
        if (!wholesale.equals("")) {

            AlertDialog dialog = new AlertDialog.Builder(
                    owner.fragment.getActivity()).create();
            // show() must come before setContentView, because an AlertDialog installs its own
            // content when first shown and would replace a layout set earlier.
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.dialog_wholesale_info);

            TextView confirm = (TextView) window
                    .findViewById(R.id.dialog_confirm_confirm_tv);
            TextView content = (TextView) window
                    .findViewById(R.id.dialog_show_wholesale_content);
            content.setText(wholesale);

            // The confirm view gets a listener that holds this dialog, so a click dismisses
            // exactly this instance.
            confirm.setOnClickListener(
                    new DetailDialogDismissListener(this,
                            dialog));
        }
    }
}
