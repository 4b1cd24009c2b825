/*
 * Screen layout entity: title, subtitle, badge, image URL and deeplink strings, tag and category
 * lists, a colour string, two wrapped image CTAs, three callout slots for the left icon, right
 * icon and right action, and a wrapped page banner.
 */
package app.model.widget;

import wrapper.ValueWrapper;

import app.model8.BaseEntity;
import app.ui.CalloutData;
import app.ui.ImageComponent;
import app.widget5.ImageWidget;

import java.util.List;

public class ScreenLayout extends BaseEntity {
    public String title;
    public String subtitle;
    public String badge;
    public String imageUrl;
    public String deeplink;

    public List<String> tags;
    public List<String> categories;
    public String color;

    public ValueWrapper<ImageComponent> primaryCta;
    public ValueWrapper<ImageComponent> secondaryCta;

    public CalloutData leftIcon;
    public CalloutData rightIcon;
    public CalloutData rightAction;

    public ValueWrapper<ImageWidget> pageBanner;
}
