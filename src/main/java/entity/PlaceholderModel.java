package entity;

/**
 * Declares no fields or methods; the class body is empty.
 */
public class PlaceholderModel {
}
