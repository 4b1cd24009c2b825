/*
 * ListSection typed to ImageComponent, adding no fields or methods.
 */
package model2;

import app.model8.ListSection;
import app.ui.ImageComponent;

public class SpacerBlock extends ListSection<ImageComponent> {

}
