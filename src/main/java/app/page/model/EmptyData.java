/*
 * Class with no fields or methods; an instance carries no data.
 */
package app.page.model;

public class EmptyData {
}
