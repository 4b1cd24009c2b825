/*
 * Gson factory that maps thirteen exact raw types to their swatch adapters. It builds a new
 * adapter instance on each call and returns null for every other type, so Gson falls through to
 * its remaining factories. The adapters it creates can themselves call gson.getAdapter, which
 * routes nested types back through the same Gson instance.
 */
package com.flipkart.rome.datatypes.product.swatch;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import app.model4.EmptyProductModel;
import app.model4.PriceInfo;
import app.model4.ProductDetails;
import app.model4.ProductMeta;
import app.model4.ProductSpec;
import app.model4.ProductTag;
import app.model4.SizeChart;
import app.model4.SwatchEntry;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // The first five types are checked with early returns before the chained branch below. Both
    // styles compare the raw class by identity, so a subclass of a listed type is not matched.
    if (swatches.ColorCode.class == type.getRawType()) {
        return (TypeAdapter<T>) new ColorCodeAdapter(gson);
    }
    if (app.model.placeholder.EmptyRecord.class == type.getRawType()) {
        return (TypeAdapter<T>) new EmptyRecordAdapter(gson);
    }
    if (swatches.Swatch.class == type.getRawType()) {
        return (TypeAdapter<T>) new SwatchAdapter(gson);
    }
    if (swatches.EmptyObject.class == type.getRawType()) {
        return (TypeAdapter<T>) new EmptyObjectAdapter(gson);
    }
    if (swatches.TextEmoji.class == type.getRawType()) {
        return (TypeAdapter<T>) new TextEmojiAdapter(gson);
    }
    @SuppressWarnings("unchecked")
    TypeAdapter<T> typeAdapter;

    Class<? super T> rawType = type.getRawType();
    // SizeChart is the first type in the chain; the branches are exclusive, so their order only
    // matters for readability.
    if (rawType == SizeChart.class) {
      typeAdapter = (TypeAdapter<T>) new SizeChartInfoTypeAdapter(gson);
    } else if (rawType == EmptyProductModel.class) {
      typeAdapter = (TypeAdapter<T>) new SwatchMarkerTypeAdapter(gson);
    } else if (rawType == PriceInfo.class) {
      // PriceInfo goes to SwatchWeightageAdapter, which requires a code member when reading and
      // writing.
      typeAdapter = (TypeAdapter<T>) new SwatchWeightageAdapter(gson);
    } else if (rawType == SwatchEntry.class) {
      typeAdapter = (TypeAdapter<T>) new SwatchPlaceholderTypeAdapter(gson);
    } else if (rawType == ProductSpec.class) {
      typeAdapter = (TypeAdapter<T>) new SwatchOptionTypeAdapter(gson);
    } else if (rawType == ProductMeta.class) {
      typeAdapter = (TypeAdapter<T>) new SwatchAttributeTypeAdapter(gson);
    } else if (rawType == ProductTag.class) {
      typeAdapter = (TypeAdapter<T>) new SwatchEmojiTypeAdapter(gson);
    } else if (rawType == ProductDetails.class) {
      // ProductDetails goes to SwatchProductAdapter, which requires titles when reading and
      // writing.
      typeAdapter = (TypeAdapter<T>) new SwatchProductAdapter(gson);
    }  else {
      // No match: null lets Gson consult the factories registered after this one.
      typeAdapter = null;
    }

    return typeAdapter;
  }
}
