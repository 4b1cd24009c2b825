/*
 * Holds a popup's label and its list of sponsored-ad widget items; the list is declared as
 * ArrayList rather than List.
 */
package app.response;

import app.catalog.SponsoredAd;
import app.model4.Label;
import com.flipkart.mapi.model.component.data.WidgetItem;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model read and written by PopupAdapter.
 */
public class PopupData implements Serializable {
    public ArrayList<WidgetItem<SponsoredAd>> renderableComponents;
    public Label popup;
}
