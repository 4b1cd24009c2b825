/*
 * Image radio option that differs from its parent only in the layout it inflates, which still
 * needs the radio, image and label ids.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire.viewHolders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.flipkart.shopsy.R;

public class ImageRadioAltOptionViewHolder extends ImageRadioOptionViewHolder {

	public ImageRadioAltOptionViewHolder(LayoutInflater layoutInflater, ViewGroup parent, boolean attachRoot) {
		super(layoutInflater, R.layout.item_image_radio_button_alt, parent, attachRoot);
	}
}
