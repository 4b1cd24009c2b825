// Stands in for the maker's view layout library Proteus (`com.flipkart.android.proteus`), which no registry serves:
// small working replacement of the members the app's parsers and views use.
package com.flipkart.android.proteus;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The context Proteus views are made in.
 */
public class ProteusContext extends ContextWrapper {

    public ProteusContext(Context base) {
        super(base);
    }
}
