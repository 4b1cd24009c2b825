/*
 * Image checkbox option that differs from its parent only in the layout it inflates, which still
 * needs the checkbox, image and label ids.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire.viewHolders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.flipkart.shopsy.R;

public class ImageCheckBoxAltOptionViewHolder extends ImageCheckBoxOptionViewHolder {

	public ImageCheckBoxAltOptionViewHolder(LayoutInflater layoutInflater, ViewGroup parent, boolean attachRoot) {
		super(layoutInflater, R.layout.item_color_image_check_box_alt, parent, attachRoot);
	}
}
