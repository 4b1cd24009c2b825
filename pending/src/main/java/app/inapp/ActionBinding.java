/*
 * Holds an ActionSpec together with the WidgetBase it applies to; both references are fixed once
 * in the constructor.
 */
package app.inapp;

import app.widget.ActionSpec;

public class ActionBinding {
    public final ActionSpec source;
    public final WidgetBase target;

    public ActionBinding(ActionSpec source, WidgetBase target) {
        this.source = source;
        this.target = target;
    }
}
