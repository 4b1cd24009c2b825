package com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire.layoutmanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.gridlayout.widget.GridLayout;

/**
 * Hosts questionnaire option views in one GridLayout of a fixed number of columns, created once
 * and reused across clean() calls.
 */
public class GridLayoutManagerQuestionnaire implements QuestionnaireLayoutManager {

	private final GridLayout layout;
	private final int columns;

	public GridLayoutManagerQuestionnaire(Context context, int columns) {
		this.columns = columns;
		layout = new GridLayout(context);
		layout.setColumnCount(columns);
	}

	@Override
	public ViewGroup getLayoutRoot() {
		return layout;
	}

	@Override
	public void addView(View view, int index) {
		layout.addView(view, index);
	}

	@Override
	public void setViewCount(int count) {
		if (count > 0) {
			layout.setRowCount((count + columns - 1) / columns);
		}
	}

	@Override
	public void clean() {
		layout.removeAllViews();
	}
}
