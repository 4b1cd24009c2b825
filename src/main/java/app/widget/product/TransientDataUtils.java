/*
 * Keeps a per-screen list of selected attach items in the page_transient_data column of the
 * multi-widget screen table, and builds those items from product payloads. Callers build a
 * WidgetItem with one of the getProductPriceInfo overloads and pass it to addTransientData.
 * addTransientData locks on BaseDataProcessor.class and runs a read-modify-write through
 * writeTransientData: it reads the JSON, deserializes it to an EntityMap, changes the
 * FlowActionWidget stored under "transient_data", then serializes it and updates the row. The
 * screen-name overload runs on the calling thread; the screen-id overload runs through
 * AsyncRunner's parallel runner.
 */
package app.widget.product;

import app.catalog.ExtendedProduct;
import app.catalog.ProductDetails;
import app.crash.CrashLogger;
import app.event.EntityMap;
import app.log.Logger2;
import app.model.PriceInfo;
import X8.ModelItem;
import X8.ModelSection;
import app.serialization.provider.JsonUtils2;
import app.model3.FlowActionWidget;
import app.model3.WidgetItem;

import catalog.product.ProductListing;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.newmultiwidget.data.provider.processors.BaseDataProcessor;
import com.flipkart.shopsy.utils.AsyncRunner;
import com.flipkart.shopsy.utils.StringUtils;

import java.util.ArrayList;

public class TransientDataUtils {

  /**
   * Adding skips an item the list already contains by equals, so repeated checks do not duplicate
   * it; removing drops the first equal entry and does nothing when none matches.
   */
  private static void updateTransientData(FlowActionWidget flowActionWidget, boolean add, WidgetItem item) {
    if (add) {
      if (!flowActionWidget.items.contains(item)) {
        flowActionWidget.items.add(item);
      }
    } else {
      flowActionWidget.items.remove(item);
    }
  }
  public static void addTransientData(Context context, WidgetItem item, boolean add, boolean clearAllOthers, String screenName) {
    // The lock on BaseDataProcessor.class serializes this read-modify-write with the other
    // overload, so two writes cannot read the same JSON and lose each other's change.
    synchronized (BaseDataProcessor.class) {
      writeTransientData(context.getContentResolver(), MultiWidgetContract.MultiWidgetScreenTable.buildScreenUri(screenName), context, clearAllOthers, item, add, "screen_name = ? ",  new String[]{String.valueOf(screenName)});
    }
  }

    /**
     * Returns at once and the write happens later on a background thread, so a caller cannot rely
     * on the row being updated when this returns.
     */
    public static void addTransientData(final Context context, final WidgetItem item, final boolean add, final boolean clearAllOthers, final long screenId) {
      AsyncRunner.runAsyncParallel(new Runnable() {
          @Override
          public void run() {
            synchronized (BaseDataProcessor.class) {
              writeTransientData(context.getContentResolver(), MultiWidgetContract.MultiWidgetScreenTable.buildScreenUri(screenId), context, clearAllOthers, item, add, "_id = ? ",  new String[]{String.valueOf(screenId)});
            }
          }
      });
    }

