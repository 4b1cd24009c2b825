/*
 * Records carrier, tracking number and destination Page, with days and weight as ints that default
 * to zero.
 */
package app.catalog;

import app.model4.BaseModel;
import app.model4.Page;

public class Shipment extends BaseModel {
    public String carrier;

    public String trackingNumber;

    public Page destination;

    public int days;

    public int weight;
}
