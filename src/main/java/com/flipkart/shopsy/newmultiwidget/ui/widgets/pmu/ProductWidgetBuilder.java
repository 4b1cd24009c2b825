/*
 * Builds a product list for a RecycleView. The fluent setters store the context, click listener
 * and tracking callback, and bindItems then creates a MultiWidgetAdapter from them. When asked, it
 * also converts each ProductCardData item to ProductData and writes it, serialized and gzipped,
 * through the content resolver on a serial background runner. setContext must be called before
 * bindItems, while the header, layout and page-info setters keep nothing.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmu;

import android.content.ContentValues;
import android.content.Context;
import android.view.View;

import com.flipkart.mapi.model.component.data.renderables.ProductCardData;
import com.flipkart.mapi.model.discovery.ProductData;
import com.flipkart.shopsy.customwidget.RecycleView;
import com.flipkart.shopsy.customwidget.TrackableWidget;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.utils.MultiWidgetAdapter;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.GzipUtils;
import com.flipkart.shopsy.utils.AsyncRunner;

import app.cart.model.ProductPageData;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import com.flipkart.shopsy.gson.SerializerProvider;

import app.model4.WidgetHeader;
import app.model4.BaseModel;
import wrapper.ValueWrapper;
import layout.LayoutDetails;

class ProductWidgetBuilder implements WidgetBuilder {
  private Context context;
  private View.OnClickListener clickListener;
  private TrackableWidget widgetInterface;

  // Stores the serialized, compressed product in the product info table
  static void saveProductInfo(Context context, ProductData productData) {

    // Each row gets the current time in seconds, the product id and an empty listing id. The
    // product is serialized with the app serializer, encoded as UTF-8 and gzipped before insertion
    // into BrowseHistoryTable.
    long timeStamp = ScreenUtils.getCurrentLinuxTimeInSeconds();
    ContentValues values = new ContentValues();
    values.put("product_id", productData.getId());
    values.put("listing_id", "");
    values.put("time_stamp", timeStamp);
    byte[] byteArray = SerializerProvider.getSerializer(context).serialize(productData).getBytes(Charset.forName("UTF-8"));
    values.put("product_info", GzipUtils.compress(byteArray));
    context.getContentResolver().insert(MultiWidgetContract.BrowseHistoryTable.contentUri, values);
  }

  boolean bindItems(List<ValueWrapper<BaseModel>> dataList, boolean saveIfProductCard, RecycleView recycleView, ProductPageData widgetAttributes) {
    ArrayList<ProductData> productDataList = new ArrayList<>();
    // An empty list returns false before the adapter is touched, so the recycler keeps its
    // previous adapter.
    if (dataList.isEmpty()) return false;

    // The adapter gets 1 where ItemListWidget passes 0, and no header action.
    MultiWidgetAdapter adapter = new MultiWidgetAdapter(context, clickListener, null, 1, null, widgetInterface,widgetAttributes);
    adapter.addItems(dataList);
    recycleView.setAdapter(adapter);

    if (saveIfProductCard) {
      for (int i = 0; i < dataList.size(); i++) {
        ValueWrapper<BaseModel> baseModelValueWrapper = dataList.get(i);
        // Null wrappers and non-ProductCardData values are skipped, so only product cards are
        // saved.
        if (baseModelValueWrapper != null) {
          final BaseModel baseModel = baseModelValueWrapper.value;
          if (baseModel instanceof ProductCardData) {
            productDataList.add(ProductCardData.getProductVInfo((ProductCardData) baseModel));
          }
        }
      }
    }
    if (!productDataList.isEmpty()) {
      // The application context is captured so the background task holds no Activity. Saves run
      // one after another on the serial runner, after bindItems has returned.
      final Context finalContext = context.getApplicationContext();

      AsyncRunner.runAsyncSerial(new Runnable() {
        @Override
        public void run() {
          for (ProductData productData : productDataList) {
            saveProductInfo(finalContext, productData);
          }
        }
      });
    }
    return true;
  }

  @Override
  public WidgetBuilder setClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public WidgetBuilder setContext(Context context) {
    this.context = context;
    return this;
  }

  @Override
  public WidgetBuilder setHeader(ValueWrapper<WidgetHeader> widgetHeader) {
    // The header, layout and page info are accepted for chaining but not stored.
    return this;
  }

  @Override
  public WidgetBuilder setWidgetLayout(LayoutDetails layoutDetails) {
    return this;
  }

  @Override
  public WidgetBuilder setWidgetPageInfo(WidgetPageInfo widgetPageInfo) {
    return this;
  }

  @Override
  public WidgetBuilder setDGWidgetInterface(TrackableWidget widgetInterface) {
    this.widgetInterface = widgetInterface;
    return this;
  }
}
