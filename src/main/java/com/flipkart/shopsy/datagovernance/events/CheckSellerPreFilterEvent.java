/*
 * Declares an empty class that carries no data or behavior of its own.
 */
package com.flipkart.shopsy.datagovernance.events;

public class CheckSellerPreFilterEvent {

}
