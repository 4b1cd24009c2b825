/*
 * Denomination option with an int denomination and index, a LayoutBlock, a Theme, and nullable
 * enabled and selected flags.
 */
package app.ui;

import app.model4.Theme;

public class CustomDenominationValue extends BaseComponent {
    public Boolean enabled;
    public int denomination;
    public LayoutBlock layout;

    public Theme data;
    public int denominationAttributeIndex;
    public Boolean selected;
}
