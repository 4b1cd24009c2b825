/*
 * Text option with a checkbox. select bolds the title through the parent and checks the box, and
 * unSelect reverses both.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire.viewHolders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.flipkart.shopsy.R;

public class TextCheckBoxOptionViewHolder extends TextOptionViewHolder {

	public TextCheckBoxOptionViewHolder(LayoutInflater layoutInflater, ViewGroup parent, boolean attachRoot) {
		super(layoutInflater, R.layout.item_text_check_box, parent, attachRoot);
	}

	/**
	 * Initialized after the superclass constructor has inflated view, so the lookup finds the
	 * inflated checkbox.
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
