/*
 * Binds a text option made of a required title and an optional subtitle. Selection is shown by
 * bolding the title, and the checkbox and radio subclasses also toggle their own widget.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire.viewHolders;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.log.Logger2;
import app.model.page4.RequestParams;
import com.flipkart.shopsy.R;

public class TextOptionViewHolder extends AbstractOptionViewHolder {

	private TextView titleView, subtitleView;

	public TextOptionViewHolder(LayoutInflater layoutInflater, int layout, ViewGroup parent, boolean attachRoot) {
		super(layoutInflater, layout, parent, attachRoot);

		titleView = view.findViewById(R.id.title);
		subtitleView = view.findViewById(R.id.subTitle);
	}

	@Override
	public boolean bindData(RequestParams options) {
		// Runs before the title check, so a rejected option still gets its tag and selection
		// state.
		super.bindData(options);

		// The title comes from label. An empty value rejects the option.
		if(TextUtils.isEmpty(options.label)) {
			Logger2.error("QuestionnaireWidget", "Text label can't be null for Text Option");
			return false;
		}
		titleView.setText(options.label);

		// Both branches set visibility, so a holder rebound from an option with a subtitle to one
		// without hides the old text. GONE frees the subtitle's space, unlike the INVISIBLE used
		// for hidden labels and views elsewhere.
		if(!TextUtils.isEmpty(options.subTitle)) {
			subtitleView.setText(options.subTitle);
			subtitleView.setVisibility(View.VISIBLE);
		} else {
			subtitleView.setVisibility(View.GONE);
		}

		return true;
	}

	@Override
	public void select() {
		titleView.setTypeface(null, Typeface.BOLD);
	}

	@Override
	public void unSelect() {
		titleView.setTypeface(null, Typeface.NORMAL);
	}
}
