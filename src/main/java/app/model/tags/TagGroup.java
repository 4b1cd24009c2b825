/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package app.model.tags;

public class TagGroup {
}
