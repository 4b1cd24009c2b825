package model2;

import base.ListSection;
import app.ui.AspectRatingData;

/**
 * Specializes ListSection with AspectRatingData and declares no members of its own.
 */
public class TextBlock extends ListSection<AspectRatingData> {
}
