/*
 * Carries an alert dialog's title, confirmation text, product list, two buttons and an image.
 */
package widget;

import app.model4.ButtonData2;
import app.model4.FailureLeafValue;
import app.model4.Page;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by AlertDialogDataTypeAdapter.
 */
public class AlertDialogData implements Serializable {
    public String title;
    public String preActionConfirmationText;
    public List<FailureLeafValue> products;
    /**
     * Each button is a ValueWrapper, so it brings its own tap action, tracking and render type
     * along with the button data.
     */
    public ValueWrapper<ButtonData2> positiveButton;
    public ValueWrapper<ButtonData2> negativeButton;
    public Page alertViewImage;
}
