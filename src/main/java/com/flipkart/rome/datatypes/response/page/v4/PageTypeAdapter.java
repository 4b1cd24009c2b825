/*
 * Reads and writes DetailPage, mapping 26 JSON keys onto fields whose names often differ from the
 * keys, such as pageTTL onto totalCount or pageHash onto description. The constructor fetches each
 * nested adapter from Gson once and composes string-keyed map and list adapters from them. read
 * and write then hand every nested value to those adapters and handle strings, numbers and
 * booleans inline. pageHash is the only required key: read throws after consuming the whole object
 * if it is missing or null, and write throws when it reaches that key. Unknown keys are skipped,
 * and a JSON null or any non-object value reads as null.
 */
package com.flipkart.rome.datatypes.response.page.v4;

import app.cart.model.NavigationData;
import model.product.ProductModel;
import app.data.model.ValueEntry;
import cyvalor.CyvaLorItem;
import app.model8.BaseSection;
import app.model8.DetailPage;
import app.model8.ExcludedKeys;
import app.model8.Tracking;
import app.model8.Widget;
import app.policy.PolicyBundle;
import tracking.DalvoRix;
import app.ui.AttributeValue;

import adapters.CommonAdapters;
import com.flipkart.rome.datatypes.response.armstrong.ArmstrongListingAdapter;
import com.flipkart.rome.datatypes.response.common.ActionTypeAdapter;
import com.flipkart.rome.datatypes.response.page.v4.layout.LayoutTypeAdapter;
import com.flipkart.rome.datatypes.response.seo.v3.SeoRootTypeAdapter;
import com.flipkart.rome.datatypes.response.tracking.TrackingEventWrapperAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class PageTypeAdapter extends TypeAdapter<DetailPage> {
    public static final TypeToken<DetailPage> typeToken = TypeToken.get(DetailPage.class);
    private final TypeAdapter<ProductModel> layoutParamsAdapter;
    private final TypeAdapter<DalvoRix> dalvoRixAdapter;
    private final TypeAdapter<Widget> widgetAdapter;
    private final TypeAdapter<BaseSection> slotAdapter;
    /**
     * String-keyed map whose values go through slotAdapter, so pageLevelSlots {"top":{...}}
     * becomes a map from top to one BaseSection.
     */
    private final TypeAdapter<Map<String, BaseSection>> pageLevelSlotsAdapter;
    private final TypeAdapter<Tracking> trackingContextAdapter;
    private final TypeAdapter<PolicyBundle> seoDataAdapter;
    private final TypeAdapter<NavigationData> pageEventResponseAdapter;
    private final TypeAdapter<Map<String, NavigationData>> pageEventResponseMapAdapter;
    private final TypeAdapter<AttributeValue> sharedDataValueAdapter;
    private final TypeAdapter<Map<String, AttributeValue>> sharedDataMapAdapter;
    /**
     * Two-level map made by wrapping sharedDataMapAdapter in another string-keyed MapAdapter; for
     * sharedData {"a":{"b":v}}, the outer key a maps to an inner map whose key b holds v, read by
     * sharedDataValueAdapter.
     */
    private final TypeAdapter<Map<String, Map<String, AttributeValue>>> sharedDataAdapter;
    private final TypeAdapter<ExcludedKeys> pageTagsAdapter;
    private final TypeAdapter<ValueEntry> exchangeContextAdapter;
    private final TypeAdapter<CyvaLorItem> nudgeAdapter;
    /**
     * List adapter over nudgeAdapter; in this class it serves only as the value adapter inside
     * guidedNavigationAdapter.
     */
    private final TypeAdapter<List<CyvaLorItem>> nudgeListAdapter;
    /**
     * Maps each string key to a list, so guidedNavigation {"k":[x,y]} yields key k with a two-item
     * list.
     */
    private final TypeAdapter<Map<String, List<CyvaLorItem>>> guidedNavigationAdapter;

    public PageTypeAdapter(Gson gson) {
        // Every adapter is resolved once here and reused on each read and write; each composed map
        // or list adapter is assigned after the adapters it wraps, since it takes them as
        // constructor arguments.
        layoutParamsAdapter = gson.getAdapter(LayoutTypeAdapter.TYPE_TOKEN);
        dalvoRixAdapter = gson.getAdapter(TrackingEventWrapperAdapter.TYPE_TOKEN);
        // One Widget adapter serves both pageTitleWidget and navigationBar.
        widgetAdapter = gson.getAdapter(TypeToken.get(Widget.class));
        slotAdapter = gson.getAdapter(TypeToken.get(BaseSection.class));
        pageLevelSlotsAdapter = new CommonAdapters.MapAdapter<>(com.google.gson.internal.bind.TypeAdapters.STRING, slotAdapter, new CommonAdapters.MapConstructor<>());
        // These lookups use token constants from other adapter classes, so Gson returns whatever
        // adapter it holds for each of those tokens.
        trackingContextAdapter = gson.getAdapter(PageInfoAdapter.TYPE_TOKEN);
        seoDataAdapter = gson.getAdapter(SeoRootTypeAdapter.typeToken);
        pageEventResponseAdapter = gson.getAdapter(ActionTypeAdapter.ACTION_TYPE_TOKEN);
        pageEventResponseMapAdapter = new CommonAdapters.MapAdapter<>(com.google.gson.internal.bind.TypeAdapters.STRING, pageEventResponseAdapter, new CommonAdapters.MapConstructor<>());
        sharedDataValueAdapter = gson.getAdapter(TypeToken.get(AttributeValue.class));
        sharedDataMapAdapter = new CommonAdapters.MapAdapter<>(com.google.gson.internal.bind.TypeAdapters.STRING, sharedDataValueAdapter, new CommonAdapters.MapConstructor<>());
        sharedDataAdapter = new CommonAdapters.MapAdapter<>(com.google.gson.internal.bind.TypeAdapters.STRING, sharedDataMapAdapter, new CommonAdapters.MapConstructor<>());
        pageTagsAdapter = gson.getAdapter(TagsTypeAdapter.TYPE_TOKEN);
        exchangeContextAdapter = gson.getAdapter(ArmstrongListingAdapter.typeToken);
        nudgeAdapter = gson.getAdapter(TypeToken.get(CyvaLorItem.class));
        nudgeListAdapter = new CommonAdapters.ListAdapter<>(nudgeAdapter, new CommonAdapters.ArrayListFactory<>());
        guidedNavigationAdapter = new CommonAdapters.MapAdapter<>(com.google.gson.internal.bind.TypeAdapters.STRING, nudgeListAdapter, new CommonAdapters.MapConstructor<>());
    }

    @Override
    public DetailPage read(JsonReader reader) throws IOException {
        // JSON null is consumed and returned as null without the pageHash check, so a null page
        // reads without error.
        if (com.google.gson.stream.JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }

        // Any non-object value is skipped whole and also reads as null, again without the pageHash
        // check.
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        DetailPage instance = new DetailPage();
        while (reader.hasNext()) {
            String key = reader.nextName();
            switch (key) {
                case "layoutParams":
                    instance.layoutParams = layoutParamsAdapter.read(reader);
                    break;
                case "pageTTL":
                    // pageTTL, backTTL and hardTTL fill totalCount, offset and pageSize through
                    // NumberAdapter2, which receives the field's current value along with the
                    // reader.
                    instance.totalCount = CommonAdapters.NumberAdapter2.read(reader, instance.totalCount);
                    break;
                case "backTTL":
                    instance.offset = CommonAdapters.NumberAdapter2.read(reader, instance.offset);
                    break;
                case "hardTTL":
                    instance.pageSize = CommonAdapters.NumberAdapter2.read(reader, instance.pageSize);
                    break;
                case "pageTitle":
                    instance.pageTitle = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
                    break;
                case "pageSubTitle":
                    instance.pageSubTitle = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
                    break;
                case "dalvoRix":
                    instance.dalvoRix = dalvoRixAdapter.read(reader);
                    break;
                case "pageTitleWidget":
                    instance.pageTitleWidget = widgetAdapter.read(reader);
                    break;
                case "pageLevelSlots":
                    instance.pageLevelSlots = pageLevelSlotsAdapter.read(reader);
                    break;
                case "pageContext":
                    // pageContext is kept as a JSON tree through JsonElementTypeAdapter rather
                    // than mapped to a typed object, and write casts it back to JsonElement.
                    instance.pageContext = CommonAdapters.JsonElementTypeAdapter.read(reader);
                    break;
                case "trackingContext":
                    instance.trackingContext = trackingContextAdapter.read(reader);
                    break;
                case "seoData":
                    instance.seoData = seoDataAdapter.read(reader);
                    break;
                case "pageHash":
                    // A JSON null here leaves description null, which makes the check after
                    // endObject throw.
                    instance.description = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
                    break;
                case "requestedPageNumber":
                    // Unlike the NumberAdapter2 keys, requestedPageNumber is read without the
                    // current value, and write guards rating against null, so an absent number
                    // goes out as JSON null.
                    instance.rating = CommonAdapters.IntegerAdapter.read(reader);
                    break;
                case "hasMorePages":
                    instance.available = CommonAdapters.BooleanAdapter.read(reader, instance.available);
                    break;
                case "pageEventResponseMap":
                    instance.links = pageEventResponseMapAdapter.read(reader);
                    break;
                case "paginationContextMap":
                    // paginationContextMap and nudges are taken as JSON objects through
                    // CommonAdapters.JSON_OBJECT rather than through a typed adapter.
                    instance.banner = CommonAdapters.JSON_OBJECT.read(reader);
                    break;
                case "infinitePage":
                    instance.expanded = CommonAdapters.BooleanAdapter.read(reader, instance.expanded);
                    break;
                case "askUserForRefresh":
                    // askUserForRefresh is read through TypeAdapters.BOOLEAN, the same adapter used for
                    // it on write.
                    instance.featured = com.google.gson.internal.bind.TypeAdapters.BOOLEAN.read(reader);
                    break;
                case "sharedData":
                    instance.specs = sharedDataAdapter.read(reader);
                    break;
                case "pageTags":
                    instance.excluded = pageTagsAdapter.read(reader);
                    break;
                case "navigationBar":
                    instance.primaryWidget = widgetAdapter.read(reader);
                    break;
                case "exchangeContextInfo":
                    instance.media = exchangeContextAdapter.read(reader);
                    break;
                case "guidedNavigation":
                    instance.reviews = guidedNavigationAdapter.read(reader);
                    break;
                case "nudges":
                    // The nudges value does not go through nudgeAdapter or nudgeListAdapter, which
                    // serve guidedNavigation only.
                    instance.footerBanner = CommonAdapters.JSON_OBJECT.read(reader);
                    break;
                case "elementId":
                    instance.sku = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
                    break;
                default:
                    // Skipping consumes the whole value, nested arrays and objects included, so
                    // the next nextName lands on the following key.
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();
        // The check runs after endObject, so the reader has finished the object before throwing;
        // both an absent pageHash and "pageHash":null throw.
        if (instance.description == null)
            throw new IOException("pageHash cannot be null");
        return instance;
    }

    @Override
    public void write(JsonWriter writer, DetailPage instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("layoutParams");
        if (instance.layoutParams != null)
            layoutParamsAdapter.write(writer, instance.layoutParams);
        else
            writer.nullValue();

        writer.name("pageTTL");
        // The three numeric fields go straight to writer.value with no null branch.
        writer.value(instance.totalCount);
        writer.name("backTTL");
        writer.value(instance.offset);
        writer.name("hardTTL");
        writer.value(instance.pageSize);
        writer.name("pageTitle");
        if (instance.pageTitle != null)
            com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, instance.pageTitle);
        else
            writer.nullValue();

        writer.name("pageSubTitle");
        if (instance.pageSubTitle != null)
            com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, instance.pageSubTitle);
        else
            writer.nullValue();

        writer.name("dalvoRix");
        if (instance.dalvoRix != null)
            dalvoRixAdapter.write(writer, instance.dalvoRix);
        else
            writer.nullValue();

        writer.name("pageTitleWidget");
        if (instance.pageTitleWidget != null)
            widgetAdapter.write(writer, instance.pageTitleWidget);
        else
            writer.nullValue();

        writer.name("pageLevelSlots");
        if (instance.pageLevelSlots != null)
            pageLevelSlotsAdapter.write(writer, instance.pageLevelSlots);
        else
            writer.nullValue();

        writer.name("pageContext");
        // The cast needs pageContext to hold a JsonElement; any other type throws
        // ClassCastException after the pageContext name has been written.
        if (instance.pageContext != null)
            CommonAdapters.JsonElementTypeAdapter.write(writer, (com.google.gson.JsonElement) instance.pageContext);
        else
            writer.nullValue();

        writer.name("trackingContext");
        if (instance.trackingContext != null)
            trackingContextAdapter.write(writer, instance.trackingContext);
        else
            writer.nullValue();

        writer.name("seoData");
        if (instance.seoData != null)
            seoDataAdapter.write(writer, instance.seoData);
        else
            writer.nullValue();

        writer.name("pageHash");
        // When description is null, the exception comes after layoutParams through seoData and the
        // pageHash name have already been written, so the object in the output is left unclosed.
        if (instance.description != null)
            com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, instance.description);
        else
            throw new IOException("pageHash cannot be null");

        writer.name("requestedPageNumber");
        if (instance.rating != null)
            CommonAdapters.IntegerAdapter.write(writer, instance.rating);
        else
            writer.nullValue();

        writer.name("hasMorePages");
        // available and expanded are written without a null branch, unlike askUserForRefresh,
        // which writes JSON null when featured is null.
        writer.value(instance.available);
        writer.name("pageEventResponseMap");
        if (instance.links != null)
            pageEventResponseMapAdapter.write(writer, instance.links);
        else
            writer.nullValue();

        writer.name("paginationContextMap");
        if (instance.banner != null)
            CommonAdapters.JSON_OBJECT.write(writer, instance.banner);
        else
            writer.nullValue();

        writer.name("infinitePage");
        writer.value(instance.expanded);
        writer.name("askUserForRefresh");
        if (instance.featured != null)
            com.google.gson.internal.bind.TypeAdapters.BOOLEAN.write(writer, instance.featured);
        else
            writer.nullValue();

        writer.name("sharedData");
        // sharedDataAdapter writes both map levels, so the nested maps need no handling here.
        if (instance.specs != null)
            sharedDataAdapter.write(writer, instance.specs);
        else
            writer.nullValue();

        writer.name("pageTags");
        if (instance.excluded != null)
            pageTagsAdapter.write(writer, instance.excluded);
        else
            writer.nullValue();

        writer.name("navigationBar");
        if (instance.primaryWidget != null)
            widgetAdapter.write(writer, instance.primaryWidget);
        else
            writer.nullValue();

        writer.name("exchangeContextInfo");
        if (instance.media != null)
            exchangeContextAdapter.write(writer, instance.media);
        else
            writer.nullValue();

        writer.name("guidedNavigation");
        if (instance.reviews != null)
            guidedNavigationAdapter.write(writer, instance.reviews);
        else
            writer.nullValue();

        writer.name("nudges");
        if (instance.footerBanner != null)
            CommonAdapters.JSON_OBJECT.write(writer, instance.footerBanner);
        else
            writer.nullValue();

        writer.name("elementId");
        // elementId is the last key; endObject below closes the object only if no earlier step
        // threw.
        if (instance.sku != null)
            com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, instance.sku);
        else
            writer.nullValue();

        writer.endObject();
    }
}
