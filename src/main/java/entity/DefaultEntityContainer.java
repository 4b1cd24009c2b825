package entity;

/**
 * Fixes EntityContainer's item type to EntityBase without adding any members.
 */
public class DefaultEntityContainer extends EntityContainer<EntityBase> {
}
