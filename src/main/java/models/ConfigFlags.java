/*
 * Public-field component with four boolean flags (visible, enabled, expandable, selected) and a
 * label string.
 */
package models;

import app.ui.BaseComponent;

public class ConfigFlags extends BaseComponent {

    public boolean visible;

    public boolean enabled;

    public boolean expandable;

    public String label;

    public boolean selected;
}
