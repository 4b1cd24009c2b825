/*
 * Reads a page data object in a single streaming pass. The "layout" and "pageContext" members go
 * to gson adapters. The "data" member is read once as a widget map while two recording readers
 * capture the same value as JSON trees. Members with JSON null values and unknown keys are
 * skipped. write() emits the widget map, layout and page context, each only when non-null.
 */
package com.flipkart.mapi.client.utils.customadapter;

import com.flipkart.mapi.model.component.LayoutResponseAdapters;
import com.flipkart.mapi.model.component.PageContextResponseAdapter;
import com.flipkart.mapi.model.component.PageDataResponse;
import com.flipkart.mapi.model.component.data.WidgetData;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import adapters.GsonAdapters;

import java.io.IOException;
import java.util.Map;

import static com.google.gson.stream.JsonToken.BEGIN_OBJECT;
import static com.google.gson.stream.JsonToken.NULL;

public final class PageDataResponseAdapter extends TypeAdapter<PageDataResponse> {

    /**
     * Map adapter with string keys and WidgetDataAdapter values. It is built in the constructor
     * and reused for both read and write.
     */
    private final TypeAdapter<Map<String, WidgetData>> widgetResponseDataMapAdapter;
    private final Gson gson;

    public PageDataResponseAdapter(Gson gson, WidgetDataAdapter widgetDataAdapter) {
        this.widgetResponseDataMapAdapter =
                new GsonAdapters.MapAdapter<>(
                        TypeAdapters.STRING,
                        widgetDataAdapter,
                        new GsonAdapters.MapFactory<>());
        this.gson = gson;
    }

    @Override
    public PageDataResponse read(JsonReader in) throws IOException {
        // JSON null reads as null. Any other non-object value is skipped and also reads as null.
        if (in.peek() == NULL) {
            in.nextNull();
            return null;
        }

        if (in.peek() != BEGIN_OBJECT) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        PageDataResponse pageDataResponse = new PageDataResponse();
        while (in.hasNext()) {
            String key = in.nextName();
            // A member whose value is JSON null is consumed and ignored, so the matching field
            // keeps its default.
            if (in.peek() == NULL) {
                in.skipValue();
                continue;
            }

            switch (key) {
                case "layout":
                    pageDataResponse.layoutResponseData = this.gson.getAdapter(LayoutResponseAdapters.layoutResponseType).read(in);
                    break;
                case "pageContext":
                    pageDataResponse.pageContextResponse =
                            this.gson.getAdapter(PageContextResponseAdapter.typeToken).read(in);
                    break;
                case "data": {
                    // The copy wraps the first recorder rather than the raw reader, so reading
                    // from the copy drives the underlying stream once for both.
                    JsonTreeRecordingReader dataTreeMaker = new JsonTreeRecordingReader(in);
                    JsonTreeRecordingReader dataTreeMakerCopy = new JsonTreeRecordingReader(dataTreeMaker);

                    // Both readers record the consumed "data" value as a tree while the widget map is read
                    pageDataResponse.widgetResponseDataMap = this.widgetResponseDataMapAdapter.read(dataTreeMakerCopy);
                    // A null or non-object recorded tree, such as an array under "data", leaves
                    // proteusData null.
                    final JsonElement proteusDataElement = dataTreeMaker.getJsonTreeWriter().get();
                    pageDataResponse.proteusData = proteusDataElement != null && proteusDataElement.isJsonObject()
                            ? proteusDataElement.getAsJsonObject()
                            : null;
                    // The second recorder's tree is kept separately as proteusDataCopy.
                    final JsonElement proteusDataCopyElement = dataTreeMakerCopy.getJsonTreeWriter().get();
                    pageDataResponse.proteusDataCopy =
                            proteusDataCopyElement != null && proteusDataCopyElement.isJsonObject()
                                    ? proteusDataCopyElement.getAsJsonObject()
                                    : null;
                    break;
                }
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return pageDataResponse;
    }

    @Override
    public void write(JsonWriter out, PageDataResponse pageDataResponse) throws IOException {
        // The object is opened first, so a null response is written as {}.
        out.beginObject();
        if (pageDataResponse == null) {
            out.endObject();
            return;
        }
        if (pageDataResponse.widgetResponseDataMap != null) {
            out.name("widgetResponseDataMap");
            this.widgetResponseDataMapAdapter.write(out, pageDataResponse.widgetResponseDataMap);
        }
        if (pageDataResponse.layoutResponseData != null) {
            out.name("layout");
            this.gson.getAdapter(LayoutResponseAdapters.layoutResponseType).write(out, pageDataResponse.layoutResponseData);
        }
        if (pageDataResponse.pageContextResponse != null) {
            out.name("pageContext");
            this.gson.getAdapter(PageContextResponseAdapter.typeToken).write(out, pageDataResponse.pageContextResponse);
        }
        out.endObject();
    }
}
