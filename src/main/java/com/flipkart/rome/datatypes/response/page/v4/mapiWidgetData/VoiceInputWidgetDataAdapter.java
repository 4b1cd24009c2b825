/*
 * Maps ScreenLayout to and from a JSON object of fourteen keys, each bound to a field with a
 * different name, for example stateId to title and settingButton to primaryCta. The constructor
 * builds one string-list adapter directly on Gson's STRING adapter and fetches three more from the
 * given Gson, and several keys share an adapter: the two list keys, the three subtext keys and the
 * two button keys. Nothing is required: read fills only the keys present, and write emits all
 * fourteen keys in a fixed order, using JSON null for null fields.
 */
package com.flipkart.rome.datatypes.response.page.v4.mapiWidgetData;

import app.model.widget.ScreenLayout;
import app.ui.CalloutData;
import app.ui.ImageComponent;
import app.widget5.ImageWidget;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;
import wrapper.ValueWrapper;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.response.common.leaf.value.TextTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class VoiceInputWidgetDataAdapter extends TypeAdapter<ScreenLayout> {
  public static final TypeToken<ScreenLayout> typeToken = TypeToken.get(ScreenLayout.class);

  /**
   * Built directly on TypeAdapters.STRING instead of a context lookup, and shared by the
   * affordances and voicettsUrls keys, which both hold lists of strings.
   */
  private final TypeAdapter<List<String>> affordancesAdapter;

  /**
   * Serves only the mic key, whose value is stored in pageBanner.
   */
  private final TypeAdapter<ValueWrapper<ImageWidget>> voicettsUrlsAdapter;

  /**
   * Fetched by TextTypeAdapter's static token and typed as CalloutData; it reads and writes
   * idleSubText, processingSubText and listeningSubText.
   */
  private final TypeAdapter<CalloutData> subTextAdapter;

  /**
   * Shared by settingButton and helpButton, stored in primaryCta and secondaryCta.
   */
  private final TypeAdapter<ValueWrapper<ImageComponent>> buttonAdapter;

  public VoiceInputWidgetDataAdapter(Gson context) {
    TypeToken voicettsUrlsTypeToken = TypeToken.getParameterized(ValueWrapper.class, ImageWidget.class);
    TypeToken buttonTypeToken = TypeToken.getParameterized(ValueWrapper.class, ImageComponent.class);
    this.affordancesAdapter = new ListAdapter<>(TypeAdapters.STRING, new ArrayListFactory<String>());;
    this.voicettsUrlsAdapter = context.getAdapter(voicettsUrlsTypeToken);
    this.subTextAdapter = context.getAdapter(TextTypeAdapter.typeToken);
    this.buttonAdapter = context.getAdapter(buttonTypeToken);
  }

  @Override
  public ScreenLayout read(JsonReader in) throws IOException {
    JsonToken peeked = in.peek();
    if (JsonToken.NULL == peeked) {
      in.nextNull();
      return null;
    }
    // Anything but an object or null, such as a bare string, is skipped whole and read returns
    // null.
    if (JsonToken.BEGIN_OBJECT != peeked) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    ScreenLayout instance = new ScreenLayout();
    while (in.hasNext()) {
      // Example: {"stateId":"s1","micState":"on","extra":{}} sets title to "s1" and deeplink to
      // "on", skips extra, and leaves every other field as the new instance had it; repeated keys
      // overwrite earlier values.
      switch (in.nextName()) {
        case "affordances":
        instance.tags = affordancesAdapter.read(in);
        break;
        case "voicettsUrls":
        // voicettsUrls is parsed as a list of strings with the same adapter as affordances and
        // lands in categories.
        instance.categories = affordancesAdapter.read(in);
        break;
        case "stateId":
        instance.title = TypeAdapters.STRING.read(in);
        break;
        case "assistantSessionId":
        instance.subtitle = TypeAdapters.STRING.read(in);
        break;
        case "tts":
        instance.imageUrl = TypeAdapters.STRING.read(in);
        break;
        case "micState":
        instance.deeplink = TypeAdapters.STRING.read(in);
        break;
        case "boldText":
        instance.badge = TypeAdapters.STRING.read(in);
        break;
        case "voiceLocale":
        instance.color = TypeAdapters.STRING.read(in);
        break;
        case "mic":
        instance.pageBanner = voicettsUrlsAdapter.read(in);
        break;
        case "idleSubText":
        // The three subtext keys map to leftIcon, rightIcon and rightAction in that order, all
        // through subTextAdapter.
        instance.leftIcon = subTextAdapter.read(in);
        break;
        case "processingSubText":
        instance.rightIcon = subTextAdapter.read(in);
        break;
        case "listeningSubText":
        instance.rightAction = subTextAdapter.read(in);
        break;
        case "settingButton":
        instance.primaryCta = buttonAdapter.read(in);
        break;
        case "helpButton":
        instance.secondaryCta = buttonAdapter.read(in);
        break;
        default:
        in.skipValue();
        break;
      }
    }
    // No field is checked after the object closes, so an empty object {} yields an instance with
    // all fields as constructed.
    in.endObject();
    return instance;
  }

  @Override
  public void write(JsonWriter out, ScreenLayout instance) throws IOException {
    if(instance==null) {
      out.nullValue();
      return;
    }
    // Fields are written in the same order as the cases in read, each key emitted even when its
    // value is null.
    out.beginObject();
    out.name("affordances");
    List<String> tagsWrapper = instance.tags;
    if(tagsWrapper!=null) {
      affordancesAdapter.write(out, tagsWrapper);
    } else {
      out.nullValue();
    }
    out.name("voicettsUrls");
    List<String> categoriesWrapper = instance.categories;
    if(categoriesWrapper!=null) {
      affordancesAdapter.write(out, categoriesWrapper);
    } else {
      out.nullValue();
    }
    out.name("stateId");
    String title = instance.title;
    if(title!=null) {
      TypeAdapters.STRING.write(out, title);
    } else {
      out.nullValue();
    }
    out.name("assistantSessionId");
    String subtitle = instance.subtitle;
    if(subtitle!=null) {
      TypeAdapters.STRING.write(out, subtitle);
    } else {
      out.nullValue();
    }
    out.name("tts");
    String imageUrl = instance.imageUrl;
    if(imageUrl!=null) {
      TypeAdapters.STRING.write(out, imageUrl);
    } else {
      out.nullValue();
    }
    out.name("micState");
    String deeplink = instance.deeplink;
    if(deeplink!=null) {
      TypeAdapters.STRING.write(out, deeplink);
    } else {
      out.nullValue();
    }
    out.name("boldText");
    String badge = instance.badge;
    if(badge!=null) {
      TypeAdapters.STRING.write(out, badge);
    } else {
      out.nullValue();
    }
    out.name("voiceLocale");
    String color = instance.color;
    if(color!=null) {
      TypeAdapters.STRING.write(out, color);
    } else {
      out.nullValue();
    }
    out.name("mic");
    ValueWrapper<ImageWidget> pageBannerWrapper = instance.pageBanner;
    if(pageBannerWrapper!=null) {
      voicettsUrlsAdapter.write(out, pageBannerWrapper);
    } else {
      out.nullValue();
    }
    out.name("idleSubText");
    CalloutData leftIcon = instance.leftIcon;
    if(leftIcon!=null) {
      subTextAdapter.write(out, leftIcon);
    } else {
      out.nullValue();
    }
    out.name("processingSubText");
    CalloutData rightIcon = instance.rightIcon;
    if(rightIcon!=null) {
      subTextAdapter.write(out, rightIcon);
    } else {
      out.nullValue();
    }
    out.name("listeningSubText");
    CalloutData rightAction = instance.rightAction;
    if(rightAction!=null) {
      subTextAdapter.write(out, rightAction);
    } else {
      out.nullValue();
    }
    out.name("settingButton");
    ValueWrapper<ImageComponent> primaryCtaWrapper = instance.primaryCta;
    if(primaryCtaWrapper!=null) {
      buttonAdapter.write(out, primaryCtaWrapper);
    } else {
      out.nullValue();
    }
    // After helpButton the object is closed, so a non-null instance always gives exactly fourteen
    // keys and a null one gives a bare JSON null.
    out.name("helpButton");
    ValueWrapper<ImageComponent> secondaryCtaWrapper = instance.secondaryCta;
    if(secondaryCtaWrapper!=null) {
      buttonAdapter.write(out, secondaryCtaWrapper);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}
