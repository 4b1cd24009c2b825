/*
 * Adds a callout, tooltip, enabled flag, boxed count and iconUrl to ButtonData.
 */
package app.ui;

public class ButtonWithCallout extends ButtonData {
    public CalloutData callout;
    public String tooltip;
    public boolean enabled;
    public Integer count;
    public String iconUrl;
}
