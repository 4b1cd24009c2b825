/*
 * Holds placeholder text and colors with setters that return this for chaining. The defaults are
 * white text on a blue background, and text stays null until setText is called. No setter checks
 * its argument.
 */
package com.flipkart.circularImageView;

import android.graphics.Color;

/**
 * Configuration for the placeholder behaviour.
 * Allows users to set text and its color.
 */
    public class PlaceholderTextConfig {
    private String text;
    private int textColor = Color.WHITE;
    private int backgroundColor = Color.BLUE;

    public PlaceholderTextConfig() {

    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public PlaceholderTextConfig setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public PlaceholderTextConfig setText(String text) {
        this.text = text;
        return this;
    }

    public PlaceholderTextConfig setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }
}
