/*
 * Widget component holding a titled list of wrapped profile data items plus a query string.
 */
package app.widget3;

import wrapper.ValueWrapper;

import app.network.model.ProfileData;
import app.ui.BaseComponent;

import java.util.List;

public class WidgetData2 extends BaseComponent {
    public List<ValueWrapper<ProfileData>> items;
    public String title;
    public String query;
}
