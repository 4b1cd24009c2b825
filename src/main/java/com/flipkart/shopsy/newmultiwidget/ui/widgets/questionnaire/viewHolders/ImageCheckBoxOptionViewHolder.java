/*
 * Image option with a checkbox. select and unSelect first let the parent set the label weight,
 * then check or uncheck the box.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire.viewHolders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.flipkart.shopsy.R;

public class ImageCheckBoxOptionViewHolder extends ImageOptionViewHolder {

	private CheckBox checkBox;

	public ImageCheckBoxOptionViewHolder(LayoutInflater layoutInflater, ViewGroup parent, boolean attachRoot) {
		this(layoutInflater, R.layout.item_color_image_check_box, parent, attachRoot);
	}

	/**
	 * Protected so subclasses can supply a different layout; that layout needs a view with the
	 * checkBox id.
	 */
	protected ImageCheckBoxOptionViewHolder(LayoutInflater layoutInflater, int layoutId, ViewGroup parent, boolean attachRoot) {
		super(layoutInflater, layoutId, parent, attachRoot);

		checkBox = view.findViewById(R.id.checkBox);
	}

	@Override
	public void select() {
		super.select();

		checkBox.setChecked(true);
	}

	@Override
	public void unSelect() {
		super.unSelect();

		checkBox.setChecked(false);
	}
}
