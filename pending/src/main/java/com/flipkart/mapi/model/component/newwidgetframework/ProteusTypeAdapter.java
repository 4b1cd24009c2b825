package com.flipkart.mapi.model.component.newwidgetframework;

import Vf.f_2;

import Vf.w_2;

import Zf.a_2;

import Zf.b_2;

import Zf.c_2;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import proteus.page.ResourceBundle;

import proteus.page.ResourceLists;

/**
 * A ResourceBundle keeps only the "proteus" resource lists. Every other key in the object is
 * skipped on read.
 */
public final class ProteusTypeAdapter extends w_2<ResourceBundle> {
    public static final TypeToken<ResourceBundle> TYPE_TOKEN = TypeToken.get(ResourceBundle.class);
    private final w_2<ResourceLists> proteusAdapter;

    public ProteusTypeAdapter(f_2 gsonContext) {
        this.proteusAdapter = gsonContext.n(ProteusPageTypeAdapter.TYPE_TOKEN);
    }

    /**
     * Null yields null. A value that is neither null nor an object is skipped and yields null.
     */
    @Override
    public ResourceBundle read(a_2 jsonReader) throws IOException {
        switch (jsonReader.peek()) {
            case NULL:
                jsonReader.nextNull();
                return null;
            case BEGIN_OBJECT:
                jsonReader.beginObject();
                ResourceBundle resourceBundle = new ResourceBundle();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    if (nextName.equals("proteus")) {
                        resourceBundle.proteus = this.proteusAdapter.read(jsonReader);
                    } else {
                        jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
                return resourceBundle;
            default:
                jsonReader.skipValue();
                return null;
        }
    }

    /**
     * The "proteus" key is always written, as JSON null when the field is unset.
     */
    @Override
    public void write(c_2 jsonWriter, ResourceBundle resourceBundle) throws IOException {
        if (resourceBundle == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("proteus");
        ResourceLists resourceLists = resourceBundle.proteus;
        if (resourceLists != null) {
            this.proteusAdapter.write(jsonWriter, resourceLists);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
