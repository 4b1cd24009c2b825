/*
 * Wraps a page's data response together with a page name so it can travel through an Android
 * Parcel, and merges several such wrappers into one. writeToParcel writes, in order, the layout
 * data, the page context, the proteus JSON as a string and the page name, and CREATOR reads them
 * back in that same order, so the two must change together. The widget data map is never written
 * on its own: on restore it is rebuilt by deserializing the proteus JSON string as a map of widget
 * data, while the capturing reader records the same JSON as a tree that becomes the proteus data
 * again.
 */
package com.flipkart.shopsy.wike.widgetbuilder;

import android.os.Parcel;
import android.os.Parcelable;

import com.flipkart.mapi.client.utils.customadapter.TreeCapturingJsonReader;
import com.flipkart.mapi.model.component.LayoutResponseData;
import com.flipkart.mapi.model.component.PageContextResponse;
import com.flipkart.mapi.model.component.PageDataResponse;
import com.flipkart.mapi.model.component.data.WidgetData;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.wike.utils.JsonUtils;
import com.google.gson.stream.JsonReader;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.StringReader;
import java.util.List;
import java.util.Map;

public class PageDataResponseContainer implements Parcelable {

    public static final Creator<PageDataResponseContainer> CREATOR = new Creator<PageDataResponseContainer>() {
        @Override
        public PageDataResponseContainer createFromParcel(Parcel source) {
            // The cast requires the running application to be a FlipkartApplication, which
            // supplies the serializer used to rebuild the widget map below.
            Serializer serializer = ((FlipkartApplication) FlipkartApplication.getAppContext()).getSerializer();
            PageDataResponse pageDataResponse = new PageDataResponse();
            // The container is built around an empty response first, and the fields are filled in
            // afterwards from the parcel.
            PageDataResponseContainer container = new PageDataResponseContainer(serializer, pageDataResponse);

            // These two reads mirror the first two writes in writeToParcel and must stay in the
            // same order.
            pageDataResponse.setLayoutResponseData(source.<LayoutResponseData>readParcelable(LayoutResponseData.class.getClassLoader()));
            pageDataResponse.setPageContextResponse(source.<PageContextResponse>readParcelable(PageContextResponse.class.getClassLoader()));

            // The third parcel entry is the proteus JSON string written by writeToParcel, so one
            // parse yields both the typed widget map and the raw tree.
            TreeCapturingJsonReader jr = new TreeCapturingJsonReader(new JsonReader(new StringReader(source.readString())));
            Map<String, WidgetData> rDataMap = serializer.deserializeMap$String$WidgetData(jr);

            // the proteus data is the JSON tree recorded while the widget map was read
            JsonElement jtw = jr.getJsonTreeWriter().a();
            // Proteus data is set only when the captured tree is a JSON object; otherwise it keeps
            // whatever the new response holds by default.
            if (jtw != null && !jtw.isJsonNull() && jtw.isJsonObject()) {
                pageDataResponse.setProteusData(jtw.getAsJsonObject());
            }

            pageDataResponse.setWidgetResponseDataMap(rDataMap);
            // The page name is the last string in the parcel, matching the final write.
            container.setPageName(source.readString());
            return container;
        }

        @Override
        public PageDataResponseContainer[] newArray(int size) {
            return new PageDataResponseContainer[size];
        }
    };
    private PageDataResponse pageDataResponse;
    /**
     * Held only by this wrapper, not by the response, so it must be set separately and is lost by
     * merge.
     */
    private String pageName;

    public PageDataResponseContainer(Serializer serializer, PageDataResponse pageDataResponse) {
        this.pageDataResponse = pageDataResponse;
    }

    /**
     * Returns null for a null or empty list. Otherwise the first container's response is changed
     * in place: for a list of three, entries 1 and 2 add their widget data and widget layouts to
     * the first one's maps. With putAll, a key that appears more than once takes the value from
     * the later container. The returned wrapper shares that response but has no page name set.
     */
    public static PageDataResponseContainer merge(Serializer serializer, List<PageDataResponseContainer> pageDataResponseContainers) {
        if (pageDataResponseContainers == null || pageDataResponseContainers.isEmpty()) {
            return null;
        }

        PageDataResponse first = pageDataResponseContainers.get(0).pageDataResponse;
        JsonObject root = first.getProteusData();
        Map<String, WidgetData> widgetResponseDataMap = first.getWidgetResponseDataMap();
        for (int i = 1; i < pageDataResponseContainers.size(); i++) {
            PageDataResponse next = pageDataResponseContainers.get(i).pageDataResponse;
            root = JsonUtils.mergeWidgets(root, next.getProteusData());
            widgetResponseDataMap.putAll(next.getWidgetResponseDataMap());
            first.getLayoutResponseData().getWidgetLayoutMap().putAll(next.getLayoutResponseData().getWidgetLayoutMap());
        }

        return new PageDataResponseContainer(serializer, first);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public LayoutResponseData getLayoutResponseData() {
        return this.pageDataResponse.getLayoutResponseData();
    }

    public PageContextResponse getPageContextResponse() {
        return this.pageDataResponse.getPageContextResponse();
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public JsonObject getProteusData() {
        return pageDataResponse.getProteusData();
    }

    public JsonObject getProteusDataCopy() {
        return pageDataResponse.getProteusDataCopy();
    }

    public Map<String, WidgetData> getWidgetResponseDataMap() {
        return pageDataResponse.getWidgetResponseDataMap();
    }

    public void setLayoutResponseData(LayoutResponseData layoutResponseData) {
        this.pageDataResponse.setLayoutResponseData(layoutResponseData);
    }

    public void setPageContextResponse(PageContextResponse pageContextResponse) {
        this.pageDataResponse.setPageContextResponse(pageContextResponse);
    }

    public void setProteusData(JsonObject protoElement) {
        pageDataResponse.setProteusData(protoElement);
    }

    public void setProteusDataCopy(JsonObject proteusDataCopy) {
        pageDataResponse.setProteusDataCopy(proteusDataCopy);
    }

    public void setWidgetResponseDataMap(Map<String, WidgetData> widgetResponseDataMap) {
        this.pageDataResponse.setWidgetResponseDataMap(widgetResponseDataMap);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.pageDataResponse.getLayoutResponseData(), flags);
        dest.writeParcelable(this.pageDataResponse.getPageContextResponse(), flags);
        // Proteus data must be non-null here, because toString is called on it directly.
        dest.writeString(pageDataResponse.getProteusData().toString());
        dest.writeString(pageName);
    }
}
