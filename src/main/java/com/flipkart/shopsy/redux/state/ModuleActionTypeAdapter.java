/*
 * Converts ModuleAction to and from a JSON object with the keys action, pageTypeUtils and
 * modulePosition, using Gson streaming. The constructor fetches delegate adapters for the nested
 * action and page-type objects from the Gson instance. read and write hand each field to its
 * delegate, and CommonAdapters handles the Integer. A JSON null maps to a null ModuleAction, and a
 * null ModuleAction maps to a JSON null.
 */
package com.flipkart.shopsy.redux.state;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.analytics.PageTypeUtilsTypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ModuleActionTypeAdapter extends TypeAdapter<ModuleAction> {
    private final TypeAdapter<RenderableAction> actionAdapter;
    private final TypeAdapter<PageTypeUtils> pageTypeUtilsAdapter;

    static {
        // The token is looked up but not kept
        TypeToken.get(ModuleAction.class);
    }

    /**
     * Delegates are resolved once from the given Gson and reused for every read and write.
     */
    public ModuleActionTypeAdapter(Gson gsonContext) {
        actionAdapter = gsonContext.getAdapter(TypeToken.get(RenderableAction.class));
        pageTypeUtilsAdapter = gsonContext.getAdapter(PageTypeUtilsTypeAdapter.typeToken);
    }

    @Override
    public ModuleAction read(JsonReader jsonReader) throws IOException {
        final JsonToken peek = jsonReader.peek();
        if (JsonToken.NULL == peek) {
            jsonReader.nextNull();
            return null;
        }
        // Any value that is not an object, such as a string or an array, is consumed whole so the
        // reader stays positioned at the next value, and null is returned instead of failing.
        if (JsonToken.BEGIN_OBJECT != peek) {
            jsonReader.skipValue();
            return null;
        }
        
        jsonReader.beginObject();
        final ModuleAction instance = new ModuleAction();
        // Keys may appear in any order, and a repeated key overwrites the earlier value. Unknown
        // keys are skipped, so extra fields in stored JSON are tolerated.
        while (jsonReader.hasNext()) {
            String json_Model$fieldName = jsonReader.nextName();
            switch (json_Model$fieldName) {
                case "action":
                    instance.setAction(actionAdapter.read(jsonReader));
                    continue;
                case "pageTypeUtils":
                    instance.setPageTypeUtils(pageTypeUtilsAdapter.read(jsonReader));
                    continue;
                case "modulePosition":
                    instance.setModulePosition(CommonAdapters.IntegerAdapter.read(jsonReader));
                    continue;
                default:
                    jsonReader.skipValue();
                    continue;
            }
        }
        jsonReader.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter jsonWriter, ModuleAction moduleAction) throws IOException {
        if (moduleAction == null) {
            jsonWriter.nullValue();
            return;
        }

        // Every key is written each time, with an explicit JSON null when its field is null, so
        // the output always carries all three keys.
        jsonWriter.beginObject();
        jsonWriter.name("action");
        if (moduleAction.getAction() != null) {
            actionAdapter.write(jsonWriter, moduleAction.getAction());
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("pageTypeUtils");
        if (moduleAction.getPageTypeUtils() != null) {
            pageTypeUtilsAdapter.write(jsonWriter, moduleAction.getPageTypeUtils());
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("modulePosition");
        if (moduleAction.getModulePosition() != null) {
            CommonAdapters.IntegerAdapter.write(jsonWriter, moduleAction.getModulePosition());
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.endObject();
    }
}
