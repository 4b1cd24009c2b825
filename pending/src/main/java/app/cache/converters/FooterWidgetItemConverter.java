/*
 * Stores a footer WidgetItem as JSON text in a SQLDelight column, using footer-specific serialize
 * and deserialize calls on a Serializer from the application context.
 */
package app.cache.converters;

import app.log.Logger2;
import app.serialization.provider.JsonUtils2;
import app.ui.FooterWidgetModel;

import com.flipkart.mapi.model.component.data.WidgetItem;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.google.gson.JsonSyntaxException;
import com.squareup.sqldelight.ColumnAdapter;

public class FooterWidgetItemConverter implements ColumnAdapter<WidgetItem<FooterWidgetModel>, String> {
  private Serializer serializer = JsonUtils2.getSerializer(FlipkartApplication.getAppContext());

  @Override
  public WidgetItem<FooterWidgetModel> decode(String databaseValue) {
    try {
      return serializer.deserializeWidgetItem$FooterValue(databaseValue);
    } catch (JsonSyntaxException e) {
      Logger2.printStackTrace(e);
    }
    // A JsonSyntaxException is logged and turned into a null item rather than failing the read.
    return null;
  }

  @Override
  public String encode(WidgetItem<FooterWidgetModel> value) {
    // Encoding uses the footer-specific call, not the generic serialize.
    return serializer.serializeWidgetItemFooterValue(value);
  }
}
