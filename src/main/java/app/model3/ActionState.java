/*
 * Serializable holder for two ActionValue slots and an ImageTextBlock.
 */
package app.model3;

import java.io.Serializable;

import app.model4.ActionValue;
import app.model4.ImageTextBlock;

public class ActionState implements Serializable {
    public ActionValue primary;
    public ActionValue secondary;
    public ImageTextBlock tracking;
}
