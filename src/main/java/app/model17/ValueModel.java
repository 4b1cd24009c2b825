package app.model17;

import app.cart.model.BaseEntity;
import app.ui.BaseComponent;

/**
 * UI component carrying a title and a BaseEntity payload.
 */
public class ValueModel extends BaseComponent {

    public String title;

    public BaseEntity payload;
}
