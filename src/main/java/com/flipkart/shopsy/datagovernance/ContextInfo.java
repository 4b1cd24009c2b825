/*
 * Holds a page's navigation context: finding method, impression ids, current and previous page,
 * search session, channel, marketplace, assistant session and a free-form meta map. It moves that
 * context between forms: Parcel, Gson JSON through the SerializedName keys, copies made by clone,
 * and overrides from a JSONObject through merge. equals and hashCode both cover the same thirteen
 * fields. The marketplace setter ignores its argument, so of the paths shown only the Parcel
 * constructor can give that field a different value.
 */
package com.flipkart.shopsy.datagovernance;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContextInfo implements Cloneable, Parcelable {
    /**
     * These short keys must match the names ContextInfo$TypeAdapter reads and writes; renaming one
     * side alone breaks the round trip.
     */
    @SerializedName("fm")
    public String findingMethod;
    /**
     * impressionId, baseImpressionId and useBaseImpression are set and read together through
     * setImpressionInfo and getImpressionInfo.
     */
    @SerializedName("iid")
    protected String impressionId;
    @SerializedName("biid")
    protected String baseImpressionId;
    @SerializedName("ubi")
    protected String useBaseImpression;
    @SerializedName("pn")
    public String pageName;
    @SerializedName("pt")
    public String pageType;
    @SerializedName("ppn")
    public String prevPageName;
    @SerializedName("ppt")
    public String prevPageType;
    @SerializedName("ssid")
    public String searchSessionId;
    @SerializedName("cid")
    public String channelId;
    /**
     * Starts at the same constant the setter stores. The Parcel constructor is the one path that
     * assigns this field directly.
     */
    @SerializedName("mpid")
    private String marketPlaceId = "SHOPSY";
    @SerializedName("asid")
    protected String assistantSessionId;
    /**
     * clone shares this map by reference, and a Parcel carries it as one Serializable object.
     */
    @SerializedName("meta")
    protected Map<String, Object> meta;

    public static final Creator<ContextInfo> CREATOR = new Creator<ContextInfo>() {
        @Override
        public ContextInfo createFromParcel(Parcel in) {
            return new ContextInfo(in);
        }

        @Override
        public ContextInfo[] newArray(int size) {
            return new ContextInfo[size];
        }
    };

    public ContextInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; moving a line on either side shifts every
     * later field. meta comes back through Java serialization as a new map, unlike clone, which
     * shares the original.
     */
    public ContextInfo(Parcel in) {
        findingMethod = in.readString();
        impressionId = in.readString();
        baseImpressionId = in.readString();
        useBaseImpression = in.readString();
        pageName = in.readString();
        pageType = in.readString();
        prevPageName = in.readString();
        prevPageType = in.readString();
        searchSessionId = in.readString();
        channelId = in.readString();
        marketPlaceId = in.readString();
        assistantSessionId = in.readString();
        meta = (Map<String, Object>)in.readSerializable();
    }

    /**
     * Returns a copy of contextInfo with some fields overridden from contextJson, leaving
     * contextInfo unchanged. Only the camelCase keys in the switch take effect (note
     * "marketplace"); other keys, including the short JSON keys and impression ids, are ignored.
     * An empty name or value is skipped, so an empty string cannot clear a field. Example:
     * {"pageName":"P","iid":"X","pageType":""} changes only pageName.
     */
    public static ContextInfo merge(ContextInfo contextInfo, JSONObject contextJson) {
        JSONArray names = contextJson.names();
        // A JSONObject with no members gives null names, and the same instance is returned rather
        // than a copy.
        if (names == null) return contextInfo;
        try {
            ContextInfo mergedContextInfo = contextInfo.clone();
            for (int i = 0; i < names.length(); i++) {
                try {
                    String name = names.getString(i);
                    // A member whose lookup throws JSONException is skipped by the inner catch,
                    // and the loop goes on.
                    String value = contextJson.getString(name);
                    if (name.isEmpty() || value.isEmpty()) continue;
                    switch (name) {
                        case "findingMethod":
                            mergedContextInfo.setFindingMethod(value);
                            break;
                        case "pageName":
                            mergedContextInfo.setPageName(value);
                            break;
                        case "pageType":
                            mergedContextInfo.setPageType(value);
                            break;
                        case "prevPageName":
                            mergedContextInfo.setPrevPageName(value);
                            break;
                        case "prevPageType":
                            mergedContextInfo.setPrevPageType(value);
                            break;
                        case "searchSessionId":
                            mergedContextInfo.setSearchSessionId(value);
                            break;
                        case "channelId":
                            mergedContextInfo.setChannelId(value);
                            break;
                        case "marketplace":
                            mergedContextInfo.setMarketPlaceId(value);
                            break;
                        case "meta":
                            mergedContextInfo.setMetaInfo((Serializable)value);
                            break;
                    }
                } catch (JSONException e) {
                    //ignore
                }
            }
            return mergedContextInfo;
        } catch (CloneNotSupportedException e) {
            //ignore
        }
        // Reached only if clone throws; the original object is then returned.
        return contextInfo;
    }

    public String getFindingMethod() {
        return findingMethod;
    }

    /**
     * Returns null whenever impressionId is null, even if the base impression fields are set.
     * clone builds on this, so copying an object that has only baseImpressionId set drops that
     * value.
     */
    public ImpressionInfo getImpressionInfo() {
        return impressionId == null ? null : new ImpressionInfo(impressionId, baseImpressionId, useBaseImpression);
    }


    public String getPageName() {
        return pageName;
    }

    public String getPageType() {
        return pageType;
    }

    public String getPrevPageName() {
        return prevPageName;
    }

    public String getPrevPageType() {
        return prevPageType;
    }

    public String getSearchSessionId() {
        return searchSessionId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getMarketPlaceId() {
        return marketPlaceId;
    }

    public String getAssistantSessionId() {
        return assistantSessionId;
    }

    public Map<String, Object> getMeta() {
        return meta;
    }

    public void setFindingMethod(String findingMethod) {
        this.findingMethod = findingMethod;
    }

    public void setImpressionInfo(ImpressionInfo impressionInfo) {
        // A null argument clears all three impression fields.
        this.impressionId = impressionInfo != null ? impressionInfo.impressionId : null;
        this.baseImpressionId = impressionInfo != null ? impressionInfo.baseImpressionId : null;
        this.useBaseImpression = impressionInfo != null ? impressionInfo.useBaseImpression : null;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setPrevPageName(String prevPageName) {
        this.prevPageName = prevPageName;
    }

    public void setPrevPageType(String prevPageType) {
        this.prevPageType = prevPageType;
    }

    public void setSearchSessionId(String searchSessionId) {
        this.searchSessionId = searchSessionId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Because of this, merge's "marketplace" key, the adapter's mpid key and clone all end with
     * the same constant.
     */
    public void setMarketPlaceId(String marketPlaceId) {
        TextUtils.isEmpty(marketPlaceId);
        // The marketplace is always Shopsy, whatever is passed in
        this.marketPlaceId = "SHOPSY";
    }

    public void setAssistantSessionId(String assistantSessionId) {
        this.assistantSessionId = assistantSessionId;
    }

    /**
     * Stores the given object itself rather than a copy, so later changes to that map show through
     * this object.
     */
    public void setMetaInfo(Serializable metaObject) {
        this.meta = (Map<String, Object>)metaObject;
    }

    /**
     * Builds a new object through the setters, so the marketplace takes the setter's constant and
     * meta is the same map instance as this object's. Impression fields are copied only when
     * impressionId is set, as getImpressionInfo shows.
     */
    @Override
    public ContextInfo clone() throws CloneNotSupportedException {
        ContextInfo clone = new ContextInfo();
        clone.setImpressionInfo(getImpressionInfo() != null ? getImpressionInfo().clone() : null);
        clone.setFindingMethod(getFindingMethod());
        clone.setChannelId(getChannelId());
        clone.setPageName(getPageName());
        clone.setPageType(getPageType());
        clone.setPrevPageName(getPrevPageName());
        clone.setPrevPageType(getPrevPageType());
        clone.setSearchSessionId(getSearchSessionId());
        clone.setMarketPlaceId(getMarketPlaceId());
        clone.setAssistantSessionId(getAssistantSessionId());
        clone.setMetaInfo((Serializable)getMeta());
        return clone;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ContextInfo)) return false;
        ContextInfo thatObj = (ContextInfo)obj;
        // TextUtils.equals treats two nulls as equal, so fields unset on both sides match. meta
        // uses the map's own equals.
        return TextUtils.equals(getFindingMethod(), thatObj.getFindingMethod())
                && TextUtils.equals(impressionId, thatObj.impressionId)
                && TextUtils.equals(baseImpressionId, thatObj.baseImpressionId)
                && TextUtils.equals(useBaseImpression, thatObj.useBaseImpression)
                && TextUtils.equals(getPageName(), thatObj.getPageName())
                && TextUtils.equals(getPageType(), thatObj.getPageType())
                && TextUtils.equals(getPrevPageName(), thatObj.getPrevPageName())
                && TextUtils.equals(getPrevPageType(), thatObj.getPrevPageType())
                && TextUtils.equals(getSearchSessionId(), thatObj.getSearchSessionId())
                && TextUtils.equals(getChannelId(), thatObj.getChannelId())
                && TextUtils.equals(getMarketPlaceId(), thatObj.getMarketPlaceId())
                && TextUtils.equals(getAssistantSessionId(), thatObj.getAssistantSessionId())
                && (meta != null ? meta.equals(thatObj.meta) : thatObj.meta == null);
    }

    @Override
    public int hashCode() {
        // Folds the same thirteen fields that equals compares, multiplying by 31 at each step, so
        // equal objects hash equally; a null field adds 0. For example, a null findingMethod and
        // an impressionId of "a" give 31*0 + 97 = 97 after the first two steps.
        int result = findingMethod != null ? findingMethod.hashCode() : 0;
        result = 31 * result + (impressionId != null ? impressionId.hashCode() : 0);
        result = 31 * result + (baseImpressionId != null ? baseImpressionId.hashCode() : 0);
        result = 31 * result + (useBaseImpression != null ? useBaseImpression.hashCode() : 0);
        result = 31 * result + (pageName != null ? pageName.hashCode() : 0);
        result = 31 * result + (pageType != null ? pageType.hashCode() : 0);
        result = 31 * result + (getPrevPageName() != null ? getPrevPageName().hashCode() : 0);
        result = 31 * result + (getPrevPageType() != null ? getPrevPageType().hashCode() : 0);
        result = 31 * result + (getSearchSessionId() != null ? getSearchSessionId().hashCode() : 0);
        result = 31 * result + (getChannelId() != null ? getChannelId().hashCode() : 0);
        result = 31 * result + (getMarketPlaceId() != null ? getMarketPlaceId().hashCode() : 0);
        result = 31 * result + (getAssistantSessionId() != null ? getAssistantSessionId().hashCode() : 0);
        result = 31 * result + (getMeta() != null ? getMeta().hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        // Nothing written to the Parcel is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor. A null string is written and read back as
        // null.
        dest.writeString(findingMethod);
        dest.writeString(impressionId);
        dest.writeString(baseImpressionId);
        dest.writeString(useBaseImpression);
        dest.writeString(pageName);
        dest.writeString(pageType);
        dest.writeString(prevPageName);
        dest.writeString(prevPageType);
        dest.writeString(searchSessionId);
        dest.writeString(channelId);
        dest.writeString(marketPlaceId);
        dest.writeString(assistantSessionId);
        dest.writeSerializable((Serializable) meta);
    }

    @Override
    public String toString() {
        // A null field prints as 'null' inside quotes, the same as the text null; meta prints
        // through its own toString.
        return "ContextInfo{" +
                "findingMethod='" + findingMethod + '\'' +
                ", impressionId='" + impressionId + '\'' +
                ", baseImpressionId='" + baseImpressionId + '\'' +
                ", useBaseImpression='" + useBaseImpression + '\'' +
                ", pageName='" + pageName + '\'' +
                ", pageType='" + pageType + '\'' +
                ", prevPageName='" + prevPageName + '\'' +
                ", prevPageType='" + prevPageType + '\'' +
                ", searchSessionId='" + searchSessionId + '\'' +
                ", channelId='" + channelId + '\'' +
                ", marketplaceId='" + marketPlaceId + '\'' +
                ", assistantSessionId='" + assistantSessionId + '\'' +
                ", meta='" + ((meta != null) ? meta.toString() : null) + '\'' +
                '}';
    }
}
