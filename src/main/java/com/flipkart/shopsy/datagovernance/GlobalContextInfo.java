/*
 * Holds one screen's navigation state: impression ids, page details, finding method, channel,
 * search session id and user state meta, plus the NavigationContext that the screen's DG events
 * are batched on. It is Parcelable so it can travel in a Bundle, and
 * DGEventsController.initNavigationState reads it back from DG_CURRENT_NAV_STATE to seed the next
 * screen. The public constructor builds the NavigationContext from the field values at that
 * moment; the setters later change only the fields. Parcel reading and writing must keep the same
 * field order.
 */
package com.flipkart.shopsy.datagovernance;

import android.os.Parcel;
import android.os.Parcelable;

import com.flipkart.shopsy.analytics.FindingMethodType;
import com.flipkart.shopsy.datahandler.UserStateMetaUtils;

import app.crash.CrashLogger;

import java.io.Serializable;
import java.util.Map;

public class GlobalContextInfo implements Parcelable {
    private String currentPageName;
    private String currentPageType;
    private String findingMethod;
    private String channelId;
    /**
     * Not set by the public constructor; kept through a parcel round trip.
     */
    private String searchSessionId = null;
    private ImpressionInfo currentImpressionInfo;
    private boolean isDeepLinkOpening = false;
    /**
     * isBackwardNavigation and clearSearchSessionId are not written to the parcel, so an
     * unparcelled copy has both false.
     */
    private boolean isBackwardNavigation = false;
    private Map<String, Object> meta;
    private boolean clearSearchSessionId = false;
    private NavigationContext currentNavigationContext = null;

    /**
     * Reads fields in exactly the order writeToParcel writes them. If reading meta throws, the
     * exception is logged under "MetaEnrichmentFailed", meta stays null and the remaining reads
     * still run.
     */
    public GlobalContextInfo(Parcel in) {
        currentImpressionInfo = in.readParcelable(ImpressionInfo.class.getClassLoader());
        currentPageName = in.readString();
        currentPageType = in.readString();
        findingMethod = in.readString();
        channelId = in.readString();
        searchSessionId = in.readString();
        isDeepLinkOpening = in.readByte() != 0;
        try {
            meta = (Map<String, Object>) in.readSerializable();
        } catch (Exception e) {
            CrashLogger.logException(e, "MetaEnrichmentFailed");
        }
        currentNavigationContext = in.readParcelable(NavigationContext.class.getClassLoader());

    }

    /**
     * Always starts finding method at Organic and meta at the current user state meta, then builds
     * the NavigationContext from those values. A finding method or meta set afterwards changes
     * only this object's field and does not reach the ContextInfo already built.
     */
    public GlobalContextInfo(ImpressionInfo currentImpressionInfo, String currentPageName, String currentPageType, String channelId, boolean isBackwardNavigation) {
        this.currentImpressionInfo = currentImpressionInfo;
        this.currentPageName = currentPageName;
        this.currentPageType = currentPageType;
        this.channelId = channelId;
        this.findingMethod = FindingMethodType.Organic.name();
        this.meta = UserStateMetaUtils.INSTANCE.getUserStateMeta();
        this.isBackwardNavigation = isBackwardNavigation;
        initNavigationContext();
    }

    /**
     * Copies the current fields into a new ContextInfo with no previous page; the cast needs meta
     * to be a Serializable map or null.
     */
    private void initNavigationContext() {
        currentNavigationContext = new NavigationContext();
        ContextInfo contextInfo = new ContextInfo();
        contextInfo.setChannelId(getChannelId());
        contextInfo.setFindingMethod(getFindingMethod());
        contextInfo.setImpressionInfo(getCurrentImpressionInfo());
        contextInfo.setPageName(getCurrentPageName());
        contextInfo.setPageType(getCurrentPageType());
        contextInfo.setPrevPageName(null);
        contextInfo.setPrevPageType(null);
        contextInfo.setMetaInfo((Serializable) getMeta());
        currentNavigationContext.setContextInfo(contextInfo);
    }

    public String getChannelId() {
        return channelId;
    }

