/*
 * Serializable section made of a PopupData title, an ArrayList of WidgetItem entries typed to
 * ProductExtendedWidget, and NavigationData.
 */
package app.response;

import app.cart.model.NavigationData;
import app.ui.PopupData;
import app.product.model.ProductExtendedWidget;
import com.flipkart.mapi.model.component.data.WidgetItem;

import java.io.Serializable;
import java.util.ArrayList;

public class Section implements Serializable {

    public PopupData title;

    public ArrayList<WidgetItem<ProductExtendedWidget>> items;

    public NavigationData data;

}
