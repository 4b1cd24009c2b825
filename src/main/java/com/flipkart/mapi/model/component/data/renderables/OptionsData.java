/*
 * Holds three groups of Options, which OptionsDataAdapter fills by setting the fields directly;
 * only regularOptions has a getter.
 */
package com.flipkart.mapi.model.component.data.renderables;

import java.util.List;

/**
 * Model class for renderable : Options
 */

public class OptionsData {

    List<Options> fasterOptions;
    Options primaryOption;
    public List<Options> regularOptions;

    public List<Options> getRegularOptions() {
        return regularOptions;
    }
}
