// Stands in for the maker's view layout library Proteus (`com.flipkart.android.proteus`), which no registry serves:
// small working replacement of the members the app's parsers and views use.
package com.flipkart.android.proteus;

import com.flipkart.android.proteus.value.ObjectValue;

import android.view.View;

/**
 * A view made by a {@link ViewTypeParser}, with the manager that binds it.
 */
public interface ProteusView {

    interface Manager {
        /** Binds the view to new data. */
        void update(ObjectValue data);
    }

    View getAsView();

    Manager getViewManager();

    void setViewManager(Manager viewManager);
}
