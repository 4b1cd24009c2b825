/*
 * Text labels with an icon name and a wrapped ButtonData2 button.
 */
package app.model4;

import wrapper.ValueWrapper;

public class ButtonText extends BaseModel {
    public String icon;
    public String label;
    public ValueWrapper<ButtonData2> button;

    public String text;
    public String subtext;
}
