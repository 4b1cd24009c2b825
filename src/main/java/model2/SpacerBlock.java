package model2;

import app.model8.ListSection;
import app.ui.ImageComponent;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Specializes ListSection with ImageComponent and declares no members of its own.
 */
public class SpacerBlock extends ListSection<ImageComponent> {

    public List<ValueWrapper<ImageComponent>> components;
}
