/*
 * Color option with a radio button in its layout.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire.viewHolders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.flipkart.shopsy.R;

public class ColorRadioOptionViewHolder extends ColorOptionViewHolder {

	public ColorRadioOptionViewHolder(LayoutInflater layoutInflater, ViewGroup parent, boolean attachRoot) {
		super(layoutInflater, R.layout.item_color_radio_button, parent, attachRoot);
	}

	private RadioButton radioButton = view.findViewById(R.id.radio);

	@Override
	public void select() {
		// Does not call super, so here selection only checks the radio button and the label
		// typeface stays unchanged.
		radioButton.setChecked(true);
	}

	@Override
	public void unSelect() {
		radioButton.setChecked(false);
	}
}
