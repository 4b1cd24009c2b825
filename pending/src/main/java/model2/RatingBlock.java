package model2;

import base.ListSection;
import app.ui.CarouselComponentData;

/**
 * Specializes ListSection with CarouselComponentData and declares no members of its own.
 */
public class RatingBlock extends ListSection<CarouselComponentData> {
}
