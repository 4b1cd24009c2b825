/*
 * Gathers a product view widget's texts, buttons, onboarding image sets, pricing and display flags
 * as public fields. Each wrapped member can carry its own action and tracking.
 */
package widgetdata;

import app.catalog.ImageSet;
import app.catalog.ProductDetail;
import app.model4.Button2;
import app.model4.CountData;
import app.placeholder.EmptyHolder;
import java.io.Serializable;
import wrapper.ValueWrapper;

/**
 * Model read and written by ProductViewWidgetAdapter.
 */
public class ProductViewWidgetData implements Serializable {
    public ValueWrapper<CountData> agText;
    public ValueWrapper<Button2> viysText;
    public ValueWrapper<Button2> threedViewerText;
    public ValueWrapper<ImageSet> viysOnboarding;
    public ValueWrapper<ImageSet> viewIn360Onboarding;
    /**
     * productInStock and immersive are primitive booleans, so both read false until set.
     */
    public boolean productInStock;
    public String productDisplayStateTitle;
    public String ctaText;
    public String onboardingKey;
    public ValueWrapper<ProductDetail> pricing;
    public boolean immersive;
    public EmptyHolder position;
}
