/*
 * UI component extending BaseComponent that holds two plain strings, a state and a text, each read
 * and written through a matching getter and setter.
 */
package app.product.widget;

import app.ui.BaseComponent;

public class TextStateWidget extends BaseComponent {
    public String state;
    public String text;

    public TextStateWidget() {
    }

    public String getState() {
        return state;
    }

    public String getText() {
        return text;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setText(String text) {
        this.text = text;
    }
}
