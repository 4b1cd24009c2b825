/*
 * Label that adds a label string and a message to the inherited text.
 */
package app.label;

public class LabelWidget extends LabelBase {
    public String label;

    public String message;
}
