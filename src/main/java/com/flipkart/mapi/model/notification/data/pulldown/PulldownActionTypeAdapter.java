/*
 * Maps CtaButton objects to and from flat JSON objects. String fields go through Gson's built-in
 * STRING adapter, and the nested "action" goes through the adapter Gson resolves for
 * ScreenActionTypeAdapter's token. The dismiss flag goes through CommonAdapters.BooleanAdapter.
 * Reading matches keys in any order and skips unknown ones, while writing emits all six keys in a
 * fixed order. PulldownActionListTypeAdapter asks Gson for an adapter under this class's typeToken
 * for each element of its list.
 */
package com.flipkart.mapi.model.notification.data.pulldown;

import adapters.CommonAdapters;
import app.cta.CtaButton;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.component.data.renderables.ScreenActionTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class PulldownActionTypeAdapter extends TypeAdapter<CtaButton> {
  public static final TypeToken<CtaButton> typeToken = TypeToken.get(CtaButton.class);

  private final TypeAdapter<RenderableAction> actionAdapter;

  public PulldownActionTypeAdapter(Gson gson) {
    // The action adapter is looked up once per instance. Gson must already be able to supply an
    // adapter for screenActionTypeToken when this constructor runs, or getAdapter throws.
    actionAdapter = gson.getAdapter(ScreenActionTypeAdapter.screenActionTypeToken);
  }

  @Override
public CtaButton read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();
    CtaButton result = new CtaButton();

    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        case "icon": {
          // TypeAdapters.STRING turns a JSON null into a Java null and also accepts numbers and
          // booleans as their text, so "title": 5 yields "5".
          result.icon = TypeAdapters.STRING.read(reader);
          break;
        }
        case "title": {
          result.title = TypeAdapters.STRING.read(reader);
          break;
        }
        case "action": {
          result.action = actionAdapter.read(reader);
          break;
        }
        case "omniture": {
          result.omniture = TypeAdapters.STRING.read(reader);
          break;
        }
        case "ctaId": {
          result.ctaId = TypeAdapters.STRING.read(reader);
          break;
        }
        case "doDismissOnClick": {
          // Unlike the string fields, the flag is read through CommonAdapters.BooleanAdapter,
          // which is also handed the field's current value from the freshly built CtaButton.
          result.doDismissOnClick = CommonAdapters.BooleanAdapter.read(reader, result.doDismissOnClick);
          break;
        }
        // Unknown keys are skipped whole, including any nested objects or arrays, so extra payload
        // fields do not break parsing.
        default: {
          reader.skipValue();
        }
      }
    }

    reader.endObject();
    return result;
  }

  @Override
  public void write(final JsonWriter out, final CtaButton value) throws IOException {
    if (null == value) {
      out.nullValue();
      return;
    }

    out.beginObject();

    // Each reference field writes its name first and then either its value or nullValue. The
    // result is a fixed key order: icon, title, action, omniture, ctaId, doDismissOnClick.
    out.name("icon");
      String iconTmp = value.icon;
    if (null != iconTmp) {
      TypeAdapters.STRING.write(out, iconTmp);
    } else {
      out.nullValue();
    }

    out.name("title");
      String titleTmp = value.title;
    if (null != titleTmp) {
      TypeAdapters.STRING.write(out, titleTmp);
    } else {
      out.nullValue();
    }

    out.name("action");
      RenderableAction actionTmp = value.action;
    if (null != actionTmp) {
      actionAdapter.write(out, actionTmp);
    } else {
      out.nullValue();
    }

    out.name("omniture");
      String omnitureTmp = value.omniture;
    if (null != omnitureTmp) {
      TypeAdapters.STRING.write(out, omnitureTmp);
    } else {
      out.nullValue();
    }

    out.name("ctaId");
      String ctaIdTmp = value.ctaId;
    if (null != ctaIdTmp) {
      TypeAdapters.STRING.write(out, ctaIdTmp);
    } else {
      out.nullValue();
    }

    out.name("doDismissOnClick");
    // The flag is passed straight to the writer with no null check, unlike the fields above.
    out.value(value.doDismissOnClick);

    out.endObject();
  }
}
