package model2;

import base.ListSection;
import app.ui.TextButtonWidget;

/**
 * Specializes ListSection with TextButtonWidget and declares no members of its own.
 */
public class AudioBlock extends ListSection<TextButtonWidget> {
}
