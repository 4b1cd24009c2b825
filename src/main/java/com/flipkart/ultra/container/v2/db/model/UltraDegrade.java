/*
 * Carries a degraded flag and a message, both set by the constructor and left public and mutable.
 */
package com.flipkart.ultra.container.v2.db.model;

public class UltraDegrade {
    public boolean isDegraded;
    public String message;

    public UltraDegrade(boolean isDegraded, String message) {
        this.isDegraded = isDegraded;
        this.message = message;
    }
}
