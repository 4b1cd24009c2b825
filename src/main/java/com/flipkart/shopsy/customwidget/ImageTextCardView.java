/*
 * Builds a fixed-size vertical card of one image above two single-line text views, then fills it
 * from a RatingTypeAdapters value. The constructor stores the context and request id, then runs
 * initLayout. initLayout sizes the card through buildLayoutParams and computeDimensions, and
 * builds the child views with createImageView and createTextView. setView takes the image and text
 * views from the caller, hides them, and then bindContent shows them again with the title,
 * subtitle and image. The columnWidth computed at construction also sets the size of the best
 * image picked in setView.
 */
package com.flipkart.shopsy.customwidget;

import network.NetworkDataProvider;
import app.ui.BaseComponent;
import ui.RatingTypeAdapters;
import wrapper.ValueWrapper;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customviews.CustomRobotoMediumTextView;
import com.flipkart.shopsy.customviews.CustomRobotoRegularTextView;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;
import com.flipkart.viewabilitytracker.views.LinearLayoutViewTracker;

/**
 * The viewability tracking behaviour comes from LinearLayoutViewTracker; this class only adds the
 * card's layout and binding.
 */
public class ImageTextCardView extends LinearLayoutViewTracker {

	private Context context;
	/**
	 * Set by computeDimensions during construction and read again in setView as the target size of
	 * the fallback image.
	 */
	public int columnWidth = 0;
	public int columnHeight = 0;
	/**
	 * Read through getResources() while the object is being built, after the super constructor has
	 * run.
	 */
	private Resources resources = getResources();

	public LinearLayout container;
    private String requestId;

	/**
	 * context and requestId are assigned before initLayout because initLayout creates child views
	 * with context.
	 */
	public ImageTextCardView(Context context, String requestId) {
		super(context);
		this.context = context;
        this.requestId = requestId;
		initLayout();
	}

	/**
	 * Divides the screen width by a column count from ScreenUtils. For horizontal, null or empty
	 * orientation, with screenWidth 1080, a side padding of 16 and 2 columns, the width is (1080 -
	 * 32) / 2 = 524. Other orientations subtract a default card width and divide by half a column
	 * less.
	 */
	private void computeDimensions(String orientation) {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		double numCols = ScreenUtils.calculateNoOfCols(screenWidth, dm.density, FlipkartApplication.getConfigManager().getHomePageWidgetWidth());
		double correctNumOfCols = ScreenUtils.getCorrectValue(numCols);
		if (StringUtils.isNullOrEmpty(orientation) || orientation.equalsIgnoreCase("horizontal")) {
			int padding = resources.getDimensionPixelSize(R.dimen.snap_card_side_padding) * 2;
			columnWidth = (int)((screenWidth - padding)/correctNumOfCols);
		} else {
			int defaultWidth = resources.getDimensionPixelSize(R.dimen.default_image_textcard_width);
			columnWidth = (int)((screenWidth - defaultWidth)/(correctNumOfCols - 0.5));
		}
		// Height does not depend on the orientation or the screen width; it is always the fixed
		// dimension resource.
		columnHeight = resources.getDimensionPixelSize(R.dimen.default_rich_media_image_text_card_height);
	}

	/**
	 * Called first in setView so that the views stay hidden when the card data is missing.
	 */
	private void hideViews(ImageView imageView, TextView imageTextView, TextView afterImageTextView) {
		imageView.setVisibility(View.GONE);
		imageTextView.setVisibility(View.GONE);
		afterImageTextView.setVisibility(View.GONE);
	}

	/**
	 * All three views go into container, not into the card itself, so their layout follows the
	 * container's vertical order: image, tv1, tv2.
	 */
	private void addTextViews() {
		int padding = resources.getDimensionPixelSize(R.dimen.small_margin);
		ImageView img = createImageView(155);
		img.setPadding(padding, padding * 2, padding, 0);
		container.addView(img);

		// One TextViewParams object is reused; the second setParams call overwrites every field
		// set by the first before the second view is built.
		TextViewParams tvParams = new TextViewParams();
		tvParams.setParams("tv1", "robotoregular");
		TextView tv = createTextView(tvParams);
		tv.setPadding(padding, padding, padding, 0);
		container.addView(tv);

		tvParams.setParams("tv2", "robotoregular");
		tv = createTextView(tvParams);
		tv.setPadding(padding, 0, padding, 0);
		container.addView(tv);
	}

