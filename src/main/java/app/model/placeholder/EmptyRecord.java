package app.model.placeholder;

/**
 * Empty class with no fields or methods; it holds no data.
 */
public class EmptyRecord {
}
