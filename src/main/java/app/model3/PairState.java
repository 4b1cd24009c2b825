/*
 * Serializable pair of ImageTextBlock values.
 */
package app.model3;

import java.io.Serializable;

import app.model4.ImageTextBlock;

public class PairState implements Serializable {
    public ImageTextBlock first;
    public ImageTextBlock second;
}
