/*
 * Updates the banner position dots: on each selection, every dot is reset to white and then one is
 * set green.
 */
package com.dralenex.cm4restaurant.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import com.dralenex.cm4restaurant.R;

class HomeBannerPageChangeListener implements OnItemSelectedListener {

	final HomeFragment fragment;
	
	HomeBannerPageChangeListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		for (int i = 0; i < fragment.banners.size(); i++) {
			fragment.dots[i].setImageResource(R.drawable.shape_dot_white);
		}
		// The modulo maps the gallery position onto the dots; for example, with 3 dots, position 7
		// lights dot 1.
		fragment.dots[position % fragment.dots.length].setImageResource(R.drawable.shape_dot_green);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
