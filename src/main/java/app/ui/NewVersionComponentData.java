/*
 * Extended by CalloutData; holds titles, text, and badge and sharedText as SharedData of String.
 */
package app.ui;

public class NewVersionComponentData extends BaseComponent {
    public String title;
    public String subtitle;
    public SharedData<String> badge;

    public SharedData<String> sharedText;
    public String text;
}
