package app.model17;

import app.ui.BaseComponent;

/**
 * UI component carrying a title and a payload, the content value its type names (the post
 * bodies are models of both entity roots).
 */
public class ValueModel extends BaseComponent {

    public String title;

    public Object payload;
}
