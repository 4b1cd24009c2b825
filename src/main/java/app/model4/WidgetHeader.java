/*
 * Widget header data: collapse and visibility flags, headings and Text titles, images, an item
 * list, cards, a timer, wrapped action and button entries, tags, animation and action button
 * settings. Defaults mix primitives, boxed values and explicit initializers, so what an unset
 * field holds differs from field to field.
 */
package app.model4;

import app.document.ItemList;

import app.cart.model.TextPair;

import wrapper.ValueWrapper;

import java.util.List;
import model.AnimationData;

public class WidgetHeader extends BaseModel {

    public Boolean collapsed;
    public Boolean expanded;
    /**
     * flagA and flagB start at FALSE rather than null, unlike the other boxed flags, so unboxing
     * them on a new instance does not throw.
     */
    public Boolean flagA = Boolean.FALSE;
    public Boolean flagB = Boolean.FALSE;
    /**
     * visible starts true, while the other primitive booleans, such as showHeader and
     * showActionButton, default to false.
     */
    public boolean visible = true;
    @Deprecated
    public boolean legacyFlag;
    @Deprecated
    public String legacyLabel;
    public String heading;
    public String caption;
    public String footnote;
    public String subheading;
    public Page image;
    public Text title;
    public Text subtitle;
    public ItemList list;
    public Card card;
    public TimerValue timer;
    public ValueWrapper<ActionData> action;
    public ValueWrapper<ButtonData2> button;
    public ValueWrapper<RichTextActionButton> richAction;
    public List<TextPair> tags;
    public Page banner;
    public Page background;

    public Page referenceImage;
    public Text subTitle;
    public Boolean collapsible;
    public ValueWrapper<ButtonData2> actionButton;
    public ValueWrapper<RichTextActionButton> richTextAndImageActionButton;
    public boolean showActionButton;
    public String actionButtonText;
    public Boolean actionButtonArrowEnable;
    public Boolean actionButtonEnable;
    public String actionButtonTextValue;
    public String actionButtonChevronImageUrl;
    public String viewAllImageUrl;
    public String headerViewType;
    public boolean showHeader;
    public Card headerDetails;
    public ValueWrapper<AnimationData> animation;
    public ValueWrapper<ActionData> chevronButton;
    public ItemList abbSubHeader;
}
