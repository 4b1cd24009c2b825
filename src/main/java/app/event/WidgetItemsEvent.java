/*
 * Event carrying a title and a list of widget items over BaseComponent; the constructor stores the
 * caller's list reference, so later changes the caller makes to that list show through here.
 */
package app.event;

import app.ui.BaseComponent;

import com.flipkart.mapi.model.component.data.WidgetItem;

import java.util.ArrayList;

public class WidgetItemsEvent {

    public ArrayList<WidgetItem<BaseComponent>> getWidgetItems() {
        return widgetItems;
    }

    public ArrayList<WidgetItem<BaseComponent>> widgetItems;
    public String title;

    public WidgetItemsEvent(String title, ArrayList<WidgetItem<BaseComponent>> items) {
        this.title = title;
        this.widgetItems = items;
    }

}
