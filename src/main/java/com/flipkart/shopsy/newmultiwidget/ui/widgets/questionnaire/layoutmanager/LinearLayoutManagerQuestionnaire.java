/*
 * Wraps a single LinearLayout, vertical unless another orientation is given, as the
 * questionnaire's layout root. Views are inserted into it by position, and clean removes them all
 * so the same root can be refilled.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire.layoutmanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class LinearLayoutManagerQuestionnaire implements QuestionnaireLayoutManager {

	private LinearLayout layout;

	public LinearLayoutManagerQuestionnaire(Context context) {
		this(context, LinearLayout.VERTICAL);
	}

	public LinearLayoutManagerQuestionnaire(Context context, int orientation) {
		layout = new LinearLayout(context);
		layout.setOrientation(orientation);
	}

	@Override
	public ViewGroup getLayoutRoot() {
		return layout;
	}

	@Override
	public void addView(View view, int index) {
		// The index follows ViewGroup rules: -1 appends, and a value above the current child count
		// throws.
		layout.addView(view, index);
	}

	@Override
	public void setViewCount(int count) { }

	@Override
	public void clean() {
		layout.removeAllViews();
	}
}
