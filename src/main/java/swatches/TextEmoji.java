package swatches;

import java.io.Serializable;

/**
 * Model read and written by TextEmojiAdapter.
 */
public class TextEmoji implements Serializable {
    public String key;
    public String text;
    public String emoji;
}
