package app.model12;

import app.ui.SelectableItem2;

/**
 * Adds only a text field on top of SelectableItem2.
 */
public class Label extends SelectableItem2 {
    public String text;
}
