package com.flipkart.shopsy.sync;

/**
 * Kinds of resource a ResourceManager can serve; each value forms part of a registry key.
 */
public enum ResourceType {
    MESSAGE,
    DRAWABLE,
    WEB
}
