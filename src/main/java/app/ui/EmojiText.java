/*
 * Holds text, subtitle and two emoji strings, emoji and emojiUnicode.
 */
package app.ui;

public class EmojiText extends BaseComponent {
    public String text;
    public String emoji;

    public String emojiUnicode;

    public String subtitle;
}
