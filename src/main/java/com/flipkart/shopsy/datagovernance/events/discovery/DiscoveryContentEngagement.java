/*
 * Engagement event named "DCE" for a content item. It records which interaction took place as an
 * int code from INTERACTION_TYPE, along with the widget, tab and parent impression ids. The view
 * id and an optional EngagementMeta subtype with extra detail are also stored. Every field except
 * engagementMeta is final and set only by the constructor.
 */
package com.flipkart.shopsy.datagovernance.events.discovery;

import com.google.gson.annotations.SerializedName;

import com.flipkart.shopsy.datagovernance.ImpressionInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DiscoveryContentEngagement extends DiscoveryEvent {

    @SerializedName("ct")
    private final String contentType;
    @SerializedName("piid")
    private final String parentImpressionId;
    @SerializedName("pbiid")
    private final String parentBaseImpressionId;
    @SerializedName("pubi")
    private final String parentUseBaseImpression;
    @SerializedName("uvi")
    private final Integer uniqueViewId;
    /**
     * A plain int that INTERACTION_TYPE does not constrain, so the constructor accepts any value,
     * including codes the annotation does not list.
     */
    @SerializedName("ty")
    private final int interactionType;
    /**
     * The declared type is the empty EngagementMeta base, so this holds a subtype such as
     * VideoEngagementMeta or QuestionnaireEngagementMeta, or null.
     */
    @SerializedName("m")
    private EngagementMeta engagementMeta;


    /**
     * An annotation kept only in source that serves as a container for int constants. Its members
     * are implicitly public static final, so callers reference them as INTERACTION_TYPE.CLICK and
     * the like. Only the number is recorded, so a new constant must not reuse a value already in
     * the list.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface INTERACTION_TYPE {
        int SWIPE_PREVIOUS = 1;
        int SWIPE_NEXT = 2;
        int NEXT_BTN = 3;
        int CLICK = 4;
        int RETRY_BTN = 5;
        int MENU_L0_CLICK = 6;
        int MENU_EXPAND = 7;
        int MENU_COLLAPSE = 8;
        int PLAY = 9;
        int PAUSE = 10;
        int STOP = 11;
        int INCREASE_UNIT = 12;
        int DECREASE_UNIT = 13;
        int LIKE = 14;
        int UNLIKE = 15;
        int FOLLOW = 16;
        int UNFOLLOW = 17;
        int SAVE = 18;
        int UNSAVE = 19;
        int HIDE = 20;
        int UNHIDE = 21;
        int REPORT = 22;
        int SHARE = 23;
        int MUTE = 24;
        int UNMUTE = 25;
        int TAP_RIGHT = 26;
        int TAP_LEFT = 27;
        int CLOSE_STORY = 28;
        int SWIPE_UP = 29;
        int STORY_SWIPE_LEFT = 30;
        int STORY_SWIPE_RIGHT = 31;
        int STORY_AUTO_NEXT = 32;
        /**
         * The numbering skips from 32 to 41, so 33 through 40 are not assigned in this list.
         */
        int CONTINUE_CLICK = 41;
        int APPROVED = 42;
        int DENIED = 43;
        int DENIED_FOREVER = 44;
        int NOT_NOW_CLICK = 45;
        int GOTO_SETTINGS_CLICK = 46;
        int MENU_COLLAPSE_SYSTEM = 47;
        int AUTO_PLAY = 48;
        int ENTER_FULL_SCREEN = 49;
        int EXIT_FULL_SCREEN = 50;
    }


    public DiscoveryContentEngagement(int position, ImpressionInfo widgetInfo, ImpressionInfo tabInfo, ImpressionInfo parentInfo,
                                      String contentType, Integer uniqueViewId, int interactionType,
                                      EngagementMeta engagementMeta) {
        super(position, widgetInfo, tabInfo);
        this.contentType = contentType;
        this.parentImpressionId = parentInfo != null ? parentInfo.impressionId : null;
        this.parentBaseImpressionId = parentInfo != null ? parentInfo.baseImpressionId : null;
        this.parentUseBaseImpression = parentInfo != null ? parentInfo.useBaseImpression : null;
        this.uniqueViewId = uniqueViewId;
        this.interactionType = interactionType;
        this.engagementMeta = engagementMeta;
    }

    @Override
    public String getEventName() {
        return "DCE";
    }
}
