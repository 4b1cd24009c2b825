/*
 * Class with no fields or methods, so its instances carry no data.
 */
package app.page.model;

public class EmptyModel {
}
