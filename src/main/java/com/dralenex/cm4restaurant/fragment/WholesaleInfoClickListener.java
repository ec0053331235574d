/*
 * Opens a dialog with a cart item's wholesale text, which the fragment's buildWholesaleText builds
 * from the item's discountPrice and extraPrice; a blank result shows nothing. It works like
 * DetailInfoClickListener, except that its close button uses WholesaleInfoDialogDismissListener.
 */
package com.dralenex.cm4restaurant.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dralenex.cm4restaurant.R;
import com.dralenex.cm4restaurant.model.Goods;

class WholesaleInfoClickListener implements View.OnClickListener {
    private final Goods goods;
    final CartFragment.CartItemAdapter owner;

    WholesaleInfoClickListener(CartFragment.CartItemAdapter owner,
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
            // The dialog is shown before its content is set, since AlertDialog installs its own
            // content on first show and would overwrite dialog_wholesale_info set earlier.
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.dialog_wholesale_info);

            TextView confirm = (TextView) window
                    .findViewById(R.id.dialog_confirm_confirm_tv);
            TextView content = (TextView) window
                    .findViewById(R.id.dialog_show_wholesale_content);
            content.setText(wholesale);
            confirm.setOnClickListener(
                    new WholesaleInfoDialogDismissListener(this,
                            dialog));
        }
    }
}
