/*
 * Pairs an ImageComponent with a Double value that stays null when unset.
 */
package app.ui;

public class NumericValueComponent extends BaseComponent {
    public ImageComponent image;
    public Double value;
}
