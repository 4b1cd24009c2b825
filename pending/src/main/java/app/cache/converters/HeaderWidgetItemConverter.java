/*
 * Stores a header WidgetItem as JSON text in a SQLDelight column; reading uses a header-specific
 * deserializer, while writing goes through the generic serialize.
 */
package app.cache.converters;

import app.log.Logger2;
import app.serialization.provider.JsonUtils2;
import app.model4.WidgetHeader;

import com.flipkart.mapi.model.component.data.WidgetItem;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.google.gson.JsonSyntaxException;
import com.squareup.sqldelight.ColumnAdapter;

public class HeaderWidgetItemConverter implements ColumnAdapter<WidgetItem<WidgetHeader>, String> {
  private Serializer serializer = JsonUtils2.getSerializer(FlipkartApplication.getAppContext());

  @Override
  public WidgetItem<WidgetHeader> decode(String databaseValue) {
    try {
      return serializer.deserializeWidgetItem$HeaderValue(databaseValue);
    } catch (JsonSyntaxException e) {
      Logger2.printStackTrace(e);
    }
    // Malformed JSON is logged and yields null, so a corrupt row reads back as a missing header.
    return null;
  }

  @Override
  public String encode(WidgetItem<WidgetHeader> value) {
    return serializer.serialize(value);
  }
}
