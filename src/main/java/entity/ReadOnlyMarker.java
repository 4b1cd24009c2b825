package entity;

import shape.ShapeBase;

/**
 * A ShapeBase subclass that declares nothing beyond what ShapeBase provides.
 */
public class ReadOnlyMarker extends ShapeBase {
}
