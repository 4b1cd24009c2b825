package app.ui;

import java.io.Serializable;

/**
 * Value the ActionHeaderValueAdapter adapter carries under one of its keys.
 */
public class RichTextAndImageButton implements Serializable {
}
