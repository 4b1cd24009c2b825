/*
 * BaseComponent holding an int start and end, with no ordering enforced between them.
 */
package app.metrics2;

import app.ui.BaseComponent;

public class Interval extends BaseComponent {

    public int start;

    public int end;

}
