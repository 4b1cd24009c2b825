/*
 * A FrameLayout that takes its parent's measured width and height, whatever measure specs it is
 * given. The constructors that accept attributes also make it non-clickable.
 */
package com.flipkart.shopsy.guidednavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class GNContainer extends FrameLayout {
	public GNContainer(
		Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(
		int widthMeasureSpec, int heightMeasureSpec) {
		// Needs a ViewGroup parent that has already been measured. Because super.onMeasure is not
		// called, this override does not measure the children.
		setMeasuredDimension(((ViewGroup) getParent()).getMeasuredWidth(),
			((ViewGroup) getParent()).getMeasuredHeight());
	}

	public GNContainer(
		Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(false);
	}

	public GNContainer(
		Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setClickable(false);
	}

	public GNContainer(
		Context context, AttributeSet attrs, int defStyle, int res) {
		super(context, attrs, defStyle, res);
		setClickable(false);
	}
}
