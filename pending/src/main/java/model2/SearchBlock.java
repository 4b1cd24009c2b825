package model2;

import base.ListSection;
import app.ui.StripComponentData;

/**
 * Specializes ListSection with StripComponentData and declares no members of its own.
 */
public class SearchBlock extends ListSection<StripComponentData> {}