    static void writeTransientData(ContentResolver contentResolver, Uri uri, Context context, boolean clearAllOthers, WidgetItem item, boolean add, String selection, String[] selectionArgs) {
    // The query passes no selection and only the first row is read, while the update below is
    // filtered by the selection passed in.
    Cursor cursor = contentResolver.query(uri, new String[]{"page_transient_data"}, null, null, null, null);
    EntityMap transientData;
    // A null cursor returns at once, and a cursor with no rows skips the write; either way the
    // stored data is unchanged.
    if(cursor==null) {
      return;
    }
    if (cursor.moveToFirst()) {
      String transientDataString = cursor.getString(0);
      Serializer serializer = JsonUtils2.getSerializer(context);
      transientData = null;
      // An empty column, or JSON that deserializes to null, starts from a new EntityMap, and a
      // missing entries map is created, so the lookup below always has a map to read.
      if (!TextUtils.isEmpty(transientDataString)) {
        transientData = serializer.deserializePageTransientData(transientDataString);
      }
      if (transientData == null) {
        transientData = new EntityMap();
      }
      if (transientData.entries == null) {
        transientData.entries = new androidx.collection.ArrayMap<>();
      }
      // Anything other than a FlowActionWidget under the key is replaced by a new one.
      FlowActionWidget flowActionWidget = transientData.entries.get("transient_data") instanceof FlowActionWidget ? (FlowActionWidget) transientData.entries.get("transient_data") : new FlowActionWidget();
      // With clearAllOthers, only the selected field is set and the items list is left as it was;
      // otherwise the item is added to or removed from that list.
      if (clearAllOthers) {
        flowActionWidget.selected = item;
      } else {
        updateTransientData(flowActionWidget, add, item);
      }
      transientData.entries.put("transient_data", flowActionWidget);
      ArrayList<ContentProviderOperation> updateDb = new ArrayList<>(2);
      String json = serializer.serialize(transientData);
      ContentValues values = new ContentValues();
      values.put("page_transient_data", json);
      updateDb.add(ContentProviderOperation.newUpdate(uri)
              .withValues(values)
              .withSelection(selection, selectionArgs)
              .build());
      try {
        // Failures of the batch are logged and passed to CrashLogger rather than thrown, so the
        // caller is not told the update failed.
        contentResolver.applyBatch("com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContentProvider", updateDb);
      } catch (RemoteException | OperationApplicationException e) {
        Logger2.printStackTrace(e);
        CrashLogger.logException(e);
      }
    }
    cursor.close();
  }

  /**
   * Builds the DIGITAL_ATTACH item from the first listing: category as key, brand as name, the
   * first entry's tracking as attributes and the selling price value as position, with description
   * and icon taken from the payload image's subtitle and title when the image is present. Returns
   * null when there are no items, the first value is null or it has no price.
   */
  public static WidgetItem getProductPriceInfo(ModelItem productListing) {
      WidgetItem widgetItem = null;
      if( productListing != null && productListing.items != null && !productListing.items.isEmpty())
      {
          ProductListing pl = productListing.items.get(0).value;
          if(pl!=null&&pl.price!=null)
          {
              widgetItem = new WidgetItem();
              widgetItem.key = pl.category;
              widgetItem.name = pl.brand;
              widgetItem.url = "DIGITAL_ATTACH";
              widgetItem.attributes = productListing.items.get(0).tracking;
              PriceInfo info = productListing.image;
              if(info!=null)
              {
                  widgetItem.description = info.subtitle;
                  widgetItem.iconUrl = info.title;
              }
              widgetItem.position = pl.price.sellingPrice.value;
          }
      }
      return widgetItem;
  }

    /**
     * Same pattern for a ModelSection, tagged PHYSICAL_ATTACH: id, title, selling price and
     * tracking come from the first entry and checked mirrors isSponsored. Description and hero
     * image url come from the header when the header and its value are present; the url stays null
     * without a hero image.
     */
    public static WidgetItem getProductPriceInfo(ModelSection productListing) {
        WidgetItem widgetItem = null;
        if (productListing != null && !StringUtils.isEmpty(productListing.entries)) {
            ExtendedProduct product = productListing.entries.get(0).value;
            if (product != null && product.pricing != null) {
                widgetItem = new WidgetItem();
                widgetItem.key = product.id;
                widgetItem.name = product.title;
                widgetItem.position = product.pricing.sellingPrice.value;
                widgetItem.attributes = productListing.entries.get(0).tracking;
                widgetItem.checked = product.isSponsored;
                widgetItem.url = "PHYSICAL_ATTACH";
                if (productListing.header != null && productListing.header.value != null) {
                    ProductDetails header = productListing.header.value;
                    widgetItem.description = header.description;
                    widgetItem.iconUrl = header.heroImage != null && header.heroImage.value != null ? header.heroImage.value.url : null;
                }
            }
        }
        return widgetItem;
    }


}
