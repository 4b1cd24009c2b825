/*
 * Binds a color option: the option's type is parsed into a color that fills the background of the
 * color view, and the label is shown beside it. Selection is shown by bolding the label, and the
 * checkbox and radio subclasses extend this.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire.viewHolders;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.log.Logger2;
import app.model.page4.RequestParams;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.utils.ColorUtils;

public class ColorOptionViewHolder extends AbstractOptionViewHolder {

	private TextView labelView;
	private GradientDrawable colorDrawable;

	public ColorOptionViewHolder(LayoutInflater layoutInflater, int layout, ViewGroup parent, boolean attachRoot) {
		super(layoutInflater, layout, parent, attachRoot);

		labelView = view.findViewById(R.id.label);
		View colorView = view.findViewById(R.id.color);
		// mutate gives this view its own drawable state, so setColor does not recolor other views
		// that share the same background resource. The background must be a GradientDrawable or
		// the cast throws.
		colorDrawable = (GradientDrawable) colorView.getBackground().mutate();
	}

	@Override
	public boolean bindData(RequestParams options) {
		// Runs first, so the option tag and selection state are applied even when the checks below
		// reject the option.
		super.bindData(options);

		final int color = ColorUtils.parseColor(options.type);
		// A parse result of -1 is treated as failure and rejects the option.
		if(color == -1) {
			Logger2.error("QuestionnaireWidget", "Color can't be null for Color Option");
			return false;
		}

		// The label text is read from label; an empty value rejects the option.
		if(TextUtils.isEmpty(options.label)) {
			Logger2.error("QuestionnaireWidget", "Color label can't be null for Color Option");
			return false;
		}
		labelView.setText(options.label);
		colorDrawable.setColor(color);

		return true;
	}

	@Override
	public void select() {
		labelView.setTypeface(null, Typeface.BOLD);
	}

	@Override
	public void unSelect() {
		labelView.setTypeface(null, Typeface.NORMAL);
	}
}
