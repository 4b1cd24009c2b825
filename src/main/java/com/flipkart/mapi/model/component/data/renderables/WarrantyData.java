/*
 * Holds the warranty text, what the warranty covers and what it excludes, as three nullable
 * strings beside the type inherited from BaseModel. WarrantyDataAdapter reads and writes these
 * public fields directly and requires type in both directions.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.model4.BaseModel;

/**
 * Model class for renderable : Warranty data
 */
public class WarrantyData extends BaseModel {

    public String warranty;
    public String coveredInWarranty;
    public String notCoveredInWarranty;

    public String getCoveredInWarranty() {
        return coveredInWarranty;
    }

    public String getNotCoveredInWarranty() {
        return notCoveredInWarranty;
    }

    public String getWarranty() {
        return warranty;
    }

    public void setCoveredInWarranty(String coveredInWarranty) {
        this.coveredInWarranty = coveredInWarranty;
    }

    public void setNotCoveredInWarranty(String notCoveredInWarranty) {
        this.notCoveredInWarranty = notCoveredInWarranty;
    }

    public void setWarranty(String warranty) {
        this.warranty = warranty;
    }
}
