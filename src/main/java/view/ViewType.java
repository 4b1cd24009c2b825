package view;

import java.io.Serializable;

/**
 * Value the AnnouncementValueAdapter, ViewTypeAdapters adapters carry under one of its keys.
 */
public class ViewType implements Serializable {
}
