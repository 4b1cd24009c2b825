package app.catalog;

import app.model.common.WidgetAction;

/**
 * Adds value and choice fields on top of everything OrderLine declares.
 */
public class SelectedOption extends OrderLine {
    public String value;

    public String hint;

    public String unit;

    public WidgetAction choice;

    public boolean required;

    public WidgetAction fallback;
}
