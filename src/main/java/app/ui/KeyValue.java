/*
 * Key and value strings plus an ImageComponent icon.
 */
package app.ui;

public class KeyValue extends BaseComponent {
    public String key;
    public String value;
    public ImageComponent icon;
}
