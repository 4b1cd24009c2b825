/*
 * Holds a list of CtaButton entries, reachable through the public field or through the getter and
 * setter.
 */
package app.cta;

import java.util.ArrayList;

public class CtaActionList {
    public ArrayList<CtaButton> actions;

    public ArrayList<CtaButton> getActions() {
        return actions;
    }

    public void setActions(ArrayList<CtaButton> actions) {
        this.actions = actions;
    }
}
