/*
 * Class with no fields or methods and no supertype beyond Object.
 */
package app.model4;

public class PlaceholderModel {
}
