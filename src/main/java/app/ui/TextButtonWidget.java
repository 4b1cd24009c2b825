/*
 * Text fields around one wrapped ButtonData.
 */
package app.ui;

import wrapper.ValueWrapper;

public class TextButtonWidget extends BaseComponent {
    public String title;
    public String subtitle;
    public ValueWrapper<ButtonData> button;

    public String subtext;
    public String text;
}
