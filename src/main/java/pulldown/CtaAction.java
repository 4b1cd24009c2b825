/*
 * One call-to-action: its action, title, icon, id and omniture string.
 */
package pulldown;

import app.model.catalog.ComponentAction;
import java.io.Serializable;

/**
 * Model read and written by CtaTypeAdapter.
 */
public class CtaAction implements Serializable {
    public ComponentAction action;
    public String omniture;
    /**
     * Primitive, so it defaults to false when unset.
     */
    public boolean doDismissOnClick;
    public String icon;
    public String ctaId;
    public String title;
}
