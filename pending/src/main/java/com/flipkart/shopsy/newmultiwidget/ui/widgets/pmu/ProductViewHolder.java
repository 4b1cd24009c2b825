/*
 * Binds one product card view. The constructor looks up the image, title, price, MRP, highlight,
 * discount and status views once under the given root view. setProductLayout fills them from a
 * ValueWrapper whose value is a ProductSourceItem. Each bind first hides the image, title, price,
 * MRP, highlight and discount views, then shows only those that have data, so a reused view does
 * not keep the previous product's text. The image load target is kept in a field so onRecycled can
 * clear it, while click handling and impression tags are attached to the root view by separate
 * calls.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmu;

import app.model.catalog.ProductInfo;

import app.cart.model.NavigationData;
import wrapper.ValueWrapper;
import app.ui.BaseComponent;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flipkart.mapi.model.component.data.renderables.ProductSourceItem;
import com.flipkart.satyabhama.models.SatyaViewTarget;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customwidget.TrackableWidget;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.StringUtils;

import java.util.Map;

public class ProductViewHolder
{
	private Context context;
	private View rootView;
	private TextView titleView;
	private TextView subtitleView;
	private TextView priceView;
	private TextView mrpView;
	private ImageView imageView;
	private TextView discountView;
	private int imageWidth;
	private int imageHeight;
	private TextView statusView;
	/**
	 * Set by loadImage only when a remote image request is started; onRecycled clears it and sets
	 * it back to null.
	 */
	private SatyaViewTarget imageTarget;

	/**
	 * The highlight, discount and status views are null-checked wherever they are used, so layouts
	 * without those ids still bind. The image size is kept for the loader's override call.
	 */
	public ProductViewHolder(Context context, View rootView, int imageWidth, int imageHeight)
	{
		this.context = context;
		this.rootView = rootView;
		imageView = (ImageView) rootView.findViewById(R.id.product_image);
		titleView = (TextView) rootView.findViewById(R.id.title);
		priceView = (TextView) rootView.findViewById(R.id.product_price);
		mrpView = (TextView) rootView.findViewById(R.id.product_mrp);
		subtitleView = (TextView) rootView.findViewById(R.id.product_highlight);
		discountView = (TextView) rootView.findViewById(R.id.pdv_settings);
		statusView = (TextView) rootView.findViewById(R.id.status);
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
	}

	/**
	 * The image, title, price and MRP views must be non-null here; subtitle and discount may be
	 * null and are then skipped.
	 */
	private void hideViews(ImageView imageView, TextView title, TextView price, TextView mrp, TextView subtitle, TextView discount)
	{
		imageView.setVisibility(View.GONE);
        title.setVisibility(View.GONE);
        price.setVisibility(View.GONE);
        mrp.setVisibility(View.GONE);
        if(subtitle != null){
            subtitle.setVisibility(View.GONE);
        }
        if(discount != null){
            discount.setVisibility(View.GONE);
        }
	}
	
	/**
	 * With a request, the remote image loads scaled FIT_CENTER and its target is stored. With a
	 * null request, a centered placeholder drawable is shown. In both cases the image view ends up
	 * visible, undoing hideViews.
	 */
	private void loadImage(FkRukminiRequest imageRequest, ImageView imageView)
	{
		if (imageRequest != null)
		{
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageTarget = SatyabhamaProvider.getSatyabhama(context)
					.with(context).load(imageRequest)
					.override(imageHeight, imageWidth)
					.listener(ImageUtils.getImageLoadListener(context))
					.into(imageView);
		} else {
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(R.drawable.ic_movie_filter);
        }
		imageView.setVisibility(View.VISIBLE);
	}

	private void showStrikedText(TextView mrp, SpannableString strikedPrice)
	{
		mrp.setVisibility(View.VISIBLE);
		mrp.setText(strikedPrice);
	}

	/**
	 * A null view is ignored, and null or empty text hides the view instead of showing a blank
	 * line.
	 */
	private void setTextOrHide(String text, TextView textView, boolean isUppercase)
	{
		if(textView == null){
            return;
        }

		if (!TextUtils.isEmpty(text))
		{
			textView.setVisibility(View.VISIBLE);
			textView.setText(isUppercase ? text.toUpperCase() : text);
		} else {
            textView.setVisibility(View.GONE);
        }
	}

	/**
	 * When the context is null, the target is dropped without being cleared. Because the field is
	 * nulled, a second call does nothing.
	 */
	public void onRecycled(Context context)
	{
		if (imageTarget != null)
		{
			if (context != null)
			{
				Context applicationContext = context.getApplicationContext();
				imageTarget.clear(applicationContext);
			}
			imageTarget = null;
		}
	}

	/**
	 * Tags the root view under pos_imp_info with the position and the widget's impression id. The
	 * wrapper's tracking map is passed on only when both the wrapper and the map are non-null.
	 */
	public void sendContentImpressionEvent(TrackableWidget widget, ValueWrapper<BaseComponent> wrapper, int position) {

		WidgetInfo widgetInfo = new WidgetInfo(position, widget.getWidgetImpressionId());
		rootView.setTag(R.id.pos_imp_info, widgetInfo);
		if(wrapper != null){
			Map<String, String> componentTrackingInfo = wrapper.tracking;
			if(componentTrackingInfo != null){
				widget.setTrackingInfo(componentTrackingInfo, rootView);
			}
		}
	}


	public void setOnClickListener(View.OnClickListener listener)
	{
		rootView.setOnClickListener(listener);
	}

	/**
	 * data itself must be non-null. If its value is null, every view stays hidden and only the
	 * navigation tag changes.
	 */
	public void setProductLayout(ValueWrapper<BaseComponent> data)
	{
		ProductSourceItem productSourceItem = (ProductSourceItem) (data.value);
		hideViews(imageView, titleView, priceView, mrpView, subtitleView, discountView);
		NavigationData navigationData = data.navigationData;
		// Replaces the previous binding's default tag, even with null.
		rootView.setTag(navigationData);
		if (productSourceItem != null)
		{
			ProductInfo product = productSourceItem.getProduct();
			String sellingPrice = AppUiUtils.formatPriceValue(product.getSellingPrice());
			Boolean isShowMrp = product.isShowMrp();

			FkRukminiRequest imageRequest = null;
			// The URL is looked up in the dynamic image map by primary image id. It needs a
			// non-empty map, a non-empty id and a non-empty URL at that key; otherwise loadImage
			// shows the placeholder.
			if(!StringUtils.isNullOrEmpty(product.getDynamicImageUrl()) && !TextUtils.isEmpty(product.getPrimaryImageId())) {
				String url = product.getDynamicImageUrl().get(product.getPrimaryImageId());
				if(!TextUtils.isEmpty(url)){
					imageRequest = new FkRukminiRequest(url);
				}
			}

			loadImage(imageRequest, imageView);
			setTextOrHide(product.getMainTitle(), titleView, false);

			if(subtitleView != null){
                setTextOrHide(product.getSubTitle(), subtitleView, false);
            }

			// The price row appears only when the formatted selling price is neither null nor "0".
			// Its text is the rupee sign followed by the raw getSellingPrice value, not the
			// formatted string checked here; for example, 499 gives "₹499".
			if (sellingPrice != null && !"0".equals(sellingPrice))
			{
				setTextOrHide("\u20b9" + product.getSellingPrice(), priceView, false);
				// The MRP and discount stay hidden from hideViews unless isShowMrp is true and the
				// formatted MRP is non-empty. The discount view is still hidden if getDiscount
				// returns empty text.
				if (isShowMrp && !StringUtils.isNullOrEmpty(AppUiUtils.formatPriceValue(product.getMrp())))
				{
					SpannableString strikedPrice = AppUiUtils.getStrikedString(Integer.toString(product.getMrp()));
					String discount = AppUiUtils.getDiscount(product.getMrp(), product.getSellingPrice());
					showStrikedText(mrpView, strikedPrice);
					setTextOrHide(discount, discountView, false);
				}
			}
			String status = product.getProductStatus();
			if (!(statusView == null))
			{
				// The status view shows only when the product status matches the
				// product_unavailable string ignoring case; a null status hides it.
				if (context.getResources().getString(R.string.product_unavailable).equalsIgnoreCase(status))
				{
					statusView.setVisibility(View.VISIBLE);
				}
				else
				{
					statusView.setVisibility(View.GONE);
				}
			}

		}
	}
}
