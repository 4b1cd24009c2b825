/*
 * String constants naming the four component types: product card, text, product details and
 * button.
 */
package com.flipkart.chat.ui.builder.ui.input.model;

public class WidgetComponentType {

    public static final String PRODUCT_CARD = "productCard";
    public static final String TEXT = "text";
    public static final String PRODUCT_DETAILS = "productDetails";
    public static final String BUTTON = "button";
}
