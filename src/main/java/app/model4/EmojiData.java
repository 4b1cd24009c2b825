/*
 * Emoji name, code, text and unicode strings.
 */
package app.model4;

public class EmojiData extends BaseModel {
    public String name;
    public String code;

    public String text;
    public String emojiUnicode;
}
