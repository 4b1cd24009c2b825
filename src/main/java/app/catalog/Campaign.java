/*
 * Describes a campaign by name and code and links page info, wrapped Detail and Shipment values, a
 * Schedule and a ProductPayload.
 */
package app.catalog;

import app.model4.BaseModel;
import app.model4.Page;
import payloads.ProductPayload;
import wrapper.ValueWrapper;

public class Campaign extends BaseModel {
    public String name;

    public String code;

    public Page info;

    public ValueWrapper<Detail> details;

    public ValueWrapper<Shipment> shipments;

    public Schedule schedule;

    public ProductPayload geo;
}
