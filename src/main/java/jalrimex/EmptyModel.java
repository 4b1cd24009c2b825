/*
 * Class with no fields or methods; it carries no data.
 */
package jalrimex;

public class EmptyModel {
}
