/*
 * ButtonData subclass that adds two independent Action fields, action and richText.
 */
package app.model4;

public class ActionData extends ButtonData {
    public Action action;

    public Action richText;
}
