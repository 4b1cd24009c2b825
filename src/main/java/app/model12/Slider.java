/*
 * Slider component model whose steps field starts at 5 unless set otherwise.
 */
package app.model12;

import app.ui.BaseComponent;

public class Slider extends BaseComponent {
    public double value;
    public String label;
    public String unit;
    public int steps = 5;
}
