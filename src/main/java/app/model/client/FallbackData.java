/*
 * BaseComponent variant adding a title and a link; ClientPayload holds one as its fallback.
 */
package app.model.client;

import app.ui.BaseComponent;

public class FallbackData extends BaseComponent {

    public String title;
    public String link;
}
