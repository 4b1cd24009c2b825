package lockinaction;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import java.io.Serializable;

/**
 * Model read and written by LockinActionTypeAdapter.
 */
public class LockinAction implements Serializable {
    public String type;
    public RenderableAction landingPageAction;
}
