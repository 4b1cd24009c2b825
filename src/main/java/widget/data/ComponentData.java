/*
 * StateKey subclass carrying type, title and subtitle strings plus a RenderableAction.
 */
package widget.data;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import app.session.StateKey;

public class ComponentData extends StateKey {

    public String type;

    public String title;

    public String subtitle;

    public RenderableAction action;

}
