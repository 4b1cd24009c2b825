package com.flipkart.mapi.model.component.data.renderables;

import com.flipkart.mapi.model.component.data.WidgetData;

import app.model4.AnnouncementValue;
import app.model4.Text;

/**
 * Four independent sections of product details, each of which may be null. warrantyData is a raw
 * WidgetData, so its content type is not fixed here, unlike the announcement and description
 * sections.
 */
public class ProductDetailsData {
    public WidgetData<AnnouncementValue> announcementData;
    public WidgetData<Text> descriptionData;
    public KeyFeatureSpecData detailsTabKeySpecData;
    public WidgetData warrantyData;

    public WidgetData<AnnouncementValue> getAnnouncementData() {
        return announcementData;
    }

    public WidgetData<Text> getDescriptionData() {
        return descriptionData;
    }

    public KeyFeatureSpecData getDetailsTabKeySpecData() {
        return detailsTabKeySpecData;
    }

    public WidgetData getWarrantyData() {
        return warrantyData;
    }

    public void setAnnouncementData(WidgetData<AnnouncementValue> announcementData) {
        this.announcementData = announcementData;
    }

    public void setDescriptionData(WidgetData<Text> descriptionData) {
        this.descriptionData = descriptionData;
    }

    public void setDetailsTabKeySpecData(KeyFeatureSpecData detailsTabKeySpecData) {
        this.detailsTabKeySpecData = detailsTabKeySpecData;
    }

    public void setWarrantyData(WidgetData warrantyData) {
        this.warrantyData = warrantyData;
    }
}
