/*
 * On click it closes SearchGoodsActivity, which returns the user to the screen below it in the
 * back stack.
 */
package com.dralenex.cm4restaurant;

import android.view.View;

class FinishClickListener implements View.OnClickListener {


    final SearchGoodsActivity searchGoodsActivity;

    FinishClickListener(SearchGoodsActivity searchGoodsActivity) {

        this.searchGoodsActivity = searchGoodsActivity;
    }

    @Override
    public void onClick(View v) {
        searchGoodsActivity.finish();
    }
}
