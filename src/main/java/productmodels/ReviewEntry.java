/*
 * Serializable review entry holding a date string, an author both bare and wrapped, text, two icon
 * actions, a renderable action and a component tracking state.
 */
package productmodels;

import java.io.Serializable;

import app.model4.Action;

import app.catalog.ItemCollection;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import wrapper.ValueWrapper;

import app.model3.ComponentState;

public class ReviewEntry implements Serializable {

    public String date;
    public ItemCollection author;
    public ValueWrapper<ItemCollection> authorNode;
    public String text;
    public Action icon;
    public Action secondaryIcon;
    public RenderableAction action;
    public ComponentState tracking;
}
