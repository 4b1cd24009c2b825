/*
 * Binds Wrapper's value to TimerValue and adds start and end TextStyle fields plus a nullable
 * timestamp.
 */
package app.catalog;

import app.model4.TextStyle;
import app.model4.TimerValue;

public class DetailWrapper extends Wrapper<TimerValue> {
    public TextStyle start;

    public TextStyle end;

    public Long timestamp;
}
