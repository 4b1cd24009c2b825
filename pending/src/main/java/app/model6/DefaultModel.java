package app.model6;

/**
 * Concrete ModelBase that adds nothing beyond the inherited payload.
 */
public class DefaultModel extends ModelBase {
}
