/*
 * Label and value strings; TextEditorData extends it with input limits.
 */
package app.ui;

public class LabelText extends BaseComponent {
    public String label;
    public String value;
}
