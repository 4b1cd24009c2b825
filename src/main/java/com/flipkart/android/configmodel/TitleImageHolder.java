/*
 * Wraps a single TitleImageAction in a public field.
 */
package com.flipkart.android.configmodel;

public class TitleImageHolder {
    public TitleImageAction titleImageAction;
}
