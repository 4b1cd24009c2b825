/*
 * Holds one list of strings, filled from the collapsedToolBarScreens JSON key.
 */
package com.flipkart.android.configmodel;

import java.util.ArrayList;

public class CollapsedToolbarConfig {
    public ArrayList<String> collapsedToolbarScreens;

}
