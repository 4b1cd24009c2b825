/*
 * An enabled flag, false by default, paired with a CountData option.
 */
package app.catalog;

import app.model4.BaseModel;
import app.model4.CountData;

public class Toggle extends BaseModel {
    public boolean enabled;

    public CountData option;
}
