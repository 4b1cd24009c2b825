/*
 * Plain data holder for a title, an end-image string map and a RenderableAction.
 */
package com.flipkart.android.configmodel;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import java.util.Map;

public class TitleImageAction {

    public String title;

    public Map<String, String> endImage;

    public RenderableAction action;
}
