/*
 * Serializable entry pairing a key with an ImageComponent detail and a nullable Integer score.
 */
package app.model.checkout;

import app.ui.ImageComponent;

import java.io.Serializable;

public class ScoreEntry implements Serializable {
    public String key;
    public ImageComponent detail;
    public Integer score;
}
