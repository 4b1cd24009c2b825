/*
 * Reports ad-attributed purchases for one user account. It is not tied to a single ad response, so
 * responseId is null.
 */
package com.evtelin.pla.models.events;

import com.google.gson.annotations.SerializedName;

import com.evtelin.pla.models.conversion.Order;

import java.util.List;

import com.flipkart.shopsy.utils.HashUtils;

public class ConversionEvent extends AdEvent {

	@SerializedName("event")
	private final String eventName = "adConversion";
	@SerializedName("userAccId")
	private String userAccountId;
	@SerializedName("orders")
	private List<Order> orders;
	
	public ConversionEvent(String userAccountId, List<Order> orders) {
		// A null responseId skips any listing data. AdEvent still stamps the time and device info.
		super(null);
		this.userAccountId = userAccountId;
		this.orders = orders;
		// Concatenates the account id with the list's hashCode, so equal order lists for one
		// account give the same id. For example, "u1" with hashCode 42 hashes "u142". A null
		// account id becomes "null".
		this.setId(HashUtils.md5(userAccountId+orders.hashCode()));
	}

	public List<Order> getOrders() {
		return orders;
	}

	public String getUserAccountId() {
		return userAccountId;
	}
	
	public void setOrders(List<Order> orders) {
		this.orders = orders;
	}

	public void setUserAccountId(String userAccountId) {
		this.userAccountId = userAccountId;
	}
}
