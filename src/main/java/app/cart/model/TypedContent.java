/*
 * UI component pairing a title string with CalloutState content.
 */
package app.cart.model;

import app.ui.BaseComponent;

import placeholders.CalloutState;

public class TypedContent extends BaseComponent {

    public String title;
    public CalloutState content;
}
