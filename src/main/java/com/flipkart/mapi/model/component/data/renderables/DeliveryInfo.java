/*
 * Mutable holder for delivery speed, date and charge, all nullable references.
 */
package com.flipkart.mapi.model.component.data.renderables;

import java.util.Date;

public class DeliveryInfo {
//CHECKSTYLE:OFF
    public String speed;
    public Date deliveryDate;
    public Price deliveryCharge;
//CHECKSTYLE:ON
}
