/*
 * Widget tagged PMU_SLIDER_WIDGET holding one integer value, zero until set.
 */
package app.model3;

public class PmuSliderWidget extends WidgetComponent {
    public int value;

    public PmuSliderWidget() {
        super("PMU_SLIDER_WIDGET");
    }
}
