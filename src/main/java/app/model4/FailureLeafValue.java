/*
 * Failure display data: a title, a message, reason text, an icon and an image.
 */
package app.model4;

public class FailureLeafValue extends BaseModel {
    public String title;
    public String message;
    public Page icon;

    public Page image;
    public String failureReason;
}
