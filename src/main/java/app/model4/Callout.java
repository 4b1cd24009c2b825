/*
 * ActionBase subclass adding a message, a callout Action, an icon and a text type.
 */
package app.model4;

public class Callout extends ActionBase {
    public String message;

    public Action callout;
    public Page icon;
    public String textType;
}
