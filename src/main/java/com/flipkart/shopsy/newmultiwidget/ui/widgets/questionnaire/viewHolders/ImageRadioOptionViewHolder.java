/*
 * Image option with a radio button. select and unSelect first let the parent set the label weight,
 * then check or uncheck the radio.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire.viewHolders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.flipkart.shopsy.R;

public class ImageRadioOptionViewHolder extends ImageOptionViewHolder {

	private RadioButton radioButton;

	public ImageRadioOptionViewHolder(LayoutInflater layoutInflater, ViewGroup parent, boolean attachRoot) {
		this(layoutInflater, R.layout.item_image_radio_button, parent, attachRoot);
	}

	/**
	 * Protected so subclasses can supply a different layout; that layout needs a view with the
	 * radio id.
	 */
	protected ImageRadioOptionViewHolder(LayoutInflater layoutInflater, int layoutId, ViewGroup parent, boolean attachRoot) {
		super(layoutInflater, layoutId, parent, attachRoot);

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
