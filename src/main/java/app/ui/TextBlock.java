/*
 * Title, subtitle and caption strings as one component.
 */
package app.ui;

public class TextBlock extends BaseComponent {
    public String title;
    public String subtitle;
    public String caption;
}
