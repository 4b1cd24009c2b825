/*
 * Plain data holder for one call-to-action button: its RenderableAction, icon, title, omniture
 * string, id and whether it dismisses on click. Every field is public and also has a getter and
 * setter, so both forms read and write the same value.
 */
package app.cta;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

public class CtaButton {
    public RenderableAction action;
    public String icon;
    public String title;
    public String omniture;
    /**
     * Starts true, so a button built without calling the setter reports isDoDismissOnClick() as
     * true.
     */
    public boolean doDismissOnClick = true;
    public String ctaId;

    public RenderableAction getAction() {
        return action;
    }

    public void setAction(RenderableAction action) {
        this.action = action;
    }

    public String getCtaId() {
        return ctaId;
    }

    public void setCtaId(String ctaId) {
        this.ctaId = ctaId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getOmniture() {
        return omniture;
    }

    public void setOmniture(String omniture) {
        this.omniture = omniture;
    }

    public boolean isDoDismissOnClick() {
        return doDismissOnClick;
    }

    public void setDoDismissOnClick(boolean doDismissOnClick) {
        this.doDismissOnClick = doDismissOnClick;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
