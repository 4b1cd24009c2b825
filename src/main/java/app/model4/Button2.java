/*
 * ButtonData subclass adding a title, wrapped left and right icons, an info string, and the
 * wrapped Page links tncUrl and iosTnCUrl.
 */
package app.model4;

import wrapper.ValueWrapper;

public class Button2 extends ButtonData {
    public String title;
    public ValueWrapper<Page> leftIcon;
    public ValueWrapper<Page> rightIcon;

    public String arInfo;
    public ValueWrapper<Page> tncUrl;
    public ValueWrapper<Page> iosTnCUrl;
}
