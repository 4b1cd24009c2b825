/*
 * Public fields for a title, subtitle, icon URL, badge, deeplink and RenderableAction, with no
 * logic.
 */
package com.flipkart.android.configmodel;

public class ComponentData {
    public String title;
    public com.flipkart.mapi.model.component.data.renderables.RenderableAction action;
    public String subtitle;
    public String iconUrl;
    public String badge;
    public String deeplink;
}
