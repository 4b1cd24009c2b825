/*
 * Contract for revealing a component that starts out hidden.
 */
package com.flipkart.shopsy.newmultiwidget.dialog;

public interface Appearable {
    void appear();
}
