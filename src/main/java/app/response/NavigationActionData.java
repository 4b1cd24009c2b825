package app.response;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import java.io.Serializable;

/**
 * Model read and written by NavigationActionAdapter.
 */
public class NavigationActionData implements Serializable {
    public RenderableAction navigationAction;
}
