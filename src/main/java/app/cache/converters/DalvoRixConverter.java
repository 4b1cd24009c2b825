/*
 * Reads and writes DalvoRix values for one database column, decoding with a dedicated Serializer
 * call and encoding with the generic serialize.
 */
package app.cache.converters;

import app.log.Logger2;
import app.serialization.provider.JsonUtils2;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.google.gson.JsonSyntaxException;
import com.squareup.sqldelight.ColumnAdapter;

import tracking.DalvoRix;

/**
 * Stores DalvoRix as JSON text in a SQLDelight column.
 */
public class DalvoRixConverter implements ColumnAdapter<DalvoRix, String> {
  private Serializer serializer = JsonUtils2.getSerializer(FlipkartApplication.getAppContext());

  @Override
  public DalvoRix decode(String databaseValue) {
    try {
      return serializer.deserializeDalvoRix(databaseValue);
    } catch (JsonSyntaxException e) {
      Logger2.printStackTrace(e);
    }
    // A JsonSyntaxException is logged and mapped to null, so a corrupt row does not abort the
    // read.
    return null;
  }

  @Override
  public String encode(DalvoRix value) {
    return serializer.serialize(value);
  }
}
