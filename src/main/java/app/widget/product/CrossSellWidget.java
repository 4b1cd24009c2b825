/*
 * Binds the first component of a product-list payload as one cross-sell card with primary and
 * hover images, a title and a description. A tap on the card logs its tracker string and
 * navigates. createView must run first to find the views and the image size. bindData removes the
 * widget when the payload is missing, empty or not ProductData.
 */
package app.widget.product;

import app.analytics2.OmnitureTracker;
import app.cart.model.NavigationData;
import app.cart.model.ProductPageData;
import app.database.WidgetDetails;
import app.event.ResponseDataEvent;
import app.image.request.ImageRequestBuilder;
import app.model8.BaseEntity;
import app.ui.BaseComponent;
import app.ui.ImageComponent;
import app.ui.ProductData;
import app.model4.WidgetHeader;

import wrapper.ValueWrapper;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.multicard.ProductListWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.StringUtils;

import java.util.List;

/**
 * Shows a single cross-sell product with its images, title and subtitle.
 */
public class CrossSellWidget extends ProductListWidget {

	private ImageView secondaryImage;
	private ImageView primaryImage;
	private TextView titleText;
	private TextView subtitleText;
	/**
	 * Square pixel size read from a dimension resource and used to override both image request
	 * dimensions.
	 */
	private int imageSize;

	@Override
	public void bindData(WidgetDetails widgetData, WidgetPageInfo parentInfo, WidgetHost HomeFragment) {
		ResponseDataEvent data = widgetData.getData_();
		if (data == null) {
			removeWidget(widgetData.get_id(), widgetData.getScreen_id());
			return;
		}

		List<ValueWrapper<BaseComponent>> baseComponents = getWidgetDataList(data.data);

		// An empty list removes the widget. A null list falls through to the check below, which
		// also removes it.
		if (baseComponents != null && baseComponents.size() < 1) {
			removeWidget(widgetData.get_id(), widgetData.getScreen_id());
			return;
		}
		ValueWrapper<BaseComponent> crossSellData = baseComponents == null || baseComponents.isEmpty() ? null : baseComponents.get(0);
		if (crossSellData == null || !(crossSellData.value instanceof ProductData)) {
			removeWidget(widgetData.get_id(), widgetData.getScreen_id());
			return;
		}
		// The first component's navigation is kept on the root tag, where the click listener reads
		// it.
		rootView.setTag(crossSellData.navigationData);
		ProductData productData = (ProductData) crossSellData.value;
		loadImage(HomeFragment, primaryImage, productData.image);
		loadImage(HomeFragment, secondaryImage, productData.hoverImage);

		if (StringUtils.isNullOrEmpty(productData.title)) {
			titleText.setVisibility(View.GONE);
		} else {
			titleText.setVisibility(View.VISIBLE);
			titleText.setText(productData.title);
		}

		if (StringUtils.isNullOrEmpty(productData.description)) {
			subtitleText.setVisibility(View.GONE);
		} else {
			subtitleText.setText(productData.description);
			subtitleText.setVisibility(View.VISIBLE);
		}

		// Replaces the listener set in createView; without a NavigationData tag the tap does
		// nothing.
		rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Object tag = v.getTag();
				if (tag instanceof NavigationData) {
					NavigationData action = (NavigationData) tag;
					// A non-empty otracker header is sent to analytics before navigating.
					String omniData = action.headers.get("otracker");

					if (!TextUtils.isEmpty(omniData)) {
						OmnitureTracker.setCrossSellReco(omniData);
					}

					performAction(action, PageTypeUtils.ProductPageRecommendation, null);
				}
			}
		});

	}

	@Override
	public View createView(ViewGroup parent) {
		rootView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.product_widget_cell_cross_sell, parent, false);

		primaryImage = (ImageView) rootView.findViewById(R.id.first_image);
		secondaryImage = (ImageView) rootView.findViewById(R.id.hover_image);

		titleText = (TextView) rootView.findViewById(R.id.primary_text);
		subtitleText = (TextView) rootView.findViewById(R.id.secondary_text);
		imageSize = (int) rootView.getResources().getDimension(R.dimen.satyabhama_medium_image);

		rootView.setOnClickListener(this);
		return rootView;
	}

	@Override
	public boolean validateData(BaseEntity entity, ValueWrapper<WidgetHeader> title, ProductPageData pdpDataWrapper) {
		// Valid only when the payload yields at least one component; bindData checks the first
		// one's type later.
		List<ValueWrapper<BaseComponent>> items = getWidgetDataList(entity);
		if (items == null || items.size() < 1) {
			return false;
		}
		return true;
	}

	private void loadImage(WidgetHost parent, ImageView imageView, ImageComponent imageData) {
		// Missing images use INVISIBLE rather than GONE, so the slot keeps its space in the
		// layout.
		if (imageData == null || StringUtils.isNullOrEmpty(imageData.url)) {
			imageView.setVisibility(View.INVISIBLE);
			return;
		}

		FkRukminiRequest request = new FkRukminiRequest(imageData.url);
		imageView.setVisibility(View.VISIBLE);
		// Loads through the host's image builder with the shared load listener, scaled to
		// imageSize on both sides.
		ImageRequestBuilder requestBuilder = parent.getSatyabhamaBuilder().load(request).listener(ImageUtils.getImageLoadListener(getContext()));

		requestBuilder.override(imageSize, imageSize);

		// The returned request handle is kept in imageTargets.
		imageTargets.add(requestBuilder.into(imageView));
	}

}
