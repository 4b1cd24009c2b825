/*
 * Button with action and title Actions and an image Page.
 */
package app.model4;

public class RichTextActionButton extends BaseModel {

    public Action action;
    public Page image;

    public Action title;
}
