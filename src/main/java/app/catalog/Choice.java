/*
 * Holds one Action in selectedOption and a wrapped Action under alternatives.
 */
package app.catalog;

import app.model4.Action;
import app.model4.BaseModel;
import wrapper.ValueWrapper;

public class Choice extends BaseModel {
    public Action selectedOption;

    public ValueWrapper<Action> alternatives;
}
