// Stands in for the maker's view layout library Proteus (`com.flipkart.android.proteus`), which no registry serves:
// small working replacement of the members the app's parsers and views use.
package com.flipkart.android.proteus;

import android.view.ViewGroup;

import com.flipkart.android.proteus.value.DrawableValue;
import com.flipkart.android.proteus.value.Layout;
import com.flipkart.android.proteus.value.ObjectValue;
import com.flipkart.android.proteus.value.Value;

/**
 * Makes a view from a layout bound to data; the host is told of unknown view types and events, and loads images.
 */
public interface ProteusLayoutInflater {
    ProteusView inflate(Layout layout, ObjectValue data, ViewGroup parent, int dataIndex);

    interface Callback {
        ProteusView onUnknownViewType(ProteusContext context, String type, Layout layout, ObjectValue data, int index);

        void onEvent(String event, Value value, ProteusView view);
    }

    interface ImageLoader {
        void getBitmap(ProteusView view, String url, DrawableValue.AsyncCallback callback);
    }
}
