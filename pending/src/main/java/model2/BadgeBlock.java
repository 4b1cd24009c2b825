package model2;

import base.ListSection;
import app.ui.ImageCaption;

/**
 * Specializes ListSection with ImageCaption and declares no members of its own.
 */
public class BadgeBlock extends ListSection<ImageCaption> {
}
