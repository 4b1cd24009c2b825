package link;

import java.io.Serializable;

/**
 * Value the ProductGroupAdapter, ProductTitledGroupAdapter adapters carry under one of its keys.
 */
public class ComponentLink implements Serializable {
}
