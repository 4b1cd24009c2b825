/*
 * Adds hint, label and caption strings to the StateKey base class.
 */
package content.item;

import app.session.StateKey;

public class TextItem extends StateKey {

    public String hint;
    public String label;
    public String caption;
}
