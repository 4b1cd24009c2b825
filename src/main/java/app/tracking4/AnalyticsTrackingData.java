/*
 * Holds tracking attributes for a widget or page as public fields that Java serialization can
 * carry, with getters and setters over most of them. Every field starts at its Java default of
 * null, false or 0 until set. The Omniture analytics value can be stored directly as an Analytics
 * object or built from an AnalyticsData response object, while the other accessors each just read
 * or write one field. Because the fields are public, callers can also assign them directly,
 * bypassing the setters.
 */
package app.tracking4;

import com.flipkart.mapi.model.discovery.Analytics;
import com.flipkart.rome.datatypes.response.product.AnalyticsData;

import java.io.Serializable;

public class AnalyticsTrackingData extends tracking.WidgetTracking implements Serializable {
    public String affid;
    public String announcement;
    /**
     * baseImpressionId has a getter but no setter, so it is written only by direct field
     * assignment.
     */
    public String baseImpressionId;
    public String channelId;
    public String cmpid;
    public String contentId;
    public String contentType;
    public String dgPageName;
    public String dgPageType;
    public String disp;
    public String efId;
    public String findingMethod;
    public String icmpid;
    public String impressionId;
    /**
     * isSponsored and hasBundleOffer have no getter or setter in this class and read as false
     * until assigned directly.
     */
    public boolean isSponsored;
    public boolean hasBundleOffer;
    public String moduleId;
    public String module_position;
    public String notificationId;
    public String ocmpid;
    public String offer;
    /**
     * omnitureData holds a string form while omnitureDataValue holds an Analytics object; they are
     * set independently and nothing here keeps them in step.
     */
    public String omnitureData;
    public Analytics omnitureDataValue;
    public String otracker;
    public String otracker1;
    public String pageType;
    public String parentType;
    /**
     * A primitive int, so an unset position reads as 0 and cannot be told apart from an explicit
     * 0.
     */
    public int position;
    /**
     * productId, sponsoredTag, subType, trackingBucket, trackingSource and vertical have no
     * accessors in this class and stay null unless assigned directly.
     */
    public String productId;
    public String referrer;
    public String semcmpid;
    public String sponsoredTag;
    public String subType;
    public String trackingBucket;
    public String trackingId;
    public String trackingSource;
    /**
     * useBaseImpression is a String, not a boolean, and has a getter but no setter.
     */
    public String useBaseImpression;
    public String vertical;
    public String widgetKey;
    public String widgetPageName;
    public String widgetType;

    /**
     * Leaves every field at its default; callers fill it in through setters or direct assignment.
     */
    public AnalyticsTrackingData() {
    }

    public String getAffid() {
        return this.affid;
    }

    public String getAnnouncement() {
        return this.announcement;
    }

    public String getBaseImpressionId() {
        return this.baseImpressionId;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getCmpid() {
        return this.cmpid;
    }

    public String getContentId() {
        return this.contentId;
    }

    public String getContentType() {
        return this.contentType;
    }

    public String getDgPageName() {
        return this.dgPageName;
    }

    public String getDgPageType() {
        return this.dgPageType;
    }

    public String getDisp() {
        return this.disp;
    }

    /**
     * The accessor pair uses Ef_Id while the field is efId, so tooling that derives property names
     * from accessors sees ef_Id rather than the field name.
     */
    public String getEf_Id() {
        return this.efId;
    }

    public String getFindingMethod() {
        return this.findingMethod;
    }

    public String getIcmpid() {
        return this.icmpid;
    }

    public String getImpressionId() {
        return this.impressionId;
    }

    public String getModuleId() {
        return this.moduleId;
    }

    public String getModule_position() {
        return this.module_position;
    }

    public String getNotificationId() {
        return this.notificationId;
    }

    public String getOcmpid() {
        return this.ocmpid;
    }

    public String getOffer() {
        return this.offer;
    }

    public String getOmnitureData() {
        return this.omnitureData;
    }

    public Analytics getOmnitureDataValue() {
        return this.omnitureDataValue;
    }

    public String getOtracker() {
        return this.otracker;
    }

    public String getOtracker1() {
        return this.otracker1;
    }

    public String getPageType() {
        return this.pageType;
    }

    public String getParentType() {
        return this.parentType;
    }

    public int getPosition() {
        return this.position;
    }

    public String getReferrer() {
        return this.referrer;
    }

    public String getSemcmpid() {
        return this.semcmpid;
    }

    public String getTrackingId() {
        return this.trackingId;
    }

    public String getUseBaseImpression() {
        return this.useBaseImpression;
    }

    public String getWidgetKey() {
        return this.widgetKey;
    }

    public String getWidgetPageName() {
        return this.widgetPageName;
    }

    public String getWidgetType() {
        return this.widgetType;
    }

    public void setAffid(String affid) {
        this.affid = affid;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCmpid(String cmpid) {
        this.cmpid = cmpid;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setDgPageName(String dgPageName) {
        this.dgPageName = dgPageName;
    }

    public void setDgPageType(String dgPageType) {
        this.dgPageType = dgPageType;
    }

    public void setDisp(String disp) {
        this.disp = disp;
    }

    public void setEf_Id(String efId) {
        this.efId = efId;
    }

    public void setFindingMethod(String findingMethod) {
        this.findingMethod = findingMethod;
    }

    public void setIcmpid(String icmpid) {
        this.icmpid = icmpid;
    }

    public void setImpressionId(String impressionId) {
        this.impressionId = impressionId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setModule_position(String modulePosition) {
        this.module_position = modulePosition;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public void setOcmpid(String ocmpid) {
        this.ocmpid = ocmpid;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public void setOmnitureData(String omnitureData) {
        this.omnitureData = omnitureData;
    }

    /**
     * This overload stores the given reference as is, null included, whereas the AnalyticsData
     * overload below ignores null.
     */
    public void setOmnitureDataValue(Analytics analytics) {
        this.omnitureDataValue = analytics;
    }

    public void setOtracker(String otracker) {
        this.otracker = otracker;
    }

    public void setOtracker1(String otracker1) {
        this.otracker1 = otracker1;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setParentType(String parentType) {
        this.parentType = parentType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void setSemcmpid(String semcmpid) {
        this.semcmpid = semcmpid;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setWidgetKey(String widgetKey) {
        this.widgetKey = widgetKey;
    }

    public void setWidgetPageName(String widgetPageName) {
        this.widgetPageName = widgetPageName;
    }

    public void setWidgetType(String widgetType) {
        this.widgetType = widgetType;
    }

    // A null value leaves the current omnitureDataValue unchanged.
    public void setOmnitureDataValue(AnalyticsData analyticsData) {
        if (analyticsData != null) {
            // Wraps the response data in a new Analytics through its constructor, replacing any
            // earlier value set by either overload.
            this.omnitureDataValue = new Analytics(analyticsData);
        }
    }
}
