/*
 * Checked exception with only a message, visible within this package.
 */
package com.flipkart.ultra.container.v2.ui.helper;

class UltraSSLException extends Exception {
    public UltraSSLException(String message) {
        super(message);
    }
}
