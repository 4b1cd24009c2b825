package ui;

import java.io.Serializable;

/**
 * Value the ButtonValueTypeAdapter, ButtonWidgetAdapter adapters carry under one of its keys.
 */
public class MediaAsset implements Serializable {
}
