package com.flipkart.mapi.model.component.data.renderables;

import java.util.List;

/**
 * Model class for renderable : Options
 */

public class OptionsData {

    /**
     * Package-private with no accessors, so only code in this package can set these.
     */
    List<Option> fasterOptions;
    Option primaryOption;
    public List<Option> regularOptions;

    public List<Option> getRegularOptions() {
        return regularOptions;
    }
}
