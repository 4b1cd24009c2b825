package model2;

import base.ListSection;
import app.ui.RatingWidget;

/**
 * Specializes ListSection with RatingWidget and declares no members of its own.
 */
public class ImageBlock extends ListSection<RatingWidget> {
}
