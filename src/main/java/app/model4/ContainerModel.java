/*
 * Abstract subclass of BaseModel with no fields; CollectionBlock and AnnouncementValue extend it.
 */
package app.model4;

public abstract class ContainerModel extends BaseModel{

}
