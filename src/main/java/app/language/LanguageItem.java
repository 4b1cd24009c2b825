package app.language;

import app.ui.BaseComponent;

/**
 * One row of the language list widget: the language's label and the url of its icon.
 */
public class LanguageItem extends BaseComponent {
    public String label;
    public String imageUrl;
}
