/*
 * Adds a chosen value, hint, unit and two actions to the inherited OrderLine fields; required
 * defaults to false when unset.
 */
package app.catalog;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

public class SelectedOption extends OrderLine {
    public String value;

    public String hint;

    public String unit;

    public RenderableAction choice;

    public boolean required;

    public RenderableAction fallback;
}
