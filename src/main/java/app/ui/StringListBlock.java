/*
 * Titled list of string options.
 */
package app.ui;

import java.util.List;

public class StringListBlock extends BaseComponent {
    public String title;
    public List<String> options;
}
