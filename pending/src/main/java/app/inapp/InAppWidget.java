/*
 * Adds a view type, an InAppComponent and a list of Action2 entries to the id kept by WidgetBase.
 * Value equality covers only these three added fields. As a result, two widgets with different
 * widgetId values but the same content compare equal and hash alike, while toString still prints
 * the id.
 */
package app.inapp;

import app.widget.ViewType;
import app.action.Action2;

import java.util.List;
import java.util.Objects;

public class InAppWidget extends WidgetBase {
    public final ViewType viewType;
    public final InAppComponent component;
    public final List<Action2> actions;

    public InAppWidget(int widgetId, ViewType viewType, InAppComponent component, List<Action2> actions) {
        super(widgetId);
        this.viewType = viewType;
        this.component = component;
        this.actions = actions;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, so a subclass instance never compares equal.
        if (obj == null || InAppWidget.class != obj.getClass()) {
            return false;
        }
        InAppWidget that = (InAppWidget) obj;
        // viewType is compared by reference with !=.
        if (viewType != that.viewType) {
            return false;
        }
        // component is dereferenced directly, so it must be non-null on this instance;
        // InAppComponent as shown does not override equals, so this is a reference comparison.
        if (!component.equals(that.component)) {
            return false;
        }
        return actions != null ? actions.equals(that.actions) : that.actions == null;
    }

    @Override
    public int hashCode() {
        // widgetId is left out here, in step with equals.
        return Objects.hash(viewType, component, actions);
    }

    @Override
    public String toString() {
        return "InAppWidget{" +
                "viewType=" + viewType +
                ", component=" + component +
                ", actions=" + actions +
                ", id=" + widgetId +
                '}';
    }
}
