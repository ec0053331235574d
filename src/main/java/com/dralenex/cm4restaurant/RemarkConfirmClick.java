/*
 * Saves the remark dialog's text as the order's note and shows it in the row.
 */
package com.dralenex.cm4restaurant;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.dralenex.cm4restaurant.model.Order;

class RemarkConfirmClick implements OnClickListener {
	final SettlementActivity activity;
	private final Order item;
	private final TextView view;
	private final EditText input;

	RemarkConfirmClick(SettlementActivity activity, EditText input, Order item, TextView view) {
		this.activity = activity;
		this.input = input;
		this.item = item;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		activity.messageDialog.dismiss();
		// Trimmed, so input of only spaces stores an empty note, and confirming blank text clears
		// an earlier note.
		String note = input.getText().toString()
				.trim();
		item.note = note;
		view.setText(note);
	}
}
