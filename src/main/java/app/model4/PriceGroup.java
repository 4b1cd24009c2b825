package app.model4;

import wrapper.ValueWrapper;

import java.io.Serializable;

/**
 * Serializable group of three price Actions: primary held directly, secondary and tertiary held in
 * wrappers.
 */
public class PriceGroup implements Serializable {

    public Action primary;
    public ValueWrapper<Action> tertiary;
    public ValueWrapper<Action> secondary;

}
