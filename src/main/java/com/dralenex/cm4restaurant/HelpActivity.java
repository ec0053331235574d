/*
 * Shows the static help layout under the shared title bar; with no views to bind, initViews does
 * nothing.
 */
package com.dralenex.cm4restaurant;

import android.os.Bundle;

public class HelpActivity extends BaseActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		setupTitleBar();
	}
	

	@Override
	protected void initViews() {
		//do nothing
	}
}
