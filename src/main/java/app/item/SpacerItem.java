/*
 * Item subtype adding nothing to the inherited title field.
 */
package app.item;

public class SpacerItem extends Item { }
