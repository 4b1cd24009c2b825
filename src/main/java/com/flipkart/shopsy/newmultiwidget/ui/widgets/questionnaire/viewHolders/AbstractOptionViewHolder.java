package com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire.viewHolders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.model.page4.RequestParams;

/**
 * Maps the option's selected flag to the selected state on every bind, so a rebound holder never
 * keeps stale selection.
 */
public abstract class AbstractOptionViewHolder extends BaseViewHolder {

	public AbstractOptionViewHolder(LayoutInflater layoutInflater, int layout, ViewGroup parent, boolean attachRoot) {
		super(layoutInflater, layout, parent, attachRoot);
	}

	@Override
	public boolean bindData(RequestParams options) {
		super.bindData(options);

		if(options.selected) {
			select();
		} else {
			unSelect();
		}

		// Returns true even though subclasses may still reject the data after this call.
		return true;
	}

	public abstract void select();
	public abstract void unSelect();
}
