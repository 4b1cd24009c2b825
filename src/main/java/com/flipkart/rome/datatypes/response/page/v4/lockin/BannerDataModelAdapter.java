/*
 * Converts BannerDataModel to and from a JSON object whose key names differ from the field names.
 * "coinBalanceInfo" fills icon, "logoImage" fills style, "footerText" fills title, "title" fills
 * label as a plain string, and "richTitle" fills subtitle. The two callout keys share one delegate
 * adapter, and the other delegates come from the given Gson instance at construction. Both read
 * and write require coinBalanceInfo and throw an IOException when it is null, while the other four
 * fields may be absent or null.
 */
package com.flipkart.rome.datatypes.response.page.v4.lockin;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.ui.CalloutData;
import app.ui.ImageComponent;
import lockin.CoinInfo;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import wrapper.ValueWrapper;
import varys.model.BannerDataModel;

import java.io.IOException;

public final class BannerDataModelAdapter extends TypeAdapter<BannerDataModel> {
  public static final TypeToken<BannerDataModel> TYPE_TOKEN = TypeToken.get(BannerDataModel.class);

  private final TypeAdapter<ValueWrapper<CoinInfo>> coinBalanceInfoAdapter;

  private final TypeAdapter<ImageComponent> logoImageAdapter;

  private final TypeAdapter<ValueWrapper<CalloutData>> calloutAdapter;

  /**
   * The token fields are raw TypeToken values, so the getAdapter results are assigned to the typed
   * fields without a compile-time check of their type arguments.
   */
  public BannerDataModelAdapter(final Gson gson) {
    TypeToken coinInfoToken = TypeToken.getParameterized(ValueWrapper.class, CoinInfo.class);
    TypeToken calloutToken = TypeToken.getParameterized(ValueWrapper.class, CalloutData.class);
    this.coinBalanceInfoAdapter = gson.getAdapter(coinInfoToken);
    this.logoImageAdapter = gson.getAdapter(ImageValueAdapter.imageValueTypeToken);
    this.calloutAdapter = gson.getAdapter(calloutToken);
  }


  @Override
  public BannerDataModel read(final JsonReader in) throws IOException {
    JsonToken peek = in.peek();
    if (JsonToken.NULL == peek) {
      in.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != peek) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    BannerDataModel model = new BannerDataModel();
    while (in.hasNext()) {
      String key = in.nextName();

      switch (key) {
        case "logoImage":
          model.style = this.logoImageAdapter.read(in);
          break;
        case "coinBalanceInfo":
          model.icon = this.coinBalanceInfoAdapter.read(in);
          break;
        case "footerText":
          model.title = this.calloutAdapter.read(in);
          break;
        case "title":
          // The JSON "title" is a plain string read with Gson's built-in STRING adapter into
          // label. It is distinct from the field title, which holds the "footerText" callout, so
          // renaming either key or field without the other misroutes data.
          model.label = TypeAdapters.STRING.read(in);
          break;
        case "richTitle":
          model.subtitle = this.calloutAdapter.read(in);
          break;
        default:
          in.skipValue();
      }
    }
    in.endObject();

    // Runs after the whole object is consumed, so an object that lacks "coinBalanceInfo", or
    // carries it as null, fails even when every other key parsed.
    if (model.icon == null) {
      throw new IOException("coinBalanceInfo cannot be null");
    }
    return model;
  }

  @Override
  public void write(final JsonWriter out, final BannerDataModel model) throws IOException {
    if (model == null) {
      out.nullValue();
      return;
    }

    out.beginObject();

    // coinBalanceInfo is written first, so a missing value throws after only its name has been
    // emitted and before any other member is written.
    ValueWrapper<CoinInfo> coinBalanceInfo = model.icon;
    out.name("coinBalanceInfo");
    if (coinBalanceInfo != null) {
      this.coinBalanceInfoAdapter.write(out, coinBalanceInfo);
    } else {
      throw new IOException("coinBalanceInfo cannot be null");
    }

    ImageComponent bannerImage = model.style;
    out.name("logoImage");
    if (bannerImage != null) {
      this.logoImageAdapter.write(out, bannerImage);
    } else {
      out.nullValue();
    }

    // For footerText and richTitle, a null field becomes an explicit nullValue call rather than
    // being skipped by this code.
    ValueWrapper<CalloutData> footerTextWrapper = model.title;
    out.name("footerText");
    if (footerTextWrapper != null) {
      this.calloutAdapter.write(out, footerTextWrapper);
    } else {
      out.nullValue();
    }

    String title = model.label;
    out.name("title");
    if (title != null) {
      TypeAdapters.STRING.write(out, title);
    } else {
      out.nullValue();
    }

    ValueWrapper<CalloutData> richTitle = model.subtitle;
    out.name("richTitle");
    if (richTitle != null) {
      this.calloutAdapter.write(out, richTitle);
    } else {
      out.nullValue();
    }

    out.endObject();
  }
}
