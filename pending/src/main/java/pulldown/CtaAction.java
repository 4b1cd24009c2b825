package pulldown;

import com.flipkart.mapi.model.component.data.renderables.ComponentAction;
import java.io.Serializable;

/**
 * Model read and written by CtaTypeAdapter.
 */
public class CtaAction implements Serializable {
    public ComponentAction action;
    public String omniture;
    public boolean doDismissOnClick;
    public String icon;
    public String ctaId;
    public String title;
}
