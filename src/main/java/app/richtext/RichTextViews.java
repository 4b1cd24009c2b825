/*
 * Fills TextViews and ImageViews from callout data, plain strings and image URLs. Each method sets
 * its view to GONE when the input it checks is null or empty, and to VISIBLE otherwise.
 * setRichTextValue builds a fresh SpannableStringBuilder and uses the return value of
 * RichTextSpans.handleRichTextSpan to decide visibility. addImage starts a load through the host's
 * image builder and collects the returned target in the caller's list.
 */
package app.richtext;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;

import com.flipkart.satyabhama.models.SatyaViewTarget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ImageUtils;

import java.util.ArrayList;

import app.ui.CalloutData;

public class RichTextViews
{
	public static void addImage(ArrayList<SatyaViewTarget> satyaViewTargets, String url, ImageView imageView, WidgetHost widgetHost) {
		addImage(satyaViewTargets, url, imageView, widgetHost, 0,0);
	}

	public static void setRichTextValue(TextView textView, CalloutData richText) {
		// Alignment spans are on by default.
		setRichTextValue(textView, richText, true);
	}

	public static void setString(TextView view, String text) {
		if(TextUtils.isEmpty(text)) {
			view.setVisibility(View.GONE);
		}
		else {
			view.setVisibility(View.VISIBLE);
			view.setText(text);
		}
	}

	/**
	 * Colour here goes through Color.parseColor, which throws IllegalArgumentException for an
	 * unparseable string. The text is set as given, even when empty, and the view is still made
	 * visible.
	 */
	public static void setupText(Context context, TextView textView, CalloutData productInfoText, @ColorRes
			int defaultColor, @DimenRes int defaultSize) {
		if(productInfoText != null) {
			if (!TextUtils.isEmpty(productInfoText.textColor)) {
				textView.setTextColor(Color.parseColor(productInfoText.textColor));
			} else {
				textView.setTextColor(ContextCompat.getColor(context, defaultColor));
			}
			// A positive textSize is read as sp, so 14 gives 14sp. Otherwise the dimen resource is
			// used: getDimension already returns pixels, so it is applied as px.
			if (productInfoText.textSize != null && productInfoText.textSize > 0) {
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, productInfoText.textSize);
			} else {
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (context.getResources().getDimension(defaultSize)));
			}
			textView.setText(productInfoText.text);
			textView.setVisibility(View.VISIBLE);
		} else {
			textView.setVisibility(View.GONE);
		}

	}

	public static void addImage(ArrayList<SatyaViewTarget> satyaViewTargets, String url, ImageView imageView, WidgetHost widgetHost, int overrideWidth, int overrideHeight) {
		if(TextUtils.isEmpty(url)) {
			imageView.setVisibility(View.GONE);
		} else {
			imageView.setVisibility(View.VISIBLE);
			// Each target is appended to satyaViewTargets, a list owned by the caller; nothing
			// here ever removes entries.
			SatyaViewTarget satyaViewTarget = widgetHost.getSatyabhamaBuilder()
					.load(new FkRukminiRequest(url))
					.override(overrideWidth, overrideHeight)
					.listener(ImageUtils.getImageLoadListener(imageView.getContext()))
					.into(imageView);
			satyaViewTargets.add(satyaViewTarget);
		}
	}

	public static void setRichTextValue(TextView textView, CalloutData richText, boolean setAlignment) {
		if(richText == null) {
			textView.setVisibility(View.GONE);
			return;
		}

		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
		// A new builder on each call means the view's earlier text is replaced, not extended.
		boolean isShown = RichTextSpans.handleRichTextSpan(spannableStringBuilder, richText, setAlignment);

		if (isShown) {
			textView.setVisibility(View.VISIBLE);
			textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
		} else {
			textView.setVisibility(View.GONE);
		}
	}
}
