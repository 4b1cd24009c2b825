package app.model17;

/**
 * Common parent of the tracking models; it adds no fields.
 */
public class BaseTrackedModel extends BaseEntity {

}
