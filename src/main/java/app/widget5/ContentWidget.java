/*
 * Text component with main text, a list of lines and a caption.
 */
package app.widget5;

import app.ui.BaseComponent;

import java.util.List;

public class ContentWidget extends BaseComponent {
    public String text;
    public List<String> lines;
    public String caption;
}
