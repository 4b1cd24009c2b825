package app.adapter;

import app.model12.Button2;
import app.model8.ListSection;

/**
 * ListSection typed to Button items; declares no members of its own.
 */
public class SecondaryTypeAdapter extends ListSection<Button2> {

}
