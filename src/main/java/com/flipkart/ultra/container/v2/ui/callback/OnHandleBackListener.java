/*
 * Back-press hook returning a boolean chosen by the implementer.
 */
package com.flipkart.ultra.container.v2.ui.callback;

public interface OnHandleBackListener {
    boolean handleBackPress();
}
