package app.ui;

public class ButtonData extends BaseComponent {
    public String title;
    public String subtitle;
    public String label;
    public ImageComponent image;
    public String deepLink;
    public String action;
    /**
     * The boxed visible stays null when absent, distinct from an explicit false.
     */
    public Boolean visible;
}
