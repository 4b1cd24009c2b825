/*
 * Round-trips a PageContextResponse through JSON text for a SQLDelight column, using a Serializer
 * taken from the application context at construction.
 */
package app.cache.converters;

import app.log.Logger2;
import app.serialization.provider.JsonUtils2;

import com.flipkart.mapi.model.component.PageContextResponse;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.google.gson.JsonSyntaxException;
import com.squareup.sqldelight.ColumnAdapter;

public class PageContextResponseConverter implements ColumnAdapter<PageContextResponse, String> {

  private Serializer serializer = JsonUtils2.getSerializer(FlipkartApplication.getAppContext());
  @Override
  public PageContextResponse decode(String databaseValue) {
    try {
      return serializer.deserializePageContextResponse(databaseValue);
    } catch (JsonSyntaxException e) {
      Logger2.printStackTrace(e);
    }
    // Parse failures are logged and give null instead of passing the JsonSyntaxException to the
    // query.
    return null;
  }

  @Override
  public String encode(PageContextResponse value) {
    return serializer.serialize(value);
  }
}
