package animation;

import java.io.Serializable;

/**
 * Value the ImageComponentTypeAdapter, ImageLayoutAdapter adapters carry under one of its keys.
 */
public class Animation2 implements Serializable {
}
