package app.tracking4;

import com.flipkart.mapi.model.discovery.Analytics;
import com.flipkart.rome.datatypes.response.product.AnalyticsData;

import java.io.Serializable;

/**
 * Fields are public, so the setters are not the only writers. A new instance has null strings,
 * position 0 and isSponsored false.
 */
public class AnalyticsTrackingData extends tracking.WidgetTracking implements Serializable {
    public String affid;
    public String announcement;
    /**
     * Has a getter but no setter. Only direct field access can set it.
     */
    public String baseImpressionId;
    public String channelId;
    public String cmpid;
    public String contentId;
    public String contentType;
    public String dgPageName;
    public String dgPageType;
    public String disp;
    /**
     * The accessors for this field are getEf_Id and setEf_Id, not getEfId and setEfId.
     */
    public String efId;
    public String findingMethod;
    public String icmpid;
    public String impressionId;
    /**
     * isSponsored, productId, sourceId, sponsoredTag, subType, trackingBucket, trackingSource and
     * vertical have no accessors. They are reachable only as public fields.
     */
    public boolean isSponsored;
    public boolean hasBundleOffer;
    public String moduleId;
    /**
     * A String, unlike the int position below.
     */
    public String module_position;
    public String notificationId;
    public String ocmpid;
    public String offer;
    public String omnitureData;
    /**
     * Has two setters. The Analytics one stores its argument as given. The AnalyticsData one wraps
     * a non-null value in a new Analytics.
     */
    public Analytics omnitureDataValue;
    public String otracker;
    public String otracker1;
    public String pageType;
    public String parentType;
    public int position;
    public String productId;
    public String referrer;
    public String semcmpid;
    public String sponsoredTag;
    public String subType;
    public String trackingBucket;
    public String trackingId;
    public String trackingSource;
    /**
     * Getter only, like baseImpressionId.
     */
    public String useBaseImpression;
    public String vertical;
    public String widgetKey;
    public String widgetPageName;
    public String widgetType;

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

    public void setAffid(String str) {
        this.affid = str;
    }

    public void setAnnouncement(String str) {
        this.announcement = str;
    }

    public void setChannelId(String str) {
        this.channelId = str;
    }

    public void setCmpid(String str) {
        this.cmpid = str;
    }

    public void setContentId(String str) {
        this.contentId = str;
    }

    public void setContentType(String str) {
        this.contentType = str;
    }

    public void setDgPageName(String str) {
        this.dgPageName = str;
    }

    public void setDgPageType(String str) {
        this.dgPageType = str;
    }

    public void setDisp(String str) {
        this.disp = str;
    }

    public void setEf_Id(String str) {
        this.efId = str;
    }

    public void setFindingMethod(String str) {
        this.findingMethod = str;
    }

    public void setIcmpid(String str) {
        this.icmpid = str;
    }

    public void setImpressionId(String str) {
        this.impressionId = str;
    }

    public void setModuleId(String str) {
        this.moduleId = str;
    }

    public void setModule_position(String str) {
        this.module_position = str;
    }

    public void setNotificationId(String str) {
        this.notificationId = str;
    }

    public void setOcmpid(String str) {
        this.ocmpid = str;
    }

    public void setOffer(String str) {
        this.offer = str;
    }

    public void setOmnitureData(String str) {
        this.omnitureData = str;
    }

    /**
     * Stores the argument as given, so a null here clears the value. Passing null to the
     * AnalyticsData overload keeps it.
     */
    public void setOmnitureDataValue(Analytics analytics) {
        this.omnitureDataValue = analytics;
    }

    public void setOtracker(String str) {
        this.otracker = str;
    }

    public void setOtracker1(String str) {
        this.otracker1 = str;
    }

    public void setPageType(String str) {
        this.pageType = str;
    }

    public void setParentType(String str) {
        this.parentType = str;
    }

    public void setPosition(int i) {
        this.position = i;
    }

    public void setReferrer(String str) {
        this.referrer = str;
    }

    public void setSemcmpid(String str) {
        this.semcmpid = str;
    }

    public void setTrackingId(String str) {
        this.trackingId = str;
    }

    public void setWidgetKey(String str) {
        this.widgetKey = str;
    }

    public void setWidgetPageName(String str) {
        this.widgetPageName = str;
    }

    public void setWidgetType(String str) {
        this.widgetType = str;
    }

    // A null value leaves the current omnitureDataValue unchanged.
    public void setOmnitureDataValue(AnalyticsData analyticsData) {
        if (analyticsData != null) {
            this.omnitureDataValue = new Analytics(analyticsData);
        }
    }
}
