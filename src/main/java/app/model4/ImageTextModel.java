package app.model4;

/**
 * Image and plain text, plus an optional action.
 */
public class ImageTextModel extends BaseModel {
    public Page image;
    public String text;
    public Action action;

    public String position;
}
