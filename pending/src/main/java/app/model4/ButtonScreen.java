/*
 * Screen model that adds one toggle button, held in a ValueWrapper, to the fields ScreenBase
 * already carries.
 */
package app.model4;

import app.screen.ScreenBase;

import wrapper.ValueWrapper;

public class ButtonScreen extends ScreenBase {
    public ValueWrapper<ToggleButtonData> button;
}
