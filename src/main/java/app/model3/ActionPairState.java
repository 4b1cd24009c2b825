/*
 * Serializable holder for three ActionValue slots plus an enabled flag.
 */
package app.model3;

import java.io.Serializable;

import app.model4.ActionValue;

public class ActionPairState implements Serializable {
    public ActionValue primary;
    public ActionValue secondary;
    public ActionValue tertiary;
    public boolean enabled;
}
