/*
 * Plain holder for a title, a string-to-string end image map and a ComponentAction, with no
 * defaults.
 */
package com.flipkart.android.configmodel;

import com.flipkart.mapi.model.component.data.renderables.ComponentAction;

import java.util.Map;

public class TitledAction {
    public String title;
    public Map<String, String> endImage;
    public ComponentAction action;
}
