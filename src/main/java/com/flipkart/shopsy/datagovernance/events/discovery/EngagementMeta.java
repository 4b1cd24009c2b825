package com.flipkart.shopsy.datagovernance.events.discovery;

/**
 *  type of objects related to build content engagement meta
 */
public class EngagementMeta {
}
