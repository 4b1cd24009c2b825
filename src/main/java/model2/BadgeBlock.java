/*
 * ListSection typed to ImageCaption, adding no fields or methods.
 */
package model2;

import app.model8.ListSection;
import app.ui.ImageCaption;

public class BadgeBlock extends ListSection<ImageCaption> {

}
