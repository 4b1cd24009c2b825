package pulldown;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model read and written by ActionsTypeAdapter.
 */
public class Actions implements Serializable {
    public ArrayList<CtaAction> actions;
}
