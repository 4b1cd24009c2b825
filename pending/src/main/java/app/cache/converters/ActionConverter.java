/*
 * Maps a RenderableAction to and from JSON text for a SQLDelight column, using a Serializer taken
 * from the application context when the adapter is constructed.
 */
package app.cache.converters;

import app.log.Logger2;
import app.serialization.provider.JsonUtils2;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.google.gson.JsonSyntaxException;
import com.squareup.sqldelight.ColumnAdapter;

public class ActionConverter implements ColumnAdapter<RenderableAction, String> {
  private Serializer serializer = JsonUtils2.getSerializer(FlipkartApplication.getAppContext());

  @Override
  public RenderableAction decode(String databaseValue) {
    try {
      return serializer.deserializeAction(databaseValue);
    } catch (JsonSyntaxException e) {
      Logger2.printStackTrace(e);
    }
    // Malformed JSON is logged and read back as null, so callers of decode must accept a missing
    // action.
    return null;

  }

  @Override
  public String encode(RenderableAction value) {
    return serializer.serialize(value);
  }
}
