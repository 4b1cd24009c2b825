/*
 * Holds delivery choices: a regular list and a faster list of DeliveryInfo2 plus one primary
 * option. Only the regular list has a public field and getter; the other two are package-private.
 */
package com.flipkart.mapi.model.component.data.renderables;

import java.util.List;

public class Options {

    public List<DeliveryInfo2> regularOptions;
    List<DeliveryInfo2> fasterOptions;
    DeliveryInfo2 primaryOption;

    public List<DeliveryInfo2> getRegularOptions() {
        return regularOptions;
    }
}
