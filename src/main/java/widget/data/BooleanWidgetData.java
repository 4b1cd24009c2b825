/*
 * StateKey subclass carrying an enabled flag and a message string.
 */
package widget.data;

import app.session.StateKey;

public class BooleanWidgetData extends StateKey {

    public boolean enabled;

    public String message;

}
