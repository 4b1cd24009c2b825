/*
 * LabelText plus Integer length and value bounds, inputType and placeholder text.
 */
package app.ui;

public class TextEditorData extends LabelText {
    public Integer minLength;
    public Integer maxLength;

    public String inputType;
    public String placeHolderText;
    public Integer min;
    public Integer max;
}
