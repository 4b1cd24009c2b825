/*
 * Carries one order line's display data as public fields and is the base of SelectedOption and
 * OptionGroup, which inherit every field here. Only tags starts as an empty list; the other
 * references default to null and the three booleans to false.
 */
package app.catalog;

import java.util.ArrayList;
import java.util.List;

import app.filter.Sorting;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import app.model4.BaseModel;

public class OrderLine extends BaseModel {
    public String name;

    public String message;

    public String code;

    public String type;

    public Sorting priceInfo;

    public boolean enabled;

    public boolean visible;

    public boolean active;

    public String lineLabel;

    public List<RenderableAction> choices;

    public String lineTitle;

    public String lineSubtitle;

    public String lineStatus;

    public List<String> tags = new ArrayList<>();
}
