/*
 * StateKey subclass whose only own field is a text string.
 */
package widget.data;

import app.session.StateKey;

public class TextOnlyWidgetData extends StateKey {
    public String text;
}
