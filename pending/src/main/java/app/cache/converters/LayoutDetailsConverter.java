/*
 * Round-trips LayoutDetails through JSON text for a SQLDelight column, using a Serializer obtained
 * from the application context.
 */
package app.cache.converters;

import app.log.Logger2;
import app.serialization.provider.JsonUtils2;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.google.gson.JsonSyntaxException;
import com.squareup.sqldelight.ColumnAdapter;

import layout.LayoutDetails;

public class LayoutDetailsConverter implements ColumnAdapter<LayoutDetails, String> {

  private Serializer serializer = JsonUtils2.getSerializer(FlipkartApplication.getAppContext());

  @Override
  public LayoutDetails decode(String databaseValue) {
    try {
      return serializer.deserializeLayoutDetails(databaseValue);
    } catch (JsonSyntaxException e) {
      Logger2.printStackTrace(e);
    }
    // On a JsonSyntaxException the stack trace is logged and null is returned instead of
    // rethrowing.
    return null;

  }

  @Override
  public String encode(LayoutDetails value) {
    return serializer.serialize(value);
  }
}
