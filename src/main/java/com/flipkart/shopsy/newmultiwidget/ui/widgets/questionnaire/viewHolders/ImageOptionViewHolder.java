/*
 * Binds an image option: it rejects the option when there is no image, then shows or hides the
 * label. It then builds an image request sized from the image view's declared width and loads it
 * into that view. Selection bolds the label, and the checkbox and radio subclasses add their own
 * widget.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire.viewHolders;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.log.Logger2;
import app.model.page4.RequestParams;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ImageUtils;

public class ImageOptionViewHolder extends AbstractOptionViewHolder {

	private TextView labelView;
	private ImageView imageView;

	public ImageOptionViewHolder(LayoutInflater layoutInflater, int layout, ViewGroup parent, boolean attachRoot) {
		super(layoutInflater, layout, parent, attachRoot);

		labelView = view.findViewById(R.id.label);
		imageView = view.findViewById(R.id.image);
	}

	@Override
	public boolean bindData(RequestParams options) {
		// Runs before the image check, so a rejected option still gets its tag and selection
		// state.
		super.bindData(options);

		// image is the image source; without it the option is rejected.
		if(options.image == null) {
			Logger2.error("QuestionnaireWidget", "Image optionValue can't be null for Image Option");
			return false;
		}

		if(!TextUtils.isEmpty(options.label)) {
			labelView.setText(options.label);
		} else {
			// INVISIBLE keeps the label's space, so options with and without labels take the same
			// height.
			labelView.setVisibility(View.INVISIBLE);
		}

		Context context = imageView.getContext();
		// Declared layout width, readable before measuring; it is negative for match_parent or
		// wrap_content.
		float width = imageView.getLayoutParams().width;
		final FkRukminiRequest url = ImageUtils.getRukminiUrl(options.image, width);
		ImageUtils.loadImage(context, url, imageView);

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
