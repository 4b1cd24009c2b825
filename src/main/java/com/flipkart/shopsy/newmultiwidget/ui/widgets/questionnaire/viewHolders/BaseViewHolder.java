/*
 * Inflates an option's layout once, records the holder and the bound option on the root view as
 * tags, and toggles visibility. destroy drops both tags and the view reference, after which
 * getView returns null.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire.viewHolders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.model.page4.RequestParams;

public class BaseViewHolder {

	protected View view;

	// Tag -1 holds this holder, tag -2 the bound option data.
	public BaseViewHolder(LayoutInflater layoutInflater, int layout, ViewGroup parent, boolean attachRoot) {
		view = layoutInflater.inflate(layout, parent, attachRoot);
		view.setTag(-1, this);
	}

	public boolean bindData(RequestParams options) {
		view.setTag(-2, options);
		return true;
	}

	public View getView() {
		return view;
	}

	public void hide() {
		// INVISIBLE keeps the view's space in the layout, so hiding an option does not shift its
		// neighbours.
		view.setVisibility(View.INVISIBLE);
	}

	public void show() {
		view.setVisibility(View.VISIBLE);
	}

	/**
	 * Guarded so a second destroy call does nothing.
	 */
	public void destroy() {
		if(view != null) {
			view.setTag(-1, null);
			view.setTag(-2, null);
			view = null;
		}
	}
}
