/*
 * Binds a list of product components into a RecycleView and can record them as browse history. The
 * setters store the context, click listener and tracking widget, which bindProducts passes to a
 * new MultiWidgetAdapter. The header, layout style and page-info setters return the builder
 * without keeping their arguments. setContext must come before bindProducts is called with a
 * non-empty list, because the context is used there. When history is requested, product entries
 * are serialized to JSON, gzip-compressed and inserted into the browse history content provider
 * from a background runnable.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmu;

import app.cart.model.ProductPageData;

import wrapper.ValueWrapper;
import app.serialization.provider.JsonUtils2;
import app.widget7.WidgetStyle;
import app.ui.BaseComponent;
import app.model4.WidgetHeader;

import android.content.ContentValues;
import android.content.Context;
import android.view.View;

import com.flipkart.mapi.model.component.data.renderables.ProductListingData;
import com.flipkart.mapi.model.discovery.ProductItem;
import com.flipkart.shopsy.customwidget.RecycleView;
import com.flipkart.shopsy.customwidget.TrackableWidget;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.utils.AsyncRunner;
import com.flipkart.shopsy.utils.MultiWidgetAdapter;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.GzipUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

class ProductWidgetBuilderImpl implements ProductWidgetBuilder
{
	private Context context;
	private View.OnClickListener clickListener;
	private TrackableWidget widgetInterface;


	@Override
	public ProductWidgetBuilder setHeader(ValueWrapper<WidgetHeader> header)
	{
		return this;
	}

	@Override
	public ProductWidgetBuilder setWidgetLayout(WidgetStyle widgetStyle)
	{
		return this;
	}

	@Override
	public ProductWidgetBuilder setContext(Context context)
	{
		this.context = context;
		return this;
	}

	@Override
	public ProductWidgetBuilder setClickListener(View.OnClickListener clickListener)
	{
		this.clickListener = clickListener;
		return this;
	}

	@Override
	public ProductWidgetBuilder setDGWidgetInterface(TrackableWidget tw) {
		widgetInterface = tw;
		return this;
	}

	@Override
	public ProductWidgetBuilder setWidgetPageInfo(WidgetPageInfo widgetPageInfo) {
		return this;
	}

	/**
	 * An empty list returns false without touching the recycler view. Otherwise a new adapter
	 * replaces the current one and the result is true. For history, only entries whose value is a
	 * ProductListingData are saved; null entries and other component types are skipped.
	 */
	boolean bindProducts(List<ValueWrapper<BaseComponent>> productList,
			final boolean storeHistory, RecycleView recyclerView, ProductPageData productPageData) {
		if (productList.isEmpty()) return false;

		MultiWidgetAdapter adapter = new MultiWidgetAdapter(context, clickListener,
				null, 1, null, widgetInterface, productPageData);
		adapter.addItems(productList);
		recyclerView.setAdapter(adapter);
		/*
		 * Process list of products, save viewed products
		 */
		final List<ProductItem> products = new ArrayList<>();
		if (storeHistory)
		{
			for (int i = 0; i < productList.size(); i++)
			{
				ValueWrapper<BaseComponent> item = productList.get(i);
				if (item != null && item.value instanceof ProductListingData)
				{
					ProductItem productItem = ProductListingData.getProductVInfo((ProductListingData) item.value);
					products.add(productItem);
				}
			}
		}

		// The list stays empty when storeHistory is false or no listing items were found, so no
		// background work is queued. The application context is taken on the calling thread and
		// used by the task.
		if (!products.isEmpty())
		{
			final Context appContext = context.getApplicationContext();
			AsyncRunner.runAsyncSerial(new Runnable()
			{
				@Override
				public void run()
				{
					for (ProductItem product : products)
					{
						storeProductInfo(appContext, product);
					}
				}
			});
		}
		return true;
	}

	/**
	 * Inserts one row per call: the product id, an empty listing id, the current time in seconds,
	 * and product_info as gzip-compressed UTF-8 bytes of the product's JSON.
	 */
	static void storeProductInfo(Context context, ProductItem product)
	{
		long timeStamp = ScreenUtils.getCurrentLinuxTimeInSeconds();
		ContentValues cv = new ContentValues();

		cv.put("product_id", product.getId());
		cv.put("listing_id", "");
		cv.put("time_stamp", timeStamp);

		String data = JsonUtils2.getSerializer(context).serialize(product);
		cv.put("product_info", GzipUtils.compress(data.getBytes(Charset.forName("UTF-8"))));
		context.getContentResolver().insert(MultiWidgetContract.BrowseHistoryTable.contentUri, cv);
	}

}
