/*
 * Widget model extending BaseWidget that carries a label and a Spacing value.
 */
package widget.detail;

import app.ui.state.Spacing;

import model.BaseWidget;

public class ItemDetail extends BaseWidget {
    public String label;

    public Spacing info;
}
