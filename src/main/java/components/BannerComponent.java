package components;

import java.io.Serializable;

/**
 * Value the BannerWidgetDataAdapter adapter carries under one of its keys.
 */
public class BannerComponent implements Serializable {
}
