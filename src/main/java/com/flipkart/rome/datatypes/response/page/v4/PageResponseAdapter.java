/*
 * Converts PageData to and from a JSON page object, handing nested values to adapters obtained
 * from Gson in the constructor and reading strings and numbers inline. Reading accepts keys in any
 * order, skips unknown ones and treats no key as required. For a non-null page, writing emits the
 * same twelve keys in a fixed order, with null for unset object and string fields.
 */
package com.flipkart.rome.datatypes.response.page.v4;

import model.product.ProductModel;
import app.model8.BaseSection;
import app.model8.PageData;
import app.model8.Tracking;
import app.model8.Widget;
import app.policy.PolicyBundle;
import tracking.DalvoRix;

import com.flipkart.rome.datatypes.response.page.v4.layout.LayoutTypeAdapter;
import com.flipkart.rome.datatypes.response.seo.v3.SeoRootTypeAdapter;
import com.flipkart.rome.datatypes.response.tracking.TrackingEventWrapperAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

public final class PageResponseAdapter extends TypeAdapter<PageData> {
    public static final TypeToken<PageData> TYPE_TOKEN = TypeToken.get(PageData.class);
    private final TypeAdapter<ProductModel> layoutParamsAdapter;
    private final TypeAdapter<DalvoRix> dalvoRixAdapter;
    private final TypeAdapter<Widget> pageTitleWidgetAdapter;
    private final TypeAdapter<BaseSection> componentAdapter;
    private final TypeAdapter<Map<String, BaseSection>> pageLevelSlotsAdapter;
    private final TypeAdapter<Tracking> trackingContextAdapter;
    private final TypeAdapter<PolicyBundle> seoDataAdapter;

    public PageResponseAdapter(Gson context) {
        TypeToken<Widget> widgetTypeToken = TypeToken.get(Widget.class);
        TypeToken<BaseSection> baseSectionTypeToken = TypeToken.get(BaseSection.class);
        // Each adapter is looked up once here and shared by every read and write. The tracking
        // context uses PageInfoAdapter's token for Tracking, which StagFactory maps to
        // PageInfoAdapter when registered.
        this.layoutParamsAdapter = context.getAdapter(LayoutTypeAdapter.TYPE_TOKEN);
        this.dalvoRixAdapter = context.getAdapter(TrackingEventWrapperAdapter.TYPE_TOKEN);
        this.pageTitleWidgetAdapter = context.getAdapter(widgetTypeToken);
        this.componentAdapter = context.getAdapter(baseSectionTypeToken);
        // Slot values share componentAdapter with the other BaseSection uses, and keys are plain
        // strings, so the map mirrors a JSON object of named sections.
        this.pageLevelSlotsAdapter = new adapters.CommonAdapters.MapAdapter(TypeAdapters.STRING, componentAdapter, new adapters.CommonAdapters.MapConstructor());
        this.trackingContextAdapter = context.getAdapter(PageInfoAdapter.TYPE_TOKEN);
        this.seoDataAdapter = context.getAdapter(SeoRootTypeAdapter.typeToken);
    }

