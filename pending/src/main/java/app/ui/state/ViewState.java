/*
 * Serializable state for one view: visibility and enabled flags, title and subtitle text, and its
 * style and layout objects.
 */
package app.ui.state;

import styles.ViewLayout;
import styles.ViewStyle;

import java.io.Serializable;

public class ViewState implements Serializable {
    public boolean visible;
    public boolean enabled;
    public String title;
    public String subtitle;
    public ViewStyle style;
    public ViewLayout layout;
}
