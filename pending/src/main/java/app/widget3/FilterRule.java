package app.widget3;

import Mg.c_2;

/**
 * fixed reads false when unset; action and value are Lg types and may be null.
 */
public class FilterRule {
    @c_2("fixed")
    public boolean fixed;
    @c_2("action")
    public Lg.o_2 action;
    @c_2("value")
    public Lg.o_2 value;

    public Lg.o_2 getAction() {
        return this.action;
    }

    public Lg.o_2 getValue() {
        return this.value;
    }

    public boolean isFixed() {
        return this.fixed;
    }
}
