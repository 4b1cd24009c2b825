/*
 * UI component with a title and two lists, items and footer; each element is a ValueWrapper around
 * CalloutData.
 */
package app.cart.model;

import app.ui.BaseComponent;
import app.ui.CalloutData;

import java.util.List;

import wrapper.ValueWrapper;

public class ListContainer extends BaseComponent {

    public List<ValueWrapper<CalloutData>> items;
    public List<ValueWrapper<CalloutData>> footer;
    public String title;
}
