/*
 * Buy button model with a url, Text lines and a background color.
 */
package app.model4;

public class BuyButton extends BaseModel {
    /**
     * Set by the implicit constructor, so a new instance holds this label until it is overwritten.
     */
    public String buyLabel = "BUY NOW";
    public String url;
    public Text primary;
    public Text secondary;

    public Text titleValue;
    public Text subTitleValue;
    public String buttonBgColor;
}
