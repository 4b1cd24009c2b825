/*
 * Card group with heading and title strings and two lists of GenericResponse items.
 */
package app.ui;

import app.cart.model.GenericResponse;
import java.util.List;

public class ContentCards extends BaseComponent {
    public String heading;
    public List<GenericResponse> items;

    public List<GenericResponse> contentCards;
    public String title;
}
