/*
 * ListSection typed to ImageItemData, with no members of its own.
 */
package model2;

import app.model8.ListSection;
import app.ui.ImageItemData;

public class SliderBlock extends ListSection<ImageItemData> {
}
