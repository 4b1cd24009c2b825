/*
 * Pairs a page's header view state with its full screen settings and a free-form extras map.
 */
package app.ui.state;

import app.legacy.markers.SerializableMarker;

import java.util.Map;

public class PageState extends SerializableMarker {
    public ViewState header;
    public FullState screenState;

    public Map<String, Object> extras;
}
