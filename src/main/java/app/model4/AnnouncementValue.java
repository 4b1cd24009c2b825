/*
 * Announcement data held as a ContainerModel: titles, colors, timing values, images, actions,
 * reference links and image-text blocks. Several of these come in two parallel forms, such as
 * subtitle and subTitle or timer and timerValue, and each form is a separate field.
 */
package app.model4;

import wrapper.ValueWrapper;

import app.catalog.ReferenceLink;

import view.ViewType;

import java.util.List;

public class AnnouncementValue extends ContainerModel {
    public String id;
    public String title;
    public String label;
    public String subtitle;
    public String message;
    /**
     * start and end are boxed Long values, so null marks a missing time rather than 0.
     */
    public Long start;
    public Long end;
    public String color;
    public String tag;
    public Page icon;
    public Page image;
    public List<Action> actions;
    public String link;
    public ViewType viewType;
    public String body;
    public List<ValueWrapper<ReferenceLink>> references;
    public TimerValue timer;
    public List<ImageTextBlock> blocks;

    public List<Action> formattedAnnouncement;
    public String bleedingColor;
    public String stopBleedingColor;
    public String backgroundColor;
    public String subTitle;
    public List<ValueWrapper<ReferenceLink>> richSubTitle;
    public String titleTextColor;
    public String actionText;
    public String subTitleTextColor;
    public Page backgroundImage;
    /**
     * remainingTime and endTime are also boxed and independent of start and end; nothing here
     * derives one from another.
     */
    public Long remainingTime;
    public Long endTime;
    public Page imageValue;
    public TimerValue timerValue;
    public String titleAlignment;
    public List<ImageTextBlock> richTitles;
}