    public ImpressionInfo getCurrentImpressionInfo() {
        return currentImpressionInfo;
    }

    public NavigationContext getCurrentNavigationContext() {
        return currentNavigationContext;
    }

    public String getCurrentPageName() {
        return currentPageName;
    }

    public String getCurrentPageType() {
        return currentPageType;
    }

    public String getFindingMethod() {
        return findingMethod;
    }

    public Map<String, Object> getMeta() {
        return meta;
    }

    public String getSearchSessionId() {
        return searchSessionId;
    }

    public boolean isBackwardNavigation() {
        return isBackwardNavigation;
    }

    public boolean isClearSearchSessionId() {
        return clearSearchSessionId;
    }

    public boolean isDeepLinkOpening() {
        return isDeepLinkOpening;
    }

    public void setBackwardNavigation(boolean backwardNavigation) {
        isBackwardNavigation = backwardNavigation;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setClearSearchSessionId(boolean clearSearchSessionId) {
        this.clearSearchSessionId = clearSearchSessionId;
    }

    public void setCurrentImpressionInfo(ImpressionInfo currentImpressionInfo) {
        this.currentImpressionInfo = currentImpressionInfo;
    }

    public void setCurrentNavigationContext(NavigationContext currentNavigationContext) {
        this.currentNavigationContext = currentNavigationContext;
    }

    public void setCurrentPageName(String currentPageName) {
        this.currentPageName = currentPageName;
    }

    public void setCurrentPageType(String currentPageType) {
        this.currentPageType = currentPageType;
    }

    public void setDeepLinkOpening(boolean deepLinkOpening) {
        isDeepLinkOpening = deepLinkOpening;
    }

    public void setFindingMethod(String findingMethod) {
        this.findingMethod = findingMethod;
    }

    public void setMeta(Map<String, Object> meta) {
        this.meta = meta;
    }

    public void setSearchSessionId(String searchSessionId) {
        this.searchSessionId = searchSessionId;
    }

    /**
     * Leaves out meta and the navigation context.
     */
    @Override
    public String toString() {
        return "GlobalContextInfo{" +
                "currentImpressionId='" + (currentImpressionInfo != null ? currentImpressionInfo.impressionId : "null") + '\'' +
                ", currentBaseImpressionId='" + (currentImpressionInfo != null ? currentImpressionInfo.baseImpressionId : "null") + '\'' +
                ", currentUseBaseImpressionId='" + (currentImpressionInfo != null ? currentImpressionInfo.useBaseImpression : "null") + '\'' +
                ", currentPageName='" + currentPageName + '\'' +
                ", currentPageType='" + currentPageType + '\'' +
                ", findingMethod='" + findingMethod + '\'' +
                ", channelId='" + channelId + '\'' +
                ", searchSessionId='" + searchSessionId + '\'' +
                ", isDeepLinkOpening=" + isDeepLinkOpening +
                ", isBackwardNavigation=" + isBackwardNavigation +
                ", setClearSearchSessionId=" + clearSearchSessionId +
                '}';
    }

    /**
     * Used by Bundle.getParcelable to rebuild instances through the Parcel constructor.
     */
    public static final Creator<GlobalContextInfo> CREATOR = new Creator<GlobalContextInfo>() {
        @Override
        public GlobalContextInfo createFromParcel(Parcel in) {
            return new GlobalContextInfo(in);
        }

        @Override
        public GlobalContextInfo[] newArray(int size) {
            return new GlobalContextInfo[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor; meta goes through writeSerializable, so
     * it must be a Serializable map or null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(currentImpressionInfo, flags);
        dest.writeString(currentPageName);
        dest.writeString(currentPageType);
        dest.writeString(findingMethod);
        dest.writeString(channelId);
        dest.writeString(searchSessionId);
        dest.writeByte((byte) (isDeepLinkOpening ? 1 : 0));
        dest.writeSerializable((Serializable) meta);
        // Only the ContextInfo of the navigation context goes into the parcel, because
        // NavigationContext.writeToParcel writes no events.
        dest.writeParcelable(currentNavigationContext, flags);
    }
}
