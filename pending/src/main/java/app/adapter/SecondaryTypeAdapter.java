package app.adapter;

import elements.Button;
import app.model8.ListSection;

/**
 * ListSection typed to Button items; declares no members of its own.
 */
public class SecondaryTypeAdapter extends ListSection<Button> {

}
