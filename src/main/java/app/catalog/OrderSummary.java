/*
 * Gathers an order's id, Customer, date and time strings, code, status, a DeliveryMessage total,
 * wrapped text lines, a note and Flags into one serializable record with no logic.
 */
package app.catalog;

import java.io.Serializable;

import delivery.DeliveryMessage;
import app.model4.Text;
import wrapper.ValueWrapper;

public class OrderSummary implements Serializable {
    public String orderId;

    public Customer customer;

    public String date;

    public String time;

    public String code;

    public String status;

    public DeliveryMessage total;

    public ValueWrapper<Text> lines;

    public String note;

    public Flags flags;
}
