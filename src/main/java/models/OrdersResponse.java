package models;

import com.evtelin.pla.models.conversion.Order;

import java.util.List;

/**
 * Model read and written by OrdersResponseTypeAdapter: the orders of a conversion.
 */
public class OrdersResponse {
    public List<Order> orders;
}
