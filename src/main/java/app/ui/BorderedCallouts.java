/*
 * Combines a list of BorderStyle entries with start and end CalloutData and an Animation2.
 */
package app.ui;

import animation.Animation2;
import java.util.List;

public class BorderedCallouts extends BaseComponent {
    public List<BorderStyle> borders;
    public CalloutData startCallout;
    public CalloutData endCallout;
    public Animation2 animation;
}
