/*
 * Color option whose layout adds a checkbox. Selecting both bolds the label through the parent and
 * checks the box, and unselecting reverses both.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire.viewHolders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.flipkart.shopsy.R;

public class ColorCheckBoxOptionViewHolder extends ColorOptionViewHolder {

	public ColorCheckBoxOptionViewHolder(LayoutInflater layoutInflater, ViewGroup parent, boolean attachRoot) {
		super(layoutInflater, R.layout.item_color_check_box, parent, attachRoot);
	}

	/**
	 * Field initializers run after the superclass constructor, so view is already inflated here.
	 */
	private CheckBox checkBox = view.findViewById(R.id.checkBox);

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