	/**
	 * Sets this card's size, colour and orientation, adds a full-size clickable container, and
	 * then fills that container.
	 */
	private void initLayout() {
		setLayoutParams(buildLayoutParams());
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(DrawableHelper.getColor(getContext(), R.color.card_view_background));
		container = new LinearLayout(context);
		container.setId(R.id.parent_container_id);
		container.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		container.setLayoutParams(param);
		container.setBackgroundResource(AppUiUtils.getDefaultSelectableBackgroundResource(context));
		this.addView(container);
		// Only the bottom gets padding, which leaves space under the last text view.
		this.setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.small_margin) * 2);
		addTextViews();
	}

	/**
	 * The view has a height of 0 and a weight, so it takes the vertical space left over by the
	 * wrap-content text views.
	 */
	private ImageView createImageView(int weight) {
		ImageView view = new ImageView(context);
		ViewGroup.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, weight);
		((LinearLayout.LayoutParams) param).gravity = Gravity.CENTER;
		view.setLayoutParams(param);
		view.setId(R.id.imageview_id);
		return view;
	}

  @SuppressWarnings({"deprecation","RedundantCast"})
	private TextView createTextView(TextViewParams params) {
		ViewGroup.LayoutParams param = null;
		LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		if (params.hasBottomMargin) {
			linearParam.setMargins(0, 0, 0, resources.getDimensionPixelSize(R.dimen.small_margin));
		}
		// setMargins replaces all four margins, so when both flags are true only the top margin
		// remains.
		if (params.hasTopMargin) {
			linearParam.setMargins(0, resources.getDimensionPixelSize(R.dimen.small_margin), 0, 0);
		}
		param = linearParam;
		TextView textView = null;
		// Any font name other than these two literals falls back to a plain TextView.
		if ("robotmedium".equalsIgnoreCase(params.fontFamily)) {
			textView = new CustomRobotoMediumTextView(context, null);
		} else if ("robotoregular".equalsIgnoreCase(params.fontFamily)) {
			textView = new CustomRobotoRegularTextView(context, null);
		} else {
			textView = new TextView(context);
		}
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, params.textSize);
		textView.setLayoutParams(param);
		textView.setSingleLine(true);

		// gravity 1 = centered, 3 = left aligned, anything else = bottom
		if (params.gravity == 1) {
			textView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			textView.setIncludeFontPadding(false);
			textView.setPadding(0, 0, 0, 0);
		} else if (params.gravity == 3) {
			textView.setPadding(resources.getDimensionPixelSize(R.dimen.default_left_padding), 0, 0, 0);
			textView.setGravity(Gravity.START);
		} else {
			// setParams always resets gravity to 0, so views built in this file always take this
			// bottom-centred branch.
			textView.setPadding(0, 0, 0, 0);
			textView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		}
		textView.setEllipsize(TextUtils.TruncateAt.END);

		// The ids set here are the ones callers use to find textview_1 and textview_2; a tag with
		// no match leaves the view without an id.
		if ("tv1".equalsIgnoreCase(params.viewTag)) {
			textView.setId(R.id.textview_1);
		} else if ("tv2".equalsIgnoreCase(params.viewTag)) {
			textView.setId(R.id.textview_2);
		}  else if ("tv3".equalsIgnoreCase(params.viewTag)) {
			textView.setId(R.id.textview_3);
		}
		return textView;
	}

	private static class TextViewParams {
		int textSize;
		boolean hasBottomMargin;
		boolean hasTopMargin;
		String viewTag;
		String fontFamily;
    @SuppressWarnings("WeakerAccess")
    public int gravity;

		/**
		 * A tag that matches none of the three branches keeps the previous size, margins and tag,
		 * but the font family is still replaced.
		 */
		public void setParams(String viewTag, String fontFamily) {
			gravity = 0;
			if ("tv1".equalsIgnoreCase(viewTag)) {
				textSize = 12;
				hasBottomMargin = false;
				hasTopMargin = false;
				this.viewTag = "tv1";
			} else if ("tv2".equalsIgnoreCase(viewTag)) {
				textSize = 12;
				hasBottomMargin = true;
				hasTopMargin = false;
				this.viewTag = "tv2";
			} else if ("tv3".equalsIgnoreCase(viewTag)) {
				textSize = 12;
				hasBottomMargin = false;
				hasTopMargin = true;
				this.viewTag = "tv3";
			}
			this.fontFamily = fontFamily;
		}
	}

	/**
	 * When showImage is true and the request is null, the view becomes visible but nothing is
	 * loaded into it. The load size comes from the provider's width and height for the request's
	 * config id.
	 */
	private ImageView loadImage(FkRukminiRequest rukminiUrl, Context context, boolean showImage, ImageView imageView) {
		if (showImage) {
			imageView.setVisibility(View.VISIBLE);
			if(rukminiUrl != null) {
				NetworkDataProvider networkDataProvider = SatyabhamaProvider.getNetworkDataProvider(context);
				SatyabhamaProvider.getSatyabhama(context).with(context)
						.load(rukminiUrl)
						.override(networkDataProvider.getWidth(rukminiUrl.getConfigId()),
								networkDataProvider.getHeight(rukminiUrl.getConfigId()))
						.listener(ImageUtils.getImageLoadListener(context))
						.into(imageView);
			}
		} else {
			imageView.setVisibility(View.GONE);
			imageView.setBackgroundColor(0xAA000000);
		}

		return imageView;
	}

	/**
	 * Always passes horizontal, so the card's size comes from the padded-width branch.
	 */
	private LinearLayout.LayoutParams buildLayoutParams() {
		computeDimensions("horizontal");
		return new LinearLayout.LayoutParams(columnWidth, columnHeight);
	}

	/**
	 * Missing or empty text binds an empty string rather than hiding the view, which clears any
	 * text left over from earlier data. The content description joins the title and subtitle with
	 * no separator: "Shoes" and "Under 499" become "ShoesUnder 499".
	 */
	private void bindContent(String titile, String subTitle , FkRukminiRequest rukminiUrl, ImageView imageView, TextView titileTextView, TextView subTitleTextView) {
		StringBuilder contentDescriptionBuilder = new StringBuilder();


		if(titile != null && titile.length() > 0) {
			bindText(titile, false, true, titileTextView, DrawableHelper.getColor(getContext(),R.color.grey_melange_dark));
			contentDescriptionBuilder.append(titile);
		} else {
			bindText("", false, true, titileTextView, DrawableHelper.getColor(getContext(),R.color.grey_melange_dark));
		}

		if(subTitle != null && subTitle.length() > 0) {
			bindText(subTitle, false, true, subTitleTextView, DrawableHelper.getColor( getContext(),R.color.grey_medium));
			contentDescriptionBuilder.append(subTitle);
		} else {
			bindText("", false, true, subTitleTextView, DrawableHelper.getColor( getContext(),R.color.grey_medium));
		}

		loadImage(rukminiUrl, context, true, imageView);
		setContentDescription(contentDescriptionBuilder.toString());
	}

	/**
	 * When visibility is false, the text and colour are left unchanged and only the visibility
	 * changes.
	 */
	private void bindText(String text, boolean isUpperCase, boolean visibility, TextView textView, int textColor) {
		if(visibility) {
			textView.setVisibility(View.VISIBLE);
			textView.setTextColor(textColor);
			if(isUpperCase) {
				textView.setText(text.toUpperCase());
			} else {
				textView.setText(text);
			}
		} else {
			textView.setVisibility(View.GONE);
		}


	}

	/**
	 * Logic to bind product data to product card
	 */
	public void setView(ValueWrapper<BaseComponent> valueCardData, int position, ImageView imageView, TextView imageTextTextView, TextView afterImageTextTextView) {
		// The views are hidden first, so a null wrapper or a null value leaves all three hidden.
		hideViews(imageView, imageTextTextView, afterImageTextTextView);
		if(valueCardData != null && valueCardData.value != null) {
			// The value must be a RatingTypeAdapters; any other BaseComponent makes this cast
			// throw ClassCastException.
			RatingTypeAdapters ratingTypeAdapters = (RatingTypeAdapters) valueCardData.value;
			FkRukminiRequest request = null;
			// imageUrl is preferred and tagged with the "smu" config id. The images field is used
			// only when imageUrl is empty.
			if(!TextUtils.isEmpty(ratingTypeAdapters.imageUrl)) {
				request = new FkRukminiRequest(ratingTypeAdapters.imageUrl);
				request.setConfigId("smu");
			}

			if (request == null) {
				if (!StringUtils.isNullOrEmpty(ratingTypeAdapters.images)) {
					// The fallback image is chosen for a square of columnWidth by columnWidth and
					// has no config id.
					String finalUrl = ImageUtils.fetchBestImage(context, ratingTypeAdapters.images, columnWidth, columnWidth);
					request = new FkRukminiRequest(finalUrl);
					request.setConfigId(null);
				}
			}
			bindContent(ratingTypeAdapters.title, ratingTypeAdapters.subtitle, request, imageView, imageTextTextView, afterImageTextTextView);
            // The card's request id is added to the navigation action params so it travels with
            // the action.
            if (valueCardData.navigationData != null) {
                AppUiUtils.addRequestIdToActionParamsExplicitly (valueCardData.navigationData, requestId);
            }
		}
	}

}
