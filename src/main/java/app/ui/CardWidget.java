/*
 * Card model assembling wrapped callouts for title and subtitle, an image, lists of wrapped
 * content, two kinds of button, time values and a background color.
 */
package app.ui;

import wrapper.ValueWrapper;
import app.product.model.ProductContentData;
import java.util.List;

public class CardWidget extends BaseComponent {
    public ValueWrapper<CalloutData> title;
    public ImageComponent image;
    public List<ValueWrapper<ProductContentData>> contents;
    public ValueWrapper<CalloutData> primaryCallout;
    public ValueWrapper<CalloutData> secondaryCallout;
    public ValueWrapper<ButtonData> primaryButton;
    /**
     * secondaryButton and richButton wrap DetailedRecord, while primaryButton and button wrap
     * ButtonData.
     */
    public ValueWrapper<DetailedRecord> secondaryButton;
    public Long timestamp;

    public ValueWrapper<CalloutData> subTitle;
    public List<ValueWrapper<ProductContentData>> descriptions;
    public ValueWrapper<ButtonData> button;
    public ValueWrapper<DetailedRecord> richButton;
    public Long expiryTime;
    public String backgroundColor;
}