    public PageData read(JsonReader in) throws IOException {
        // Null is consumed and gives null, and a non-object token is skipped and also gives null,
        // so a malformed page value raises nothing here.
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        } else {
            in.beginObject();
            PageData res = new PageData();

            while(in.hasNext()) {
                String name = in.nextName();
                // Several JSON keys land in fields with other names: "pageTitle" fills nextToken,
                // "pageSubTitle" fills pageTitle, "layoutParams" fills header and "seoData" fills
                // layout. Renaming a field or a key on only one side breaks the round trip.
                switch(name) {
                    case "pageLevelSlots":
                        res.sectionsByKey = this.pageLevelSlotsAdapter.read(in);
                        break;
                    case "pageTTL":
                        // The field's current value is passed in and the returned value is stored
                        // back. pageTTL, backTTL and hardTTL each follow this pattern, into
                        // totalCount, offset and pageSize.
                        res.totalCount = adapters.CommonAdapters.NumberAdapter2.readOrDefault(in, res.totalCount);
                        break;
                    case "dalvoRix":
                        res.footer = this.dalvoRixAdapter.read(in);
                        break;
                    case "backTTL":
                        res.offset = adapters.CommonAdapters.NumberAdapter2.readOrDefault(in, res.offset);
                        break;
                    case "pageContext":
                        // The page context is kept as a generic JSON tree rather than a model
                        // type, and write sends it back through the JSON element adapter.
                        res.style = adapters.CommonAdapters.JSON_OBJECT.read(in);
                        break;
                    case "pageSubTitle":
                        res.pageTitle = TypeAdapters.STRING.read(in);
                        break;
                    case "hardTTL":
                        res.pageSize = adapters.CommonAdapters.NumberAdapter2.readOrDefault(in, res.pageSize);
                        break;
                    case "trackingContext":
                        res.tracking = this.trackingContextAdapter.read(in);
                        break;
                    case "pageTitle":
                        res.nextToken = TypeAdapters.STRING.read(in);
                        break;
                    case "layoutParams":
                        res.header = this.layoutParamsAdapter.read(in);
                        break;
                    case "pageTitleWidget":
                        res.widget = this.pageTitleWidgetAdapter.read(in);
                        break;
                    case "seoData":
                        res.layout = this.seoDataAdapter.read(in);
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }

            in.endObject();
            // Nothing is validated, so an empty object {} yields a PageData with every field as
            // the constructor left it.
            return res;
        }
    }

    public void write(JsonWriter out, PageData msg) throws IOException {
        if (msg == null) {
            out.nullValue();
        } else {
            out.beginObject();
            out.name("layoutParams");
            if (msg.header != null) {
                this.layoutParamsAdapter.write(out, msg.header);
            } else {
                out.nullValue();
            }

            // The three numeric fields are written unconditionally with no null branch, unlike the
            // object and string fields around them.
            out.name("pageTTL");
            out.value(msg.totalCount);
            out.name("backTTL");
            out.value(msg.offset);
            out.name("hardTTL");
            out.value(msg.pageSize);
            out.name("pageTitle");
            // The field nextToken is written under "pageTitle" and the field pageTitle under
            // "pageSubTitle", matching how read assigns them.
            if (msg.nextToken != null) {
                TypeAdapters.STRING.write(out, msg.nextToken);
            } else {
                out.nullValue();
            }

            out.name("pageSubTitle");
            if (msg.pageTitle != null) {
                TypeAdapters.STRING.write(out, msg.pageTitle);
            } else {
                out.nullValue();
            }

            out.name("dalvoRix");
            if (msg.footer != null) {
                this.dalvoRixAdapter.write(out, msg.footer);
            } else {
                out.nullValue();
            }

            out.name("pageTitleWidget");
            if (msg.widget != null) {
                this.pageTitleWidgetAdapter.write(out, msg.widget);
            } else {
                out.nullValue();
            }

            out.name("pageLevelSlots");
            // Written through the same map adapter that read uses, so each section value passes
            // through componentAdapter again.
            if (msg.sectionsByKey != null) {
                this.pageLevelSlotsAdapter.write(out, msg.sectionsByKey);
            } else {
                out.nullValue();
            }

            out.name("pageContext");
            if (msg.style != null) {
                adapters.CommonAdapters.JsonElementTypeAdapter.write(out, msg.style);
            } else {
                out.nullValue();
            }

            out.name("trackingContext");
            if (msg.tracking != null) {
                this.trackingContextAdapter.write(out, msg.tracking);
            } else {
                out.nullValue();
            }

            out.name("seoData");
            if (msg.layout != null) {
                this.seoDataAdapter.write(out, msg.layout);
            } else {
                out.nullValue();
            }

            out.endObject();
        }
    }
}
