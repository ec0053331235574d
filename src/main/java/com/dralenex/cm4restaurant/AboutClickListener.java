/*
 * Forwards a click on the bound view to the owning AboutActivity, which runs its update check; no
 * other state is kept.
 */
package com.dralenex.cm4restaurant;

import android.view.View;

class AboutClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkUpdate();
    }
}
