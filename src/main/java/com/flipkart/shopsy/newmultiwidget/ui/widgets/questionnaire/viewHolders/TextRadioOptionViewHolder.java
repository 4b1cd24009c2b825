/*
 * Text option with a radio button. Selection bolds the title through the parent and checks the
 * radio, and unselection reverses both.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire.viewHolders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.flipkart.shopsy.R;

public class TextRadioOptionViewHolder extends TextOptionViewHolder {

	private RadioButton radioButton;

	public TextRadioOptionViewHolder(LayoutInflater layoutInflater, ViewGroup parent, boolean attachRoot) {
		super(layoutInflater, R.layout.item_text_radio_button, parent, attachRoot);

		// Looked up in the constructor body, after the parent constructor has inflated
		// item_text_radio_button.
		radioButton = view.findViewById(R.id.radio);
	}

	@Override
	public void select() {
		super.select();

		radioButton.setChecked(true);
	}

	@Override
	public void unSelect() {
		super.unSelect();

		radioButton.setChecked(false);
	}
}
