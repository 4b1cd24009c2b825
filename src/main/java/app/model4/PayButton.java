/*
 * Pay button with a url, Text lines and a background color.
 */
package app.model4;

public class PayButton extends BaseModel {
    public String payUrl;
    /**
     * Set by the implicit constructor, so a new instance holds this label until it is overwritten.
     */
    public String payLabel = "PAY NOW";
    public Text primary;
    public Text secondary;

    public Text titleValue;
    public Text subTitleValue;
    public String buttonBgColor;
}
