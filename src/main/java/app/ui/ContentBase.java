/*
 * Abstract BaseComponent subclass with no members, extended by Announcement and MediaContentData.
 */
package app.ui;

public abstract class ContentBase extends BaseComponent {
}
