/*
 * Serializable pair of a message string and a list of BaseSection items.
 */
package model.checkout;

import app.model8.BaseSection;

import java.io.Serializable;
import java.util.List;

public class CheckoutInfo implements Serializable {

    public String message;
    public List<BaseSection> items;

}
