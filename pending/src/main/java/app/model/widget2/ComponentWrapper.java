package app.model.widget2;

import Vf.l_2;

/**
 * Holder with a single public component field that is set and read directly.
 */
public class ComponentWrapper {
    public l_2 component;
}
