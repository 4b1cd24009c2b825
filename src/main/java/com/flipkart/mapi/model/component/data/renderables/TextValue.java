/*
 * Wraps a single text string, exposed through a getter and setter.
 */
package com.flipkart.mapi.model.component.data.renderables;

public class TextValue {
    public String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
