/*
 * Base model pairing an Action with an image Page; Callout extends it.
 */
package app.model4;

public class ActionBase extends BaseModel {
    public Action action;
    public Page image;
}
