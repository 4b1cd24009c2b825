package model2;

import base.ListSection;
import app.ui.ListItemData;

/**
 * Specializes ListSection with ListItemData and declares no members of its own.
 */
public class ListBlock extends ListSection<ListItemData> {}
