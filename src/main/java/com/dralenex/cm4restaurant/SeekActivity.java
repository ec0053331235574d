package com.dralenex.cm4restaurant;

import com.dralenex.cm4restaurant.tools.SeekBarHint;

/**
 * A screen with a SeekBarHint slider: keeps the value the user picked in quantity.
 */
public abstract class SeekActivity extends BaseActivity implements SeekBarHint.OnProgressChangeListener {

    float quantity;

    @Override
    public void onProgressChanged(SeekBarHint seekBarHint, float value) {
        quantity = value;
    }
}
