/*
 * Title, subtitle, label and iconUrl strings as one component.
 */
package app.ui;

public class SimpleTitle extends BaseComponent {
    public String title;
    public String subtitle;
    public String label;
    public String iconUrl;
}
