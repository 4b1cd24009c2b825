package model;

import java.io.Serializable;

/**
 * The status of an order detail; its callers use no members.
 */
public class OrderStatus implements Serializable {
}
